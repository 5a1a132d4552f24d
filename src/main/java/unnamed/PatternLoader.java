package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Loads one pattern file of a project folder (assets or files). Each load gives null when the file
 * cannot be read or is no MIDI file.
 */
public final class PatternLoader {

    public static byte[] readBytes(Context context, String path) {
        return AssetReader.readAsset(path, context.getAssets());
    }

    /** A note pattern: every channel event, times in the project's ticks (ticksPerWhole a whole note). */
    public static SortedRecordBuffer loadPattern(int ticksPerWhole, Context context, String path) {
        byte[] bytes = readBytes(context, path);
        if (bytes == null) {
            return null;
        }
        try {
            return PatternReader.read(new ByteStreamReader(new ByteArrayInputStream(bytes)), ticksPerWhole);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A drum or keys pattern, read like a note pattern. */
    public static SortedRecordBuffer loadDrumPattern(int ticksPerWhole, Context context, String path) {
        return loadPattern(ticksPerWhole, context, path);
    }

    /** An automation pattern (the records Refresher.writeSequenceAlt writes). */
    public static SortedRecordBuffer loadPatternRaw(int ticksPerWhole, Context context, String path) {
        byte[] bytes = readBytes(context, path);
        if (bytes == null) {
            return null;
        }
        try {
            return PatternReader.readAutomation(new ByteStreamReader(new ByteArrayInputStream(bytes)), ticksPerWhole);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
