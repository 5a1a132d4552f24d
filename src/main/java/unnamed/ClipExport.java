package unnamed;

/** The automation data of one clip of an active combinator slot. */
public final class ClipExport {
    public final int bufferIndex;
    public final int trackIndex;
    public final int columnIndex;
    public final byte[] data;
    public final int length;

    public ClipExport(int bufferIndex, int trackIndex, int columnIndex, byte[] data, int length) {
        this.bufferIndex = bufferIndex;
        this.trackIndex = trackIndex;
        this.columnIndex = columnIndex;
        this.data = data;
        this.length = length;
    }
}
