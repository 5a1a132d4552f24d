/*
 * Receives a view with four bounds, a flags int and an int array.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutListener extends BaseViewListener {
    void onViewLayout(View view, int left, int top, int right, int bottom, int flags, int[] result);
}
