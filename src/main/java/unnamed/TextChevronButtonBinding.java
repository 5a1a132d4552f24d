/*
 * Holds a root LinearLayout, a chevron ImageView and a TextView, each set once in the constructor
 * and read through final fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_text_chevron_button (ViewTextChevronButton). */
public final class TextChevronButtonBinding {
    public final LinearLayout root;
    public final ImageView chevron;
    public final TextView text;

    public TextChevronButtonBinding(LinearLayout root, ImageView chevron, TextView text) {
        this.root = root;
        this.chevron = chevron;
        this.text = text;
    }
}
