package unnamed;

import android.graphics.RectF;

/** Told by ViewNavigator when the user drags its viewport (scene units). */
public interface ViewportChangeListener {
    /** The viewport moved or was resized during a drag. */
    void onViewportChanged(RectF viewport);

    /** The drag ended (finger up or cancelled). */
    void onViewportChangeFinished(RectF viewport);
}
