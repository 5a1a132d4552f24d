package unnamed;

import java.nio.ByteBuffer;
import java.util.Comparator;

/**
 * Base of the events written to the audio engine through SoundGenerator.writeEvent*. A subclass
 * names its type id and writes its payload after the header that writeTo puts first:
 * int typeId, int type, int address, int flags, int ppq, long absFramePos (28 bytes).
 */
public abstract class Mp4Atom implements Cloneable {
    public static final Comparator<Mp4Atom> ORDER = (a, b) -> Long.compare(a.absFramePos, b.absFramePos);

    /** Stream frame at which the engine applies the event. */
    public long absFramePos;
    /** Wall-clock time (ms) at which the UI side sees the event. */
    public long timestamp;
    /** Sequencer position in ticks. */
    public int ppq;
    /** Destination module or parameter address. */
    public int address;
    /** What the event asks of its destination (1 = set). */
    public int type;
    public int flags;

    public Mp4Atom() {
    }

    public Mp4Atom(Mp4Atom other) {
        this.absFramePos = other.absFramePos;
        this.timestamp = other.timestamp;
        this.ppq = other.ppq;
        this.address = other.address;
        this.type = other.type;
        this.flags = other.flags;
    }

    public abstract int getTypeId();

    @Override
    public abstract Object clone();

    public Mp4Atom copyDeep() {
        return (Mp4Atom) clone();
    }

    public final void setFlag(boolean on) {
        this.flags = on ? this.flags | 1 : this.flags & ~1;
    }

    public final void setSelected(boolean on) {
        this.flags = on ? this.flags | 2 : this.flags & ~2;
    }

    public void writeTo(ByteBuffer buffer) {
        buffer.putInt(getTypeId());
        buffer.putInt(this.type);
        buffer.putInt(this.address);
        buffer.putInt(this.flags);
        buffer.putInt(this.ppq);
        buffer.putLong(this.absFramePos);
    }
}
