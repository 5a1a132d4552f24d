package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Sets of ids by key (GrooveboxController.filter). Playback changes it when it applies a queued
 * InsertEvent (updateIdSet) or RemoveEvent (removes the key).
 */
public final class Filter {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void updateIdSet(int key, int value) {
        LinkedHashSet ids = (LinkedHashSet) this.entries.get(key);
        if (ids == null) {
            ids = new LinkedHashSet();
            this.entries.put(key, ids);
        }
        ids.add(value);
    }
}
