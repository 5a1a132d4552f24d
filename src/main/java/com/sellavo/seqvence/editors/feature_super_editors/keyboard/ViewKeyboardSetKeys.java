/*
 * Pairs two KeyboardViews, the lower one octave below the upper, both reporting key presses back
 * to this set, and moves or recolours them together.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.sellavo.seqvence.editors.keyboard.KeyboardView;

import unnamed.KeyboardSetBase;
import unnamed.MidiKeyListener;

public class ViewKeyboardSetKeys extends KeyboardSetBase implements MidiKeyListener {
   public final KeyboardView lowerKeyboard;
   public final KeyboardView upperKeyboard;

   public ViewKeyboardSetKeys(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      layoutInflater.inflate(2131493143, this);
      KeyboardView lowerKeyboard = (KeyboardView)this.findViewById(2131296857);
      this.lowerKeyboard = lowerKeyboard;
      lowerKeyboard.setMidiListener(this);
      this.upperKeyboard = (KeyboardView)this.findViewById(2131296856);
      this.upperKeyboard.setMidiListener(this);
      // Starts at octave 3, the same default as FragmentPadK's octave field.
      this.setOctave(3);
   }

   @Override
   public final void setOctave(int octaveNumber) {
      this.lowerKeyboard.setFirstKey(octaveNumber * 12);
      this.upperKeyboard.setFirstKey((octaveNumber + 1) * 12);
   }
   @Override
   public void setActivatedColor(int color) {
      this.upperKeyboard.setActivatedColor(color);
      this.lowerKeyboard.setActivatedColor(color);
   }
}
