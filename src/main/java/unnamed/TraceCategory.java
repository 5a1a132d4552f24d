package unnamed;

/** The kind of an edit recorded with a TraceBuilder. */
public enum TraceCategory {
    DEFAULT
}
