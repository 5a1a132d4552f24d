/*
 * Item decoration whose onDraw acts only when the RecyclerView has both a GridAdapter and a
 * GridLayoutManager; with any other adapter or layout manager, including none, nothing is drawn.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridItemDecoration extends ItemDecorationBase {
    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, ItemState itemState) {
        if (recyclerView.getAdapter() instanceof GridAdapter) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridAdapter adapter = (GridAdapter) recyclerView.getAdapter();
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                throw null;
            }
        }
    }
}
