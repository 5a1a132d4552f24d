/*
 * Service client for the IClientTelemetryService binder interface. It supplies the descriptor,
 * start action, required features and request bundle that ServiceClient needs for binding, and
 * turns the bound IBinder into a ClientTelemetryStub.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryServiceClient extends ServiceClient {
    public final ClientOptions options;

    public ClientTelemetryServiceClient(Context context, Looper looper, ClientConfig clientConfig, ClientOptions clientOptions, ConnectionListener2 firstListener, ConnectionListener2 secondListener) {
        super(context, looper, 270, clientConfig, firstListener, secondListener);
        this.options = clientOptions;
    }

    @Override
    public final Bundle buildGetServiceParams() {
        ClientOptions clientOptions = this.options;
        // getClass() throws NullPointerException when options is null; a null apiName leaves the
        // bundle empty instead of storing a null "api" entry.
        clientOptions.getClass();
        Bundle bundle = new Bundle();
        String str = clientOptions.apiName;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return CommonUtils.telemetryScopes;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresAccount() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null; an in-process binder whose local interface is already a
        // ClientTelemetryStub is returned as is, and anything else is wrapped in a new stub.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof ClientTelemetryStub ? (ClientTelemetryStub) queryLocalInterface : new ClientTelemetryStub(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", (byte) 0);
    }
}
