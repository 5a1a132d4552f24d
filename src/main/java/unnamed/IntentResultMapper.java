/*
 * Continuation that returns a task unchanged unless its integer result is 402. In that case it
 * binds to a service with the stored context, intent and foreground flag, and chains two more
 * handlers onto that bind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentResultMapper implements FieldEncoder {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public IntentResultMapper(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    @Override
    public final Object then(Task task) {
        if (((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        Context context = this.context;
        return ApplicationContext.bindToService(context, this.intent, this.foreground).continueWith(new Callback2((byte) 1), new ComponentDispatcher((byte) 9));
    }
}
