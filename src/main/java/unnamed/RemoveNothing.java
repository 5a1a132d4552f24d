package unnamed;

/** There was no such lane to remove. */
public final class RemoveNothing implements RemoveResult {
    public static final RemoveNothing INSTANCE = new RemoveNothing();

    private RemoveNothing() {
    }
}
