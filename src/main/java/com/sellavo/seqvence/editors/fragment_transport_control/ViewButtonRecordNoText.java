/*
 * Record button variant without a caption: inflates view_button_record_no_text into itself and
 * binds the pulsing background view and the button to the base-class fields.
 */
package com.sellavo.seqvence.editors.fragment_transport_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import co.seqvence.seqvence2.pad.free.R;

public class ViewButtonRecordNoText extends ViewRecordButtonBase{
    public ViewButtonRecordNoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_button_record_no_text, this);
        backgroundView = (ViewButtonRecordBk) findViewById(R.id.viewRecordBk);
        button = (Button) findViewById(R.id.btnRecord);
        // Clicks go to the base class, which acts as the click listener.
        button.setOnClickListener(this);
    }
}
