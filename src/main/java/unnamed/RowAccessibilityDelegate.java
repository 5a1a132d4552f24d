/*
 * Reports a menu row's position to accessibility services: it starts from the item count,
 * subtracts every cell of type 2 or 3 among the first itemCount cells, and passes that row number
 * with the heading and selected flags.
 */
package unnamed;

import android.view.View;

public final class RowAccessibilityDelegate extends AccessibilityDelegateBase {
    public final NavigationPresenter owner;
    public final int itemCount;
    public final boolean heading;

    public RowAccessibilityDelegate(NavigationPresenter presenter, int itemCount, boolean heading) {
        this.owner = presenter;
        this.itemCount = itemCount;
        this.heading = heading;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, info.wrapped);
        MenuListAdapter menuAdapter = (MenuListAdapter) this.owner.menuAdapter;
        int count = this.itemCount;
        int rowIndex = count;
        // Separator and header cells are not counted as rows
        for (int i = 0; i < count; i++) {
            if (menuAdapter.activeCells.getCellType(i) == 2 || menuAdapter.activeCells.getCellType(i) == 3) {
                --rowIndex;
            }
        }
        // For example, itemCount 5 with one type-2 and one type-3 cell among cells 0 to 4 gives
        // row 3.
        int rowPosition = rowIndex;
        info.setCollectionItemInfo(DelegatingWrapper4.obtainCollectionItem(rowPosition, 1, 1, 1, this.heading, view.isSelected()));
    }
}
