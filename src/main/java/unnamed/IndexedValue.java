/*
 * Immutable pairing of an int index with a float value.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final float value;

    public IndexedValue(int index, float value) {
        this.index = index;
        this.value = value;
    }
}
