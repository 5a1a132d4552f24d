/*
 * Supplies the connection settings that the ServiceClient base reads for the app-set service,
 * namely the interface descriptor, the start action, the minimum APK version, the feature list and
 * whether to start and bind. It also turns the binder received on connection into an IInterface.
 * Only a same-process AppSetServiceProxy is used as it is; any other binder is wrapped in a new
 * AppSetServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AppSetServiceClient extends ServiceClient {

    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TrackJobFactory.FEATURES;
    }

    @Override
    public final boolean shouldStartAndBindService() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface instead of a proxy around nothing.
        if (iBinder == null) {
            return null;
        } else {
            // queryLocalInterface returns the local object when the service lives in this process;
            // for a remote binder it gives no matching object, so the else branch wraps the binder
            // in a proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
            Object service;
            if (localInterface instanceof AppSetServiceProxy) {
                service = localInterface;
            } else {
                service = new AppSetServiceProxy(iBinder);
            }

            return (IInterface)service;
        }
    }

    public AppSetServiceClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
