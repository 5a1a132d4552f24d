package unnamed;

/** The limit that a new pattern would pass in the free version. */
public enum PatternLimit {
    MAX_4_PATTERNS
}
