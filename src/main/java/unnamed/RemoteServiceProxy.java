/*
 * Passes binder, target string and mode unchanged to BinderProxy, adding no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxy {
    public RemoteServiceProxy(IBinder serviceLocator, String target, byte mode) {
        super(serviceLocator, target, mode);
    }
}
