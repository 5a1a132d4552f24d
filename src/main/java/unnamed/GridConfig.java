package unnamed;

/**
 * The layout of the performance launcher: its mode, the labels of its six scene rows and four
 * track columns, and what each cell is (cells[scene][track]).
 */
public final class GridConfig {
    public final LayoutMode mode;
    public final SceneLabel[] scenes;
    public final TrackLabel[] tracks;
    public final Cell[][] cells;

    public GridConfig(LayoutMode mode, SceneLabel[] scenes, TrackLabel[] tracks, Cell[][] cells) {
        this.mode = mode;
        this.scenes = scenes;
        this.tracks = tracks;
        this.cells = cells;
    }
}
