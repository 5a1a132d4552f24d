/*
 * Watches one path for FileObserver event mask 128 (MOVED_TO) and passes each event's path string
 * to every registered ResultFunction listener.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListeningFileObserver extends FileObserver {
    /**
     * Copy-on-write, so listeners can be added or removed while onEvent iterates without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final Object LOCK = new Object();
    public static final LinkedHashMap WATCHERS = new LinkedHashMap();

    public ListeningFileObserver(String path) {
        super(path, 128);
    }

    @Override
    public final void onEvent(int i, String str) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ResultFunction) it.next()).invoke(str);
        }
    }
}
