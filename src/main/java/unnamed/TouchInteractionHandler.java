/*
 * Contract for an object that reports a view type and label, builds view results for a placement,
 * an activity or a placeholder, and handles touch events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface TouchInteractionHandler {
    int getViewType();

    String getLabel();

    RenderResult createViewForPlacement(Context context, String placement, View view);

    RenderResult createView(Context context, View view, Activity activity);

    RenderResult createPlaceholder(Context context);

    RenderResult getDefaultView();

    void onTouchEvent(MotionEvent event);
}
