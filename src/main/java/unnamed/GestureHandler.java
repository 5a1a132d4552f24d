package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sellavo.seqvence.editors.fragment_simplicity.SimplicityPianoRollView;
import com.sellavo.seqvence.editors.fragment_simplicity.StepSequencerView;

/**
 * Taps on Simplicity's grids, by kind: 0 the piano roll (the cell's step and note go to its
 * listener), 1 the step sequencer (the step goes to its listener).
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
    public boolean onSingleTapUp(MotionEvent e) {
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
