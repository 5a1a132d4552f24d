/*
 * Draws and edits a song arrangement as a grid of bars by rows under a loop ruler, taking every
 * number from the abstract view model that a subclass supplies. Touches go through a
 * GestureDetector: onDown picks a touch mode from where the finger lands, onScroll drags within
 * that mode, onSingleTapUp turns a tap into a loop change or a floating menu, and onTouchEvent
 * finishes a drag on up or cancel. The touch mode, drag offsets and selected clip are shared
 * between these handlers and onDraw, which draws a dragged clip or loop under the finger before
 * the model is changed. Menu picks come back through onAction, and notifications from the
 * arrangement, the tracks and the playback engine trigger redraws while the view is attached.
 */
package com.sellavo.seqvence.editors.fragment_arranger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.view.FloatingMenu;
import com.sellavo.seqvence.editors.view.ViewFloatingMenuArranger;

import java.util.ArrayList;

import unnamed.ChangeObserver;
import unnamed.GrooveboxController;
import unnamed.MultiTypeHolder;
import unnamed.Observable;
import unnamed.Range;
import unnamed.ViewMode;

/**
 * The older arranger: a ruler with the transport's loop range over a row per lane of the view
 * model, the clips in their row's colour and the playhead while the song plays. A tap on a clip
 * selects it and offers copy and delete; a tap on an empty place offers add (and paste); a
 * selected clip dragged moves to the nearest bar and row. A drag along the ruler loops its bars, a
 * tap on it loops the bar tapped, or ends the loop.
 */
public abstract class ArrangerView extends View implements ChangeObserver, FloatingMenu.ActionListener {

    /**
     * What the current touch is doing, set in startTouch from where it went down: the ruler sets a
     * loop, the selected clip moves, and anything else scrolls the grid sideways; NONE once the
     * touch has ended.
     */
    private static final int NONE = 0, RULER = 1, CLIP = 2, SCROLL = 3;

    /** The app's palette, which the subclasses take the rows' colours from. */
    protected final MultiTypeHolder colorProvider = GrooveboxController.get().trackPalette;

    /**
     * Sizes in pixels, taken from the one-dp dimension, so a bar is 64 dp wide whatever its length
     * in ticks.
     */
    private final float rulerHeight;
    private final float rowHeight;
    private final float barWidth;
    private final int backgroundColor;
    private final int gridColor;
    private final int highlightColor;
    private final int cursorColor;
    /**
     * paint fills shapes and has its colour, alpha and style changed per shape in onDraw;
     * linePaint draws the one-dp grid lines.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * One rectangle reused for each clip, so none is allocated per clip while drawing.
     */
    private final RectF rect = new RectF();
    private final GestureDetector gestures;
    private ViewFloatingMenuArranger menu;

    /**
     * Horizontal scroll in pixels, never below zero, added to x before it is turned into ticks.
     */
    private float scroll;
    private int touchMode = NONE;
    /**
     * Set by any onScroll of the current touch, so endTouch and onDraw can tell a drag from a tap.
     */
    private boolean dragged;
    /**
     * Ticks under the finger where a ruler touch went down and where it is now; either may be the
     * larger, so readers take the min and the max.
     */
    private int dragFrom;
    private int dragTo;
    /**
     * Pixels the selected clip has been dragged to the right, summed from the onScroll distances.
     */
    private float dragDx;
    /**
     * Row the dragged clip would land on, clamped to the rows that exist.
     */
    private int dragRow;
    private Range selected;
    /**
     * Row and tick of the last tap on an empty place, kept for the add or paste the menu may offer
     * afterwards.
     */
    private int tapRow;
    private int tapTick;
    /** The tick the playhead was drawn at last, -1 when it was not drawn. */
    public int playheadTick = -1;

    public ArrangerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDimension(R.dimen.onedp);
        rulerHeight = 24 * dp;
        rowHeight = 48 * dp;
        barWidth = 64 * dp;
        backgroundColor = context.getColor(R.color.arranger_background);
        gridColor = context.getColor(R.color.arranger_grid);
        highlightColor = context.getColor(R.color.controller_highlight);
        cursorColor = context.getColor(R.color.color_pattern_arrangement_cursor);
        linePaint.setStrokeWidth(dp);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false when there is no view model makes the detector, and so
                // onTouchEvent, decline the gesture.
                return startTouch(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
                // dx is the detector's distance since the previous event, positive when the finger
                // moves left.
                drag(e.getX(), e.getY(), dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
        // Quick taps on two places are two taps, and a clip held before it is dragged still moves.
        gestures.setOnDoubleTapListener(null);
        gestures.setIsLongpressEnabled(false);
    }

    protected abstract ArrangerViewModel getVM();

    /**
     * onDraw passes a row index here, not a track id.
     */
    protected abstract int getTrackColor(int track);

    /** Takes the rows' colours again. */
    protected abstract void refreshColors();

    /** The menu that offers the edits of the place tapped. */
    public void setMenu(ViewFloatingMenuArranger menu) {
        // The menu reports the picked action to onAction on this view.
        this.menu = menu;
        menu.setActionListener(this);
    }

    public Range getSelected() {
        return selected;
    }

    private float tickWidth() {
        // Pixels per tick: for example 64 px over a 96-tick bar gives two thirds of a pixel per
        // tick.
        return barWidth / getVM().getBarLength();
    }

    private int tickAt(float x) {
        // Screen x to tick, counting the scroll and never negative; with 0.5 px per tick and a
        // scroll of 100, x = 50 gives tick 300.
        return Math.max(0, (int) ((x + scroll) / tickWidth()));
    }

    private float xOf(int tick) {
        // The inverse of tickAt without rounding, so ticks off screen give x below zero or past
        // the width.
        return tick * tickWidth() - scroll;
    }

    private int rowAt(float y) {
        // -1 on the ruler; below the last row it returns indexes at or past getRowCount, which the
        // callers handle.
        return y < rulerHeight ? -1 : (int) ((y - rulerHeight) / rowHeight);
    }

    private boolean startTouch(float x, float y) {
        if (getVM() == null) {
            return false;
        }
        // A new touch dismisses a menu left open by the previous tap.
        if (menu != null && menu.isMenuShown()) {
            menu.reset();
        }
        dragged = false;
        dragDx = 0;
        int row = rowAt(y);
        if (row < 0) {
            touchMode = RULER;
            dragFrom = dragTo = tickAt(x);
        } else if (selected != null && getVM().clipAt(row, tickAt(x)) == selected) {
            touchMode = CLIP;
            dragRow = row;
        } else {
            touchMode = SCROLL;
        }
        return true;
    }

    private void drag(float x, float y, float dx) {
        dragged = true;
        if (touchMode == RULER) {
            dragTo = tickAt(x);
        } else if (touchMode == CLIP) {
            // Subtracting the detector's distance sums the finger's movement: moving right by 10
            // px gives dx = -10 and adds 10 to dragDx.
            dragDx -= dx;
            dragRow = Math.max(0, Math.min(getVM().getRowCount() - 1, rowAt(y)));
        } else if (touchMode == SCROLL) {
            // Dragging left brings later bars into view; the scroll stops at zero but has no right
            // end.
            scroll = Math.max(0, scroll + dx);
        }
        invalidate();
    }

    private void endTouch() {
        // Acts only after a drag; a plain tap has already been handled by tap.
        if (dragged && touchMode == RULER) {
            getVM().setLoopRange(dragFrom, dragTo);
        } else if (dragged && touchMode == CLIP) {
            // Pixels become ticks, and the model snaps them to the nearest bar: at two thirds of a
            // pixel per tick, a 40 px drag adds 60 ticks, which from tick 0 rounds to the bar at
            // 96 on a 96-tick bar.
            selected = getVM().move(selected, selected.first + Math.round(dragDx / tickWidth()), dragRow);
        }
        touchMode = NONE;
        invalidate();
    }

    private void tap(float x, float y) {
        ArrangerViewModel vm = getVM();
        int row = rowAt(y);
        int tick = tickAt(x);
        ArrayList<Integer> actions = new ArrayList<>();
        if (row < 0) {
            // A ruler tap ends the loop if one is on, otherwise it loops just the tapped bar,
            // since setLoopRange widens equal ticks to one whole bar.
            if (vm.isLooping()) {
                vm.clearLoopRange();
            } else {
                vm.setLoopRange(tick, tick);
            }
        } else if (row < vm.getRowCount()) {
            // Tapping another clip selects it instead, and tapping an empty place clears the
            // selection.
            selected = vm.clipAt(row, tick);
            if (selected != null) {
                actions.add(R.id.action_floating_copy);
                actions.add(R.id.action_floating_delete);
            } else {
                tapRow = row;
                tapTick = tick;
                actions.add(R.id.action_floating_add);
                // Paste is offered only once something has been copied, in any arranger, because
                // the clipboard is shared.
                if (ArrangerViewModel.clipboard != null) {
                    actions.add(R.id.action_floating_paste);
                }
            }
        } else {
            selected = null;
        }
        if (menu != null && !actions.isEmpty()) {
            menu.showActions(actions, x, y, this);
        }
        invalidate();
    }

    @Override
    public void onAction(int actionId) {
        // Add and paste place the clip at tapRow and tapTick from the last empty-place tap; copy
        // and delete act on the clip selected by the last tap.
        ArrangerViewModel vm = getVM();
        if (actionId == R.id.action_floating_add) {
            selected = vm.add(tapRow, tapTick);
        } else if (actionId == R.id.action_floating_paste) {
            selected = vm.paste(tapRow, tapTick);
        } else if (actionId == R.id.action_floating_copy) {
            vm.copy(selected);
        } else if (actionId == R.id.action_floating_delete) {
            vm.delete(selected);
            selected = null;
        }
        menu.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // Up and cancel end the touch only after the detector has seen the event, so onSingleTapUp
        // runs while touchMode still holds this touch's mode.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            endTouch();
        }
        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GrooveboxController controller = GrooveboxController.get();
        // The same three sources are unregistered on detach, so a detached view gets no
        // notifications.
        controller.sequencerState.arrangement.registerObserver(this);
        controller.sequencerState.trackManager.registerObserver(this);
        controller.playbackEngine.registerObserver(this);
        // getVM may still be null at attach, and then the colours wait for the next model change.
        if (getVM() != null) {
            refreshColors();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        GrooveboxController controller = GrooveboxController.get();
        controller.sequencerState.arrangement.unregisterObserver(this);
        controller.sequencerState.trackManager.unregisterObserver(this);
        controller.playbackEngine.unregisterObserver(this);
        super.onDetachedFromWindow();
    }

    /** The arrangement, the tracks or the transport changed: drawn again. */
    @Override
    public void onModelChanged(Observable observable, int changeType, Object arg) {
        // Playback changes only need a redraw; other changes may alter the tracks and their
        // colours as well. post and postInvalidate work from any thread, so it does not matter
        // which thread sends the notification.
        if (observable != GrooveboxController.get().playbackEngine) {
            post(() -> {
                if (getVM() != null) {
                    refreshColors();
                }
                invalidate();
            });
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrangerViewModel vm = getVM();
        if (vm == null) {
            return;
        }
        canvas.drawColor(backgroundColor);
        // Bottom of the last row; the loop tint, the bar lines and the playhead stop here rather
        // than at the bottom of the view.
        float bottom = rulerHeight + vm.getRowCount() * rowHeight;
        paint.setColor(gridColor);
        canvas.drawRect(0, 0, getWidth(), rulerHeight, paint);
        // The loop range (the one dragged along the ruler while it is dragged).
        boolean draggingLoop = touchMode == RULER && dragged;
        if (draggingLoop || vm.isLooping()) {
            int bar = vm.getBarLength();
            // While dragging, the drawn range matches what setLoopRange will set, from the start
            // of the earlier bar to the end of the later one: dragFrom 200 and dragTo 50 on
            // 96-tick bars draw ticks 0 to 288.
            float from = draggingLoop ? xOf(vm.toBar(Math.min(dragFrom, dragTo))) : xOf(vm.getLoopStart());
            float to = draggingLoop ? xOf(vm.toBar(Math.max(dragFrom, dragTo)) + bar) : xOf(vm.getLoopEnd());
            paint.setColor(highlightColor);
            canvas.drawRect(from, 0, to, rulerHeight, paint);
            // The same highlight colour at low alpha tints the rows under the loop; the next
            // setColor restores full alpha.
            paint.setAlpha(32);
            canvas.drawRect(from, rulerHeight, to, bottom, paint);
        }
        linePaint.setColor(gridColor);
        // One more line than there are rows, so the last row is closed at its bottom.
        for (int row = 0; row <= vm.getRowCount(); row++) {
            float y = rulerHeight + row * rowHeight;
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
        // Starts at the bar at or before the left edge and stops past the right edge, so only
        // visible bar lines are drawn.
        for (int tick = tickAt(0) / vm.getBarLength() * vm.getBarLength(); xOf(tick) < getWidth(); tick += vm.getBarLength()) {
            canvas.drawLine(xOf(tick), 0, xOf(tick), bottom, linePaint);
        }
        for (Range clip : vm.getClips()) {
            int row = vm.getRow(clip);
            float x = xOf(clip.first);
            // The selected clip follows the finger while it is dragged, shifted by dragDx pixels
            // and drawn on dragRow, until endTouch commits the move.
            if (clip == selected && touchMode == CLIP && dragged) {
                x += dragDx;
                row = dragRow;
            }
            float top = rulerHeight + row * rowHeight;
            rect.set(x, top, x + clip.length * tickWidth(), top + rowHeight);
            // The 2 px inset leaves the grid lines visible between neighbouring clips.
            rect.inset(2, 2);
            paint.setColor(getTrackColor(row));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, 6, 6, paint);
            if (clip == selected) {
                paint.setColor(highlightColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                canvas.drawRoundRect(rect, 6, 6, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }
        // The playhead, at the tick just played, while the song plays.
        GrooveboxController controller = GrooveboxController.get();
        boolean songPlays = controller.playbackEngine.started && controller.sequencerState.playMode == ViewMode.SONG;
        // Kept so other code can read where the playhead was last drawn.
        playheadTick = songPlays ? controller.playbackClock.lastFrameId : -1;
        if (songPlays) {
            float x = xOf(playheadTick);
            paint.setColor(cursorColor);
            canvas.drawRect(x - 2, 0, x + 2, bottom, paint);
            // Requesting another frame keeps the playhead moving while the song plays; once it
            // stops, redraws come from the playback engine's notifications.
            postInvalidateOnAnimation();
        }
    }
}
