/*
 * Callback invoked when a menu item is clicked; returns a boolean result.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(final MenuItem item);
}
