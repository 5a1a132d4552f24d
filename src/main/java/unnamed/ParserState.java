package unnamed;

/**
 * The running state of one MIDI input's byte stream (MidiInputParser): the status being
 * assembled, its data bytes and the running status; editor holds the SamplerLoader that plays
 * what arrives.
 */
public final class ParserState {
    public final ListenerRef editor;
    public final int[] dataBuffer = new int[2];
    public boolean inSysex;
    public int runningStatus;
    public int lastStatus;
    public int dataIndex;
    public int expectedLength;

    public ParserState(ListenerRef editor) {
        this.editor = editor;
    }

    /**
     * A note-off (or a note-on of velocity 0): ends the note on the track its note-on played on,
     * and frees the slot.
     */
    public final void handleControlChange(int channel, int note) {
        SamplerLoader sampler = (SamplerLoader) this.editor.owner;
        int[] slots = (int[]) sampler.noteSlots;
        int key = note + (channel << 7);
        if (slots[key] >= 0) {
            sampler.sendMidi(slots[key], 128, note, 0);
            slots[key] = -1;
        }
        sampler.frameEvents.pendingFinish = true;
    }
}
