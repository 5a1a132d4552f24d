/*
 * Keeps one flat tab's root row, its indicator view and its label text, each fixed once at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_flat_tab (FlatTabView). */
public final class FlatTabViewBinding {
    public final LinearLayout root;
    public final View indicator;
    public final TextView label;

    public FlatTabViewBinding(LinearLayout root, View indicator, TextView label) {
        this.root = root;
        this.indicator = indicator;
        this.label = label;
    }
}
