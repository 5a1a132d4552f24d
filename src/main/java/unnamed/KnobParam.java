package unnamed;

/** One of Simplicity's eight knobs, or an effect parameter's: its label, value and whether it is automated. */
public final class KnobParam {
    public final String label;
    public final double value;
    public final boolean automated;

    public KnobParam(String label, double value) {
        this(label, value, false);
    }

    public KnobParam(String label, double value, boolean automated) {
        this.label = label;
        this.value = value;
        this.automated = automated;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KnobParam && ((KnobParam) other).label.equals(label)
                && ((KnobParam) other).value == value && ((KnobParam) other).automated == automated;
    }

    @Override
    public int hashCode() {
        return label.hashCode() * 31 + Double.hashCode(value) + (automated ? 1 : 0);
    }
}
