/*
 * Subclass of IntentHandler that passes its context and TrackerSpec to the parent and adds only a
 * log tag shortened by Logger.truncateTag.
 */
package unnamed;

import android.content.Context;

public final class BatteryChargeTracker extends IntentHandler {

    public static final String TAG = Logger.truncateTag("BatteryChrgTracker");

    public BatteryChargeTracker(Context context, TrackerSpec options) {
        super(context, options);
    }

}
