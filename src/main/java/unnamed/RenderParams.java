package unnamed;

import android.graphics.RectF;

/** One frame of the automation lane: the lane, its selection and the lasso rect (pixels). */
public final class RenderParams implements RenderItem {
    public RenderState renderState;
    public SelectionState selectionState;
    public RectF lassoRect;
}
