/*
 * Lets the user set the root pitch (note and octave) and the detune of one region of a sampler
 * instrument through three number pickers. createDialog inflates the layout, binds the pickers,
 * reads the moduleId and sampleIndex arguments and fills the pickers' ranges. onResume sets the
 * pickers from the region's pitch_keycenter and detune, and onValueChange turns each change back
 * into an EventModify for the sound generator. binding, moduleId and sampleIndex are set only in
 * createDialog, so the other two methods depend on it having run first.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;

import java.util.Arrays;

public final class SampleSettingsDialog extends BaseDialogFragment implements NumberPicker.OnValueChangeListener {
   public int moduleId;
   public int sampleIndex;
   /**
    * Holds the root layout and the pickers: first is detune, second is note and third is octave.
    */
   public ExecutorService2 binding;
   public final String[] valueLabels1To7 = new String[]{"1", "2", "3", "4", "5", "6", "7"};
   /**
    * Octave picker index i stands for value i + 1, so indexes 0..6 give octaves 1..7.
    */
   public final int[] values1To7 = new int[]{1, 2, 3, 4, 5, 6, 7};
   public final String[] detuneLabels = new String[41];
   /**
    * Both arrays are filled in createDialog with 41 entries, with index 0 holding the highest
    * detune.
    */
   public final int[] detuneValues = new int[41];

   @Override
   public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
      Log.d("DialogSampleSettings", "onValueChange: ");
      // each sample owns a block of 100 parameter ids: +1000 is the pitch, +1001 the detune
      int paramBase = this.sampleIndex * 100;
      // For sampleIndex 2 the pitch goes to parameter 1200 and the detune to 1201.
      int pitchParam = paramBase + 1000;

      EventModify event;
      if (picker == (NumberPicker)this.binding.second) {
         // note picker changed; the octave comes from the other picker
         int octaveIndex = ((NumberPicker)this.binding.third).getValue();
         // Both picker values must be in range, or no event is built.
         if (octaveIndex >= 0 && octaveIndex < this.values1To7.length && newValue >= 0 && newValue < 12) {
            event = new EventModify();
            event.type = 1;
            event.address = this.moduleId;
            event.paramId = pitchParam;
            // Pitch = (octave + 1) * 12 + note: octave index 3 (value 4) with note 9 gives 5 * 12
            // + 9 = 69, and onResume inverts this.
            event.value = (this.values1To7[octaveIndex] + 1) * 12 + newValue;
         } else {
            event = null;
         }
      } else if (picker == (NumberPicker)this.binding.third) {
         // octave picker changed; the note comes from the other picker
         int noteIndex = ((NumberPicker)this.binding.second).getValue();
         if (newValue >= 0 && newValue < this.values1To7.length && noteIndex >= 0 && noteIndex < 12) {
            event = new EventModify();
            event.type = 1;
            event.address = this.moduleId;
            event.paramId = pitchParam;
            event.value = (this.values1To7[newValue] + 1) * 12 + noteIndex;
         } else {
            event = null;
         }
      } else if (picker == (NumberPicker)this.binding.first && newValue >= 0 && newValue < this.detuneValues.length) {
         event = new EventModify();
         event.type = 1;
         event.address = this.moduleId;
         event.paramId = paramBase + 1001;
         event.value = this.detuneValues[newValue];
      } else {
         event = null;
      }

      // event is null when the picker is none of the three or a value fell out of range, and it is
      // passed on as is.
      GrooveboxController.get().soundGenerator.writeEventModify(event);
   }

   @Override
   public final Dialog createDialog() {
      LayoutInflater inflater = this.requireActivity().getLayoutInflater();
      View view = inflater.inflate(2131492935, null, false);
      // missingId is advanced to each id before that id is looked up, so the error below names the
      // first picker not found.
      int missingId = 2131297124;
      NumberPicker detunePicker = (NumberPicker)ViewBindings.findChildViewById(view, 2131297124);
      if (detunePicker != null) {
         missingId = 2131297125;
         NumberPicker notePicker = (NumberPicker)ViewBindings.findChildViewById(view, 2131297125);
         if (notePicker != null) {
            missingId = 2131297127;
            NumberPicker octavePicker = (NumberPicker)ViewBindings.findChildViewById(view, 2131297127);
            if (octavePicker != null) {
               // The order matters because first, second and third are read as detune, note and
               // octave everywhere else.
               this.binding = new ExecutorService2((LinearLayout)view, detunePicker, notePicker, octavePicker, (byte)3);
               this.moduleId = this.requireArguments().getInt("moduleId");
               this.sampleIndex = this.requireArguments().getInt("sampleIndex");

               ((NumberPicker)this.binding.second).setOnValueChangedListener(this);
               ((NumberPicker)this.binding.second).setDisplayedValues(NoteNameTable.noteNames);
               ((NumberPicker)this.binding.second).setMinValue(0);
               ((NumberPicker)this.binding.second).setMaxValue(11);

               ((NumberPicker)this.binding.third).setOnValueChangedListener(this);
               ((NumberPicker)this.binding.third).setDisplayedValues(this.valueLabels1To7);
               ((NumberPicker)this.binding.third).setMinValue(0);
               ((NumberPicker)this.binding.third).setMaxValue(this.valueLabels1To7.length - 1);

               // detune steps from 100 down to -100 in steps of 5
               int step = 0;
               while (step < 41) {
                  int detune = 100 - step * 5;
                  this.detuneLabels[step] = String.format(detune == 0 ? "" : "", Arrays.copyOf(new Object[]{Integer.valueOf(detune)}, 1));
                  // The values descend, with index 0 holding 100 and index 40 holding -100; the
                  // search in onResume depends on that order.
                  this.detuneValues[step] = detune;
                  ++step;
               }

               ((NumberPicker)this.binding.first).setOnValueChangedListener(this);
               ((NumberPicker)this.binding.first).setMinValue(0);
               ((NumberPicker)this.binding.first).setMaxValue(this.detuneLabels.length - 1);
               ((NumberPicker)this.binding.first).setDisplayedValues(this.detuneLabels);
               ((NumberPicker)this.binding.first).setWrapSelectorWheel(false);

               AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
               builder.setTitle(2131886659);
               builder.setView((LinearLayout)this.binding.root);
               builder.setPositiveButton(2131886186, new DismissDialogListener((byte)6));
               return builder.create();
            }
         }
      }

      // Reached only when one of the three pickers is absent from the inflated layout.
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // A missing instrument, a non-sampler instrument or an out-of-range sampleIndex leaves the
      // pickers untouched.
      Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(this.moduleId);
      if (instrument != null) {
         SamplerCategory sampler;
         if (instrument instanceof SamplerCategory) {
            sampler = (SamplerCategory)instrument;
         } else {
            sampler = null;
         }

         if (sampler != null) {
            ApiSamplerState2 state = sampler.samplerState;
            int index = this.sampleIndex;
            if (index >= 0 && index < state.regions.size()) {
               ApiSfzParams sfzParams = state.regions.get(this.sampleIndex).sfzParams;
               int pitchKeycenter = sfzParams.pitch_keycenter;
               int detune = sfzParams.detune;
               int note = pitchKeycenter % 12;
               // Inverse of the pitch formula in onValueChange: 69 gives note 9 and octave index
               // 69 / 12 - 2 = 3.
               int octaveIndex = pitchKeycenter / 12 - 2;
               int detuneIndex = 0;
               // Clamped to 0..6, so pitch 20 shows octave index 0 and pitch 120 shows 6, and the
               // shown pitch then differs from the stored one.
               if (octaveIndex < 0) {
                  octaveIndex = 0;
               }

               if (octaveIndex > this.values1To7.length - 1) {
                  octaveIndex = this.values1To7.length - 1;
               }

               // last step whose detune value is still at or above the current detune
               int candidate = this.detuneValues.length - 1;
               // For detune 12, index 18 holds 10 and index 17 holds 15, so index 17 is chosen; a
               // detune above 100 matches nothing and leaves index 0.
               while (candidate >= 0) {
                  if (detune <= this.detuneValues[candidate]) {
                     detuneIndex = candidate;
                     break;
                  }
                  --candidate;
               }

               ((NumberPicker)this.binding.second).setValue(note);
               ((NumberPicker)this.binding.third).setValue(octaveIndex);
               ((NumberPicker)this.binding.first).setValue(detuneIndex);
            }
         }
      }
   }
}
