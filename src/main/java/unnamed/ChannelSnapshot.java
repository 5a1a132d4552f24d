/*
 * Immutable value object that pairs two child entries with a parent id and an update time. Each
 * child has an id, a handle, a segment length and an observer. Equality and hashing cover all ten
 * fields, so two snapshots match only when every field matches. The equals method calls equals
 * directly on childOneHandle, so that field must be non-null, while the other three reference
 * fields may be null.
 */
package unnamed;

import java.util.Objects;

public final class ChannelSnapshot {
    public final long childOneId;
    public final WrappedTimeline childOneHandle;
    public final int childOneSegmentLength;
    public final ChannelSink childOneObserver;
    public final long childTwoId;
    public final WrappedTimeline childTwoHandle;
    public final int childTwoSegmentLength;
    public final ChannelSink childTwoObserver;
    public final long parentId;
    public final long updatedAt;

    public ChannelSnapshot(long childOneId, WrappedTimeline childOneHandle, int childOneSegmentLength, ChannelSink childOneObserver, long childTwoId, WrappedTimeline childTwoHandle, int childTwoSegmentLength, ChannelSink childTwoObserver, long parentId, long updatedAt) {
        this.childOneId = childOneId;
        this.childOneHandle = childOneHandle;
        this.childOneSegmentLength = childOneSegmentLength;
        this.childOneObserver = childOneObserver;
        this.childTwoId = childTwoId;
        this.childTwoHandle = childTwoHandle;
        this.childTwoSegmentLength = childTwoSegmentLength;
        this.childTwoObserver = childTwoObserver;
        this.parentId = parentId;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class test means only a ChannelSnapshot can compare equal. Because the class
        // is final, this behaves the same as an instanceof check.
        if (o == null || ChannelSnapshot.class != o.getClass()) {
            return false;
        }
        ChannelSnapshot other = (ChannelSnapshot) o;
        // The primitive fields are compared first, so the comparison stops before any object
        // equals call when one of them differs.
        return childOneId == other.childOneId
                && childOneSegmentLength == other.childOneSegmentLength
                && childTwoId == other.childTwoId
                && childTwoSegmentLength == other.childTwoSegmentLength
                && parentId == other.parentId
                && updatedAt == other.updatedAt
                && childOneHandle.equals(other.childOneHandle)
                && Objects.equals(childOneObserver, other.childOneObserver)
                && Objects.equals(childTwoHandle, other.childTwoHandle)
                && Objects.equals(childTwoObserver, other.childTwoObserver);
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, so snapshots that are equal always
        // produce equal hash codes.
        return Objects.hash(childOneId, childOneHandle, childOneSegmentLength, childOneObserver, childTwoId,
                childTwoHandle, childTwoSegmentLength, childTwoObserver, parentId, updatedAt);
    }
}
