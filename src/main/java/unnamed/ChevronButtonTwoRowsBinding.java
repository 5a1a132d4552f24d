/*
 * Holds a LinearLayout root and two TextViews, label and value, each set once by the constructor
 * and final after that; the class has no behaviour of its own.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_chevron_button_two_rows (ViewChevronButtonTwoRows) that it reads. */
public final class ChevronButtonTwoRowsBinding {
    public final LinearLayout root;
    public final TextView label;
    public final TextView value;

    public ChevronButtonTwoRowsBinding(LinearLayout root, TextView label, TextView value) {
        this.root = root;
        this.label = label;
        this.value = value;
    }
}
