/*
 * A selector made of two icons and a label inflated into this frame. Each icon gets an
 * OscillatorClickListener built with this view and its own index, 0 or 1. The label text and color
 * are set from outside, and setPrimaryColor tints both icons and the text alike so they stay
 * matched.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.OscillatorClickListener;
import unnamed.OscillatorTypeListener;

public final class ViewOscillatorTypeSelector extends FrameLayout {
    public final ImageView firstIcon, secondIcon;
    public final TextView label;
    public OscillatorTypeListener listener;
    public ViewOscillatorTypeSelector(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // With attachToRoot true the inflated children go straight into this view, and the return
        // value is this view itself, so the lookups below search it.
        View root = LayoutInflater.from(context).inflate(2131493147, this, true);
        firstIcon = (ImageView) root.findViewById(2131296464);
        secondIcon = (ImageView) root.findViewById(2131296463);
        label = (TextView) root.findViewById(2131297324);

        firstIcon.setOnClickListener(new OscillatorClickListener(this, (byte) 0));
        secondIcon.setOnClickListener(new OscillatorClickListener(this, (byte) 1));
    }

    public final void setDisplayText(String text) {
        label.setText(text);
    }

    public final void setPrimaryColor(int color) {
        firstIcon.setColorFilter(color);
        secondIcon.setColorFilter(color);
        label.setTextColor(color);
    }

    public final OscillatorTypeListener getListener()  { return listener; }
    public final void setListener(OscillatorTypeListener listener) { this.listener = listener; }
}
