/*
 * Holds a list of fixed-size entries and converts it to and from a little-endian layout: an int
 * block size, an int count, then the entries. The format byte picks the entry type, RecordEntry
 * for format 0 and NoteEvent for any other. load, toBytes and copyEntries cast every entry to that
 * type. alignBlockSize reads the last entry as the latest, so event lists must stay in time order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SortedRecordBuffer {

    /**
     * Checked on every load and toBytes call, so changing it after entries are added makes the
     * next cast throw ClassCastException.
     */
    public byte format;
    public int blockSize;
    public final ArrayList entries;
    /** The track index a seq1 (and seq M/A) file's name gives; -1 for other files. */
    public int trackIndex = -1;

    public SortedRecordBuffer(byte format) {
        this.format = format;
        switch (format) {
            case 1:
                this.entries = new ArrayList();
                break;
            case 2:
                this.entries = new ArrayList();
                break;
            default:
                this.entries = new ArrayList();
                break;
        }
    }

    /**
     * Always format 1, and the events should already be in time order, because the block size is
     * derived from the last one.
     */
    public SortedRecordBuffer(int blockSize, ArrayList events) {
        this((byte) 1);
        this.entries.addAll(events);
        alignBlockSize(blockSize);
    }

    // Rounds the block size up past the time of the last entry
    public final void alignBlockSize(int blockSize) {
        ArrayList entries = this.entries;
        // With blockSize 480 and a last time of 1000, 1000 / 480 is 2, giving 480 * 3 = 1440. A
        // last time of exactly 960 also gives 1440, so the result lands past the last time. An
        // empty list keeps the given size, and a zero size with entries throws
        // ArithmeticException.
        this.blockSize = entries.isEmpty() ? blockSize : blockSize * (((NoteEvent) kotlin.collections.CollectionsKt.last(entries)).time / blockSize + 1);
    }

    public final void clearEntries() {
        switch (this.format) {
            case 0:
                this.entries.clear();
                break;
            case 1:
                this.entries.clear();
                break;
            default:
                this.entries.clear();
                break;
        }
    }

    public final void load(byte[] data) {
        switch (this.format) {
            case 0:
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                ArrayList entries = this.entries;
                entries.clear();
                this.blockSize = buffer.getInt();
                int count = buffer.getInt();
                for (int i = 0; i < count; i++) {
                    int key = buffer.getInt();
                    int index = buffer.getInt();
                    float weight = buffer.getFloat();
                    // The constructor takes weight before index, although the bytes store index
                    // first; toBytes writes them back in the same byte order.
                    entries.add(new RecordEntry(key, weight, index));
                }
                break;
            default:
                ByteBuffer buffer2 = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                ArrayList entries2 = this.entries;
                entries2.clear();
                this.blockSize = buffer2.getInt();
                int count2 = buffer2.getInt();
                for (int i2 = 0; i2 < count2; i2++) {
                    int time = buffer2.getInt();
                    short value = buffer2.getShort();
                    byte channel = buffer2.get();
                    byte on = buffer2.get();
                    byte velocity = buffer2.get();
                    entries2.add(new NoteEvent(time, value, channel, on, velocity));
                }
                break;
        }
    }

    public final List copyEntries() {
        ArrayList source = this.entries;
        ArrayList result = new ArrayList(source.size());
        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            // Each event is rebuilt, so callers can change the copies without touching the buffer.
            // A RecordEntry in the list throws ClassCastException here.
            NoteEvent event = (NoteEvent) iterator.next();
            result.add(new NoteEvent(event.time, event.status, event.note, event.velocity, event.flags));
        }
        return result;
    }

    public final void insertRecord(RecordEntry record) {
        java.util.Comparator<Object> comparator = (a, b) -> Integer.compare(((RecordEntry) a).key, ((RecordEntry) b).key);
        ArrayList list = this.entries;
        // Sorting first lets the binary search work even on an unsorted list, at the cost of one
        // sort per insert.
        list.sort(comparator);
        int index = java.util.Collections.binarySearch(list, record, comparator);
        // A miss returns -(insertion point) - 1, so with keys 2, 5, 9 a new key 7 gives -3 and
        // goes in at index 2. On a hit, the new record goes in front of the matched equal key.
        int insertIndex = index < 0 ? -index - 1 : index;
        list.add(insertIndex, record);
    }

    public final void insertEntry(NoteEvent event) {
        java.util.Comparator<Object> comparator = (a, b) -> Integer.compare(((NoteEvent) a).time, ((NoteEvent) b).time);
        ArrayList list = this.entries;
        // No sort happens here, so the list must already be in time order or the insert
        // position is meaningless.
        int index = java.util.Collections.binarySearch(list, event, comparator);
        int insertIndex = index < 0 ? -index - 1 : index;
        list.add(insertIndex, event);
    }

    public final void replaceEntries(List records) {
        ArrayList entries = this.entries;
        entries.clear();
        entries.addAll(records);
    }

    public final void setBlockSize(int blockSize) {
        switch (this.format) {
            case 0:
                this.blockSize = blockSize;
                break;
            case 1:
                this.blockSize = blockSize;
                break;
            default:
                this.blockSize = blockSize;
                break;
        }
    }

    public final byte[] toBytes() {
        switch (this.format) {
            case 0:
                ArrayList entries = this.entries;
                // Only 8 of the 24 reserved header bytes are written, and array() returns the
                // whole backing array, so the output ends in 16 zero bytes; load reads by count
                // and never reaches them.
                ByteBuffer buffer = ByteBuffer.allocate((entries.size() * 12) + 24);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.putInt(this.blockSize);
                buffer.putInt(entries.size());
                for (Object obj : entries) {
                    RecordEntry record = (RecordEntry) obj;
                    buffer.putInt(record.key);
                    buffer.putInt(record.index);
                    buffer.putFloat(record.weight);
                }
                buffer.position();
                byte[] array = buffer.array();
                return array;
            default:
                ArrayList sorted = this.entries;
                // Each event takes 10 bytes: an int time, a short and three single bytes, and the
                // casts cut each value to its width.
                ByteBuffer buffer2 = ByteBuffer.allocate((sorted.size() * 10) + 24);
                buffer2.order(ByteOrder.LITTLE_ENDIAN);
                buffer2.putInt(this.blockSize);
                buffer2.putInt(sorted.size());
                for (Object obj2 : sorted) {
                    NoteEvent event = (NoteEvent) obj2;
                    buffer2.putInt(event.time);
                    buffer2.putShort((short) event.status);
                    buffer2.put((byte) event.note);
                    buffer2.put((byte) event.velocity);
                    buffer2.put((byte) event.flags);
                }
                buffer2.position();
                byte[] array2 = buffer2.array();
                return array2;
        }
    }
}
