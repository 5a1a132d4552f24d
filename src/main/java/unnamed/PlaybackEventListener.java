/*
 * Counts playback events for the session tracker: onPlayback increments the playback count while
 * the owner is active. All other callbacks do nothing.
 */
package unnamed;

public final class PlaybackEventListener implements PlayerEventListener {
    public final AdCallback owner;
    public final SessionTracker sessionManager;

    @Override
    public void onMetadata(MediaItem mediaItem, String tag, String value) {
    }

    public PlaybackEventListener(AdCallback adLoadingView, SessionTracker sessionManager) {
        this.owner = adLoadingView;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onPlayback() {
        if (this.owner.active) {
            SessionTracker sessionManager = this.sessionManager;
            // The tracker lock is taken first and the stats lock inside it, so the increment
            // happens while both are held.
            synchronized (sessionManager.lock) {
                PlaybackStats stats = sessionManager.stats;
                synchronized (stats.lock) {
                    stats.playbackCount++;
                }
            }
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onOpened() {
    }
}
