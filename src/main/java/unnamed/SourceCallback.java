package unnamed;

/**
 * Kind 0: the listener Playback hands to its track source; a change of the source updates the
 * loop length.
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
        this.playback.updateLoopLength();
    }
}
