/*
 * Horizontal spinner that inflates view_spinner_horiz_1 into itself. It binds the down, display
 * and up buttons to the fields from SpinnerHorizontalBase and registers this view as their click
 * listener. The base class therefore receives all three presses.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;

import co.seqvence.seqvence2.pad.free.R;

public class ViewSpinnerHorizontalPresets extends SpinnerHorizontalBase
{
    public ViewSpinnerHorizontalPresets(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Runs after the base constructor, so the base class exists before its button fields are
        // filled.
        initLayout(context);
    }

    private void initLayout(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_spinner_horiz_1, this);

        // Each id has to be present in the inflated layout, or setOnClickListener is called on
        // null.
        btnDown = (ImageButton)findViewById(R.id.btnDown);
        btnDown.setOnClickListener(this);

        btnDisplay = (Button)findViewById(R.id.btnDisplay);
        btnDisplay.setOnClickListener (this);

        btnUp = (ImageButton)findViewById(R.id.btnUp);
        btnUp.setOnClickListener(this);
    }
}
