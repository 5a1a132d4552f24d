/*
 * Binder client proxy in which every method obtains a parcel from the base class, writes the
 * listener as a strong interface plus any params or int, and sends the parcel with a fixed
 * transaction code. The codes used are 1, 3 to 9, 11 and 13, and they must match what the remote
 * side dispatches on, so renumbering a call changes which remote method runs. None of these
 * methods returns a result.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy2 extends BinderProxy implements ServiceCallback {
    @Override
    public final void connect(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        super.sendTransaction(parcel, 1);
    }
    
    @Override
    public final void disconnect(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        // Disconnect is sent as code 5; code 2 is not sent by any method here.
        super.sendTransaction(parcel, 5);
    }
    
    @Override
    public final void attachListener(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        super.sendTransaction(parcel, 6);
    }
    
    @Override
    public final void registerWithParams(final Listener listener, final Params params) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        // The listener goes before the params, and the receiving side has to read them in that
        // same order.
        ParcelUtils.writeParcelable(parcel, params);
        super.sendTransaction(parcel, 7);
    }
    
    @Override
    public final void pauseSession(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        super.sendTransaction(parcel, 8);
    }
    
    @Override
    public final void stopSession(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        super.sendTransaction(parcel, 3);
    }
    
    @Override
    public final void resumeSession(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        super.sendTransaction(parcel, 4);
    }
    
    @Override
    public final void setPosition(final Listener listener, final int position) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        // The position int follows the listener in the parcel.
        parcel.writeInt(position);
        super.sendTransaction(parcel, 9);
    }
    
    @Override
    public final void requestRefresh(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        super.sendTransaction(parcel, 11);
    }
    
    @Override
    public final void detachListener(final Listener listener) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, listener);
        super.sendTransaction(parcel, 13);
    }
    
    public ServiceProxy2(final IBinder binder, final String descriptor, final byte tag) {
        super(binder, descriptor, tag);
    }
}
