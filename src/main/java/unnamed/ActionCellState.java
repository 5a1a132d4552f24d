package unnamed;

/** A launcher cell that launches the pattern of its scene (row) on its track (column). */
public final class ActionCellState implements Cell {
    public static final ActionCellState INSTANCE = new ActionCellState();
}
