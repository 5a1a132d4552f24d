package unnamed;

/** How much of the project an undoable edit (TraceBuilder, RecordSongTask) changes. */
public enum ChangeSize {
    LITTLE,
    SIGNIFICANT
}
