/*
 * Immutable rectangle tagged with an index, stored as its four edges rather than as a size.
 */
package unnamed;

public final class BoundsRect {
    public final int index;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * Width and height are turned into edges here, so left 10 with width 5 gives right 15.
     */
    public BoundsRect(int index, float left, float top, float width, float height) {
        this.index = index;
        this.left = left;
        this.top = top;
        this.right = left + width;
        this.bottom = top + height;
    }
}
