package unnamed;

/** Gives each combinator column its track: column i shows the i-th track of the project. */
public final class ColumnDataProvider {
    /** The track of the column, or null when the column has none. */
    public CombTrack getTrack(int columnIndex) {
        return GrooveboxController.get().sequencerState.trackManager.getTrackAt(columnIndex);
    }
}
