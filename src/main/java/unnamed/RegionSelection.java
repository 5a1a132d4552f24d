package unnamed;

import android.graphics.Rect;

import java.util.List;

/** A request for the selection's menu: where it opens (view pixels) and the options it offers. */
public final class RegionSelection {
    public final Rect anchor;
    public final List options;
    public final boolean selectedOption;

    public RegionSelection(Rect anchor, List options, boolean selectedOption) {
        this.anchor = anchor;
        this.options = options;
        this.selectedOption = selectedOption;
    }
}
