package unnamed;

/** Told the shift (in semitones) the transpose dialog applies. */
public interface TransposeListener {
    void onTranspose(int semitones);
}
