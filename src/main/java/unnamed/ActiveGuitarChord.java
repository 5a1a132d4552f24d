package unnamed;

public final class ActiveGuitarChord {
    public final ChordFingering fingering;
    public final Chord chord;

    public ActiveGuitarChord(Chord chord, ChordFingering fingering) {
        this.chord = chord;
        this.fingering = fingering;
    }

    @Override
    public final boolean equals(Object obj) {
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
        return this.fingering.positions.hashCode() + (this.chord.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ActiveGuitarChord(chord=" + this.chord + ", fingering=" + this.fingering + ")";
    }
}
