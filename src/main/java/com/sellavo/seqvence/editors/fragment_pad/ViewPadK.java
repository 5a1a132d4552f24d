/*
 * A pad view that inflates its layout into itself and stores the background and touch button in
 * fields inherited from PadView. It registers itself as the button's TouchListener and click
 * listener, so press, release and click all reach PadView. The background starts neither selected
 * nor activated.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import co.seqvence.seqvence2.pad.free.R;

public class ViewPadK extends PadView {


    public ViewPadK(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pad_k, this);

        padBackground = findViewById(R.id.viewBkPad);
        padButton = findViewById(R.id.viewButtonPad);
        padButton.setListener(this);
        padButton.setOnClickListener(this);

        padBackground.setSelected(false);
        padBackground.setActivated(false);


    }


}
