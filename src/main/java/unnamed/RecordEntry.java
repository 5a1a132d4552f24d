package unnamed;

/** One automation record of a clip buffer: the tick it sits at, the parameter index and its value. */
public final class RecordEntry {
    public final int key;
    public final float weight;
    public final int index;

    public RecordEntry(int key, float weight, int index) {
        this.key = key;
        this.weight = weight;
        this.index = index;
    }
}
