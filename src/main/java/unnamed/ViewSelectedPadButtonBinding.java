/*
 * Holds the three views of one selected-pad button: the LinearLayout root and two TextViews, one
 * for the label and one for the number.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_selected_pad_button (ViewSelectedPadButton). */
public final class ViewSelectedPadButtonBinding {
    public final LinearLayout root;
    public final TextView label;
    public final TextView number;

    public ViewSelectedPadButtonBinding(LinearLayout root, TextView label, TextView number) {
        this.root = root;
        this.label = label;
        this.number = number;
    }
}
