package unnamed;

/** A drum pad row of the drum editor: its row, the sample's short name and whether a sample is set. */
public final class NoteMarker {
    public final int index;
    public final String label;
    public final boolean active;

    public NoteMarker(int index, String label, boolean active) {
        this.index = index;
        this.label = label;
        this.active = active;
    }
}
