package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorNotes;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorParams;
import com.sellavo.seqvence.editors.fragment_simplicity.SimplicityPianoRollView;
import com.sellavo.seqvence.editors.fragment_simplicity.StepSequencerView;

/**
 * Taps on Simplicity's grids, by kind: 0 the piano roll (the cell's step and note go to its
 * listener), 1 the step sequencer (the step goes to its listener). Kinds 2 (ViewEditorNotes) and
 * 3 (ViewEditorParams, across only) hand the pattern editor's taps, long presses and scrolls to
 * the view's callbacks, and start a fling (FlingRunnable); a scroll and each fling step go as an
 * idle scroll (ActionsCallback.onDoubleTap), which moves the view only while no gesture holds it.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final Object view;
    public final byte kind;

    public GestureHandler(Object view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (kind == 2 && ((ViewEditorNotes) view).actionsCallback != null) {
            ((ViewEditorNotes) view).actionsCallback.onLongPress(((ViewEditorNotes) view).createTouchInfo(e.getX(), e.getY()));
            ((ViewEditorNotes) view).postInvalidateOnAnimation();
        } else if (kind == 3 && ((ViewEditorParams) view).actionsCallbacks != null) {
            ((ViewEditorParams) view).actionsCallbacks.onLongPress(((ViewEditorParams) view).createTouchEvent(e.getX(), e.getY()));
            ((ViewEditorParams) view).postInvalidateOnAnimation();
        }
    }

    /** The distances run against the finger; the idle scroll takes the finger's move. */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (kind == 2 && ((ViewEditorNotes) view).actionsCallback != null) {
            ((ViewEditorNotes) view).actionsCallback.onDoubleTap(((ViewEditorNotes) view).createScrollInfo(-distanceX, -distanceY));
            return true;
        } else if (kind == 3 && ((ViewEditorParams) view).actionsCallbacks != null) {
            ((ViewEditorParams) view).actionsCallbacks.onDoubleTap(((ViewEditorParams) view).createScrollEvent(-distanceX));
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (kind == 2) {
            ViewEditorNotes notes = (ViewEditorNotes) view;
            notes.lastFlingX = 0;
            notes.lastFlingY = 0;
            notes.scroller.fling(0, 0, (int) velocityX, (int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            notes.postOnAnimation(notes.scrollRunnable);
            return true;
        } else if (kind == 3) {
            ViewEditorParams params = (ViewEditorParams) view;
            params.pendingFlags = 0;
            params.scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            params.postOnAnimation(params.longPressRunnable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (kind == 2) {
            if (((ViewEditorNotes) view).actionsCallback != null) {
                ((ViewEditorNotes) view).actionsCallback.onSingleTap(((ViewEditorNotes) view).createTouchInfo(e.getX(), e.getY()));
            }
            ((ViewEditorNotes) view).postInvalidateOnAnimation();
            return true;
        } else if (kind == 3) {
            if (((ViewEditorParams) view).actionsCallbacks != null) {
                ((ViewEditorParams) view).actionsCallbacks.onSingleTap(((ViewEditorParams) view).createTouchEvent(e.getX(), e.getY()));
            }
            ((ViewEditorParams) view).postInvalidateOnAnimation();
            return true;
        }
        if (kind == 0) {
            SimplicityPianoRollView roll = (SimplicityPianoRollView) view;
            if (roll.getWidth() <= 0 || roll.getHeight() <= 0 || roll.listener == null) {
                return false;
            }
            // The grid of onDraw: 16 steps across, 13 notes down with the highest on top.
            int step = (int) (e.getX() / (roll.getWidth() / 16f));
            int row = 12 - (int) (e.getY() / (roll.getHeight() / 13f));
            if (step < 0 || step >= 16 || row < 0 || row > 12) {
                return false;
            }
            roll.listener.onCellTapped(step, roll.startNote + row);
            roll.performClick();
            return true;
        }
        StepSequencerView steps = (StepSequencerView) view;
        int step = steps.getStepStrikeIndex(e.getX(), e.getY());
        if (step < 0 || steps.stepListener == null) {
            return false;
        }
        steps.stepListener.onStepClicked(step);
        steps.performClick();
        return true;
    }
}
