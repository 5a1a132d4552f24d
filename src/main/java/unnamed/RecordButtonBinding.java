/*
 * Holds the views of the record button layout: the root frame, the inner linear container, and the
 * icon and text label inside it.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_record_button (RecordButton). */
public final class RecordButtonBinding {
    public final FrameLayout root;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView text;

    public RecordButtonBinding(FrameLayout root, LinearLayout container, ImageView icon, TextView text) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.text = text;
    }
}
