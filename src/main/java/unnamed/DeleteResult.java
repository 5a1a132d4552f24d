package unnamed;

import java.util.ArrayList;

/** The notes of the part cut off the range's end deleted. */
public final class DeleteResult extends EditPlan {
    public DeleteResult(ArrayList movedNotes, ArrayList otherNotes, int blockSize, int fromPpq, int toPpq, ArrayList selection) {
        super(movedNotes, otherNotes, blockSize, fromPpq, toPpq, selection);
    }
}
