package unnamed;

/** A tap on a cell of the piano roll control, given as the step and the MIDI note. */
public interface PianoRollControlListener {
    void onNoteTapped(int step, int note);
}
