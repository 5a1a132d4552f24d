package unnamed;

/**
 * A region of the song (the arrangement): its first tick and its length in ticks, on the combinator
 * track whose id is trackId (the arranger draws it on that track's row).
 */
public final class Range {
    public final int first;
    public final int length;
    public final int trackId;

    public Range(int first, int length, int trackId) {
        this.first = first;
        this.length = length;
        this.trackId = trackId;
    }
}
