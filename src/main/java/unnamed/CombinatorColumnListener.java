package unnamed;

/** The host of the combinator columns (FragmentCombinator2); columns and cells cast it back. */
public interface CombinatorColumnListener {
}
