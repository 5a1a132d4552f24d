/*
 * Lays 16 pads over the in-key notes from the chosen octave upward and keeps two lookups: padNotes
 * from pad to note, and padIndexByNote from note to pad, which FragmentPadK uses to flash the pad
 * for a played note. Each setOctave call rebuilds both lookups from scratch and relabels the pads.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsK;

import unnamed.GrooveboxController;
import unnamed.KeySettings;
import unnamed.KeyboardSetBase;
import unnamed.NoteNameTable;
import unnamed.PadsKListener;
import unnamed.ViewPad;

public class ViewKeyboardSetPads extends KeyboardSetBase implements PadsKListener {
   public int[] padNotes;
   public SparseArray padIndexByNote;
   public final ViewPadsK padsView;

   public ViewKeyboardSetPads(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      layoutInflater.inflate(2131493144, this);
      ViewPadsK padsView = (ViewPadsK)this.findViewById(2131297469);
      this.padsView = padsView;
      padsView.setListener(this);
      this.setOctave(3);
   }

   @Override
   public final void setOctave(int octaveNumber) {
      int padIndex = 0;
      this.padNotes = new int[16];
      this.padIndexByNote = new SparseArray<>();
      // Walks semitones upward from octaveNumber*12, giving each in-key note the next pad until
      // all 16 are filled.
      int baseNote = octaveNumber * 12;
      int note = 0;
      KeySettings scale = GrooveboxController.get().sequencerState.keySettings;

      // Walk upward from the base note and assign only in-scale notes to the 16 pads
      do {
         if (!(padIndex < 16)) {
            return;
         }

         int noteOffset = note++;
         int noteValue = baseNote + noteOffset;
         int root = scale.keyName;
         int chordType = scale.keyMode;
         // Offset of the note above the key's root, kept non-negative by the added 12; with
         // keyName 2, note 36 gives (36+12-2)%12 = 10.
         int scaleDegree = (noteValue + 12 - root % 12) % 12;
         // keyMode 0 selects the diatonic table and any other value the chromatic one; a note gets
         // a pad only where the table is true at its offset.
         if (((chordType == 0) ?
            NoteNameTable.diatonic :
            NoteNameTable.chromatic)[scaleDegree]) {
            String noteLabel;
            int pitchClass = noteValue % 12;
            int level = 1;
            boolean isEffectivelyRoot = false;
            if (pitchClass == root) {
               isEffectivelyRoot = true;
            }

            // Root pads get level 0 and the name plus octave noteValue/12-1, so with keyName 0
            // note 48 is labelled noteNames[0] followed by 3; other pads get level 1 and the bare
            // name.
            if (isEffectivelyRoot) {
               int octave = noteValue / 12 - 1;
               Object[] formatArgs = new Object[]{NoteNameTable.noteNames[pitchClass], octave};
               noteLabel = String.format("%s%d", formatArgs);
               level = 0;
            } else {
               noteLabel = NoteNameTable.noteNames[pitchClass];
            }

            ViewPadsK pads = this.padsView;
            if (padIndex >= 0) {
               ViewPad[] padArray = pads.pads;
               if (padIndex < padArray.length) {
                  padArray[padIndex].setLabel(noteLabel, isEffectivelyRoot);
               }
            }

            if (padIndex >= 0) {
               ViewPad[] padArray = pads.pads;
               if (padIndex < padArray.length) {
                  padArray[padIndex].setLevel(level);
                  pads.pads[padIndex].padBackground.postInvalidateOnAnimation();
               }
            }

            // The walk only rises, so each note maps to one pad and the two lookups stay
            // consistent.
            this.padNotes[padIndex] = noteValue;
            this.padIndexByNote.put(noteValue, padIndex);

            ++padIndex;
         }
      } while(true);
   }

   @Override
   public void setActivatedColor(int color) {
      this.padsView.setActivatedColor(color);
   }

}
