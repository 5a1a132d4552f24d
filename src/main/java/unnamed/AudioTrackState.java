/*
 * Bundles one audio track's format, sample index table and reader with a codec state and frame
 * count that can be changed later.
 */
package unnamed;

public final class AudioTrackState {
    public final TrackInfo format;
    public CodecState codecState;
    public int frameCount;
    public final SampleIndexTable header;
    public final TrueHdChunkReader trueHdState;
    public final TrackReader reader;

    public AudioTrackState(TrackInfo trackInfo, SampleIndexTable sampleIndexTable, TrackReader trackReader) {
        this.format = trackInfo;
        this.header = sampleIndexTable;
        this.reader = trackReader;
        // The TrueHD chunk reader is created only for the audio/true-hd MIME type and is null for
        // every other type.
        this.trueHdState = "audio/true-hd".equals(trackInfo.mediaFormat.sampleMimeType) ? new TrueHdChunkReader() : null;
    }
}
