/*
 * An Mp4Atom subtype with type id 1 that carries an opcode, a track and two data ints. writeTo
 * appends those four ints after the base fields and then 16 zero bytes, so each event adds 32
 * bytes to what the base writes. copyDeep and clone build a new event through the copy constructor
 * and then copy these four fields.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class MidiEvent extends Mp4Atom {
    public int opcode;
    public int track;
    public int data1;
    public int data2;

    @Override
    public final int getTypeId() {
        return 1;
    }

    @Override
    public final Mp4Atom copyDeep() {
        MidiEvent copy = new MidiEvent(this);
        copy.opcode = this.opcode;
        copy.track = this.track;
        copy.data1 = this.data1;
        copy.data2 = this.data2;
        return copy;
    }

    @Override
    public final void writeTo(ByteBuffer buffer) {
        super.writeTo(buffer);
        buffer.putInt(this.opcode);
        buffer.putInt(this.track);
        buffer.putInt(this.data1);
        buffer.putInt(this.data2);
        for (int i = 0; i < 16; i++) {
            buffer.put((byte) 0);
        }
    }

    @Override
    public final Object clone() {
        return copyDeep();
    }

    @Override
    public final String toString() {
        return "EventMidi{opcode=" + String.format("0x%x", Integer.valueOf(this.opcode)) + ", absFramePos=" + this.absFramePos + ", ppq=" + this.ppq + ", track=" + this.track + '}';
    }

    public MidiEvent() {
    }

    public MidiEvent(Mp4Atom mp4Atom) {
        super(mp4Atom);
    }
}
