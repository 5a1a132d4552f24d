package unnamed;

/** Marks the note buffer a track plays from its active slot. */
public final class PatternMarker {
    public final int trackId;
    public final int bufferIndex;

    public PatternMarker(int trackId, int bufferIndex) {
        this.trackId = trackId;
        this.bufferIndex = bufferIndex;
    }
}
