package com.sellavo.seqvence.editors.fragment_transport_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The record button over its circle (ViewButtonRecordBk): a click goes to the listener, and the
 * circle pulses red while record mode is on.
 */
public class ViewRecordButtonBase extends FrameLayout implements View.OnClickListener {

    public interface RecordListener {
        void onRecordClicked(ViewRecordButtonBase button);
    }

    protected ViewButtonRecordBk backgroundView;
    protected Button button;
    private RecordListener listener;

    public ViewRecordButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setRecording(boolean recording) {
        backgroundView.setRecording(recording);
        backgroundView.startPulse();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onRecordClicked(this);
        }
    }
}
