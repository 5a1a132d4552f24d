/*
 * Hands out one AtomicReference per string key, created empty on first request.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyedReferenceCache {
    public static final SharedRegistry DEFAULT = new SharedRegistry((byte) 1);
    public final HashMap refs;

    public KeyedReferenceCache(byte ignored) {
        // Both branches create the same empty map, so the argument has no effect.
        switch (ignored) {
            default:
                this.refs = new HashMap<>();
                break;
            case 1:
                this.refs = new HashMap<>();
                break;
        }
    }

    /**
     * Locks this instance, so concurrent callers with the same key get the same AtomicReference. A
     * null key is allowed by HashMap.
     */
    public final AtomicReference getOrCreateRef(String key) {
        synchronized (this) {
            HashMap refs = this.refs;
            if (!refs.containsKey(key)) {
                refs.put(key, new AtomicReference());
            }
            return (AtomicReference) refs.get(key);
        }
    }
}
