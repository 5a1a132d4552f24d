package unnamed;

import java.nio.ByteBuffer;

/**
 * Hands the engine a block of its own data (type 250: the engine bytes of a loaded project).
 * Written as the header, 32 zero bytes, int mode, int payload length (-1 for none), the payload.
 */
public final class ProjectEvent extends Mp4Atom {
    public int mode;
    public byte[] payload;

    public ProjectEvent() {
    }

    public ProjectEvent(Mp4Atom mp4Atom) {
        super(mp4Atom);
    }

    @Override
    public final int getTypeId() {
        return 103;
    }

    @Override
    public final Mp4Atom copyDeep() {
        ProjectEvent copy = new ProjectEvent(this);
        copy.mode = this.mode;
        copy.payload = this.payload == null ? null : this.payload.clone();
        return copy;
    }

    @Override
    public final Object clone() {
        return copyDeep();
    }

    @Override
    public final void writeTo(ByteBuffer buffer) {
        super.writeTo(buffer);
        for (int i = 0; i < 32; i++) {
            buffer.put((byte) 0);
        }
        buffer.putInt(this.mode);
        if (this.payload == null) {
            buffer.putInt(-1);
        } else {
            buffer.putInt(this.payload.length);
            buffer.put(this.payload);
        }
    }
}
