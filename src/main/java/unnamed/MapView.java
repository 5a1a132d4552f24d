/*
 * A live Set view over a NodeMap, showing either its entries or its keys depending on kind.
 * Removals and clear write through to the map, size reads map.size, and iteration uses an
 * EntryIterator with the matching mode. Lookups call find(key, false) and treat a
 * ClassCastException as "not found", so keys of the wrong type give false instead of throwing.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet {
    // 0 views the map's entries, any other value its keys
    public final byte kind;
    public final NodeMap map;

    public MapView(NodeMap g, byte b) {
        this.kind = b;
        this.map = g;
    }

    @Override
    public final boolean remove(Object obj) {
        Node node;
        Node node2 = null;
        boolean removed = false;
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    // A null key is never looked up, so an entry with a null key is never matched.
                    if (key != null) {
                        try {
                            node = this.map.find(key, false);
                        } catch (ClassCastException unused) {
                            node = null;
                        }
                    } else {
                        node = null;
                    }
                    // The entry is removed only when the value also matches, and Objects.equals
                    // lets null values match. For example, with the map {a=1}, removing a=2 leaves
                    // the map unchanged and returns false.
                    if (node != null && Objects.equals(node.value, entry.getValue())) {
                        node2 = node;
                    }
                    if (node2 != null) {
                        this.map.removeNode(node2, true);
                        removed = true;
                    }
                }
                return removed;
            default:
                // In key mode, a null key or one of the wrong type leaves node2 null, so nothing
                // is removed and the method returns false.
                NodeMap nodeMap = this.map;
                if (obj != null) {
                    try {
                        node2 = nodeMap.find(obj, false);
                    } catch (ClassCastException unused2) {
                    }
                }
                if (node2 != null) {
                    nodeMap.removeNode(node2, true);
                }
                return node2 != null;
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                // Both modes clear the whole backing map, because emptying the view means emptying
                // the map.
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        Node node;
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    if (key != null) {
                        try {
                            node = this.map.find(key, false);
                        } catch (ClassCastException unused) {
                            node = null;
                        }
                    } else {
                        node = null;
                    }
                    if (node != null && Objects.equals(node.value, entry.getValue())) {
                        return true;
                    }
                }
                break;
            default:
                // In key mode, membership, including null handling, is decided by the map's
                // containsKey.
                return this.map.containsKey(obj);
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new EntryIterator(this.map, (byte) 0);
            default:
                return new EntryIterator(this.map, (byte) 1);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }
}
