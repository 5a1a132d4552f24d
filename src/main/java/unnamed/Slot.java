package unnamed;

/**
 * One region as ViewArrangerEditor draws it: from tick start for length ticks on row (the index of
 * its track), in the palette colour colorIndex.
 */
public final class Slot {
    public final int start;
    public final int row;
    public final int length;
    public final int colorIndex;

    public Slot(int start, int row, int length, int colorIndex) {
        this.start = start;
        this.row = row;
        this.length = length;
        this.colorIndex = colorIndex;
    }
}
