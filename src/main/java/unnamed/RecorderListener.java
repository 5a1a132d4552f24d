package unnamed;

/**
 * What a sample recorder screen hears from the recorder (ImageTintHolder kind 9) as the engine's
 * recorder state moves: before a recording starts, once it is prepared, started and stopped.
 */
public interface RecorderListener {
    void onBeforeRecording();

    void onRecorderPrepared();

    void onRecordingStarted();

    void onRecordingStopped();
}
