package unnamed;

/** A note pattern (seq/P*.mid, or an M file of seq/ and seq1/). */
public final class NoteOnEvent extends PatternEntry {
    public NoteOnEvent(int sequenceId, SortedRecordBuffer pattern) {
        super(sequenceId, pattern);
    }
}
