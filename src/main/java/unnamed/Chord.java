package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A chord of the guitar lab and performance: its root (a pitch class, 0 = C) and its intervals in
 * semitones above the root, with the suffix its name takes ("m" for minor).
 */
public final class Chord {
    public static final String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    public static final List<Integer> MAJOR = Arrays.asList(0, 4, 7);
    public static final List<Integer> MINOR = Arrays.asList(0, 3, 7);

    public final int root;
    public final List<Integer> intervals;
    public final String suffix;

    public Chord(int root, List<Integer> intervals, String suffix) {
        this.root = root;
        this.intervals = intervals;
        this.suffix = suffix;
    }

    public String getName() {
        return NOTE_NAMES[root] + suffix;
    }

    public String label() {
        return getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Chord && ((Chord) other).root == root && ((Chord) other).intervals.equals(intervals);
    }

    @Override
    public int hashCode() {
        return root * 31 + intervals.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
