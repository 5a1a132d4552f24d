package unnamed;

/**
 * How the combinator draws pattern previews into its cells: enabled once a cell has a size,
 * the cell size in pixels, the screen density and the colour of the notes.
 */
public final class CellStyle {
    public final boolean enabled;
    public final int width;
    public final int height;
    public final float density;
    public final int color;

    public CellStyle(boolean enabled, int width, int height, float density, int color) {
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.density = density;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CellStyle)) {
            return false;
        }
        CellStyle that = (CellStyle) other;
        return enabled == that.enabled && width == that.width && height == that.height
                && Float.compare(density, that.density) == 0 && color == that.color;
    }

    @Override
    public int hashCode() {
        return ((((enabled ? 1 : 0) * 31 + width) * 31 + height) * 31 + Float.hashCode(density)) * 31 + color;
    }
}
