package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sellavo.seqvence.R;
import unnamed.MiscUtils2;
import unnamed.TaggedDispatcher;

/**
 * Grid layout whose first row and first column are fixed-size headers,
 * while the remaining cells share the rest of the space evenly.
 */
public final class EfficientGridLayoutHeaders extends ViewGroup {
    // Grid dimensions
    public final int rowCount;
    public final int columnCount;
    // Header sizes in pixels
    public final int headerHeight;
    public final int headerWidth;

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    @Override
    public final boolean checkLayoutParams(LayoutParams lp) {
        // onLayout casts every child's params to MarginLayoutParams, so any other type is
        // converted through generateLayoutParams(LayoutParams) when the child is added.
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

    public EfficientGridLayoutHeaders(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Default header size is 48 dp in pixels, e.g. about 144 px at density 3.0.
        int defaultSize = MiscUtils2.roundToInt(48.0F /* dp */ * context.getResources().getDisplayMetrics().density);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EfficientGridLayoutHeaders, 0, 0);

        // Index 2 is the row count and index 0 the column count; the header row and column take
        // one each, so at least 2 keeps a nonzero divisor for the shared cells.
        rowCount = array.getInt(2, 2);
        columnCount = array.getInt(0, 2);

        if (rowCount < 2) {
            TaggedDispatcher.throwIllegalArgument("EfficientGridLayoutHeaders requires rowCount >= 2 (current: " + rowCount + ")");
            // The throw ends this branch, so the final fields need no value on it.
            throw null;
        }
        if (columnCount < 2) {
            TaggedDispatcher.throwIllegalArgument("EfficientGridLayoutHeaders requires columnCount >= 2 (current: " + columnCount + ")");
            throw null;
        }

        // Index 1 is the header height and index 3 the header width, both in pixels.
        headerHeight = array.getDimensionPixelSize(1, defaultSize);
        headerWidth = array.getDimensionPixelSize(3, defaultSize);

        array.recycle();
    }

    @Override
    public final void onLayout(boolean changed, int ll, int tt, int rr, int bb) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        final int w = rr - ll - paddingLeft - paddingRight;
        final int h = bb - tt - paddingTop - paddingBottom;

        // The space left after the headers may be negative, so it is clamped to zero
        final int col1fr = MiscUtils2.roundToInt(Math.max(w - headerWidth, 0) / (float) (columnCount - 1));
        // Example: width 400, headerWidth 100 and 4 columns give (400 - 100) / 3 = 100 px for each
        // non-header column.
        final int row1fr = MiscUtils2.roundToInt(Math.max(h - headerHeight, 0) / (float) (rowCount - 1));

        final int childCount = getChildCount();

        int row = 0;
        int col = 0;

        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            final MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();

            // In RTL the columns are filled from the right edge, so the header column is on the right
            int left, top, right, bottom;
            int col1fr_xtd;
            int row1fr_xtd;

            // Column 0 is the header column and headerWidth wide; in RTL it sits at the right
            // edge and the other columns follow it leftwards.
            if (col == 0) {
                left = rtl ? paddingLeft + w - headerWidth : paddingLeft;
                col1fr_xtd = headerWidth;
            }
            else {
                left = rtl ? paddingLeft + w - headerWidth - col * col1fr
                        : paddingLeft + headerWidth + (col - 1) * col1fr;
                col1fr_xtd = col1fr;
            }

            if (row == 0) {
                top = paddingTop;
                row1fr_xtd = headerHeight;
            }
            else {
                top = paddingTop + headerHeight + (row - 1) * row1fr;
                row1fr_xtd = row1fr;
            }

            // Right and bottom come from the unshifted cell edges, so they must be computed before
            // left and top are moved in by their margins.
            right = left + col1fr_xtd - p.rightMargin;
            bottom = top + row1fr_xtd - p.bottomMargin;
            left += p.leftMargin;
            top += p.topMargin;

            // Re-measure only when the cell size differs from the measured size
            final int cw = Math.max(right - left, 0);
            final int ch = Math.max(bottom - top, 0);
            if (cw != child.getMeasuredWidth() || ch != child.getMeasuredHeight())
                child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));

            child.layout(left, top, right, bottom);

            // Advance to the next cell, carrying full columns over into the next row
            // and wrapping back to the first row after the last one
            col += 1;
            row = (row + col / columnCount) % rowCount;
            col %= columnCount;
        }
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }
}
