/*
 * Wraps a binder as an AdOverlayCreator, handing BinderProxy the interface descriptor string and
 * kind 4.
 */
package unnamed;

import android.os.IBinder;

public final class AdOverlayCreatorProxy
        extends BinderProxy
        implements AdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", (byte) 4);
    }
}
