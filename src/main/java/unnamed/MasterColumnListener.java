package unnamed;

/** The host of the master column (FragmentCombinator2); the master column casts it back. */
public interface MasterColumnListener {
}
