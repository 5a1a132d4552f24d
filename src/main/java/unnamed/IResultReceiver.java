/*
 * Binder interface marker whose descriptor is built at class load by turning dollar signs into
 * dots.
 */
package unnamed;

import android.os.IInterface;

public interface IResultReceiver extends IInterface {
   String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
