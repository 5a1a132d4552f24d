package unnamed;

/** A track was added; the view model waits until the engine reports its instrument. */
public final class TrackSelection implements EditMode {
    public final int trackIndex;

    public TrackSelection(int trackIndex) {
        this.trackIndex = trackIndex;
    }
}
