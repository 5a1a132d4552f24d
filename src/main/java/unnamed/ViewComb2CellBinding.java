/*
 * Keeps references to one combinator cell's views, passed in once through the constructor; the
 * class holds no state beyond these final fields.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2CellBackground;

/** The views of view_comb2_cell. */
public final class ViewComb2CellBinding {
    public final FrameLayout root;
    public final ImageButton editButton;
    public final Button cellButton;
    /**
     * Typed as ViewComb2CellBackground, so its own methods are reachable without a cast.
     */
    public final ViewComb2CellBackground cellView;

    public ViewComb2CellBinding(FrameLayout root, ImageButton editButton, Button cellButton, ViewComb2CellBackground cellView) {
        this.root = root;
        this.editButton = editButton;
        this.cellButton = cellButton;
        this.cellView = cellView;
    }
}
