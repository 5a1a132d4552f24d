/*
 * Sends touch-down to listener as onPress and touch-up or cancel as onRelease, then lets
 * AppCompatButton handle the event as usual.
 */
package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.sellavo.seqvence.editors.fragment_pad.ButtonPad.TouchListener;

/**
 * Button that reports press and release to a TouchListener.
 */
public class ButtonPad extends AppCompatButton {

    public TouchListener listener;

    public ButtonPad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no listener, the event goes straight to the superclass.
        if (this.listener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.listener.onPress();
                    break;
                // A cancelled gesture also counts as a release, so every reported press is
                // followed by onRelease. Other actions, such as moves, are not reported.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.listener.onRelease();
                    break;
            }
        }

        // Passing the event on keeps the normal click and pressed-state handling, and its result
        // is what this method returns.
        return super.onTouchEvent(event);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }
}
