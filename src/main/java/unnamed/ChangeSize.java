package unnamed;

/** How much of the project an edit recorded with a TraceBuilder changes. */
public enum ChangeSize {
    LITTLE
}
