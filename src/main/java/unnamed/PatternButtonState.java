package unnamed;

/** What the super editor toolbar's pattern button shows: play, stop, or recording. */
public enum PatternButtonState {
    IDLE,
    PLAYING,
    RECORDING
}
