package unnamed;

/**
 * Told by a TrackSource when its content (and so its length) changed.
 */
public interface TrackListener {
    void onSourceChanged();
}
