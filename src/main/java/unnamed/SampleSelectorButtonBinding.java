/*
 * Holds the views of the sample selector button: the root LinearLayout and its chevron, start icon
 * and text. The constructor sets each view once, and none is reassigned afterwards.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_sample_selector_button (ViewSampleSelectorButton). */
public final class SampleSelectorButtonBinding {
    public final LinearLayout root;
    public final ImageView chevron;
    public final ImageView startIcon;
    public final TextView text;

    public SampleSelectorButtonBinding(LinearLayout root, ImageView chevron, ImageView startIcon, TextView text) {
        this.root = root;
        this.chevron = chevron;
        this.startIcon = startIcon;
        this.text = text;
    }
}
