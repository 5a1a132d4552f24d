package unnamed;

import java.util.List;

/**
 * Replaces the notes of the note buffer targetId with entries (a chord), and makes regions the
 * active chord (an ActiveGuitarChord), when Playback applies it.
 */
public final class ChordEvent extends TrackEvent {
    public final int targetId;
    public final List entries;
    public final Object regions;

    public ChordEvent(int position, int targetId, List entries, Object regions) {
        this.position = position;
        this.targetId = targetId;
        this.entries = entries;
        this.regions = regions;
    }
}
