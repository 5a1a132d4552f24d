package unnamed;

/** What a pattern editor edits: the notes of the pattern or one automation lane. */
public enum SequenceType {
    NOTES,
    AUTOMATION
}
