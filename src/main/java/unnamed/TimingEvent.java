/*
 * Carries a timing record as seven int-valued fields. The fields are copied one by one in copyDeep
 * and written after the base atom's bytes in a fixed order.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Type id 2. Tells the engine the tempo and time signature the sequencer plays with, and whether
 * it records. Written as the base atom, then seven ints.
 */
public final class TimingEvent extends Mp4Atom {
    public boolean recording;
    public int index;
    public int numerator;
    public int denominator;
    public int stepsPerBeat;
    public int ticksPerBeat;
    public int count;

    public TimingEvent() {
    }

    public TimingEvent(Mp4Atom mp4Atom) {
        super(mp4Atom);
    }

    @Override
    public final int getTypeId() {
        return 2;
    }

    @Override
    public final Mp4Atom copyDeep() {
        // The copy constructor takes over the base atom's state. The seven fields are copied
        // below, so a new field must be added here as well.
        TimingEvent copy = new TimingEvent(this);
        copy.recording = this.recording;
        copy.index = this.index;
        copy.numerator = this.numerator;
        copy.denominator = this.denominator;
        copy.stepsPerBeat = this.stepsPerBeat;
        copy.ticksPerBeat = this.ticksPerBeat;
        copy.count = this.count;
        return copy;
    }

    @Override
    public final Object clone() {
        // clone gives the same copy as copyDeep.
        return copyDeep();
    }

    @Override
    public final void writeTo(ByteBuffer buffer) {
        // The base atom's bytes come first; the order of the puts is the layout, so any reader
        // must follow it.
        super.writeTo(buffer);
        // The boolean is written as an int, 1 for true and 0 for false. With that, the seven
        // values fill 28 bytes after the base atom.
        buffer.putInt(this.recording ? 1 : 0);
        buffer.putInt(this.index);
        buffer.putInt(this.numerator);
        buffer.putInt(this.denominator);
        buffer.putInt(this.stepsPerBeat);
        buffer.putInt(this.ticksPerBeat);
        buffer.putInt(this.count);
    }
}
