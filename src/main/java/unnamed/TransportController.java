package unnamed;

/**
 * The transport of the main screen's bar over the app's Playback (GrooveboxController.playbackEngine):
 * its state as the bar shows it, play and stop.
 */
public final class TransportController {
    /** Stopped, playing, or playing in Playback's record mode. */
    public enum State {
        STOPPED,
        PLAYING,
        RECORDING
    }

    public final Playback playback;
    public State state;

    public TransportController(Playback playback) {
        this.playback = playback;
        update();
    }

    /** Reads the state from the Playback. */
    public void update() {
        if (!playback.started) {
            state = State.STOPPED;
        } else {
            state = playback.isRecording() ? State.RECORDING : State.PLAYING;
        }
    }

    /**
     * Plays what the current mode plays (ChartState.playMode; the combinator until a mode is set).
     * In the combinator every track starts its active slot again from tick 0, as a scene launch of
     * the master column does; nothing queued from before is kept.
     */
    public void play() {
        GrooveboxController controller = GrooveboxController.get();
        ChartState chart = controller.sequencerState;
        ViewMode mode = chart.playMode == ViewMode.SONG ? ViewMode.SONG : ViewMode.COMBINATOR;
        controller.eventRegistry.clear();
        if (mode == ViewMode.COMBINATOR) {
            for (Object item : chart.trackManager.tracks) {
                CombTrack track = (CombTrack) item;
                track.schedule(track.activeSlot, 0);
            }
            chart.trackManager.refreshMarkers();
        }
        controller.setMode(mode);
        playback.mode.start();
        update();
    }

    /** Stops: no beat counted, nothing more scheduled (Playback.resetBeat). */
    public void stop() {
        playback.resetBeat();
        update();
    }
}
