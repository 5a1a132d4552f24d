package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * Base of the older horizontal spinners (presets, samples): a down button, the value shown on a
 * button, and an up button. The subclass inflates its layout and sets the three buttons, with this
 * view as their click listener; each click goes to the listener.
 */
public abstract class SpinnerHorizontalBase extends FrameLayout implements View.OnClickListener {

    public interface Listener {
        void onSpinnerDown(SpinnerHorizontalBase spinner);

        void onSpinnerUp(SpinnerHorizontalBase spinner);

        void onSpinnerDisplay(SpinnerHorizontalBase spinner);
    }

    protected ImageButton btnDown;
    protected Button btnDisplay;
    protected ImageButton btnUp;
    private Listener listener;

    public SpinnerHorizontalBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDisplayText(String text) {
        btnDisplay.setText(text);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == btnDown) {
            listener.onSpinnerDown(this);
        } else if (view == btnUp) {
            listener.onSpinnerUp(this);
        } else if (view == btnDisplay) {
            listener.onSpinnerDisplay(this);
        }
    }
}
