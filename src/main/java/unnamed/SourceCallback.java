package unnamed;

/**
 * Kind 0: the listener Playback hands to its track source; a change of the source updates the
 * loop length, unless a loop range is set (PlaybackMode.setLoopRange), as Playback's start does.
 */
public final class SourceCallback implements TrackListener {
    public final Playback playback;
    public final byte kind;

    public SourceCallback(Playback playback, byte kind) {
        this.playback = playback;
        this.kind = kind;
    }

    @Override
    public final void onSourceChanged() {
        if (!this.playback.manualLoopEnabled) {
            this.playback.updateLoopLength();
        }
    }
}
