package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Reads a pattern file, a standard MIDI file, with times converted from the file's ticks to the
 * project's: ticksPerWhole is the project's ticks per whole note (a bar of 4/4, the file's four
 * quarter notes). The pattern is as long as the file's longest track.
 */
public final class PatternReader {

    /** A note pattern: every channel event becomes NoteEvent(time, status, data1, data2, -1). */
    public static SortedRecordBuffer read(ByteStreamReader reader, int ticksPerWhole) throws IOException {
        ArrayList events = new ArrayList();
        long length = readEvents(reader, ticksPerWhole, events, null);
        SortedRecordBuffer pattern = new SortedRecordBuffer((byte) 1);
        pattern.replaceEntries(events);
        pattern.setBlockSize((int) length);
        return pattern;
    }

    /**
     * An automation pattern: each sequencer-specific event holding an int parameter index and a
     * float value (as Refresher writes them) becomes RecordEntry(time, value, index).
     */
    public static SortedRecordBuffer readAutomation(ByteStreamReader reader, int ticksPerWhole) throws IOException {
        ArrayList records = new ArrayList();
        long length = readEvents(reader, ticksPerWhole, null, records);
        SortedRecordBuffer automation = new SortedRecordBuffer((byte) 0);
        automation.replaceEntries(records);
        automation.setBlockSize((int) length);
        return automation;
    }

    private static long readEvents(ByteStreamReader reader, int ticksPerWhole, ArrayList notes, ArrayList records) throws IOException {
        if (reader.readInt() != 0x4d546864) { // "MThd"
            throw new IOException("Not a MIDI file");
        }
        int headerLength = reader.readInt();
        reader.readShort();
        int trackCount = reader.readShort();
        int division = reader.readShort();
        reader.readBytes(headerLength - 6);
        if ((division & 0x8000) != 0 || division == 0) {
            throw new IOException("SMPTE time division is not supported");
        }
        long length = 0;
        for (int t = 0; t < trackCount; t++) {
            int chunk = reader.readInt();
            int chunkLength = reader.readInt();
            if (chunk != 0x4d54726b) { // not "MTrk": skip the chunk
                reader.readBytes(chunkLength);
                t--;
                continue;
            }
            long tick = 0;
            int status = 0;
            boolean end = false;
            while (!end) {
                tick += reader.readVarLen();
                int time = (int) (tick * ticksPerWhole / (4L * division));
                int first = reader.readByte();
                if (first == 0xff) {
                    int type = reader.readByte();
                    byte[] data = reader.readBytes(reader.readVarLen());
                    if (type == 0x7f && data.length == 8 && records != null) {
                        ByteBuffer value = ByteBuffer.wrap(data);
                        int index = value.getInt();
                        records.add(new RecordEntry(time, value.getFloat(), index));
                    }
                    end = type == 0x2f;
                    continue;
                }
                if (first == 0xf0 || first == 0xf7) {
                    reader.readBytes(reader.readVarLen());
                    continue;
                }
                int data1;
                if ((first & 0x80) != 0) {
                    status = first;
                    data1 = reader.readByte();
                } else {
                    // running status: the byte read is the first data byte
                    data1 = first;
                }
                int type = status & 0xf0;
                int data2 = type == 0xc0 || type == 0xd0 ? 0 : reader.readByte();
                if (notes != null) {
                    notes.add(new NoteEvent(time, status, data1, data2, -1));
                }
            }
            length = Math.max(length, tick * ticksPerWhole / (4L * division));
        }
        // stable, so events at the same time keep their file order
        if (notes != null) {
            notes.sort((a, b) -> Integer.compare(((NoteEvent) a).time, ((NoteEvent) b).time));
        }
        if (records != null) {
            records.sort((a, b) -> Integer.compare(((RecordEntry) a).key, ((RecordEntry) b).key));
        }
        return length;
    }
}
