/*
 * Declares two pattern modes as an enum: automation and MIDI notes.
 */
package unnamed;

public enum PatternMode {
    AUTOMATION, MIDI_NOTES;
}
