/*
 * A pad view like the keyboard pad whose layout also holds a knob slider. The slider reports to
 * this view as its knob listener and starts invisible, so it keeps its layout space while hidden.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import co.seqvence.seqvence2.pad.free.R;

public class ViewPadP extends PadView {


    public ViewPadP(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pad_p, this);

        padBackground = findViewById(R.id.viewBkPad);
        padButton = findViewById(R.id.viewButtonPad);
        padButton.setListener(this);
        padButton.setOnClickListener(this);

        padBackground.setSelected(false);
        padBackground.setActivated(false);

        knobSlider = findViewById(R.id.knobSlider);
        knobSlider.setKnobListener(this);
        // INVISIBLE rather than GONE keeps the slider's space reserved, so showing it later does
        // not shift the pad layout.
        knobSlider.setVisibility(INVISIBLE);
    }


}
