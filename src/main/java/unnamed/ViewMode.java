package unnamed;

/**
 * What drives playback. GrooveboxController.setMode plays the combinator's track slots in
 * COMBINATOR and the song (the arrangement's regions, GrooveboxController.patternSource) in SONG.
 */
public enum ViewMode {
    SONG,
    COMBINATOR
}
