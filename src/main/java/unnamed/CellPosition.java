package unnamed;

/** The selected combinator cell: the track (column) and its pattern slot (row). */
public final class CellPosition implements Selection {
    public final int trackIndex;
    public final int stepIndex;

    public CellPosition(int trackIndex, int stepIndex) {
        this.trackIndex = trackIndex;
        this.stepIndex = stepIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CellPosition && ((CellPosition) other).trackIndex == trackIndex && ((CellPosition) other).stepIndex == stepIndex;
    }

    @Override
    public int hashCode() {
        return trackIndex * 31 + stepIndex;
    }
}
