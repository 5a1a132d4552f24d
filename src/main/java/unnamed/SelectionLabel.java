/*
 * Builds a text label from a fixed selection plus the entries currently registered in an Editor
 * store. The selection part is joined once at construction, while describe reads store.entries
 * under its lock on each call.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SelectionLabel {
    public final String prefix;
    public final Editor store;

    public SelectionLabel(Set<SelectionEntry> selection, Editor store) {
        this.prefix = joinEntries(selection);
        this.store = store;
    }

    /**
     * Writes each entry as key/value with single spaces between entries, so a then b give "a/1
     * b/2". An empty set gives an empty string, and order follows the set's iterator.
     */
    public static String joinEntries(Set<SelectionEntry> selection) {
        StringBuilder sb = new StringBuilder();
        Iterator<SelectionEntry> it = selection.iterator();
        while (it.hasNext()) {
            SelectionEntry e = it.next();
            sb.append(e.key)
                    .append('/')
                    .append(e.value);
            if (it.hasNext()) sb.append(' ');
        }
        return sb.toString();
    }

    public final String describe() {
        Editor store = this.store;
        Set registered;
        synchronized ((HashSet) store.entries) {
            registered = Collections.unmodifiableSet((HashSet) store.entries);
        }
        // With no registered entries the label is the prefix alone, with no trailing space.
        if (registered.isEmpty()) return this.prefix;
        StringBuilder sb = new StringBuilder(this.prefix).append(' ');
        Set current;
        synchronized ((HashSet) store.entries) {
            current = Collections.unmodifiableSet((HashSet) store.entries);
        }
        return sb.append(joinEntries(current)).toString();
    }
}
