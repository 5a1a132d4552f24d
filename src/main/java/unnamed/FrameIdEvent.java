package unnamed;

import java.nio.ByteBuffer;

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
