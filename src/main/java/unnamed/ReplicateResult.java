package unnamed;

import java.util.ArrayList;

/** The range's notes repeated up to its new end. */
public final class ReplicateResult extends EditPlan {
    public ReplicateResult(ArrayList movedNotes, ArrayList otherNotes, int blockSize, int fromPpq, int toPpq, ArrayList selection) {
        super(movedNotes, otherNotes, blockSize, fromPpq, toPpq, selection);
    }
}
