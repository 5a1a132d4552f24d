package unnamed;

/** One of Simplicity's eight knobs: its label and value. */
public final class KnobParam {
    public final String label;
    public final double value;

    public KnobParam(String label, double value) {
        this.label = label;
        this.value = value;
    }
}
