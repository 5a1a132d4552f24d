package unnamed;

/** How one editor of a combinator pattern is shown: Success (its PatternDisplayInfo) or Failure (why not). */
public interface DisplayState {
}
