/*
 * Node holding a start and end pair, where start can change later and end cannot, plus a parent
 * link that begins null and a map of children; it prints by identity rather than by its bounds.
 */
package unnamed;

import java.util.HashMap;

public final class IntervalNode {

    public final HashMap children = new HashMap(0);
    public int start;
    public final int end;
    public IntervalNode parent;

    public IntervalNode(int start, int end) {
        
        // A start greater than end is rejected by logging and throwing; a start equal to end is
        // allowed.
        if (start > end) {
            Logger2.logError();
            throw null;
        }

        this.start = start;
        this.end = end;
        this.parent = null;
    }

    @Override
    public final String toString() {
        final int id = System.identityHashCode(this);
        // The builder is sized as 4 plus the digit count of the identity hash.
        return HashUtils.describe(new StringBuilder(4 + String.valueOf(id).length()), "Node", id);
    }
}
