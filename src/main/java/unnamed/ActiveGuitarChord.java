/*
 * An immutable value that pairs a Chord with a Fingering. Two instances are equal when both fields
 * are equal, and the hash code is built to match that.
 */
package unnamed;

/** The chord the guitar track plays and its fingering. */
public final class ActiveGuitarChord {
    public final Fingering fingering;
    public final Chord chord;

    public ActiveGuitarChord(Chord chord, Fingering fingering) {
        this.chord = chord;
        this.fingering = fingering;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity case returns true at once. Otherwise the result is true only for another
        // ActiveGuitarChord with equal chord and fingering. The chord and fingering of this
        // instance must not be null, because their equals methods are called here.
        if (this != obj) {
            if (obj instanceof ActiveGuitarChord) {
                ActiveGuitarChord activeGuitarChord = (ActiveGuitarChord) obj;
                if (this.chord.equals(activeGuitarChord.chord) && this.fingering.equals(activeGuitarChord.fingering)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the chord's hash, multiplied by 31, with the hash of the fingering's frets list
        // rather than of the fingering object itself.
        return this.fingering.frets.hashCode() + (this.chord.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ActiveGuitarChord(chord=" + this.chord + ", fingering=" + this.fingering + ")";
    }
}
