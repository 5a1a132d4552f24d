package unnamed;

import android.widget.LinearLayout;

/** The fx chain list's footer layout, a LinearLayout. */
public final class FooterBinding {
    public final LinearLayout root;

    public FooterBinding(LinearLayout root) {
        this.root = root;
    }
}
