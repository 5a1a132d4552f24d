/*
 * Base class for trackers that hold a current constraint value and tell registered listeners when
 * it changes. One lock guards both the listener set and the current value. setState compares by
 * identity and then by equals, and on a real change it copies the listeners and hands the copy to
 * a serial task executor, so callbacks run outside the lock. Removing the last listener calls
 * onInactive, which subclasses implement along with onActive. getInitialState reads the sticky
 * battery broadcast and reports whether the device is charging or full.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker {
    public static final String TAG = ChordLogger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    /**
     * The last value passed to setState, null until the first call.
     */
    public Object currentValue;
    /**
     * Listeners in insertion order, guarded by lock.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final Object lock = new Object();
    public final WorkExecutor taskExecutor;

    public ConstraintTracker(Context context, WorkExecutor taskExecutor) {
        // Keeps the application context, so the tracker does not hold on to a shorter-lived
        // context.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public Object getInitialState() {
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // A null receiver returns the current sticky intent without registering anything.
        Intent intent = this.appContext.registerReceiver(null, filter);
        if (intent == null) {
            ChordLogger.getInstance().debug(BatteryTracker.TAG, "getInitialState - null intent received");
            return null;
        }
        // Defaults to -1 when the status extra is absent, which counts as not charging.
        int status = intent.getIntExtra("status", -1);
        // Battery status 2 is charging, 5 is full
        return status == 2 || status == 5;
    }

    public final void removeListener(ConstraintStateListener listener) {
        synchronized (this.lock) {
            // onInactive runs only when this call actually removed a listener and left the set
            // empty. Removing an unknown listener does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                onInactive();
            }
        }
    }

    public final void setState(Object obj) {
        synchronized (this.lock) {
            Object obj2 = this.currentValue;
            // Identity is checked first and then equals, so an equal value (e.g. TRUE replacing
            // TRUE) does not notify. Moving from non-null to null still notifies, because
            // equals(null) is false.
            if (obj2 != obj) {
                if (obj2 == null || !obj2.equals(obj)) {
                    this.currentValue = obj;
                    // The copy is taken under the lock, so the executor works on a snapshot that
                    // later adds or removes do not change.
                    ArrayList list = new ArrayList(this.listeners);
                    ((SerialTaskExecutor) ((CacheHolder) this.taskExecutor).tertiary).execute(new ThreadRunnableWrapper(this, list, (byte) 3, false));
                }
            }
        }
    }

    public abstract void onActive();

    public abstract void onInactive();
}
