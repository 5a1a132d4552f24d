/*
 * Reserves a gap of spacing pixels to the right of each item except the last, then draws the
 * divider as a square centred in that gap. getItemOffsets makes the space and onDraw paints into
 * it, and both use the same test on adapter positions, so a divider only appears where a gap was
 * reserved.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The breadcrumbs' separators: a gap of spacing pixels after each item but the last, with the
 * divider drawable (a chevron) centred in it.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final Drawable divider;

    public DividerDecoration(int spacing, Drawable divider) {
        this.spacing = spacing;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view with no adapter position (-1) gets no gap. With three items, positions 0 and 1
        // get one and position 2 does not.
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1) {
            outRect.right = spacing;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter == null || position < 0 || position >= adapter.getItemCount() - 1) {
                continue;
            }
            // The square fits both gap and row: spacing 24 and height 16 give size 16, left at
            // child right plus 4, top at child top.
            int size = Math.min(spacing, child.getHeight());
            int left = child.getRight() + (spacing - size) / 2;
            int top = child.getTop() + (child.getHeight() - size) / 2;
            divider.setBounds(left, top, left + size, top + size);
            divider.draw(canvas);
        }
    }
}
