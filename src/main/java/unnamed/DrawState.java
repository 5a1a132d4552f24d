package unnamed;

/** One frame of the notes view: its parts, which the renderers each draw from. */
public final class DrawState implements RenderItem {
    public CanvasParams canvasParams;
    public SelectionState selection;
    public NoteCursor cursor;
    public boolean showLeftBorder;
    public boolean showRightBorder;
}
