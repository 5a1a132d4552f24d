package unnamed;

import java.util.LinkedHashMap;

/** The view state (viewport and colours) of each pattern editor page, by track id and pattern slot. */
public final class PatternViewCache {
    public final LinkedHashMap entries = new LinkedHashMap();

    /**
     * Removal matches on PatternKey equality for the track id and slot pair.
     */
    public final void removeCacheEntry(int value, int index) {
        this.entries.remove(new PatternKey(value, index));
    }
}
