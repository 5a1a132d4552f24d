/*
 * Touch handler for a launcher key. A press shows the pressed state and sends the press cell's
 * note to the view model; a lift or cancel clears that state and releases the release cell's note.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFeedbackListener implements View.OnTouchListener {
    public final LauncherFragment fragment;
    public final MidiCell pressCell;
    public final MidiCell releaseCell;

    public TouchFeedbackListener(LauncherFragment launcherFragment, MidiCell midiCell, MidiCell midiCell2) {
        this.fragment = launcherFragment;
        this.pressCell = midiCell;
        this.releaseCell = midiCell2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        byte b = this.releaseCell.note;
        int actionMasked = event.getActionMasked();
        LauncherFragment launcherFragment = this.fragment;
        // Action 0 is ACTION_DOWN. Returning true claims the gesture, so the later up or cancel
        // events reach this listener.
        if (actionMasked == 0) {
            v.setPressed(true);
            v.drawableHotspotChanged(event.getX(), event.getY());
            launcherFragment.getViewModel().press(this.pressCell.note);
            return true;
        } else if (actionMasked == 1 || actionMasked == 3) {
            v.setPressed(false);
            launcherFragment.getViewModel().release(b);
            if (event.getActionMasked() != 1) {
                return true;
            }
            v.performClick();
            return true;
        } else {
            return false;
        }
    }
}
