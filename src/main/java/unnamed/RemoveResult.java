package unnamed;

/** The answer of an automation lane's removal: RemoveSuccess or RemoveNothing. */
public interface RemoveResult {
}
