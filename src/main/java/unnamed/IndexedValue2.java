/*
 * Value pair of an int index and an arbitrary value, with equality, hashing and a readable form
 * over both fields.
 */
package unnamed;

public final class IndexedValue2 {

    public final int index;
    public final Object value;

    public IndexedValue2(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndexedValue2)) return false;
        IndexedValue2 that = ((IndexedValue2) other);
        // The index is compared with == first, then the values through Objects2.equalsNullSafe.
        return this.index == that.index
                && Objects2.equalsNullSafe(this.value, that.value);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.index);
        // A null value hashes as 0, so index 2 with a null value gives 31 * 2 = 62.
        result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The printed label reads IndexedValue, not the class name.
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
