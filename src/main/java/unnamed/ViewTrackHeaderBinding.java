/*
 * Holds the views of a track header so callers reach them directly: the ConstraintLayout root, an
 * ImageView icon, a title TextView and a plain View named midiIndicator.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of view_track_header. */
public final class ViewTrackHeaderBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView title;
    public final View midiIndicator;

    public ViewTrackHeaderBinding(ConstraintLayout root, ImageView icon, TextView title, View midiIndicator) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.midiIndicator = midiIndicator;
    }
}
