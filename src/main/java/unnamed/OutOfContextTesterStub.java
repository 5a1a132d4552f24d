/*
 * Client-side binder proxy that asks a remote service to create a tester object. It writes two
 * interface binders and an integer into a request parcel, sends it as transaction 1, and turns the
 * returned binder into a usable interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OutOfContextTesterStub extends BinderProxy {

   public final OutOfContextTester newOutOfContextTester(WrappedObject wrapped, AdapterProvider adapterProvider) {
      Parcel data = this.obtainRequest();
      ParcelUtils.writeInterface(data, wrapped);
      ParcelUtils.writeInterface(data, adapterProvider);
      data.writeInt(262180000);
      Parcel reply = sendRequest(data, 1);
      IBinder binder = reply.readStrongBinder();
      OutOfContextTester up;
      if (binder == null) {
         up = null;
      } else {
         // When the binder lives in this process, queryLocalInterface returns the real object and
         // it is used directly; otherwise calls go through a new proxy, and a null binder yields
         // null.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
         up = local instanceof OutOfContextTester ? (OutOfContextTester) local : new OutOfContextTesterProxy(binder);
      }
      // Recycled only after the binder has been read out of it.
      reply.recycle();
      return up;
   }

   public OutOfContextTesterStub(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }
}
