package unnamed;

/** The editor switched lanes: the track, the pattern slot and the lane (0 the notes). */
public final class PatternSelectedEvent {
    public final int trackIndex;
    public final int patternSlot;
    public final int laneIndex;

    public PatternSelectedEvent(int trackIndex, int patternSlot, int laneIndex) {
        this.trackIndex = trackIndex;
        this.patternSlot = patternSlot;
        this.laneIndex = laneIndex;
    }
}
