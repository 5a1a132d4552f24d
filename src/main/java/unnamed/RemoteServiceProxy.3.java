/*
 * Passes the binder, descriptor and variant byte unchanged to pq3.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends pq3 {
    public RemoteServiceProxy(IBinder binder, String descriptor, byte variant) {
        super(binder, descriptor, variant);
    }
}
