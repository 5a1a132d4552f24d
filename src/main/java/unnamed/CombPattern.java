package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One slot of a combinator track: its name, whether it plays, the note buffer it plays from (an
 * index into the project's note store) and its automation lanes (AutomationInfo: destination,
 * parameter, automation buffer).
 */
public final class CombPattern {
    public String name = "";
    public boolean active;
    /** Set when content was put into the pattern; cleared when its slot is cleared. */
    public boolean changed;
    public int trackId = -1;
    public int bufferIndex = -1;
    public final ArrayList notes = new ArrayList();
    /** Buffer index of each lane by destination and parameter, rebuilt by refresh(). */
    private final HashMap<Long, Integer> laneIndex = new HashMap<>();

    public void bind(int trackId, int bufferIndex) {
        this.trackId = trackId;
        this.bufferIndex = bufferIndex;
    }

    public void reset() {
        this.changed = false;
    }

    /** Drops the lane of the destination's parameter. */
    public void removeMapping(int address, int param) {
        notes.removeIf(item -> ((AutomationInfo) item).index == address && ((AutomationInfo) item).value == param);
    }

    /** Adds a lane for the destination's parameter on a new empty automation buffer, as long as the pattern. */
    public void addDefaultMapping(int address, int param) {
        ChartState state = GrooveboxController.get().sequencerState;
        // With no free buffer (-1) the lane stays without one.
        notes.add(new AutomationInfo(address, param, state.clips.allocate(getLength() > 0 ? getLength() : state.clock.barLength)));
    }

    /** Rebuilds the lane lookup; run after the lanes were set. */
    public void refresh() {
        laneIndex.clear();
        for (Object item : notes) {
            AutomationInfo lane = (AutomationInfo) item;
            laneIndex.put(laneKey(lane.index, lane.value), lane.time);
        }
    }

    /** The automation buffer of the destination's parameter, -1 when the pattern has no such lane. */
    public int indexOfParamSeq(int address, int param) {
        Integer index = laneIndex.get(laneKey(address, param));
        return index != null ? index : -1;
    }

    private static long laneKey(int address, int param) {
        return ((long) address << 32) | (param & 0xffffffffL);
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
        for (Object lane : notes) {
            SortedRecordBuffer clipBuffer = state.clips.findBuffer(((AutomationInfo) lane).time);
            if (clipBuffer != null) {
                clipBuffer.setBlockSize(length);
            }
        }
    }
}
