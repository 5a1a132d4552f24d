package unnamed;

/** A keys pattern (seq/K*.mid); its id is stored shifted by 500. */
public final class PitchEvent extends PatternEntry {
    public PitchEvent(int sequenceId, SortedRecordBuffer pattern) {
        super(sequenceId, pattern);
    }
}
