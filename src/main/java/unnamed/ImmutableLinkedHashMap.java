/*
 * Wraps an insertion-ordered map that can be frozen: clear, put, putAll and remove first call
 * ensureMutable, which hands off to Unreachable.fail when the mutable flag is false. The
 * no-argument constructor and mutableCopy produce mutable maps, while the copy constructor leaves
 * the flag false, so edits to a frozen map such as EMPTY go through mutableCopy. Inserts reject
 * null keys and values. equals compares byte-array values by content, and hashCode hashes
 * byte-array keys and values by content.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap
        extends LinkedHashMap {
    public static final ImmutableLinkedHashMap EMPTY = new ImmutableLinkedHashMap();
    /**
     * Public, and left unset by the map-copying constructor, so a map built from another map
     * starts frozen until something sets this to true.
     */
    public boolean mutable;

    public ImmutableLinkedHashMap() {
        this.mutable = true;
    }

    public ImmutableLinkedHashMap(Map map) {
        super(map);
    }

    static {
        // EMPTY is built through the mutable constructor, so it is frozen here once the static
        // field exists.
        EMPTY.mutable = false;
    }

    public final void ensureMutable() {
        if (this.mutable) return;
        Unreachable.fail();
    }

    /**
     * An empty source yields a fresh map instead of a copy, and a non-empty one is copied into a
     * separate map, so adding or removing entries on the copy never changes this map.
     */
    public final ImmutableLinkedHashMap mutableCopy() {
        if (this.isEmpty()) {
            return new ImmutableLinkedHashMap();
        }
        ImmutableLinkedHashMap copy = new ImmutableLinkedHashMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        this.ensureMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared immutable empty set instead of its own entry view.
        Set set = this.isEmpty() ? Collections.EMPTY_SET : super.entrySet();
        return set;
    }

    @Override
    public final boolean equals(Object object) {
        boolean same;
        if (!(object instanceof Map)) {
            return false;
        }
        Map map = (Map) object;
        if (this == map) {
            return true;
        }
        // Sizes are checked first so the loop below only needs to look up this map's keys in the
        // other map.
        if (this.size() != map.size()) {
            return false;
        }
        Iterator iterator = this.entrySet().iterator();
        do {
            if (!iterator.hasNext()) return true;
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object other = map.get(entry.getKey());
            // byte arrays are compared by content
            same = value instanceof byte[] && other instanceof byte[] ? Arrays.equals((byte[]) value, (byte[]) other) : value.equals(other);
        } while (same);
        return false;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
            Object key = entry.getKey();
            int keyHash;
            // byte arrays are hashed by content, an empty hash counts as 1
            if (key instanceof byte[]) {
                byte[] bytes = (byte[]) key;
                int length = bytes.length;
                Charset utf8 = ByteHashing.UTF_8;
                // The hash starts at the array length and takes each byte in turn; for {1, 2} it
                // goes 2, then 2*31+1 = 63, then 63*31+2 = 1955.
                keyHash = length;
                for (int i = 0; i < length; i++) {
                    keyHash = keyHash * 31 + bytes[i];
                }
                if (keyHash == 0) {
                    keyHash = 1;
                }
            } else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            // Starting at 1 and replacing it only with a nonzero content hash gives values the
            // same zero-becomes-one rule as keys.
            int valueHash = 1;
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                int length = bytes.length;
                Charset utf8 = ByteHashing.UTF_8;
                int hash = length;
                for (int i = 0; i < length; i++) {
                    hash = hash * 31 + bytes[i];
                }
                if (hash != 0) {
                    valueHash = hash;
                }
            } else {
                valueHash = value.hashCode();
            }
            // Summing key XOR value per entry makes the result independent of iteration order, as
            // Map.hashCode requires.
            result += keyHash ^ valueHash;
        }
        return result;
    }

    @Override
    public final Object put(Object key, Object value) {
        this.ensureMutable();
        Charset utf8 = ByteHashing.UTF_8;
        // getClass throws on null, so null keys and values are rejected before insertion.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        this.ensureMutable();
        // Every entry is checked before super.putAll runs, so a single null key or value leaves
        // this map unchanged.
        for (Object key : map.keySet()) {
            Charset utf8 = ByteHashing.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        this.ensureMutable();
        return super.remove(key);
    }
}
