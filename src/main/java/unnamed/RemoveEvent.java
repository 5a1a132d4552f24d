package unnamed;

/**
 * Removes key from the filter's entries when Playback applies it.
 */
public final class RemoveEvent extends TrackEvent {
}
