package unnamed;

/** What a tap on a mixer strip's knob does: nothing, add/remove automation, or learn a MIDI CC. */
public enum MidiMode {
    NOTHING,
    AUTOMATION,
    MIDI_LEARN
}
