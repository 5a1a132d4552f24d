/*
 * Static helper that applies a pointer icon to a view in one call.
 */
package unnamed;

import android.view.PointerIcon;
import android.view.View;

public abstract class PointerIconCompat {
    public static void setPointerIcon(View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }
}
