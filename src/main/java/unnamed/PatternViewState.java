package unnamed;

import android.graphics.RectF;

/** The saved view of one pattern editor page: its visible rect, content width, side bands and row colour. */
public final class PatternViewState {
    public final RectF rect;
    public final float width;
    public final boolean showLeft;
    public final boolean showRight;
    public final int colorIndex;

    public PatternViewState(RectF rect, float width, boolean showLeft, boolean showRight, int colorIndex) {
        this.rect = rect;
        this.width = width;
        this.showLeft = showLeft;
        this.showRight = showRight;
        this.colorIndex = colorIndex;
    }
}
