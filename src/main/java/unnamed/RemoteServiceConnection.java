/*
 * Manages the link to a remote service. On connect it keeps the binder wrapper, asks the client
 * binder to warm up, and opens a session with a callback that holds this connection. On disconnect
 * it clears the wrapper and the session.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoteServiceConnection extends ClientServiceConnection {
    public Context context;
    public ConnectionListener listener;
    public BinderWrapper binderWrapper;
    public DialogPickerBinding session;
    public final AtomicBoolean connected = new AtomicBoolean(false);

    @Override
    public final void onServiceConnected(ComponentName name, BinderWrapper wrapper) {
        this.binderWrapper = wrapper;
        try {
            Object binder = wrapper.binder;
            ClientBinder client = (ClientBinder) binder;
            // A RemoteException from warmup is swallowed, so the session below is opened anyway.
            client.warmup();
        } catch (RemoteException e) {
        }
        ClientCallback callback = new ClientCallback(this);
        DialogPickerBinding session = wrapper.connect(callback);
        this.session = session;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.binderWrapper = null;
        this.session = null;
    }

}
