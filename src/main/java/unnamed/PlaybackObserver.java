package unnamed;

/**
 * Registered on the playback engine and on the sound generator events by GrooveboxController.
 * No caller reads anything from it, and nothing in the tree shows a reaction to their changes, so
 * it takes them and does nothing.
 */
public final class PlaybackObserver implements ChangeObserver {
    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
    }
}
