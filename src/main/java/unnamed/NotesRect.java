package unnamed;

/** A selection of notes: [first tick, lowest key, last tick, highest key]. */
public final class NotesRect implements MacroKey {
    public final int[] bounds;

    public NotesRect(int[] bounds) {
        this.bounds = bounds;
    }
}
