package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the Google Play services Cloud Messaging service.
 */
public final class CloudMessagingClient extends ServiceClient {

    /**
     * Creates a new client to interact with the Cloud Messaging service.
     */
    public CloudMessagingClient(Context context, Looper looper, int version, ViewModelLazy clientSettings, ConnectionCallbacks connectedCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, version, clientSettings, connectedCallbacks, connectionFailedListener);
    }

    /**
     * Wraps the binder in the Cloud Messaging service interface, reusing a local implementation when present.
     * @param service to convert to the service interface
     * @return the service interface, or null when no binder is given
     */
    @Override
    public final IInterface asInterface(IBinder service) {
        if (service == null) {
            return null;
        }

        // Gives an implementation only when the binder is in this process; a remote binder yields
        // null and gets a proxy.
        IInterface iInterface = service.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");

        // A local interface of any other type is also wrapped rather than cast.
        if (!(iInterface instanceof CloudMessagingServiceProxy)) {
            return new CloudMessagingServiceProxy(service);
        }

        return (CloudMessagingServiceProxy) iInterface;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return CloudMessagingFeatures.ALL;
    }

    @Override
    public final int getMinApkVersion() {
        // Lowest services APK version this client accepts.
        return 261200000;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must equal the descriptor passed to queryLocalInterface in asInterface.
        return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
    }

    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.cloudmessaging.service.START";
    }

    @Override
    public final boolean requiresCallingAccount() {
        return true;
    }
}
