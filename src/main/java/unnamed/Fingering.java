package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A guitar fingering: the fret of each of the six strings from low E to high e, null for a muted
 * string, 0 for an open one.
 */
public final class Fingering {
    /** The MIDI notes of the open strings E2 A2 D3 G3 B3 E4. */
    public static final int[] openStringNotes = {40, 45, 50, 55, 59, 64};

    public final List<Integer> frets;

    public Fingering(List<Integer> frets) {
        this.frets = frets;
    }

    /** The note the string sounds, or null when it is muted. */
    public Integer noteAt(int string) {
        Integer fret = frets.get(string);
        return fret != null ? openStringNotes[string] + fret : null;
    }

    /** The notes of the played strings, low string first. */
    public List<Integer> notes() {
        ArrayList<Integer> notes = new ArrayList<>();
        for (int i = 0; i < frets.size(); i++) {
            if (noteAt(i) != null) {
                notes.add(noteAt(i));
            }
        }
        return notes;
    }

    /** The frets as a guitar tab shows them, as "5-7-7-5-5-5" or "x-3-2-0-1-0". */
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (Integer fret : frets) {
            name.append(name.length() > 0 ? "-" : "").append(fret != null ? fret.toString() : "x");
        }
        return name.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Fingering && ((Fingering) other).frets.equals(frets);
    }

    @Override
    public int hashCode() {
        return frets.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
