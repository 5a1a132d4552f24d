package unnamed;

import java.util.ArrayList;

/**
 * The tool band's edits of a pattern buffer (EditorDragHandler): each plans the events the buffer
 * is to hold, or answers null when the drag changes nothing. Offsets snap down to whole steps of
 * the grid (threshold ticks); the pattern grows in whole bars up to maxPpq, and never shrinks.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Moves the selected notes of from..to by dx ticks; notes of other ranges that they land on go. */
    public static EditPlan planMove(SortedRecordBuffer record, int from, int to, NoteTracker selected, float dx, int threshold, int maxPpq) {
        int offset = (int) dx / threshold * threshold;
        int limit = Math.max(record.blockSize, maxPpq);
        offset = Math.max(-from, Math.min(offset, limit - to));
        if (offset == 0) {
            return null;
        }
        ArrayList moved = new ArrayList();
        ArrayList others = new ArrayList();
        for (Object item : PianoRollEditor.toPairs(record.entries)) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            if (selected.containsAt(pair.start.time, pair.start.note)) {
                pair.start.time += offset;
                pair.end.time += offset;
                moved.add(pair);
            } else {
                others.add(pair);
            }
        }
        return plan(0, moved, others, record.blockSize, threshold, from + offset, to + offset, limit);
    }

    /** Lengthens from..to by dx ticks, filling the new part with copies of the range's notes. */
    public static EditPlan planReplicate(SortedRecordBuffer record, int from, int to, NoteTracker selected, float dx, int threshold, int blockSize, int maxPpq) {
        int limit = Math.max(record.blockSize, maxPpq);
        int newTo = Math.min(to + (int) dx / threshold * threshold, limit);
        int length = to - from;
        if (newTo <= to || length <= 0) {
            return null;
        }
        ArrayList moved = new ArrayList();
        ArrayList others = new ArrayList();
        for (Object item : PianoRollEditor.toPairs(record.entries)) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            if (selected.containsAt(pair.start.time, pair.start.note)) {
                moved.add(pair);
                for (int copy = length; pair.start.time + copy < newTo; copy += length) {
                    moved.add(new PianoRollEditor.NoteBounds(
                            new NoteEvent(pair.start.time + copy, pair.start.status, pair.start.note, pair.start.velocity, pair.start.flags),
                            new NoteEvent(pair.end.time + copy, pair.end.status, pair.end.note, pair.end.velocity, pair.end.flags)));
                }
            } else if (pair.start.time < to || pair.start.time >= newTo) {
                // The new part of the range holds the copies alone.
                others.add(pair);
            }
        }
        return plan(1, moved, others, record.blockSize, blockSize, from, newTo, limit);
    }

    /** Shortens from..to by amount ticks; the range's notes in the part cut off go. */
    public static EditPlan planDelete(SortedRecordBuffer record, int from, int to, NoteTracker selected, float amount, int threshold, int blockSize) {
        int newTo = Math.max(from, to - (int) amount / threshold * threshold);
        if (newTo == to) {
            return null;
        }
        ArrayList kept = new ArrayList();
        ArrayList others = new ArrayList();
        for (Object item : PianoRollEditor.toPairs(record.entries)) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            if (!selected.containsAt(pair.start.time, pair.start.note)) {
                others.add(pair);
            } else if (pair.start.time < newTo) {
                kept.add(pair);
            }
        }
        return plan(2, kept, others, record.blockSize, blockSize, from, newTo, record.blockSize);
    }

    /**
     * The result of an edit of the given kind (0 move, 1 replicate, 2 delete): for a move, the
     * other notes that the moved ones overlap go. The length grows in whole units to hold the
     * notes and the range, up to limit.
     */
    private static EditPlan plan(int kind, ArrayList moved, ArrayList others, int size, int unit, int from, int to, int limit) {
        ArrayList movedNotes = new ArrayList();
        ArrayList otherNotes = new ArrayList();
        ArrayList selection = new ArrayList();
        int end = to;
        for (Object item : moved) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            movedNotes.add(pair.start);
            movedNotes.add(pair.end);
            selection.add(new NoteSnapshot(pair.start.time, pair.start.note, pair.end.time));
            end = Math.max(end, pair.end.time + 1);
        }
        for (Object item : others) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            boolean overlapped = false;
            for (Object movedItem : moved) {
                overlapped |= kind == 0 && ((PianoRollEditor.NoteBounds) movedItem).overlaps(pair);
            }
            if (!overlapped) {
                otherNotes.add(pair.start);
                otherNotes.add(pair.end);
            }
        }
        int blockSize = Math.max(size, Math.min((end + unit - 1) / unit * unit, limit));
        if (kind == 0) {
            return new MoveResult(movedNotes, otherNotes, blockSize, from, to, selection);
        }
        if (kind == 1) {
            return new ReplicateResult(movedNotes, otherNotes, blockSize, from, to, selection);
        }
        return new DeleteResult(movedNotes, otherNotes, size, from, to, selection);
    }
}
