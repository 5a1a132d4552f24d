package unnamed;

/** Hears a KeyboardView's keys going down and up, by MIDI note. */
public interface MidiKeyListener {
    void onKeyDown(int note);

    void onKeyUp(int note);
}
