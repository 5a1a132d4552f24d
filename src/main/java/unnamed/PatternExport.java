package unnamed;

/** The note data of one active combinator slot, as TrackManager.buildSampleExport hands it on. */
public final class PatternExport {
    public final int bufferIndex;
    public final int trackIndex;
    public final int columnIndex;
    public final String instrumentType;
    public final int length;
    public final byte[] data;

    public PatternExport(int bufferIndex, int trackIndex, int columnIndex, String instrumentType, int length, byte[] data) {
        this.bufferIndex = bufferIndex;
        this.trackIndex = trackIndex;
        this.columnIndex = columnIndex;
        this.instrumentType = instrumentType;
        this.length = length;
        this.data = data;
    }
}
