/*
 * Writes each named sorted record buffer in a list as a single-track MIDI file in a folder, one
 * file per pair. writeSequence encodes channel events and writeSequenceAlt encodes
 * sequencer-specific meta events. Both build the track in memory as delta times and event bytes.
 * writeFile then closes the track and puts the header and track chunk in front of it. Every delta
 * goes through writeVarLen, and each one is measured from the previous entry's time in list order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.Pair;

/**
 * Writes a project's pattern files as standard MIDI files (format 0, 24 ticks per quarter note, so
 * a file tick is a project tick of a 96-tick whole note), each ending at its buffer's length.
 * ProjectLoader and PatternReader read them back.
 */
public final class Refresher {
    /**
     * This value goes into the header's division word, so a delta of 24 is one quarter note.
     */
    private static final int DIVISION = 24;

    /** Note buffers: each entry (file name, buffer) becomes its channel events. */
    public static void writeSequence(String dirPath, List sequences) throws IOException {
        File dir = new File(dirPath);
        // Existing folders are left alone. If the folder cannot be made, the problem shows up
        // later as the FileOutputStream's IOException.
        dir.mkdirs();
        for (Object item : sequences) {
            Pair entry = (Pair) item;
            SortedRecordBuffer buffer = (SortedRecordBuffer) entry.getSecond();
            ByteArrayOutputStream track = new ByteArrayOutputStream();
            // Because last starts at 0, the first delta is the entry's absolute time, so a note at
            // tick 48 is written with delta 48.
            int last = 0;
            for (Object e : buffer.entries) {
                NoteEvent event = (NoteEvent) e;
                writeVarLen(track, event.time - last);
                last = event.time;
                // The status byte is written for every event, so no running status is used.
                track.write(event.status);
                track.write(event.note & 0x7f);
                int type = event.status & 0xf0;
                // Program change (0xC0) and channel pressure (0xD0) carry a single data byte, so
                // only the other types get a velocity byte.
                if (type != 0xc0 && type != 0xd0) {
                    track.write(event.velocity & 0x7f);
                }
            }
            // End of track lands at the buffer's length: blockSize 96 with the last note at 72
            // gives delta 24. A last event past blockSize gives 0.
            writeFile(new File(dir, (String) entry.getFirst()), track, Math.max(0, buffer.blockSize - last));
        }
    }

    /** Automation buffers: each record becomes a sequencer-specific event (int index, float value). */
    public static void writeSequenceAlt(String dirPath, List sequences) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        for (Object item : sequences) {
            Pair entry = (Pair) item;
            SortedRecordBuffer buffer = (SortedRecordBuffer) entry.getSecond();
            ByteArrayOutputStream track = new ByteArrayOutputStream();
            int last = 0;
            for (Object e : buffer.entries) {
                RecordEntry record = (RecordEntry) e;
                writeVarLen(track, record.key - last);
                last = record.key;
                track.write(0xff);
                track.write(0x7f);
                track.write(8);
                // ByteBuffer is big-endian by default: a 4-byte int and a 4-byte float make
                // exactly the 8 bytes declared above.
                track.write(ByteBuffer.allocate(8).putInt(record.index).putFloat(record.weight).array(), 0, 8);
            }
            writeFile(new File(dir, (String) entry.getFirst()), track, Math.max(0, buffer.blockSize - last));
        }
    }

    private static void writeFile(File file, ByteArrayOutputStream track, int endDelta) throws IOException {
        // The end-of-track meta event (FF 2F 00) must close every track chunk.
        writeVarLen(track, endDelta);
        track.write(0xff);
        track.write(0x2f);
        track.write(0);
        byte[] events = track.toByteArray();
        // 22 bytes hold the 14-byte header chunk (id, length 6, three shorts) plus the 8-byte
        // track chunk id and length.
        ByteBuffer header = ByteBuffer.allocate(22);
        header.putInt(0x4d546864).putInt(6).putShort((short) 0).putShort((short) 1).putShort((short) DIVISION);
        // The track length counts the events together with the end-of-track bytes just appended.
        header.putInt(0x4d54726b).putInt(events.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(events);
        }
    }

    /**
     * The 7-bit groups are packed low group first into an int, with 0x80 set on each group but the
     * lowest, then written high group first. For 200: 0x48, then 0x4881, written as 81 48. Only
     * values below 2^28 fit the int.
     */
    private static void writeVarLen(ByteArrayOutputStream out, int value) {
        int buffer = value & 0x7f;
        while ((value >>>= 7) != 0) {
            buffer <<= 8;
            buffer |= (value & 0x7f) | 0x80;
        }
        while (true) {
            out.write(buffer & 0xff);
            if ((buffer & 0x80) != 0) {
                buffer >>>= 8;
            } else {
                break;
            }
        }
    }
}
