package unnamed;

import java.util.ArrayList;

/**
 * The piano roll's selection. Its shape (a NotesRect of ticks and keys, a macro range or nothing)
 * decides which notes of the pattern are selected; the notes to draw carry the offset of a drag
 * under way, snapped as the edit will be.
 */
public final class LayoutContainer {
    public final PianoRollEditor owner;
    public MacroKey shape = NoSlots.INSTANCE;
    /** The tool band's range (DragSession); a macro range shape selects the notes within it. */
    public SelectionItem selection = SelectionTool.INSTANCE;
    /** The selected notes' note-on and note-off events, as the buffer holds them. */
    public final ArrayList selectedNotes = new ArrayList();
    /** The pattern's notes to draw ([start tick, key, end tick] each) and whether each is selected. */
    public final ArrayList notes = new ArrayList();
    public final ArrayList selectedFlags = new ArrayList();
    /** The selected notes' positions, for the resize and delete checks. */
    public final NoteTracker noteTracker = new NoteTracker();
    public final MoveState moveState = new MoveState();

    public LayoutContainer(PianoRollEditor owner) {
        this.owner = owner;
    }

    public final SortedRecordBuffer currentPattern() {
        return GrooveboxController.get().sequencerState.patterns.findBuffer(owner.editContext.patId);
    }

    /** Rebuilds the selected and drawn notes from the current pattern, keeping the shape. */
    public final void reset() {
        SortedRecordBuffer current = currentPattern();
        if (current != null) {
            rebuild(current);
        }
    }

    public final void rebuild(SortedRecordBuffer buffer) {
        selectedNotes.clear();
        notes.clear();
        selectedFlags.clear();
        ArrayList positions = new ArrayList();
        int[] bounds = shape instanceof NotesRect ? ((NotesRect) shape).bounds : null;
        NoteItem range = shape instanceof MacroRange && selection instanceof NoteItem ? (NoteItem) selection : null;
        int deltaTicks = 0;
        int deltaKeys = 0;
        if (moveState.action != EditAction.NONE) {
            int unit = owner.unitWidth;
            deltaTicks = (int) moveState.deltaX / unit * unit;
            deltaKeys = (int) moveState.deltaY;
        }
        for (Object item : PianoRollEditor.toPairs(buffer.entries)) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            boolean selected = bounds != null ? pair.start.time >= bounds[0] && pair.start.time <= bounds[2]
                    && pair.start.note >= bounds[1] && pair.start.note <= bounds[3]
                    : range != null && pair.start.time >= range.ppqFrom && pair.start.time < range.ppqTo && pair.end.time < range.ppqTo;
            int start = pair.start.time;
            int key = pair.start.note;
            int end = pair.end.time;
            if (selected) {
                positions.add(new NoteSnapshot(start, key, end));
                selectedNotes.add(pair.start);
                selectedNotes.add(pair.end);
                if (moveState.action == EditAction.MOVE || moveState.action == EditAction.MACRO_MOVE) {
                    start = Math.max(0, start + deltaTicks);
                    end = end - pair.start.time + start;
                    key += deltaKeys;
                } else if (moveState.action == EditAction.RESIZE) {
                    end = Math.max(start + owner.unitWidth - 1, end + deltaTicks);
                }
            }
            notes.add(new int[]{start, key, end});
            selectedFlags.add(selected);
        }
        noteTracker.fillBuckets(positions);
    }

    /** Selects the notes of the time range from..to (the tool band's lasso picked them by the same rule). */
    public final void selectNotes(java.util.List notes, int from, int to) {
        selection = new NoteItem(from, to);
        setSelection(new MacroRange(from, to));
    }

    /** Selects the one note. */
    public final void select(NoteSnapshot note) {
        applyBounds(new int[]{note.tick, note.pitch, note.end, note.pitch});
    }

    public final void setSelection(MacroKey selection) {
        shape = selection;
        reset();
    }

    public final void applyBounds(int[] bounds) {
        setSelection(new NotesRect(bounds));
    }

    /** Shows the drag under way (offset from the press in ticks and rows up) on the selected notes. */
    public final void applyEdit(EditAction action, float deltaX, float deltaY) {
        moveState.action = action;
        moveState.deltaX = deltaX;
        moveState.deltaY = deltaY;
        reset();
        owner.invalidateView();
    }

    /** The drag ended: the notes are drawn where the buffer holds them again. */
    public final void commit() {
        moveState.action = EditAction.NONE;
        reset();
    }
}
