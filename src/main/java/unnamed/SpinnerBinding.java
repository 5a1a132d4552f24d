/*
 * Holds view_spinner_horizontal's two image buttons and value text as final references set by the
 * constructor; per SpinnerListener, first is left and second is right.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

/** The views of view_spinner_horizontal (ViewSpinnerHorizontal). */
public final class SpinnerBinding {
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final TextView valueText;

    public SpinnerBinding(ImageButton firstButton, ImageButton secondButton, TextView valueText) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.valueText = valueText;
    }
}
