package unnamed;

/** Marks an automation buffer played along with a pattern marker: its destination, buffer and parameter. */
public final class ClipMarker {
    public final int address;
    public final int bufferIndex;
    public final int param;

    public ClipMarker(int address, int bufferIndex, int param) {
        this.address = address;
        this.bufferIndex = bufferIndex;
        this.param = param;
    }
}
