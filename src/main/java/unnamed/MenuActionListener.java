/*
 * Callback pair for a presenter's menu item clicks and its dismissal.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    boolean onMenuItemClick(MenuPresenter menuPresenter, MenuItem menuItem);

    void onMenuDismissed(MenuPresenter menuPresenter);
}
