/*
 * Forwards binder transactions for the event-handler proxy descriptor to the wrapped EventHandler.
 * Transaction code 1 reads two strings, a Bundle and a long in that order and passes them to
 * handle. Code 2 replies with an identity hash. Any other code returns false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerStub extends BinderStub implements EventHandlerProxy {
  public final EventHandler handler;

  public EventHandlerStub(EventHandler handler) {
    super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    this.handler = handler;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    if (code == 1) {
      String readString = data.readString();
      String readString2 = data.readString();
      Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
      long readLong = data.readLong();
      ParcelHelper.ensureFullyRead(data);
      // The long, read last, is passed first to onEvent.
      onEvent(readLong, bundle, readString, readString2);
      reply.writeNoException();
      return true;
    } else if (code != 2) {
      return false;
    } else {
      // This is the same value getIdentityHash returns, taken from the wrapped handler and not
      // from this stub.
      int identityHashCode = System.identityHashCode(handler);
      reply.writeNoException();
      reply.writeInt(identityHashCode);
      return true;
    }
  }

  @Override
  public final int getIdentityHash() {
    return System.identityHashCode(handler);
  }

  @Override
  public final void onEvent(long timestamp, Bundle eventBundle, String eventName, String topic) {
    handler.handle(timestamp, eventBundle, eventName, topic);
  }
}
