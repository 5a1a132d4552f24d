package unnamed;

/** The header band of a piano roll frame: the grid level, the pattern's span and the tool's range. */
public final class NoteCursor implements RenderItem {
    public int position;
    public int direction;
    public int gridOffset;
    public int anchorStart;
    public int anchorEnd;
    public int[] range;
    public int noteLength = -1;
    public int zoom;
}
