/*
 * Passes a remote binder, an id string and a type byte unchanged to BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderProxy {

   public BinderConnection(IBinder remote, String nativeId, byte type) {
      super(remote, nativeId, type);
   }
}
