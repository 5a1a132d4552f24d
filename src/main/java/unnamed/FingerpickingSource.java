package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A fingerpicking pattern of the guitar library: the chord and fingering it is written on, its note
 * events (NoteEvent, ticks at 24 a beat) and its length in ticks. The guitar turns it onto other
 * chords (ChordLogger.computeFingering).
 */
public final class FingerpickingSource {
    public final Chord chord;
    public final Fingering fingering;
    public final List events;
    public final int lengthTicks;

    public FingerpickingSource(Chord chord, Fingering fingering, List events, int lengthTicks) {
        this.chord = chord;
        this.fingering = fingering;
        this.events = events;
        this.lengthTicks = lengthTicks;
    }

    /**
     * The built-in source ("Am barre fingerpicking"): the A minor barre at the fifth fret, picked in
     * eighths over one bar: bass, then the upper strings up and down.
     */
    public static FingerpickingSource defaultSource() {
        Fingering barre = new Fingering(Arrays.asList(5, 7, 7, 5, 5, 5));
        int[] order = {0, 2, 3, 4, 5, 4, 3, 2};
        ArrayList<NoteEvent> events = new ArrayList<>();
        for (int i = 0; i < order.length; i++) {
            int note = barre.noteAt(order[i]);
            events.add(new NoteEvent(i * 12, 144, note, i == 0 ? 110 : 90, 0));
            events.add(new NoteEvent(i * 12 + 11, 128, note, 0, 0));
        }
        return new FingerpickingSource(ChordPresets.first, barre, events, 96);
    }
}
