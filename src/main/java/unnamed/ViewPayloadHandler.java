/*
 * Contract for attaching, detaching and binding a view against a shared payload map.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewPayloadHandler {
    void attachPayload(HashMap payloadMap);
    void detachPayload(HashMap payloadMap);
    void bindView(HashMap payloadMap, Context context, View view);
}
