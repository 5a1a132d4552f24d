/*
 * Holds the root layout, title and sliders controller of the sliders layout, each set once by the
 * constructor.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersController;

/** The views of fragment_sliders. */
public final class SlidersBinding {
    public final LinearLayout root;
    public final TextView title;
    public final SlidersController sliders;

    public SlidersBinding(LinearLayout root, TextView title, SlidersController sliders) {
        this.root = root;
        this.title = title;
        this.sliders = sliders;
    }
}
