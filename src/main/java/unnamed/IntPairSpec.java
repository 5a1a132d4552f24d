package unnamed;

/** The type of an immutable pair of ints (IntPair); it declares no member of its own. */
public interface IntPairSpec {
}
