package unnamed;

/**
 * A named automation target of a combinator track (destination and parameter ids) with its full
 * and short names.
 */
public final class PatternNote {
    public final int low;
    public final int high;
    public final String label;
    public final String description;
    public final String shortName;

    public PatternNote(int low, int high, String label, String description, String shortName) {
        this.low = low;
        this.high = high;
        this.label = label;
        this.description = description;
        this.shortName = shortName;
    }
}
