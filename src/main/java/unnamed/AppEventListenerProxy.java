/*
 * Sends app events over a binder: onAppEvent writes its two strings in order into a parcel from
 * obtainParcel and passes it to transactOneway with code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppEventListenerProxy extends BinderProxy implements AppEventListener {
    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener", (byte) 4);
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        transactOneway(data, 1);
    }
}
