package unnamed;

/** The selected knob of an fx chain list: the effect's address (trackIndex) and the knob. */
public final class TrackInfo2 {
    public final int trackIndex;
    public final int knobIndex;

    public TrackInfo2(int trackIndex, int knobIndex) {
        this.trackIndex = trackIndex;
        this.knobIndex = knobIndex;
    }
}
