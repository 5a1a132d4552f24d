/*
 * Growable buffer of shorts. size counts the used entries, ensureCapacity grows the backing array,
 * and toShortArray returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuffer extends PrimitiveBuffer {
    public short[] samples;
    public int size;

    @Override
    public Object toShortArray() {
        short[] current = this.samples;
        int count = this.size;
        // The copy holds exactly the first size entries, so later writes to the buffer do not
        // change it.
        short[] copy = Arrays.copyOf(current, count);
        return copy;
    }

    @Override
    public void ensureCapacity(int size) {
        short[] current = this.samples;
        if (current.length < size) {
            // The array grows to at least twice its length: length 10 with request 15 becomes 20,
            // while request 25 becomes 25; size itself is not changed.
            int doubleLen = current.length << 1;
            this.samples = Arrays.copyOf(current, size < doubleLen ? doubleLen : size);
        }
    }

    @Override
    public int size() {
        return this.size;
    }
}
