/*
 * Holds an array of z84 entries and offers filtering by type and predicate, plus appending, which
 * returns a new collection and leaves this one unchanged. Equality and hashing follow the array
 * contents in order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class EntryCollection {

    public final z84[] entries;

    /**
     * The varargs array is stored as passed, so an explicit array handed in stays shared with the
     * caller.
     */
    public EntryCollection(final z84... entries) {
        this.entries = entries;
    }

    public EntryCollection(final List entries) {
        this.entries = (z84[]) entries.toArray(new z84[0]);
    }

    /**
     * Keeps, in original order, each entry that is an instance of classKey and passes predicate.
     * Matches are packed into a buffer of four that grows only when ih6.d returns more than its
     * current length, and only the first size slots go to nh6.p; for example, five matches outgrow
     * the buffer at the fifth.
     */
    public final ji6 entriesOfType(final Class classKey, final qf6 predicate) {
        // Value unused.
        lh6 emptyList = nh6.t;
        xf1.v(4, "initialCapacity");
        Object[] contents = new Object[4];
        int size = 0;
        for (final z84 entry : this.entries) {
            z84 cast = null;
            if (classKey.isAssignableFrom(entry.getClass())) {
                final z84 castEntry = (z84) classKey.cast(entry);
                if (predicate.i(castEntry)) {
                    cast = castEntry;
                }
            }
            if (cast != null) {
                final int length = contents.length;
                final int capacity = ih6.d(length, size + 1);
                if (capacity > length) {
                    contents = Arrays.copyOf(contents, capacity);
                }
                contents[size] = cast;
                ++size;
            }
        }
        return nh6.p(contents, size);
    }

    public final EntryCollection appendFrom(final EntryCollection other) {
        // A null collection is treated as nothing to append.
        if (other == null) {
            return this;
        }
        return this.append(other.entries);
    }

    public final EntryCollection append(final z84... entries) {
        // Appending nothing returns this same instance rather than a copy.
        if (entries.length == 0) {
            return this;
        }
        // Value unused.
        String unused = i06.a;
        final z84[] copy = this.entries;
        final int size = copy.length;
        final z84[] result = Arrays.copyOf(copy, size + entries.length);
        System.arraycopy(entries, 0, result, size, entries.length);
        return new EntryCollection(result);
    }

    @Override
    public final boolean equals(final Object other) {
        final boolean equal = this == other;
        if (equal) {
            return true;
        }
        if (other != null && EntryCollection.class == other.getClass()) {
            final EntryCollection otherCollection = (EntryCollection) other;
            return Arrays.equals(this.entries, otherCollection.entries);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The arithmetic wraps on overflow; an empty collection gives 1 * 31 - 2147483647 =
        // -2147483616.
        return Arrays.hashCode(this.entries) * 31 - 2147483647;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("entries=");
        builder.append(Arrays.toString(this.entries));
        builder.append("");
        return builder.toString();
    }
}
