package unnamed;

/** The state of a drum filter cell: whether its pads play. */
public final class TrackFilterCell implements CellBase {
    public final boolean enabled;

    public TrackFilterCell(boolean enabled) {
        this.enabled = enabled;
    }
}
