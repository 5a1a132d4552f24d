package unnamed;

import java.util.ArrayList;

/**
 * A combinator track: the engine module it plays (its id), its name, its pattern slots and which
 * of them is active (-1: none). start is the tick its active slot started at, -1 while it does not
 * run.
 */
public final class CombTrack {
    public final int id;
    public String name;
    public int start = -1;
    public int activeSlot;
    public boolean locked;
    public boolean muted;
    /** Index of the track colour in the 57-colour palette (GrooveboxController.trackPalette). */
    public int color;
    public String label = "";
    public final ArrayList patterns = new ArrayList();
    /** The track's note names and track infos. */
    public final ArrayList notes = new ArrayList();
    /** The track's MIDI CC mappings (ParamValue). */
    public final ArrayList paramValues = new ArrayList();

    public CombTrack(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Empties the track: no patterns, no note names, first slot active. */
    public void reset() {
        patterns.clear();
        notes.clear();
        activeSlot = 0;
    }

    /** Switches the track to the slot from tick 0; a slot without an active pattern (or -1) stops it. */
    public void setChannel(int slot) {
        CombPattern pattern = getPattern(slot);
        schedule(pattern != null && pattern.active ? slot : -1, 0);
    }

    /** Switches the track to the slot from the tick on; slot -1 stops it (no active slot). */
    public void schedule(int slot, int tick) {
        activeSlot = slot;
        start = slot < 0 ? -1 : tick;
    }

    /** The track's notes lane (the TrackInfo among its editors), or null. */
    public TrackInfo getTrackInfo() {
        for (Object item : notes) {
            if (item instanceof TrackInfo) {
                return (TrackInfo) item;
            }
        }
        return null;
    }

    /** The pattern in the slot, or null for a slot out of range. */
    public CombPattern getPattern(int slot) {
        if (slot < 0 || slot >= patterns.size()) {
            return null;
        }
        return (CombPattern) patterns.get(slot);
    }
}
