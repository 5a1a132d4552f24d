package unnamed;

/** The automation of one target (destination and parameter ids) in a pattern, with its sequence. */
public final class Mapping {
    public final int low;
    public final int high;
    public final int pivot;

    public Mapping(int low, int high, int pivot) {
        this.low = low;
        this.high = high;
        this.pivot = pivot;
    }
}
