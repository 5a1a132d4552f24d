/*
 * Tracks sessions across foreground and background changes. It keeps a counter in SessionState and
 * saves it through PersistedSettings. Going to the background records the time and the current
 * counter. Returning to the foreground resets the counter if the gap exceeds the SESSION_TIMEOUT
 * flag, or restores the saved value otherwise. Every settings field access waits on awaitLoaded
 * and then holds the settings' own lock, while listener registration uses this tracker's separate
 * lock.
 */
package unnamed;

import android.content.SharedPreferences;

import java.math.BigInteger;
import java.util.HashSet;

public final class SessionTracker implements BackgroundListener {
    /**
     * Changed only under lock, in addListener.
     */
    public final HashSet addedListeners;
    public final AdTask idCounter;
    public final Object lock;
    public final HashSet pendingListeners;
    public boolean sessionActive;
    public final SessionState store;
    public final PersistedSettings storage;

    public SessionTracker(String appIdentifier, PersistedSettings storage) {
        this.lock = new Object();
        this.addedListeners = new HashSet();
        this.pendingListeners = new HashSet();
        this.sessionActive = false;
        this.store = new SessionState(appIdentifier, storage);
        this.storage = storage;
        AdTask tracker = new AdTask((byte) 15);
        tracker.numericValue = BigInteger.ONE;
        tracker.stringValue = "0";
        this.idCounter = tracker;
    }

    public final void addListener(SessionListener callback) {
        Object monitor = this.lock;
        synchronized (monitor) {
            this.addedListeners.add(callback);
        }
    }

    @Override
    public final void onBackgroundChanged(boolean inForeground) {
        AppContext.clock.getClass();
        // Wall-clock time is used both for the saved background time and for the gap check, so a
        // change to the device clock shifts the timeout result.
        long currentTimeMillis = System.currentTimeMillis();
        PersistedSettings storage = this.storage;
        if (inForeground) {
            storage.awaitLoaded();
            Object lock = storage.lock;
            long lastBackgroundTimestamp;
            synchronized (lock) {
                lastBackgroundTimestamp = storage.lastBackgroundTimeMs;
            }
            FlagKey key = Flags.SESSION_TIMEOUT;
            long timeout = ((Long) FlagRegistry.INSTANCE.flagReader.read(key)).longValue();
            SessionState store = this.store;
            // A gap longer than SESSION_TIMEOUT resets sessionCounter to -1, otherwise the saved
            // count is restored. For example, with a timeout of 1800000 ms, a 2000000 ms gap
            // resets it.
            if (currentTimeMillis - lastBackgroundTimestamp > timeout) {
                store.sessionCounter = -1;
            } else {
                storage.awaitLoaded();
                int count = 0;
                Object lock2 = storage.lock;
                synchronized (lock2) {
                    count = storage.requestInSessionCount;
                }
                store.sessionCounter = count;
            }
            // Set here and not cleared by the background branch.
            this.sessionActive = true;
        } else {
            storage.awaitLoaded();
            Object lock3 = storage.lock;
            synchronized (lock3) {
                // Writes only when the value differs, so a repeat call with the same time skips
                // SharedPreferences and notifyChanged. apply() queues the write asynchronously.
                if (storage.lastBackgroundTimeMs != currentTimeMillis) {
                    storage.lastBackgroundTimeMs = currentTimeMillis;
                    SharedPreferences.Editor editor = storage.editor;
                    // Without an editor the in-memory field still changes and notifyChanged still
                    // runs.
                    if (editor != null) {
                        editor.putLong("app_last_background_time_ms", currentTimeMillis);
                        storage.editor.apply();
                    }
                    storage.notifyChanged();
                }
            }
            // The counter is read outside storage.lock and saved under it; the next foreground
            // within the timeout restores this value.
            int currentCount = this.store.sessionCounter;
            storage.awaitLoaded();
            Object lock4 = storage.lock;
            synchronized (lock4) {
                if (storage.requestInSessionCount != currentCount) {
                    storage.requestInSessionCount = currentCount;
                    SharedPreferences.Editor editor2 = storage.editor;
                    if (editor2 != null) {
                        editor2.putInt("request_in_session_count", currentCount);
                        storage.editor.apply();
                    }
                    storage.notifyChanged();
                }
            }
        }
    }
}
