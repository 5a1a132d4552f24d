/*
 * Represents a byte string as the joining of two child byte strings, without copying their bytes.
 * Each index or range operation splits at leftLength and forwards to the left child, the right
 * child or both, shifting offsets for the right. depth, one more than the deeper child, is checked
 * against FIBONACCI_LENGTHS to judge balance. o() walks the leaves in order with an explicit stack
 * and exposes them as a list of ByteBuffers. l() compares two strings by stepping leaf iterators
 * side by side.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class ConcatRope extends ByteString {
    /**
     * Entry d is the smallest length at which a rope of depth d counts as balanced. The final
     * Integer.MAX_VALUE caps the 47-entry table.
     */
    public static final int[] FIBONACCI_LENGTHS = {
        1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 
        144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 
        10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 
        1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 
        165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903, 
        Integer.MAX_VALUE
    };

    public final int depth;
    /**
     * Indices below this value belong to left. The rest belong to right, shifted down by this
     * value.
     */
    public final int leftLength;
    public final int length;
    public final ByteString left;
    public final ByteString right;

    public ConcatRope(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.f();
        // Cached once; both children are final, so it cannot go stale.
        this.length = right.f() + this.leftLength;
        // A node over two leaves of depth 0 gets depth 1.
        this.depth = Math.max(left.p(), right.p()) + 1;
    }

    /**
     * A depth past the table's end yields Integer.MAX_VALUE, so isBalanced then holds only for a
     * rope of exactly that length.
     */
    public static int capacityFor(int depth) {
        if (depth >= FIBONACCI_LENGTHS.length) {
            return Integer.MAX_VALUE;
        }
        return FIBONACCI_LENGTHS[depth];
    }

    @Override
    public final byte e(int index) {
        int prefixLen = this.leftLength;
        // Example: with leftLength 3, index 5 reads right.e(2).
        if (index < prefixLen) {
            return this.left.e(index);
        }
        return this.right.e(index - prefixLen);
    }

    @Override
    public final int f() {
        return this.length;
    }

    @Override
    public final ByteString g(int startIndex, int endIndex) {
        // g simply delegates to h, so both take the same path.
        return h(startIndex, endIndex);
    }

    @Override
    public final ByteString h(int start, int end) {
        int totalLength;
        // The return value is used as the slice length. Zero gives EMPTY, and the full length
        // returns this node itself instead of building a new one.
        int sliceLength = checkRange(start, end, totalLength = this.length);

        if (sliceLength == 0) {
            return ByteString.EMPTY;
        }

        if (sliceLength == totalLength) {
            return this;
        }

        ByteString leftPart = this.left;
        int prefixLen = this.leftLength;

        // A slice wholly inside one child comes from that child alone. Only a range that crosses
        // leftLength builds a new node. Example: with leftLength 4, the range [2,7) becomes
        // left[2,4) joined to right[0,3).
        if (end <= prefixLen) {
            return leftPart.g(start, end);
        }

        ByteString rightPart = this.right;
        if (start >= prefixLen) {
            return rightPart.g(start - prefixLen, end - prefixLen);
        }

        ByteString left = leftPart.g(start, leftPart.f());
        ByteString right = rightPart.g(0, end - prefixLen);
        return new ConcatRope(left, right);
    }

    @Override
    public final void i(int offset, int targetOffset, byte[] target, int count) {
        ByteString left = this.left;
        int prefixLen = this.leftLength;

        if (offset + count <= prefixLen) {
            left.i(offset, targetOffset, target, count);
            return;
        }

        ByteString right = this.right;
        if (offset >= prefixLen) {
            right.i(offset - prefixLen, targetOffset, target, count);
            return;
        }

        // Example: with leftLength 4, offset 2 and count 5, two bytes come from left and three
        // from right, written from targetOffset + 2.
        int leftLen = prefixLen - offset;
        left.i(offset, targetOffset, target, leftLen);
        right.i(0, targetOffset + leftLen, target, count - leftLen);
    }

    @Override
    public final Iterator iterator() {
        return new RopeByteIterator(this);
    }

    @Override
    public final void k(CommandQueueBase consumer) {
        // Left goes before right, so the consumer sees the bytes in order.
        this.left.k(consumer);
        this.right.k(consumer);
    }

    @Override
    public final boolean l(ByteString other) {
        RopeIterator thisIter = new RopeIterator(this);
        LeafBytes next = thisIter.next();
        RopeIterator otherIter = new RopeIterator(other);
        LeafBytes current = otherIter.next();
        
        int thisPos = 0;
        int otherPos = 0;
        int consumed = 0;

        while (true) {
            int thisRemaining = next.f() - thisPos;
            int otherRemaining = current.f() - otherPos;
            int rangeLen = Math.min(thisRemaining, otherRemaining);

            // At the start of each round at least one position is 0, because every round uses up
            // one side's leaf and resets that side. The non-zero side's offset is therefore passed
            // to regionEquals. Example: leaves of 3 and 5 bytes against one leaf of 8 compare 3
            // bytes, then 5 bytes at otherPos 3.
            boolean match = (thisPos == 0) ? next.regionEquals(current, otherPos, rangeLen) : current.regionEquals(next, thisPos, rangeLen);

            if (!match) {
                return false;
            }

            consumed += rangeLen;

            // The loop ends only once consumed reaches this.length, so at most that many bytes of
            // other are read. Overshooting is reported through Logger2.illegalState.
            if (consumed >= this.length) {
                if (consumed == this.length) {
                    return true;
                }
                Logger2.illegalState();
                return false;
            }

            if (rangeLen == thisRemaining) {
                next = thisIter.next();
                thisPos = 0;
            } else {
                thisPos += rangeLen;
            }

            if (rangeLen == otherRemaining) {
                current = otherIter.next();
                otherPos = 0;
            } else {
                otherPos += rangeLen;
            }
        }
    }

    @Override
    public final int partialHash(int hash, int offset, int count) {
        ByteString left = this.left;
        int prefixLen = this.leftLength;
        
        if (offset + count <= prefixLen) {
            return left.partialHash(hash, offset, count);
        }
        
        ByteString right = this.right;
        if (offset >= prefixLen) {
            return right.partialHash(hash, offset - prefixLen, count);
        }
        
        // The hash from the left part is the starting hash for the right part, so the result
        // matches hashing the bytes in order.
        int leftLen = prefixLen - offset;
        int partial = left.partialHash(hash, offset, leftLen);
        return right.partialHash(partial, 0, count - leftLen);
    }

    @Override
    public final InputDecoder o() {
        ConcatRope node = this;
        ArrayList<ByteBuffer> buffers = new ArrayList<>();
        // Holds rope nodes whose right child is still unvisited. depth is the starting capacity,
        // because one path holds no more nodes than that.
        ArrayDeque stack = new ArrayDeque(this.depth);
        stack.push(this);

        // Descend to the leftmost leaf, remembering every rope node on the way.
        ByteString child;
        while (true) {
            child = node.left;
            if (child instanceof ConcatRope) {
                node = (ConcatRope) child;
                stack.push(node);
            } else {
                break;
            }
        }

        LeafBytes current = (LeafBytes) child;
        while (true) {
            LeafBytes next = null;
            // Stops once the last search found no further non-empty leaf.
            if ((current != null ? 1 : 0) == 0) {
                break;
            }
            if (!(current != null)) {
                Unreachable.nullValue();
                return null;
            }
            
            // Pops the nearest pending right child, walks down its left spine pushing ropes, and
            // takes the first leaf with non-zero length. Empty leaves are skipped this way.
            while (!stack.isEmpty()) {
                ByteString right = ((ConcatRope) stack.pop()).right;
                while (right instanceof ConcatRope) {
                    stack.push((ConcatRope) right);
                    right = ((ConcatRope) right).left;
                }
                LeafBytes leaf = (LeafBytes) right;
                if (leaf.f() != 0) {
                    next = leaf;
                    break;
                }
            }
            
            // The current leaf's buffer is added after next is found, which keeps the buffers in
            // left-to-right order.
            buffers.add(((LeafBytes) current).j());
            current = next;
        }

        ByteBufferListStream builder = new ByteBufferListStream();
        builder.iterator = buffers.iterator();
        builder.bufferCount = 0;
        for (ByteBuffer buffer : buffers) {
            builder.bufferCount = builder.bufferCount + 1;
        }
        // currentIndex starts at -1 so that nextBuffer moves to the first buffer. With no buffers,
        // an empty buffer at position 0 is used.
        builder.currentIndex = -1;
        if (!builder.nextBuffer()) {
            builder.currentBuffer = BufferConstants.EMPTY_BUFFER;
            builder.currentPosition = 0;
        }
        
        return new BufferListDecoder(builder);
    }

    @Override
    public final int p() {
        return this.depth;
    }

    @Override
    public final boolean isBalanced() {
        // Example: depth 4 needs a length of at least FIBONACCI_LENGTHS[4] = 5, so a 4-byte rope
        // of depth 4 is not balanced.
        return this.length >= capacityFor(this.depth);
    }

    @Override
    public final IteratorWrapper r_2() {
        // Returns the same iterator type as iterator(), typed as IteratorWrapper.
        return new RopeByteIterator(this);
    }
}
