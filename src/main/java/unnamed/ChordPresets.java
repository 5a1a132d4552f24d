package unnamed;

/** The chords of the guitar lab's buttons, in A minor: Am, F, E, C and Dm. */
public final class ChordPresets {
    public static final Chord first = new Chord(9, Chord.MINOR, "m");
    public static final Chord second = new Chord(5, Chord.MAJOR, "");
    public static final Chord third = new Chord(4, Chord.MAJOR, "");
    public static final Chord fourth = new Chord(0, Chord.MAJOR, "");
    public static final Chord fifth = new Chord(2, Chord.MINOR, "m");

    /** The guitar performance's eight chord pads: the chords of A minor and the major V. */
    public static final Chord[] pads = {first, new Chord(11, java.util.Arrays.asList(0, 3, 6), "dim"), fourth, fifth,
            new Chord(4, Chord.MINOR, "m"), second, new Chord(7, Chord.MAJOR, ""), third};

    private ChordPresets() {
    }
}
