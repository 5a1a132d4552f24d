/*
 * Parameter-change event: it deep-copies its own two fields on top of the base copy and writes
 * them after the base atom's bytes.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Sets parameter paramId of the module at address to value. Payload: int paramId, float value,
 * 24 zero bytes.
 */
public final class EventModify extends Mp4Atom {
    public int paramId;
    public float value;

    public EventModify() {
    }

    public EventModify(Mp4Atom mp4Atom) {
        super(mp4Atom);
    }

    @Override
    public final int getTypeId() {
        return 100;
    }

    @Override
    public final Mp4Atom copyDeep() {
        // The copy constructor carries over only base fields, so paramId and value are set by
        // hand.
        EventModify copy = new EventModify(this);
        copy.paramId = this.paramId;
        copy.value = this.value;
        return copy;
    }

    @Override
    public final Object clone() {
        return copyDeep();
    }

    @Override
    public final void writeTo(ByteBuffer buffer) {
        // The payload after the base fields is always 32 bytes: 4 for paramId, 4 for value and 24
        // zeros.
        super.writeTo(buffer);
        buffer.putInt(this.paramId);
        buffer.putFloat(this.value);
        for (int i = 0; i < 24; i++) {
            buffer.put((byte) 0);
        }
    }
}
