/*
 * Immutable edit-mode value identified only by a timestamp; two instances are equal exactly when
 * their timestamps match, and hashCode uses the same long, so recreated instances compare and hash
 * alike.
 */
package unnamed;

public final class ActiveState implements EditMode {
    public final long timestamp;

    public ActiveState(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference short-circuits to true; otherwise only another ActiveState with an equal
        // timestamp matches.
        if (this != other) {
            if (other instanceof ActiveState) {
                ActiveState that = (ActiveState)other;
                if (this.timestamp == that.timestamp) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "Active(timestamp=" + this.timestamp + ")";
    }
}
