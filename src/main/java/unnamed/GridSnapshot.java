package unnamed;

/**
 * What the performance launcher shows at one moment: the tracks' and scenes' labels (null: the
 * layout's label) and each cell's state (cells[scene][track]).
 */
public final class GridSnapshot {
    public final TrackLabel[] rowLabels;
    public final SceneLabel[] columnLabels;
    public final CellBase[][] cells;

    public GridSnapshot(TrackLabel[] rowLabels, SceneLabel[] columnLabels, CellBase[][] cells) {
        this.rowLabels = rowLabels;
        this.columnLabels = columnLabels;
        this.cells = cells;
    }
}
