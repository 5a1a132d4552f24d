package unnamed;

/**
 * What drives playback. GrooveboxController.setMode plays the combinator's track slots in
 * COMBINATOR and the pattern under edit in PATTERN.
 */
public enum ViewMode {
    PATTERN,
    COMBINATOR
}
