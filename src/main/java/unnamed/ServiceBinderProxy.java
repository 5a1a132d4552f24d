/*
 * BinderProxy subclass whose constructor passes the delegate, package name and tag unchanged to
 * its parent.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxy {
  public ServiceBinderProxy(IBinder delegate, String packageName, byte tag) {
    super(delegate, packageName, tag);
  }
}
