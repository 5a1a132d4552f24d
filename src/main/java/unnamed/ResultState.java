package unnamed;

/** The display infos of all editors of a combinator pattern (TrackDisplayList) or why not (ErrorState). */
public interface ResultState {
}
