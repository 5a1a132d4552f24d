package unnamed;

/** The combinator's cell selection: a CellPosition or NoSelection. */
public interface Selection {
}
