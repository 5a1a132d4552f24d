package unnamed;

/** An automation clip of a combinator pattern: its type, its buffer in the clip store and its start. */
public final class ClipRef {
    public final int type;
    public final int bufferIndex;
    public final int start;

    public ClipRef(int type, int bufferIndex, int start) {
        this.type = type;
        this.bufferIndex = bufferIndex;
        this.start = start;
    }
}
