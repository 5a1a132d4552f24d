/*
 * Adds the IInterface type to BinderProxy and passes its binder, string and byte straight through.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceBrokerProxy extends BinderProxy implements IInterface {
    public GmsServiceBrokerProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
