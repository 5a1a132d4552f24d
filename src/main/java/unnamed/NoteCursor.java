package unnamed;

/**
 * The tool band of a piano roll frame (TimelineRenderer2): the grid level of its ticks, the range
 * in ticks, whether its end is being dragged out (the range then shows the repeats of its
 * noteLength), whether it shows its handle, and the lasso under way (pixels).
 */
public final class NoteCursor implements RenderItem {
    public int position;
    public int direction;
    public int[] range;
    public int noteLength = -1;
    public int zoom;
    public boolean selected;
    public boolean showHandle;
    public float[] bounds;
}
