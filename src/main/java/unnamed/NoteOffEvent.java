/*
 * Adds nothing to PatternEntry and only passes the sequence id and buffer up.
 */
package unnamed;

/** A drum pattern (seq/D*.mid). */
public final class NoteOffEvent extends PatternEntry {
    public NoteOffEvent(int sequenceId, SortedRecordBuffer pattern) {
        super(sequenceId, pattern);
    }
}
