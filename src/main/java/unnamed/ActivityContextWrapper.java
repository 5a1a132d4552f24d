/*
 * Wraps a context so that the wrapped base is the application context, while system services are
 * still looked up on the context it was given. setBaseContext is the only place the three fields
 * are filled, so getSystemService and both launch methods depend on it having run first. Launches
 * go through the Activity when the given context was one; otherwise they go through the
 * application context with the new-task flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public final class ActivityContextWrapper extends MutableContextWrapper {
    public Activity activity;
    public Context appContext;
    public Context baseContext;

    public final void launchIntent(Intent intent) {
        if (this.activity != null) {
            String data = String.valueOf(intent.getData());
            // Builder capacity is the data string's length plus 63 for the fixed text around it.
            ErrorLog.log(new StringBuilder(data.length() + 63).append("Starting activity for result with intent: ").append(data).append(" and requestCode: 236").toString());
            // The request code is fixed at 236, so the result comes back to this activity tagged
            // 236.
            this.activity.startActivityForResult(intent, 236);
            return;
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start
        // an activity; setFlags replaces any flags the intent already had.
        intent.setFlags(268435456);
        this.appContext.startActivity(intent);
    }

    @Override
    public final Object getSystemService(String name) {
        return this.baseContext.getSystemService(name);
    }

    @Override // android.content.MutableContextWrapper
    public final void setBaseContext(Context context) {
        this.appContext = context.getApplicationContext();
        // Cleared to null for a non-activity context, which sends later launches down the new-task
        // path.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.baseContext = context;
        super.setBaseContext(this.appContext);
    }

    @Override
    public final void startActivity(Intent intent) {
        Activity current = this.activity;
        if (current != null) {
            current.startActivity(intent);
            return;
        }
        intent.setFlags(268435456);
        this.appContext.startActivity(intent);
    }

    public ActivityContextWrapper(Context context) {
        super(context);
    }
}
