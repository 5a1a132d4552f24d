package unnamed;

/** The content of a seq1/ file: notes (M files) or automation (A files). */
public enum SequenceKind {
    MIDI_NOTES, AUTOMATION;
}
