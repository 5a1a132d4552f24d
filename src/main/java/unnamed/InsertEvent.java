package unnamed;

/**
 * Sets value under key in the filter's id set when Playback applies it.
 */
public final class InsertEvent extends TrackEvent {
    public int value;
}
