/*
 * Places visible children into a grid of equal cells, filling each row left to right (right to
 * left under RTL) before moving down, and sizes every child exactly to its cell minus its margins.
 * The grid size comes from the rowCount and columnCount XML attributes, which default to one each
 * and are read once in the constructor. The layout-params overrides make every child carry
 * MarginLayoutParams, which onLayout casts to without a check.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.MiscUtils2;
import com.sellavo.seqvence.R;

public final class EfficientGridLayout extends ViewGroup {
    public final int rowCount;
    public final int columnCount;

    /**
     * Called when a child arrives with params that checkLayoutParams rejects, so plain
     * LayoutParams are wrapped into MarginLayoutParams before layout sees them.
     */
    @Override
    public final LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    @Override
    public final boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public EfficientGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EfficientGridLayout, 0, 0);

        rowCount = array.getInt(1, 1);
        columnCount = array.getInt(0, 1);

        array.recycle();
    }

    @Override
    public final void onLayout(boolean changed, int ll, int tt, int rr, int bb) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        final int w = MiscUtils2.roundToInt(rr - ll - paddingLeft - paddingRight);
        // Integer division drops the remainder: 301 usable pixels over 3 columns gives 100-pixel
        // columns, and the last pixel stays empty.
        final int col1Width = w / columnCount;

        final int h = MiscUtils2.roundToInt(bb - tt - paddingTop - paddingBottom);
        final int rowHeight = h / rowCount;

        final int childCount = getChildCount();

        int row = 0;
        int col = 0;

        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            final MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();

            final int childTop = paddingTop + p.topMargin + row * rowHeight;
            final int childHeight = rowHeight - p.topMargin - p.bottomMargin;
            final int bottom = childTop + childHeight;

            // In RTL the columns are filled from the right edge
            final int childLeft = paddingLeft + p.leftMargin + (rtl ? columnCount - 1 - col : col) * col1Width;
            // Margins come out of the cell, so a 100-pixel column with 4-pixel left and right
            // margins gives a 92-pixel child. Under RTL with three columns, column 0 takes index 2
            // and starts at paddingLeft + 200 + 4.
            final int childWidth = col1Width - p.leftMargin - p.rightMargin;
            final int right = childLeft + childWidth;

            // Re-measure only when the cell size differs from the measured size
            final int cw = right - childLeft;
            final int ch = bottom - childTop;
            if (cw != child.getMeasuredWidth() || ch != child.getMeasuredHeight())
                child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));

            child.layout(childLeft, childTop, right, bottom);

            // Advance to the next cell, carrying full columns over into the next row
            // and wrapping back to the first row after the last one
            col += 1;
            // With 3 columns and 2 rows, after row 0 column 2 col reaches 3, so row becomes 1 and
            // col 0. After row 1 column 2 the row wraps to 0, so a seventh visible child lands on
            // the first cell. GONE children are skipped earlier and take no cell.
            row = (row + col / columnCount) % rowCount;
            col %= columnCount;
        }
    }

    /**
     * Returning false lets children show their pressed state at once instead of waiting to see
     * whether a scroll starts.
     */
    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }
}
