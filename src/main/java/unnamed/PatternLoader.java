package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads one pattern file of a project folder (assets or files). Each load gives null when the file
 * cannot be read or is no MIDI file.
 */
public final class PatternLoader {

    public static byte[] readBytes(Context context, String path) {
        return AssetReader.readAsset(path, context.getAssets());
    }

    /** A note pattern: every channel event, times in ticksPerQuarter. */
    public static SortedRecordBuffer loadPattern(int ticksPerQuarter, Context context, String path) {
        byte[] bytes = readBytes(context, path);
        if (bytes == null) {
            return null;
        }
        try {
            return PatternReader.read(new ByteStreamReader(new ByteArrayInputStream(bytes)), ticksPerQuarter);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A drum or keys pattern, read like a note pattern. */
    public static SortedRecordBuffer loadDrumPattern(int ticksPerQuarter, Context context, String path) {
        return loadPattern(ticksPerQuarter, context, path);
    }

    /**
     * An automation pattern: each controller change becomes RecordEntry(time, value / 127,
     * controller) of an automation buffer of the same length.
     */
    public static SortedRecordBuffer loadPatternRaw(int ticksPerQuarter, Context context, String path) {
        SortedRecordBuffer notes = loadPattern(ticksPerQuarter, context, path);
        if (notes == null) {
            return null;
        }
        ArrayList records = new ArrayList();
        for (Object entry : notes.entries) {
            NoteEvent event = (NoteEvent) entry;
            if ((event.status & 0xf0) == 0xb0) {
                records.add(new RecordEntry(event.time, event.velocity / 127.0f, event.note));
            }
        }
        SortedRecordBuffer automation = new SortedRecordBuffer((byte) 0);
        automation.replaceEntries(records);
        automation.setBlockSize(notes.blockSize);
        return automation;
    }
}
