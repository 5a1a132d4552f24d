/*
 * Client-side proxy for the IGmsServiceBroker binder interface; it sends one getService call as a
 * synchronous transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerStub implements IInterface {
    public final IBinder binder;

    public GmsServiceBrokerStub(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final void getService(GmsCallback gmsCallback, ServiceRequest serviceRequest) {
        try {
            // The request and reply parcels are recycled in finally, even when transact or
            // readException throws.
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(gmsCallback);
                // The 1 marks that a non-null parcelable follows, as AIDL-generated code does.
                obtain.writeInt(1);
                ParcelableWriter.write(serviceRequest, obtain, 0);
                this.binder.transact(46, obtain, obtain2, 0);
                // readException rethrows any exception the remote side wrote into the reply.
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
