/*
 * Builds, once at class load, a shared MultiTypeHolder from a map of three classes to their fg, eg
 * and dg values and a second map. The second map only receives removals, so it stays empty. Both
 * maps are copied into new HashMaps first.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeRegistry {

    public static final MultiTypeHolder registry;

    static {
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        map.put(TypeRegistry.class, fg.a);
        map2.remove(TypeRegistry.class);
        map.put(ModelHolder.class, eg.a);
        map2.remove(ModelHolder.class);
        map.put(e22.class, dg.a);
        map2.remove(e22.class);
        registry = new MultiTypeHolder(new HashMap(map), new HashMap(map2), (byte) 26);
    }
}
