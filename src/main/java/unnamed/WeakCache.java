/*
 * Maps identifier strings to weak references of ConnectionFactory objects, guarded by a single
 * lock. remove() drops a key only when it is absent, its referent has been cleared, or it still
 * points at the given factory.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class WeakCache {

    public static final WeakCache INSTANCE = new WeakCache();

    public final HashMap referencesByKey = new HashMap<>();
    public final Object lock = new Object();

    public final void remove(ConnectionFactory connectionFactory) {
        synchronized (this.lock) {
            String key = connectionFactory.identifier.toString();
            Reference serviceReference = (WeakReference) referencesByKey.get(key);
            ConnectionFactory conn = null;
            if (serviceReference != null) {
                conn = (ConnectionFactory) serviceReference.get();
            }
            // A different live factory stored under the same key is left in place, so removing a
            // stale instance keeps the current one.
            if (conn == null || conn == connectionFactory) {
                referencesByKey.remove(key);
            }
        }
    }
}
