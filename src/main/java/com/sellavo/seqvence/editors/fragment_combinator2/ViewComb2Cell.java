/*
 * Builds one sequencer cell from an inflated layout holding an edit button, a full-size cell
 * button and a ViewComb2CellBackground that does all the drawing. Most setters forward state
 * straight to that background view. The cell itself keeps the index, size mode, used flag and
 * listener that click, long-click and drag callbacks report through. Touch coordinates are
 * recorded on every event. During layout and when a drag starts, the listener is cast to
 * ColumnView and its host to FragmentCombinator2 to update the shared cell style and popup
 * selection, so the listener must be a ColumnView.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.CellListener;
import unnamed.CellStyle;
import unnamed.ColumnView;
import unnamed.CombinatorColumnListener;
import unnamed.TrackEditorFragment;
import unnamed.ViewComb2CellBinding;

/**
 * Specialized sequencer cell that delegates to {@link ViewComb2CellBackground}.
 */
public final class ViewComb2Cell extends FrameLayout {
    /**
     * Set once in the constructor, after all three child views are found.
     */
    public final ViewComb2CellBinding binding;
    /**
     * The cell button's layout background, kept so setIsUsed can put it back on used cells.
     */
    public final Drawable defaultBackground;
    /**
     * Mirrors the background view's used flag, so setIsUsed changes the button background and
     * badge only when the flag really changes.
     */
    public boolean used;
    public int index;
    public boolean largeCells;
    /**
     * Overwritten in place on each touch; getLastTouchPos hands out this same object, so holders
     * see later touches.
     */
    public final PointF lastTouchPos = new PointF(0, 0);
    public CellListener listener;

    /**
     * getClass on a null reference throws, so this fails fast if binding were unset.
     */
    private ViewComb2CellBinding getBinding() {
        ViewComb2CellBinding result = binding;
        result.getClass();
        return result;
    }

    public ViewComb2Cell(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        context.getClass();
        // Attaches to this layout, so the child lookups below search under this view.
        LayoutInflater.from(context).inflate(R.layout.view_comb2_cell, this, true);
        // Id reported if a required child view is missing
        int missingId = 2131296472;
        // Lookups run in a chain: each success moves missingId to the next id, so the exception
        // names the first view that was not found.
        ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(this, 2131296472);
        if (editButton != null) {
            missingId = 2131296529;
            Button cellButton = (Button) ViewBindings.findChildViewById(this, 2131296529);
            if (cellButton != null) {
                missingId = 2131297440;
                ViewComb2CellBackground cellView =
                        (ViewComb2CellBackground) ViewBindings.findChildViewById(this, 2131297440);
                if (cellView != null) {
                    binding = new ViewComb2CellBinding(this, editButton, cellButton, cellView);
                    // The capture must happen before the next line clears the background; the
                    // button then has none until the cell is marked used.
                    defaultBackground = getBinding().cellButton.getBackground();
                    getBinding().cellButton.setBackground(null);
                    // largeCells is still false here, so small-cell tap handling stays installed
                    // until setLargeCells rebinds.
                    bindClickListeners();
                    getBinding().editButton.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onCellEditClick(index);
                        }
                    });
                    // Returning true consumes the long press, so no click is delivered after the
                    // drag starts.
                    getBinding().cellButton.setOnLongClickListener(v -> {
                        if (listener != null) {
                            listener.startCellDrag(this, index);
                        }
                        return true;
                    });
                    getBinding().cellView.setSelected1(false);
                    getBinding().cellView.setActivated(false);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final void clearPreview() {
        getBinding().cellView.setPreview(null);
    }

    /**
     * Large cells take a plain click. Small cells tell a single tap (after the double-tap timeout)
     * from a double tap, which opens the cell for editing like a large cell's edit button. Each
     * call replaces the previous listener and starts with no tap pending.
     */
    public final void bindClickListeners() {
        if (largeCells) {
            getBinding().cellButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCellClick(index);
                }
            });
            return;
        }
        final View root = getBinding().cellButton;
        // A one-element array lets both lambdas change the shared flag; each bind creates a fresh
        // flag and runnable.
        final boolean[] tapPending = {false};
        final Runnable singleAction = () -> {
            tapPending[0] = false;
            if (listener != null) {
                listener.onCellClick(index);
            }
        };
        // Trace: the first tap sets the flag and schedules singleAction. A second tap before the
        // timeout cancels it and reports an edit click. Otherwise singleAction clears the flag and
        // reports a plain click.
        root.setOnClickListener(v -> {
            if (tapPending[0]) {
                tapPending[0] = false;
                root.removeCallbacks(singleAction);
                if (listener != null) {
                    listener.onCellEditClick(index);
                }
            } else {
                tapPending[0] = true;
                root.postDelayed(singleAction, ViewConfiguration.getDoubleTapTimeout());
            }
        });
    }

    public final void invalidateCell() {
        getBinding().cellView.postInvalidateOnAnimation();
    }

    public final void beginDrag() {
        // State 2 makes the background draw its drag outline; endDrag sets 0 and setDragOver sets
        // 1.
        getBinding().cellView.setDragState(2);
        CellListener local = listener;
        if (local != null) {
            int cellIndex = index;
            ColumnView column = (ColumnView) local;
            CombinatorColumnListener host = column.listener;
            if (host != null) {
                int columnIndex = column.columnIndex;
                FragmentCombinator2 combinator = (FragmentCombinator2) host;
                // Remember the dragged cell, or close the popup opened for another cell
                int[] popupCell = combinator.columnSelection;
                // Example: with no selection, dragging cell 5 of column 2 stores {2, 5}. If {2, 5}
                // is already stored, nothing changes. If {1, 3} is stored, the popup is dismissed
                // and the selection is cleared, not replaced.
                if (popupCell == null) {
                    combinator.columnSelection = new int[]{columnIndex, cellIndex};
                    return;
                }
                if (popupCell[0] != columnIndex || popupCell[1] != cellIndex) {
                    PopupWindow window = combinator.tooltipPopup;
                    if (window != null) {
                        window.dismiss();
                    }
                    combinator.tooltipPopup = null;
                    combinator.columnSelection = null;
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        e.getClass();
        // Recording here also sees events that a child button handles, so the position stays
        // current for touches on the buttons.
        lastTouchPos.set(e.getX(), e.getY());
        return super.dispatchTouchEvent(e);
    }

    public final void endDrag() {
        getBinding().cellView.setDragState(0);
    }

    public final void setDragOver() {
        getBinding().cellView.setDragState(1);
    }

    public final void updateBadgeLayout() {
        // The edit button and its end margin appear only for large cells that are used; small
        // cells show the drawn EDIT badge instead.
        boolean showBadge = largeCells && used;
        int badgeMargin = showBadge
                ? getResources().getDimensionPixelSize(R.dimen.scrollbar_size) : 0;
        getBinding().editButton.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        LayoutParams currentParams =
                (LayoutParams) getBinding().cellButton.getLayoutParams();
        currentParams.getClass();
        // Layout params are reassigned only when the margin changes, since setLayoutParams
        // requests a new layout each time.
        if (currentParams.getMarginEnd() != badgeMargin) {
            currentParams.setMarginEnd(badgeMargin);
            getBinding().cellButton.setLayoutParams(currentParams);
        }
    }

    public final int getIndex() {
        return index;
    }

    public final boolean getLargeCells() {
        return largeCells;
    }

    public final PointF getLastTouchPos() {
        return lastTouchPos;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Zero is View.VISIBLE; hidden or zero-sized cells leave the shared style alone.
        if (getVisibility() == 0 && width > 0 && height > 0) {
            CellListener local = listener;
            if (local != null) {
                CombinatorColumnListener host = ((ColumnView) local).listener;
                if (host != null) {
                    FragmentCombinator2 combinator = (FragmentCombinator2) host;
                    float density = combinator.requireContext().getResources().getDisplayMetrics().density;
                    int color = combinator.requireContext().getColor(2131099736);
                    TrackEditorFragment renderer = combinator.getViewModel();
                    // Rebuild the preview style only when the size changed by more than 5 px
                    if (width > 5 && height > 5) {
                        CellStyle style = new CellStyle(true, width, height, density, color);
                        if (!Intrinsics.areEqual(renderer.cellStyle, style)) {
                            // Example: a stored 100x80 and a new 103x80 give deltas 3 and 0, so
                            // the style stays. A new 110x80 gives 10, so the style is replaced and
                            // auto-saved. The renderer must already hold a style, because its
                            // width and height are read here.
                            int widthDelta = Math.abs(renderer.cellStyle.width - width);
                            int heightDelta = Math.abs(renderer.cellStyle.height - height);
                            if (widthDelta > 5 || heightDelta > 5) {
                                renderer.cellStyle = style;
                                renderer.autoSaveIfEnabled();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        e.getClass();
        // Events delivered to this view itself are recorded the same way as in dispatchTouchEvent.
        lastTouchPos.set(e.getX(), e.getY());
        return super.onTouchEvent(e);
    }

    public final void setColorBlinking(int color) {
        getBinding().cellView.setColorBlinking(color);
    }

    public final void setIndex(int idx) {
        this.index = idx;
    }

    public final void setIsBlinking(boolean blinking) {
        getBinding().cellView.setIsBlinking(blinking);
    }

    public final void setIsProgress(boolean playing) {
        getBinding().cellView.setIsProgress(playing);
    }

    public final void setIsUsed(boolean used) {
        // The background view is updated on every call; the button background and badge only when
        // the flag flips.
        getBinding().cellView.setIsUsed(used);
        if (this.used != used) {
            this.used = used;
            getBinding().cellButton.setBackground(used ? defaultBackground : null);
            updateBadgeLayout();
        }
    }

    public final void setLargeCells(boolean large) {
        this.largeCells = large;
        // largeCells must be set first, because the badge layout and the click binding both read
        // it.
        updateBadgeLayout();
        getBinding().cellView.setShowPlaybackIndicator(large);
        bindClickListeners();
    }

    public final void setListener(CellListener listener) {
        this.listener = listener;
    }

    public final void setOverlayActive(boolean active) {
        getBinding().cellView.setOverlayActive(active);
    }

    public final void setPreviewBitmap(Bitmap preview) {
        getBinding().cellView.setPreview(preview);
    }

    public final void setProgressValue(float value) {
        getBinding().cellView.setProgressValue(value);
    }

    public final void setSelected1(boolean selected) {
        getBinding().cellView.setSelected1(selected);
    }

    public final void setShowEditBadge(boolean show) {
        // Large cells show the edit button instead, so the drawn badge is suppressed for them.
        getBinding().cellView.setShowEditBadge(show && !largeCells);
    }

    public final void setTrackColor(int color) {
        getBinding().cellView.setTrackColor(color);
    }
}
