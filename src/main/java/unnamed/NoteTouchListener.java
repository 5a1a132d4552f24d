package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sellavo.seqvence.editors.fragment_guitar.GuitarLabFragment;

/**
 * A note button of the guitar lab: while it is held the note sounds on the guitar track (the
 * second track) and the fretboard shows it pressed.
 */
public final class NoteTouchListener implements View.OnTouchListener {
    public final GuitarLabFragment fragment;
    public final int note;
    public final byte[] buffer = new byte[8];

    public NoteTouchListener(GuitarLabFragment fragment, int note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int moduleId = GrooveboxController.get().sequencerState.trackManager.getTrackId(1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Preconditions2.sendMidiMessage(moduleId, note, 144, buffer, 100);
                fragment.fretboard.pressFret(note);
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Preconditions2.sendMidiMessage(moduleId, note, 128, buffer, 0);
                fragment.fretboard.releaseFret(note);
                view.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
