package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pitches of a note snapshot by tick (0..127), for the piano roll's used-note checks.
 */
public final class NoteTracker {
    public Object wrapped;

    public NoteTracker() {
        // one bucket of pitches per tick
        this.wrapped = new List[128];
        // Fills all 128 slots so fillBuckets and containsAt never meet a null bucket.
        for (int i = 0; i < 128; i++) {
            ((List[]) wrapped)[i] = new ArrayList<Integer>();
        }
    }

    /**
     * Every bucket is cleared first so results never mix with a previous snapshot. A tick outside
     * 0..127 is dropped silently. The same pitch twice at one tick is stored twice.
     */
    public final void fillBuckets(List<NoteSnapshot> snapshot) {
        List<Integer>[] tempBuckets =
            (List[]) wrapped;
        for (List<Integer> b : tempBuckets) {
            b.clear();
        }
        for (NoteSnapshot note : snapshot) {
            int pitch = note.pitch;
            int tick = note.tick;
            if (!(tick >= 0)
                || tick
                    >= tempBuckets.length) {
                continue;
            }
            tempBuckets[tick].add(pitch);
        }
    }

    /**
     * A tick out of range answers false instead of throwing.
     */
    public final boolean containsAt(int pitch,
                                    int tick) {
        if (!(tick >= 0)
            || tick
                >= ((List<Integer>[]) wrapped).length) {
            return false;
        }
        return ((List<Integer>[]) wrapped)[tick]
            .contains(pitch);
    }
}
