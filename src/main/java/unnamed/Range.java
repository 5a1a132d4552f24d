package unnamed;

/** A region of the song: its first tick and its length in ticks. */
public final class Range {
    public final int first;
    public final int length;

    public Range(int first, int length) {
        this.first = first;
        this.length = length;
    }
}
