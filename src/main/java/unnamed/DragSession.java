package unnamed;

/**
 * The piano roll's tool band (EditorDragHandler drives it, TimelineRenderer2 draws it): a time range
 * across all keys of the pattern, whose notes move with the range, repeat as its end is dragged
 * out and go as it is dragged in.
 */
public final class DragSession {
    public final DelegatingWrapper4 paramFilter;
    public final PatternDisplayInfo viewport;
    public final GridInfo gridInfo;
    public final LayoutContainer cellActions;
    /** The range's end is being dragged. */
    public boolean resizing;
    /** The range holds notes and shows its handle. */
    public boolean macroMode;
    /** The lasso under way, left and right in pixels; null for none. */
    public float[] selectionRange;
    public float menuAnchorX;
    /** The range to draw, [from, to] in ticks. */
    public final int[] range = new int[2];

    public DragSession(DelegatingWrapper4 paramFilter, PatternDisplayInfo viewport, GridInfo gridInfo, LayoutContainer cellActions) {
        this.paramFilter = paramFilter;
        this.viewport = viewport;
        this.gridInfo = gridInfo;
        this.cellActions = cellActions;
    }

    public final PianoRollEditor owner() {
        return (PianoRollEditor) paramFilter.delegate;
    }

    /** Shows the range with its end dragged by dx ticks, snapped to the grid, at least one step long. */
    public final void resizeTo(float dx) {
        if (cellActions.selection instanceof NoteItem) {
            NoteItem item = (NoteItem) cellActions.selection;
            int step = gridInfo.ticksForLevel(owner().zoomLevel);
            cellActions.shape = new MacroRange(item.ppqFrom, Math.max(item.ppqFrom + step, item.ppqTo + (int) dx / step * step));
        }
    }

    public final void refresh() {
        owner().invalidateView();
    }

    /** Offers the selection's menu over the box (pixels: left, top, right, bottom). */
    public final void selectRect(float[] box) {
        owner().queueRectSelect(box);
    }
}
