/*
 * A confirm/cancel bar. It inflates its layout into itself, paints a rounded background and
 * forwards OK and Cancel taps to an optional ActionModeListener. setMessage fills the text line,
 * and setButtonMode switches between an OK/Cancel pair and a lone Close button.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class ViewActionMode extends LinearLayout implements View.OnClickListener {

    private ActionModeListener listener;

    private TextView messageView;
    private Button okButton;
    private Button cancelButton;


    public ViewActionMode(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pad_action_mode, this);

        setBackground(context.getResources().getDrawable(R.drawable.box_rounded_primary01));

        messageView = findViewById(R.id.textMsg);

        okButton = findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);

        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        // As a clickable view the bar consumes touches on its empty areas, so they do not fall
        // through to views behind it.
        setClickable(true);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference; with no listener set, taps do nothing.
        if (view == okButton) {
            if (listener != null) listener.onConfirm();
        } else if (view == cancelButton) {
            if (listener != null) listener.onCancel();
        }
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    public void setListener(ActionModeListener listener) {
        this.listener = listener;
    }

    /**
     * Mode 0 shows OK and Cancel. Any other value shows only Close, which is the same okButton, so
     * tapping it still arrives as onConfirm.
     */
    public void setButtonMode(int mode) {

        if (mode == 0) {
            okButton.setText("OK");
            cancelButton.setVisibility(VISIBLE);
            cancelButton.setText("Cancel");
        } else {
            okButton.setText("Close");
            // GONE removes Cancel from layout entirely, so the row leaves no empty slot.
            cancelButton.setVisibility(GONE);
        }


    }

    public interface ActionModeListener {
        void onConfirm();

        void onCancel();
    }
}
