/*
 * Each call to defaultConfig builds new arrays in SCENES_6X4 mode: six scene rows of four
 * ActionCellState cells, and four track columns.
 */
package unnamed;

/** The performance launcher's first layout: six scenes of clips on four tracks. */
public final class GridDefaults {
    public static GridConfig defaultConfig() {
        SceneLabel[] scenes = new SceneLabel[6];
        Cell[][] cells = new Cell[6][];
        for (int row = 0; row < 6; row++) {
            // Labels count from 1 while ids count from 0, so row 0 is labelled "1" and row 5 is
            // labelled "6".
            scenes[row] = new SceneLabel(row, String.valueOf(row + 1));
            cells[row] = new Cell[]{ActionCellState.INSTANCE, ActionCellState.INSTANCE, ActionCellState.INSTANCE, ActionCellState.INSTANCE};
        }
        TrackLabel[] tracks = new TrackLabel[4];
        for (int column = 0; column < 4; column++) {
            tracks[column] = new TrackLabel(column, String.valueOf(column + 1));
        }
        return new GridConfig(LayoutMode.SCENES_6X4, scenes, tracks, cells);
    }
}
