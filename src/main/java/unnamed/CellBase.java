package unnamed;

/**
 * What a launcher cell shows at run time (GridSnapshot): BlankCell, a pattern (PatternCell), a
 * filter's state (TrackFilterCell) or a text (TextCell).
 */
public interface CellBase {
}
