/*
 * Presents the key/value pairs of an ArrayMapStorage as a fixed-size list, reading the storage's
 * array on each get instead of keeping a copy.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends AbstractEntryList {
    public final ArrayMapStorage source;

    public MapEntryList(ArrayMapStorage source) {
        super();
        this.source = source;
    }

    @Override
    public final boolean isFixedSize() {
        return true;
    }

    @Override
    public final Object get(int index) {
        ArrayMapStorage arrayMapStorage = this.source;
        Bounds.checkIndex(index, arrayMapStorage.size);
        Object[] objArr = arrayMapStorage.keysAndValues;
        // Keys and values alternate in one array, so entry 3 reads its key from slot 6 and its
        // value from slot 7.
        int i = index << 1;
        Object key = objArr[i];
        Objects.requireNonNull(key);
        Object value = objArr[i + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}
