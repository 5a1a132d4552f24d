/*
 * Reads per-sample sizes from a sample-size box whose entries are 8, 16 or 4 bits wide. The width
 * is read once in the constructor, and each readNextSampleSize call returns the next entry in
 * order.
 */
package unnamed;

public final class StszSampleReader implements SampleReader {
    public final int sampleCount;

    public final ParsableBuffer buffer;

    public final int sampleSize;

    public short cachedByte;

    public int nibbleIndex;

    public StszSampleReader(LeafBox stszAtom) {
        buffer = stszAtom.data;
        // Skips a 12-byte header. The low byte of the next int gives the entry width in bits, and
        // the sample count follows it.
        buffer.setPosition(12);
        int l = buffer.readInt() & 255;
        sampleSize = l;
        sampleCount = buffer.readInt();
    }

    @Override
    public final int getFixedSampleSize() {
        // -1 means there is no fixed size, so callers read each size.
        return -1;
    }

    @Override
    public final int getSampleCount() {
        return sampleCount;
    }

    @Override
    public final int readNextSampleSize() {
        final ParsableBuffer buffer = this.buffer;
        final int size = sampleSize;
        if (size == 8) {
            return buffer.readUnsignedByte();
        }
        if (size == 16) {
            return buffer.readUnsignedShort();
        }
        // Two 4-bit sizes are packed per byte: high nibble first, then low nibble
        if (nibbleIndex++ % 2 == 0) {
            final int i = buffer.readUnsignedByte();
            final int value = i;
            cachedByte = (short) value;
            // nibbleIndex counts calls. For example, byte 0xA3 yields 10 on this call and 3 on the
            // next.
            return (value & 240) >> 4;
        } else {
            return cachedByte & 15;
        }
    }
}
