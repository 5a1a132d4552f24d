package unnamed;

/** Marks an automation buffer played along with a pattern marker. */
public final class ClipMarker {
    public final int type;
    public final int bufferIndex;
    public final int start;

    public ClipMarker(int type, int bufferIndex, int start) {
        this.type = type;
        this.bufferIndex = bufferIndex;
        this.start = start;
    }
}
