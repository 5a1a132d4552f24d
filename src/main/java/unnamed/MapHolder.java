/*
 * Holds the caller's HashMap by reference, without copying.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap entries;

    public MapHolder(HashMap entries) {
        this.entries = entries;
    }
}
