package unnamed;

/** No combinator cell is selected. */
public final class NoSelection implements Selection {
    public static final NoSelection INSTANCE = new NoSelection();

    private NoSelection() {
    }
}
