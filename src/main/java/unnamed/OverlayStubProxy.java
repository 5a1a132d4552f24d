/*
 * Binder proxy for OverlayStub that passes the binder, descriptor and kind straight to
 * BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class OverlayStubProxy
        extends BinderProxy
        implements OverlayStub {
    public OverlayStubProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
