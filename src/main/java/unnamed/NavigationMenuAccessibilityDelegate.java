/*
 * Accessibility delegate for the navigation menu list. It reports the list as a one-column
 * collection whose row count comes from the presenter's items.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;

import java.util.ArrayList;

public final class NavigationMenuAccessibilityDelegate extends RecyclerAccessibilityDelegate {

    public final NavigationMenuAdapter menuAdapter;

    public NavigationMenuAccessibilityDelegate(NavigationMenuAdapter menuAdapter, NavigationMenuView recyclerView) {
        super(recyclerView);
        this.menuAdapter = menuAdapter;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Items are counted through the adapter reached via menuAdapter.presenter, not through
        // menuAdapter itself.
        NavigationMenuAdapter adapter = (NavigationMenuAdapter) this.menuAdapter.presenter.adapter;

        // Only items of view type 0 or 1 count as rows of the collection
        int headerCount = 0;
        for (int i = 0; i < ((ArrayList) adapter.presenter.items).size(); i++) {
            int viewType = adapter.presenter.getItemViewType(i);
            if (viewType == 0 || viewType == 1) {
                headerCount++;
            }
        }

        // Example: view types 0, 2, 1, 1 give 3 rows in one non-hierarchical column.
        AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(headerCount, 1, false);
        info.nodeInfo.setCollectionInfo(collectionInfo);
    }
}
