/*
 * Smooth scroller that brings a target view to the center using distances from the shared
 * LayoutHelper. It slows the base speed with a density-based per-pixel rate and caps the base time
 * at 100 ms. It then stretches that time so a scroll lasts at most 298 ms.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class CenterSmoothScroller extends BaseSmoothScroller {
    public final LayoutHelper helper;

    public CenterSmoothScroller(LayoutHelper layoutHelper, Context context) {
        super(context);
        this.helper = layoutHelper;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is milliseconds per pixel, so at 400 dpi each pixel costs 0.25 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int i) {
        // Caps whatever the base class computes, so long distances do not produce long scrolls.
        return Math.min(100, super.calculateTimeForScrolling(i));
    }

    @Override
    public final void onTargetFound(View view, ScrollAction scrollAction) {
        LayoutHelper layoutHelper = this.helper;
        // Returns the x and y offsets needed to center the view under the RecyclerView's current
        // layout manager.
        int[] calculateDistanceToCenter = layoutHelper.calculateDistanceToCenter(layoutHelper.recyclerView.getLayoutManager(), view);
        // The larger axis distance sets the time, and dividing the capped value by 0.3356 gives at
        // most ceil(100 / 0.3356) = 298 ms.
        int calculateTimeForScrolling = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(calculateDistanceToCenter[0]), Math.abs(calculateDistanceToCenter[1]))) / 0.3356);
        // When the time is zero, the action is left untouched and no scroll is applied.
        if (calculateTimeForScrolling > 0) {
            scrollAction.dx = calculateDistanceToCenter[0];
            scrollAction.dy = calculateDistanceToCenter[1];
            scrollAction.duration = calculateTimeForScrolling;
            scrollAction.interpolator = defaultInterpolator;
            scrollAction.changed = true;
        }
    }
}
