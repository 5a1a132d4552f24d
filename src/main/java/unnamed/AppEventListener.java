/*
 * Binder callback interface that receives app event notifications, either plain or with a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface AppEventListener extends IInterface {
    public void onNotify(String value);

    public void onNotifyWithExtras(String name, Bundle extras, String data);
}
