package unnamed;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a pattern file, a standard MIDI file. Every channel event of every track becomes a
 * NoteEvent(time, status, data1, data2, -1), its time converted from the file's ticks per quarter
 * note to ticksPerQuarter; the pattern is as long as the file's longest track.
 */
public final class PatternReader {

    public static SortedRecordBuffer read(ByteStreamReader reader, int ticksPerQuarter) throws IOException {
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
        ArrayList events = new ArrayList();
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
                int first = reader.readByte();
                if (first == 0xff) {
                    int type = reader.readByte();
                    reader.readBytes(reader.readVarLen());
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
                events.add(new NoteEvent((int) (tick * ticksPerQuarter / division), status, data1, data2, -1));
            }
            length = Math.max(length, tick * ticksPerQuarter / division);
        }
        // stable, so events at the same time keep their file order
        events.sort((a, b) -> Integer.compare(((NoteEvent) a).time, ((NoteEvent) b).time));
        SortedRecordBuffer pattern = new SortedRecordBuffer((byte) 1);
        pattern.replaceEntries(events);
        pattern.setBlockSize((int) length);
        return pattern;
    }
}
