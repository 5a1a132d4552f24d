package unnamed;

import java.nio.ByteBuffer;

/**
 * Sets the arpeggiator at address: arpType (0 = off, 2 = preset) and paramValue (the preset).
 * Payload: int arpType, int paramValue, 24 zero bytes.
 */
public final class ArpMidiEvent extends Mp4Atom {
    public int arpType;
    public int paramValue;

    public ArpMidiEvent() {
    }

    public ArpMidiEvent(Mp4Atom mp4Atom) {
        super(mp4Atom);
    }

    @Override
    public final int getTypeId() {
        return 102;
    }

    @Override
    public final Mp4Atom copyDeep() {
        ArpMidiEvent copy = new ArpMidiEvent(this);
        copy.arpType = this.arpType;
        copy.paramValue = this.paramValue;
        return copy;
    }

    @Override
    public final Object clone() {
        return copyDeep();
    }

    @Override
    public final void writeTo(ByteBuffer buffer) {
        super.writeTo(buffer);
        buffer.putInt(this.arpType);
        buffer.putInt(this.paramValue);
        for (int i = 0; i < 24; i++) {
            buffer.put((byte) 0);
        }
    }
}
