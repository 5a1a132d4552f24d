/*
 * Builds a pad by inflating its layout into itself, then wiring the background view and ButtonPad
 * found there, so that this pad receives both the button's listener calls and its clicks.
 */
package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import unnamed.ViewPad;
import unnamed.ViewPadBase;

public class ViewPadK extends ViewPad {
    public ViewPadK(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131493148, this);
        this.padBackground = (ViewPadBase) findViewById(2131297441);
        this.padButton = (ButtonPad) findViewById(2131297442);
        // Wiring follows inflation because the lookups find nothing before it; both flags start
        // false so the pad first draws idle.
        this.padButton.setListener(this);
        this.padButton.setOnClickListener(this);
        this.padBackground.setSelected(false);
        this.padBackground.setActivated(false);
    }
}
