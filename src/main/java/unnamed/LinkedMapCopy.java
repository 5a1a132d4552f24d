/*
 * Builds a map object by copying every entry of another MapBase; the int constructor ignores its
 * capacity and copies MapHolder.EMPTY.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapCopy extends MapBase {
    public LinkedMapCopy(int capacity) {
        this(MapHolder.EMPTY);
    }

    public LinkedMapCopy(MapBase source) {
        super();
        source.getClass();
        LinkedHashMap map = source.map;
        this.map.putAll(map);
    }
}
