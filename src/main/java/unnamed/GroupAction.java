package unnamed;

/** A complex pattern (seq/X*.mid): its events are the pattern's layer actions. */
public final class GroupAction extends PatternEntry {
    public GroupAction(int sequenceId, SortedRecordBuffer pattern) {
        super(sequenceId, pattern);
    }
}
