/*
 * Compact transport bar that inflates its layout into this horizontal LinearLayout and binds only
 * the tempo, record and play controls to base-class fields, with the base class handling their
 * events.
 */
package com.sellavo.seqvence.editors.fragment_transport_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import co.seqvence.seqvence2.pad.free.R;

public class ViewTransportControlNarrow extends ViewTransportControlBase {


    public ViewTransportControlNarrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_transport_control_narrow, this);
        setOrientation(LinearLayout.HORIZONTAL);
        tempoButton = (Button) findViewById(R.id.btnTempo);
        tempoButton.setOnClickListener(this);
        recordButton = (ViewRecordButtonBase) findViewById(R.id.btnRec);
        // The record control is a composite view, so it reports through setListener instead of a
        // click listener.
        recordButton.setListener(this);
        playButton = (ImageButton) findViewById(R.id.btnPlay);
        playButton.setOnClickListener(this);
    }



}
