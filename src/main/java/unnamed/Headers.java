/*
 * Stores header fields as one flat array of alternating names and values, so pair i sits at
 * indices 2i and 2i+1. Lookup, iteration and printing all work from that array. Equality and
 * hashing compare it element by element, so the same fields in a different order are not equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class Headers implements Iterable, CollectionMarker {

    public final String[] namesAndValues;
    public static final Headers EMPTY = new Headers(new String[0]);

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Headers && Arrays.equals(this.namesAndValues, ((Headers) obj).namesAndValues);
    }

    /**
     * Scans name slots from the last pair toward the first in steps of two, comparing without
     * regard to case, so with duplicate names the last value wins. Returns null when nothing
     * matches. Example: get("A") on ["A","1","a","2"] returns "2".
     */
    public final String get(String str) {
        String[] namesAndValues = this.namesAndValues;
        int size = namesAndValues.length - 2;
        int max = ProgressionMath.progressionLastElement(size, 0, -2);
        if (max <= size) {
            while (true) {
                if (str.equalsIgnoreCase(namesAndValues[size])) {
                    return namesAndValues[size + 1];
                }
                if (size == max) {
                    break;
                }
                size -= 2;
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        // Pairs are copied out up front, so the iterator holds the name and value strings as they
        // were when iterator() was called.
        GridCell[] pairs = new GridCell[size];
        for (int i = 0; i < size; i++) {
            String nameAt = ArrayUtilsKt.nameAt(this, i);
            String valueAt = ArrayUtilsKt.valueAt(this, i);
            pairs[i] = new GridCell(nameAt, valueAt);
        }
        return new ArrayIterator(pairs);
    }

    public final int size() {
        // Integer division drops a trailing unpaired name: a five-element array reports 2 pairs.
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String nameAt = ArrayUtilsKt.nameAt(this, i);
            String valueAt = ArrayUtilsKt.valueAt(this, i);
            sb.append(nameAt);
            sb.append(": ");
            // Values under sensitive names are masked so they never appear in the text; the name
            // itself is still printed.
            if (HeaderUtil.isSensitive(nameAt)) {
                valueAt = "██";
            }
            sb.append(valueAt);
            sb.append("\n");
        }
        return sb.toString();
    }
}
