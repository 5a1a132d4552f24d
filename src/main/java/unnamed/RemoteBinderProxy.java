/*
 * Passes an IBinder, interface descriptor and kind to pq3 as a BinderInterface.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends pq3 implements BinderInterface {

    public RemoteBinderProxy(IBinder delegate, String interfaceDesc, byte kind) {
        super(delegate, interfaceDesc, kind);
    }
}
