package unnamed;

/**
 * The drum editor's pad rows for one frame (the row part of ImageTintHolder, which stays out of the
 * build): the highlighted row or -1, whether each of the 16 pads has a sample, and its short name.
 */
public final class PadRowState {
    public int size = -1;
    public final Object primary;
    public final Object secondary;

    public PadRowState() {
        Boolean[] rows = new Boolean[16];
        String[] labels = new String[16];
        for (int i = 0; i < 16; i++) {
            rows[i] = false;
            labels[i] = "";
        }
        this.primary = rows;
        this.secondary = labels;
    }
}
