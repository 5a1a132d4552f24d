/*
 * Static helper that marks a notification action as not requiring device authentication.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActions {
    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
