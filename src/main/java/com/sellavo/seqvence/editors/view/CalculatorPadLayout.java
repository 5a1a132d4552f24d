/*
 * ViewGroup that places its visible children into a grid of equal cells, filling each row before
 * moving down, with columns mirrored in right-to-left layouts. Cell sizes come from the laid-out
 * width and height minus padding, divided by the column and row counts read from the framework
 * attributes. Each child fills its cell less its margins and is measured again with exact specs
 * whenever its size differs from that.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CalculatorPadLayout extends ViewGroup {
    public final int rowCount;
    public final int columnCount;

    public CalculatorPadLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.rowCount,
                android.R.attr.columnCount
        }, 0, 0);
        // Both counts default to 1 and must be positive, since onLayout divides by them.
        rowCount = typedArray.getInt(0, 1);
        columnCount = typedArray.getInt(1, 1);
        typedArray.recycle();
    }

    @Override
    public final boolean checkLayoutParams(final LayoutParams p) {
        // Keeps every child's params a MarginLayoutParams, which is the type onLayout casts to.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(final LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public final LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final boolean isLayoutRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        final int width = Math.round(r - l - paddingLeft - paddingRight);
        final int height = Math.round(b - t - paddingTop - paddingBottom);

        // Integer division drops the remainder: 1000 px over 3 columns gives 333 px cells and
        // leaves 1 px unused.
        final int cellWidth = width / columnCount;
        final int cellHeight = height / rowCount;

        int brow = 0;
        int bcol = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            // GONE children take no cell, so the next visible child moves into that slot;
            // INVISIBLE children still occupy one.
            if (child.getVisibility() == GONE) {
                continue;
            }

            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int top = paddingTop + ((brow * cellHeight) + lp.topMargin);
            // This works out to the cell's bottom less the bottom margin; e.g. with paddingTop 0,
            // brow 1, cellHeight 100 and margins of 4, top is 104 and bottom is 196.
            int bottom = top - lp.topMargin - lp.bottomMargin + cellHeight;

            int left, right;

            if (isLayoutRtl) {
                // Mirrors the column: with 4 columns, bcol 0 lands in the rightmost cell.
                left = paddingLeft + ((((columnCount - 1) - bcol) * cellWidth) + lp.leftMargin);
                right = left - lp.leftMargin - lp.rightMargin + cellWidth;
            } else {
                left = paddingLeft + ((bcol * cellWidth) + lp.leftMargin);
                right = left - lp.leftMargin - lp.rightMargin + cellWidth;
            }

            // remeasure child only if needed
            if ((right - left) != child.getMeasuredWidth() || (bottom - top) != child.getMeasuredHeight()) {
                final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((right - left), MeasureSpec.EXACTLY);
                final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((bottom - top), MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }

            child.layout(left, top, right, bottom);

            final int offset = bcol + 1;
            // Wraps to the next row after the last column and back to row 0 after the last row, so
            // extra children overlap earlier cells; e.g. in a 3 by 3 grid, brow 2 and bcol 2 give
            // offset 3, then brow 0 and bcol 0.
            brow = (brow + (offset / columnCount)) % rowCount;
            bcol = offset % columnCount;
        }
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }
}
