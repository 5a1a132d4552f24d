package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticks of a note snapshot by pitch (0..127), for the piano roll's used-note checks.
 */
public final class NoteTracker {
    public Object wrapped;

    public NoteTracker() {
        // one bucket of ticks per pitch
        this.wrapped = new List[128];
        // Fills all 128 slots so fillBuckets and containsAt never meet a null bucket.
        for (int i = 0; i < 128; i++) {
            ((List[]) wrapped)[i] = new ArrayList<Integer>();
        }
    }

    /**
     * Every bucket is cleared first so results never mix with a previous snapshot. A pitch outside
     * 0..127 is dropped silently. The same tick twice at one pitch is stored twice.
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
            if (!(pitch >= 0)
                || pitch
                    >= tempBuckets.length) {
                continue;
            }
            tempBuckets[pitch].add(tick);
        }
    }

    /**
     * A pitch out of range answers false instead of throwing.
     */
    public final boolean containsAt(int tick,
                                    int pitch) {
        if (!(pitch >= 0)
            || pitch
                >= ((List<Integer>[]) wrapped).length) {
            return false;
        }
        return ((List<Integer>[]) wrapped)[pitch]
            .contains(tick);
    }
}
