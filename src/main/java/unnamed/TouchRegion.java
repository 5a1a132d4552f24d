package unnamed;

import android.graphics.RectF;

/** A hit area of ViewNavigator: its id and its bounds in view pixels. */
public final class TouchRegion {
    public final int id;
    public final RectF bounds;

    public TouchRegion(int id, RectF bounds) {
        this.id = id;
        this.bounds = bounds;
    }
}
