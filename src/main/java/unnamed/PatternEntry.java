package unnamed;

/**
 * One pattern file of a project folder: its id (from the file name) and its decoded events. The
 * subclass tells which kind of file it came from.
 */
public abstract class PatternEntry {
    public final int sequenceId;
    public final SortedRecordBuffer pattern;

    public PatternEntry(int sequenceId, SortedRecordBuffer pattern) {
        this.sequenceId = sequenceId;
        this.pattern = pattern;
    }
}
