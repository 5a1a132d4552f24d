package unnamed;

/** The view size and padding a ChartLayout maps into (pixels). */
public final class ViewportBounds {
    public float width;
    public float height;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
}
