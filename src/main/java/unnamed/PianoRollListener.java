package unnamed;

/** A tap on a cell of the piano roll, given as the step and the MIDI note of its row. */
public interface PianoRollListener {
    void onCellTapped(int step, int note);
}
