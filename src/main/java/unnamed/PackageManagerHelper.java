/*
 * Enables or disables one of the app's own components through PackageManager and logs the result
 * either way.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageManagerHelper {
    public static final String TAG = ChordLogger.truncateTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class clazz, boolean enabled) {
        String disabled = "disabled";
        String tempTag = TAG;
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, clazz.getName());
            // PackageManager states: 1 is ENABLED and 2 is DISABLED. The flag 1 is DONT_KILL_APP,
            // so the app is not killed by the change.
            int enabledState = enabled ? 1 : 2;
            packageManager.setComponentEnabledSetting(componentName, enabledState, 1);
            ChordLogger chordLogger = ChordLogger.getInstance();
            StringBuilder builder2 = new StringBuilder();
            builder2.append(clazz.getName());
            builder2.append(" ");
            String string = enabled ? "enabled" : "disabled";
            builder2.append(string);
            String string2 = builder2.toString();
            chordLogger.debug(tempTag, string2);
        } catch (Exception res) {
            String string = HashUtils.concat(clazz.getName(), " could not be ", enabled ? "enabled" : disabled);
            ChordLogger.getInstance().debug(tempTag, string, res);
        }
    }
}
