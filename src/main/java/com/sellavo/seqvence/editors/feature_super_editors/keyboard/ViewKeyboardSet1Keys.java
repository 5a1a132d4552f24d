/*
 * Inflates a layout holding two keyboard views, makes this view the MIDI listener of both, sets
 * their first keys and sends any activated colour to both.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard;

import baseview.BaseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.keyboard.KeyboardView;

import keyboardinput.MidiListener;

public class ViewKeyboardSet1Keys extends BaseView implements MidiListener {
    public final KeyboardView highKeyboard;
    public final KeyboardView lowKeyboard;

    public ViewKeyboardSet1Keys(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_set_keys1, this);
        lowKeyboard = findViewById(R.id.keysLow);
        lowKeyboard.setMidiListener(this);
        highKeyboard = findViewById(R.id.keysHigh);
        highKeyboard.setMidiListener(this);
        // The high keyboard starts 12 keys above the low one, 48 − 36, so together they run on as
        // one wider range.
        lowKeyboard.setFirstKey(36);
        highKeyboard.setFirstKey(48);
    }

    @Override
    public void setActivatedColor(int color) {
        highKeyboard.setActivatedColor(color);
        lowKeyboard.setActivatedColor(color);
    }
}
