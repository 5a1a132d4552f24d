/*
 * Iterates the leaves of a rope-shaped byte string from left to right. A ConcatRope is walked with
 * an explicit stack of ancestors whose right subtrees are still pending. nextLeaf holds the leaf
 * to return next, so hasNext is just a null check. A plain leaf is returned once with no stack.
 * Empty leaves met after the first are skipped, and remove is unsupported.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class RopeIterator implements Iterator {
    /**
     * Ancestors whose right subtree has not yet been visited; null when built from a single leaf.
     */
    public final ArrayDeque stack;
    public LeafByteString nextLeaf;

    public RopeIterator(ByteString byteString) {
        if (byteString instanceof ConcatRope) {
            ConcatRope ropeByteString = (ConcatRope) byteString;
            // Initial capacity is taken from the rope's depth.
            ArrayDeque arrayDeque = new ArrayDeque(ropeByteString.depth);
            this.stack = arrayDeque;
            // Descends the left spine, pushing every ConcatRope so its right branch can be visited
            // later. E.g. for ((a b) c) the stack holds the root and (a b), and nextLeaf is a.
            arrayDeque.push(ropeByteString);
            ByteString byteString2 = ropeByteString.left;
            while (true) {
                if (!(byteString2 instanceof ConcatRope)) {
                    break;
                }
                ConcatRope ropeByteString2 = (ConcatRope) byteString2;
                arrayDeque.push(ropeByteString2);
                byteString2 = ropeByteString2.left;
            }
            this.nextLeaf = (LeafByteString) byteString2;
            return;
        }
        // A value that is not a rope must be a LeafByteString, or this cast fails.
        this.stack = null;
        this.nextLeaf = (LeafByteString) byteString;
    }

    @Override
    public final LeafByteString next() {
        LeafByteString thisNext;

        if (this.nextLeaf != null) {
            thisNext = this.nextLeaf;
            LeafByteString aLeaf = null;
            // Walk to the leftmost leaf of the next right subtree, skipping empty leaves
            while (true) {
                ArrayDeque arrayDeque = this.stack;
                if (arrayDeque == null || arrayDeque.isEmpty()) {
                    break;
                }
                // Popping an ancestor means its left side is finished, so the left spine of its
                // right side is pushed next. E.g. after a, popping (a b) yields b, and after b,
                // popping the root yields c.
                ByteString byteString = ((ConcatRope) this.stack.pop()).right;
                while (byteString instanceof ConcatRope) {
                    ConcatRope ropeByteString = (ConcatRope) byteString;
                    this.stack.push(ropeByteString);
                    byteString = ropeByteString.left;
                }
                LeafByteString leaf = (LeafByteString) byteString;
                if (leaf.size() != 0) {
                    aLeaf = leaf;
                    break;
                }
            }
            // Stays null once the stack runs out, which ends the iteration.
            this.nextLeaf = aLeaf;
        } else {
            // Calling next after the end reaches noSuchElement.
            Unreachable.noSuchElement();
            thisNext = null;
        }
        return thisNext;
    }

    @Override
    public final boolean hasNext() {
        return this.nextLeaf != null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
