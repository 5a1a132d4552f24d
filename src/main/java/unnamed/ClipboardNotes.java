package unnamed;

/** Notes copied in the piano roll: whether they came from a drum pattern, their bytes and their span. */
public final class ClipboardNotes {
    public final boolean isDrums;
    public final byte[] bytes;
    public final MacroKey range;

    public ClipboardNotes(boolean isDrums, byte[] bytes, MacroKey range) {
        this.isDrums = isDrums;
        this.bytes = bytes;
        this.range = range;
    }
}
