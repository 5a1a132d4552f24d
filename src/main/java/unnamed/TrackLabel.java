package unnamed;

/** The label of a launcher column (a track). */
public final class TrackLabel {
    public final int index;
    public final String name;

    public TrackLabel(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
