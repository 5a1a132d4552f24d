package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The notes part of a piano roll frame: the notes ([start tick, key, end tick] each) and whether
 * each is selected, the hover (lasso) rect in pixels, the selection bounds and the highlighted row.
 */
public final class CanvasParams implements RenderItem {
    public ArrayList notes = new ArrayList();
    public ArrayList selected = new ArrayList();
    public RectF hoverRect;
    public boolean hasHover;
    public int[] pointerBounds;
    public float minNoteWidth;
    public float minNoteHeight;
    public int highlightedRow = -1;
    /** The velocity band (EventLineRenderer): the note-ons of the other notes and of the selected ones, the drum row (highlightedRow) shown alone. */
    public ArrayList hostEvents = new ArrayList();
    public ArrayList cohostEvents = new ArrayList();
}
