package ud;

import android.util.Log;

/** The analytics helper's log: a warning when an event can't be sent. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void warn(String message) {
        Log.w("Analytics", message);
    }
}
