// Stand-in for the tutorial overlay library's ViewTarget (MaterialShowcaseView), see StepConfig.
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** The view a tutorial step points at. */
public class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    /** Window coordinates of the view's measured size. */
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }

    public Point getPoint() {
        Rect bounds = getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }
}
