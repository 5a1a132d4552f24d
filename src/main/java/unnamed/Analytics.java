/*
 * Copies the event's parameters into a Bundle, then hands that bundle to the shared
 * FirebaseAnalytics instance held in the static analytics field.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The app's analytics events. The Application sets analytics at start; until then logging an
 * event fails.
 */
public final class Analytics {
    public static FirebaseAnalytics analytics;

    /**
     * The parameters map must not be null, since its entries are walked before the analytics field
     * is checked.
     */
    public static void logAnalyticsEvent(String event, Map<String, ?> parameters) {
        Bundle bundle = new Bundle();

        // A value of any other type, or null, is skipped, so its key is absent from the bundle; a
        // Short or a List value, for example, is never logged.
        for (Map.Entry<String, ?> entry : parameters.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            }
        }

        // The field is read once, so the null check and the logEvent call see the same instance.
        FirebaseAnalytics analy = analytics;
        if (analy != null) {
            analy.logEvent(event, bundle);
        } else {
            TaggedDispatcher.throwIllegalState(
                    "Analytics not initialized. Call initialize() first."
            );
        }
    }
}
