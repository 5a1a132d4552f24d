package unnamed;

/** A launcher cell that shows nothing. */
public final class BlankCell implements CellBase {
    public static final BlankCell INSTANCE = new BlankCell();
}
