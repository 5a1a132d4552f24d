package unnamed;

import java.util.ArrayList;

/**
 * What a tool band edit (ViewFinder) leaves in the pattern: the notes it moved or made and the
 * others, the range and notes to select after it, and the pattern's length.
 */
public abstract class EditPlan {
    public final ArrayList movedNotes;
    public final ArrayList otherNotes;
    public final int blockSize;
    public final int fromPpq;
    public final int toPpq;
    /** The notes (NoteSnapshot) of the new range. */
    public final ArrayList selection;

    protected EditPlan(ArrayList movedNotes, ArrayList otherNotes, int blockSize, int fromPpq, int toPpq, ArrayList selection) {
        this.movedNotes = movedNotes;
        this.otherNotes = otherNotes;
        this.blockSize = blockSize;
        this.fromPpq = fromPpq;
        this.toPpq = toPpq;
        this.selection = selection;
    }
}
