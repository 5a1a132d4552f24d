/*
 * Growable float buffer: data holds the elements and size counts the used ones; toArray returns a
 * copy of exactly size elements.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuilder extends PrimitiveArrayBuilder {
    public float[] data;
    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.data, this.size);
    }

    @Override
    public final void ensureCapacity(int length) {
        float[] data = this.data;
        if (data.length < length) {
            // Grows to twice the current length or to the requested length, whichever is larger:
            // length 8 asked for 10 becomes 16, and asked for 20 becomes 20.
            int max = data.length << 1;
            if (length < max) {
                length = max;
            }
            this.data = Arrays.copyOf(data, length);
        }
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
