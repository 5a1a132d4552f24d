package unnamed;

import java.util.Arrays;

/**
 * The project's buffers of one format, by buffer index: note buffers (format 1) for the patterns,
 * automation buffers (format 0) for their clips. Ids 0 to 499 are plain ids and 500 up hold the
 * shifted pitch ids, so 1000 slots.
 */
public final class ClipRepository {
    public final byte format;
    public final SortedRecordBuffer[] buffers = new SortedRecordBuffer[1000];

    public ClipRepository(byte format) {
        this.format = format;
    }

    /** The buffer at the index, or null for an empty slot or an index outside the store. */
    public SortedRecordBuffer findBuffer(int index) {
        if (index < 0 || index >= buffers.length) {
            return null;
        }
        return buffers[index];
    }

    public void put(int index, SortedRecordBuffer buffer) {
        if (index >= 0 && index < buffers.length) {
            buffers[index] = buffer;
        }
    }

    /** Loads serialized buffer data into a new buffer of this store's format. */
    public void add(int index, byte[] data) {
        SortedRecordBuffer buffer = new SortedRecordBuffer(format);
        buffer.load(data);
        put(index, buffer);
    }

    /** The first empty slot, given a new empty buffer of this store's format and the length; -1 when none is empty. */
    public int allocate(int blockSize) {
        int index = Arrays.asList(buffers).indexOf(null);
        if (index >= 0) {
            SortedRecordBuffer buffer = new SortedRecordBuffer(format);
            buffer.blockSize = blockSize;
            put(index, buffer);
        }
        return index;
    }

    public void remove(int index) {
        put(index, null);
    }

    public void reset() {
        Arrays.fill(buffers, null);
    }
}
