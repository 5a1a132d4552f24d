package unnamed;

/** An automation pattern (an A file of seq/ and seq1/). */
public final class ResetAction extends PatternEntry {
    public ResetAction(int sequenceId, SortedRecordBuffer pattern) {
        super(sequenceId, pattern);
    }
}
