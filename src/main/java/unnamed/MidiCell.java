package unnamed;

/** A launcher cell that plays its MIDI note while it is held. */
public final class MidiCell implements Cell {
    public final byte note;
    public final String label;

    public MidiCell(int note, String label) {
        this.note = (byte) note;
        this.label = label;
    }
}
