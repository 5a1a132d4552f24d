package unnamed;

/** The lane was removed. */
public final class RemoveSuccess implements RemoveResult {
}
