package unnamed;

/** The steps (x) and values (y) the selected automation points span. */
public final class RectSelectionRegion implements SelectionRegion {
    public final float minX;
    public final float minY;
    public final float maxX;
    public final float maxY;

    public RectSelectionRegion(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }
}
