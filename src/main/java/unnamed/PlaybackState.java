package unnamed;

/** The play button's state on the transport bar: the play icon, the stop icon, or a progress wheel while it stops. */
public enum PlaybackState {
    STOPPED,
    PLAYING,
    STOPPING
}
