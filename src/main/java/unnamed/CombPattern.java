package unnamed;

import java.util.ArrayList;

/**
 * One slot of a combinator track: its name, whether it plays, the note buffer it plays from (an
 * index into the project's note store) and its automation clips.
 */
public final class CombPattern {
    public String name = "";
    public boolean active;
    /** Set when content was put into the pattern; cleared when its slot is cleared. */
    public boolean changed;
    public int trackId = -1;
    public int bufferIndex = -1;
    public final ArrayList clips = new ArrayList();

    public void bind(int trackId, int bufferIndex) {
        this.trackId = trackId;
        this.bufferIndex = bufferIndex;
    }

    public void reset() {
        this.changed = false;
    }

    /** The length in ticks of the pattern's note buffer; 0 while it has none. */
    public int getLength() {
        SortedRecordBuffer buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(bufferIndex);
        return buffer != null ? buffer.blockSize : 0;
    }

    /** Sets the length of the note buffer and of every clip buffer. */
    public void setLength(int length) {
        ChartState state = GrooveboxController.get().sequencerState;
        SortedRecordBuffer buffer = state.patterns.findBuffer(bufferIndex);
        if (buffer != null) {
            buffer.setBlockSize(length);
        }
        for (Object clip : clips) {
            SortedRecordBuffer clipBuffer = state.clips.findBuffer(((ClipRef) clip).bufferIndex);
            if (clipBuffer != null) {
                clipBuffer.setBlockSize(length);
            }
        }
    }
}
