package unnamed;

import android.os.IBinder;

/**
 * Passes its arguments straight to BinderProxy and adds no members.
 */
public final class TelemetryBinderProxy extends BinderProxy {
    public TelemetryBinderProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
