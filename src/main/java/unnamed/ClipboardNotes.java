package unnamed;

/** Notes copied in the piano roll: whether they came from a drum pattern, their bytes and their span. */
public final class ClipboardNotes implements ClipboardData {
    public final boolean isDrums;
    public final byte[] data;
    public final MacroKey range;

    public ClipboardNotes(boolean isDrums, byte[] bytes, MacroKey range) {
        this.isDrums = isDrums;
        this.data = bytes;
        this.range = range;
    }
}
