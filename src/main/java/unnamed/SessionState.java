/*
 * Tracks per-session open counts and the time between opens, drawing on persisted values in a
 * SessionStore. recordEvent runs under this object's lock and takes the store's lock inside it for
 * each read, so the locks are always taken in that order. On the first event, it decides whether
 * the session continues the stored session index or restarts, based on a configured timeout. Each
 * event that is not skipped then bumps the counters and records either a fresh timestamp or the
 * elapsed time. When a global flag is set, endEvent reverses one event's counter increments.
 */
package unnamed;

import android.os.BaseBundle;

import java.util.HashMap;

public final class SessionState {
    public final SessionStore store;
    public final String sessionId;
    public final Object lock = new Object();

    /**
     * The time fields use -1 to mean no event has been seen yet. openCount and sessionCounter
     * start at -1, so the first counted event brings them to 0.
     */
    public long lastTime = -1L;
    public long startTime = -1L;
    public int openCount = -1;
    public int sessionCounter = -1;
    public long sessionDuration = 0L;

    public final Object stateLock = new Object();

    public int activeCount = 0;
    public int foregroundCount = 0;
    public int backgroundCount = 0;
    public int pauseCount = 0;

    public final HashMap trackedRequests = new HashMap();
    public final HashMap pendingRequests = new HashMap();

    public SessionState(String sessionId, SessionStore store) {
        this.sessionId = sessionId;
        this.store = store;
    }

    public final void recordEvent(RenderHost renderHost, long eventTime) {
        Object lock = this.lock;
        synchronized (lock) {
            SessionStore store = this.store;
            // The store is loaded before its lock is used to read openedAt.
            store.ensureLoaded();
            long openedAt;
            synchronized (store.lock) {
                openedAt = store.openedAt;
            }
            AppContext.clock.getClass();
            long captured = System.currentTimeMillis();

            if (this.startTime == -1L) {
                ConfigFlag timeoutFlag = ConfigKeys.SESSION_TIMEOUT;
                // If the gap since the store was opened exceeds the configured timeout, the
                // counter is set to -1 so that the increment below makes it 0. For example, a
                // 45000 ms gap with a 30000 ms timeout restarts the count.
                if (captured - openedAt > (Long) Config.DEFAULT.registry.get(timeoutFlag)) {
                    sessionCounter = -1;
                } else {
                    store.ensureLoaded();
                    int sessionIndex;
                    synchronized (store.lock) {
                        sessionIndex = store.sessionIndex;
                    }

                    sessionCounter = sessionIndex;
                }

                // startTime is set only here, so this branch runs once per instance.
                this.startTime = eventTime;
                this.lastTime = eventTime;
            } else {
                this.lastTime = eventTime;
            }

            boolean shouldSkip = false;

            ConfigFlag featureFlag = ConfigKeys.FEATURE_FLAG;
            // Events are skipped only when the feature flag is off and the extras bundle holds the
            // value 1. A missing bundle, or a missing key (which defaults to 2), counts the event.
            if (!(Boolean) Config.DEFAULT.registry.get(featureFlag)) {
                BaseBundle bundle = renderHost.extras;
                if (bundle != null && bundle.getInt("", 2) == 1) {
                    shouldSkip = true;
                }
            }

            if (!shouldSkip) {
                this.openCount++;

                int next = ++this.sessionCounter;

                // A counter of 0 marks a new session: the duration resets and the current time is
                // saved to the store. Otherwise the duration is the time since the store's last
                // recorded open.
                if (next == 0) {
                    this.sessionDuration = 0L;
                    store.recordTimestamp(captured);
                } else {
                    store.ensureLoaded();
                    long last;
                    synchronized (store.lock) {
                        last = store.lastOpenedAt;
                    }

                    this.sessionDuration = captured - last;
                }
            }
        }
    }



    /**
     * Decrements only when the flag is on, and takes the same lock as recordEvent.
     */
    public final void endEvent() {
        if (((Boolean) Flags.flag.get()).booleanValue()) {
            Object obj = this.lock;
            synchronized (obj) {
                this.openCount--;
                this.sessionCounter--;
            }
        }
    }
}
