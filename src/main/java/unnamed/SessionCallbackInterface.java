/*
 * Binder interface for a session callback: an activity check plus event delivery.
 */
package unnamed;

import android.os.IInterface;

public interface SessionCallbackInterface extends IInterface {
    boolean isActive();

    void onEvent(SessionEvent event);
}
