/*
 * Binder client proxy for ServiceContract; trigger passes whatever obtainData prepares straight to
 * invokeRemote, adding no arguments of its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BaseStubProxy implements ServiceContract {
    @Override // unnamed.ServiceContract
    public final void trigger() throws RemoteException {
        invokeRemote(obtainData());
    }

    public RemoteServiceProxy(IBinder iBinder, String str, byte state) {
        super(iBinder, str, state);
    }
}
