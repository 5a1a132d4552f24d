/*
 * Passes a time move's moved notes, other notes, block size, from and to positions and selection
 * unchanged to EditPlan.
 */
package unnamed;

import java.util.ArrayList;

/** The range's notes moved in time. */
public final class MoveResult extends EditPlan {
    public MoveResult(ArrayList movedNotes, ArrayList otherNotes, int blockSize, int fromPpq, int toPpq, ArrayList selection) {
        super(movedNotes, otherNotes, blockSize, fromPpq, toPpq, selection);
    }
}
