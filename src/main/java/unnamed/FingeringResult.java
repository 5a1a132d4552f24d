package unnamed;

import java.util.List;

/** A fingerpicking pattern turned onto a chord: its note events, the fingering and the other fingerings found. */
public final class FingeringResult {
    public final List<NoteEvent> events;
    public final Fingering fingering;
    public final List alternatives;

    public FingeringResult(List<NoteEvent> events, Fingering fingering, List alternatives) {
        this.events = events;
        this.fingering = fingering;
        this.alternatives = alternatives;
    }
}
