/*
 * Keeps one back callback and adds it to or removes it from an OnBackInvokedDispatcher as b is
 * told, with registered making repeated calls with the same value no-ops.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistration extends c62 {

    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public final OnBackInvokedCallback callback;
    public boolean registered;

    public BackCallbackRegistration(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        OnBackInvokedCallback created;
        // Only API level 33 gets the f9 callback; every other level gets x92.
        if (Build.VERSION.SDK_INT == 33) {
            created = new f9(this, (byte) 2);
        } else {
            created = new x92(this);
        }
        this.callback = created;
    }

    @Override
    public final void b(boolean enabled) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = dispatcher;
        boolean wasRegistered = registered;
        OnBackInvokedCallback onBackInvokedCallback = callback;
        if (enabled) {
            // registered is set only after t1.s, so enabling twice calls it once.
            if (!wasRegistered) {
                t1.s(onBackInvokedDispatcher, priority, onBackInvokedCallback);
                registered = true;
            }
        } else if (wasRegistered) {
            t1.A(onBackInvokedDispatcher, onBackInvokedCallback);
            registered = false;
        }
    }
}
