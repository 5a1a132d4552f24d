package unnamed;

/** The label of a launcher row (a scene: the same pattern slot on every track). */
public final class SceneLabel {
    public final int index;
    public final String name;

    public SceneLabel(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
