/*
 * Logs each received intent at debug level, then starts the WorkManager system-alarm service with
 * the ACTION_CONSTRAINTS_CHANGED action so it can re-check work constraints.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintChangedReceiver extends BroadcastReceiver {
    public static final String TAG = ChordLogger.truncateTag("ConstraintProxy");

    @Override
    public final void onReceive(Context context, Intent intent) {
        ChordLogger.getInstance().debug(TAG, String.format("onReceive : %s", (Object) intent), new Throwable[0]);
        String tag = Constants.LOG_TAG;
        // The service gets a fresh intent: only the action is passed on, not the received intent's
        // extras.
        context.startService(new Intent(context, SystemAlarmService.class).setAction("ACTION_CONSTRAINTS_CHANGED"));
    }
}
