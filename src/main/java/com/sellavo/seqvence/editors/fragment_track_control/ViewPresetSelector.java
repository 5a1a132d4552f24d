/*
 * Builds, in code, a row of a previous button, the preset name and a next button, and turns a
 * press of either button into a step of -1 or +1 passed to the listener. The setters change the
 * name, its colour and whether both buttons can be pressed.
 */
package com.sellavo.seqvence.editors.fragment_track_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/**
 * The preset selector of an instrument panel: the preset's name between a previous and a next
 * button; the listener is told the step (-1 or +1).
 */
public final class ViewPresetSelector extends LinearLayout {
    public final Button buttonPrev;
    public final TextView presetName;
    public final Button buttonNext;
    public Function1<Integer, ?> listener;

    public ViewPresetSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        buttonPrev = new Button(context);
        buttonPrev.setText("<");
        presetName = new TextView(context);
        presetName.setGravity(Gravity.CENTER);
        buttonNext = new Button(context);
        buttonNext.setText(">");
        addView(buttonPrev, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A zero width with weight 1 gives the name all the width the two buttons leave, so it
        // sits centred between them.
        addView(presetName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttonNext, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        buttonPrev.setOnClickListener(v -> step(-1));
        buttonNext.setOnClickListener(v -> step(1));
    }

    private void step(int step) {
        // With no listener set, presses do nothing.
        if (listener != null) {
            listener.invoke(step);
        }
    }

    public void setListener(Function1<Integer, ?> listener) {
        this.listener = listener;
    }

    public void setPresetName(String name) {
        presetName.setText(name);
    }

    public void setPresetTextColor(int color) {
        presetName.setTextColor(color);
    }

    public void setButtonsEnabled(boolean enabled) {
        // Both buttons are enabled or disabled together.
        buttonPrev.setEnabled(enabled);
        buttonNext.setEnabled(enabled);
    }
}
