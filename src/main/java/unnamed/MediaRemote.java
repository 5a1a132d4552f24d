/*
 * Binder interface exposing session listener, index, headers, URI, duration and repeat mode
 * getters.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import java.util.Map;

public interface MediaRemote extends IInterface {
    Listener getSession();

    int getIndex();

    Map getHeaders();

    Uri getUri();

    double getDuration();

    int getRepeatMode();
}
