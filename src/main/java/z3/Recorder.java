package z3;

import unnamed.Playback;
import unnamed.TransportController;

/** The transport's recording on the app's Playback: recording while it plays in record mode. */
public final class Recorder {

    private final Playback playback;

    public Recorder(Playback playback) {
        this.playback = playback;
    }

    public boolean isRecording() {
        return new TransportController(playback).state == TransportController.State.RECORDING;
    }

    /** Stops the transport, which ends the recording. */
    public void stop() {
        new TransportController(playback).stop();
    }
}
