/*
 * Client-side binder proxy for PlaybackService. Each method obtains a parcel from the base class,
 * writes its arguments in a fixed order, and sends the parcel under its own transaction code, from
 * 3 to 8. The argument order and codes must match what the receiving side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderProxyBase implements PlaybackService {
    public ServiceProxy(IBinder binder, String iInterfaceToken, byte b) {
        super(binder, iInterfaceToken, b);
    }

    @Override
    public final void clearSubscriptions() {
        final Parcel parcel = obtainParcel();
        // A null int array is written rather than left out, so the parcel layout for code 4 stays
        // fixed.
        parcel.writeIntArray(null);
        sendTransaction(parcel, 4);
    }

    @Override
    public final void sendData(byte[] data) {
        final Parcel parcel = obtainParcel();
        parcel.writeByteArray(data);
        sendTransaction(parcel, 5);
    }

    @Override
    public final void setCallback(final RemoteCallback callback, final String value) {
        final Parcel parcel = obtainParcel();
        ParcelUtils.writeCallback(parcel, callback);
        parcel.writeString(value);
        // A trailing null string is always written after the value.
        parcel.writeString(null);
        sendTransaction(parcel, 8);
    }

    @Override
    public final void setPlaybackMode(int mode) {
        final Parcel parcel = obtainParcel();
        parcel.writeInt(mode);
        sendTransaction(parcel, 6);
    }

    @Override
    public final void setShuffleMode(int mode) {
        final Parcel parcel = obtainParcel();
        parcel.writeInt(mode);
        sendTransaction(parcel, 7);
    }

    @Override
    public final void stop() {
        sendTransaction(obtainParcel(), 3);
    }
}
