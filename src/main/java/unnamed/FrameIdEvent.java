package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Type id 3: marks a playback step; when FrameEventDispatcher hands it out, frameId (the step)
 * becomes the dispatcher's lastFrameId, which the editors draw the playhead from.
 */
public final class FrameIdEvent extends Mp4Atom {
    public int frameId;

    public FrameIdEvent() {
    }

    public FrameIdEvent(Mp4Atom mp4Atom) {
        super(mp4Atom);
    }

    /** Adds one marker per tick of [start, end) to output, each at its own tick. */
    public static void addStepMarkers(int start, int end, ArrayList output) {
        for (int tick = start; tick < end; tick++) {
            FrameIdEvent marker = new FrameIdEvent();
            marker.ppq = tick;
            marker.frameId = tick;
            output.add(marker);
        }
    }

    @Override
    public final int getTypeId() {
        return 3;
    }

    @Override
    public final Mp4Atom copyDeep() {
        FrameIdEvent copy = new FrameIdEvent(this);
        copy.frameId = this.frameId;
        return copy;
    }

    @Override
    public final Object clone() {
        return copyDeep();
    }

    @Override
    public final void writeTo(ByteBuffer buffer) {
        super.writeTo(buffer);
        buffer.putInt(this.frameId);
    }
}
