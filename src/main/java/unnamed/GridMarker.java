package unnamed;

/**
 * Where a track's active slot plays: its start tick, its length in ticks (the loop step) and
 * what it plays (a PatternMarker or a ClipMarker).
 */
public final class GridMarker {
    public final int start;
    public final int step;
    public final Object payload;

    public GridMarker(int start, int step, Object payload) {
        this.start = start;
        this.step = step;
        this.payload = payload;
    }
}
