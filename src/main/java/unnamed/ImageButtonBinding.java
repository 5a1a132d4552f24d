/*
 * Keeps the root frame, the icon button and the indicator view of the image_button_checked layout;
 * each is set once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/** The views of image_button_checked (ImageButtonChecked). */
public final class ImageButtonBinding {
    public final FrameLayout root;
    public final ImageButton iconButton;
    public final View indicator;

    public ImageButtonBinding(FrameLayout root, ImageButton iconButton, View indicator) {
        this.root = root;
        this.iconButton = iconButton;
        this.indicator = indicator;
    }
}
