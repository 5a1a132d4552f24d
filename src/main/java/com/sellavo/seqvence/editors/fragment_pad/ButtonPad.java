/*
 * A button that tells an optional TouchListener about raw presses and releases before normal
 * button handling. This lets a pad be held and released independently of its click.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ButtonPad extends androidx.appcompat.widget.AppCompatButton {

    private TouchListener listener;

    public ButtonPad(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (listener != null) {
            int action = event.getActionMasked();
            // The masked action folds in no pointer index, and secondary-pointer downs and ups
            // fall through unreported.
            switch (action) {
                case MotionEvent.ACTION_UP:
                // A cancelled gesture is reported as a release, so a press is not left hanging
                // when the touch is taken away.
                case MotionEvent.ACTION_CANCEL:
                    listener.onRelease();
                    break;
                case MotionEvent.ACTION_DOWN:
                    listener.onPress();
                    break;
            }

        }

        // The event is always passed on, so click listeners on this button still fire.
        return super.onTouchEvent(event);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }


    public interface TouchListener {
        void onPress();

        void onRelease();
    }
}
