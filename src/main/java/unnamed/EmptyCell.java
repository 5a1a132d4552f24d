package unnamed;

/** A launcher cell with nothing in it. */
public final class EmptyCell implements Cell {
    public static final EmptyCell INSTANCE = new EmptyCell();
}
