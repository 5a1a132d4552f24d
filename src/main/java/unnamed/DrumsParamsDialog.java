/*
 * Builds an alert dialog that edits a drum track's parameters with two knobs, a spinner and a
 * switch, and pushes changes out by two routes. Knob turns go to the sound generator straight away
 * as modify events, and only when the sendEnabled value is true. The switch and the selected
 * spinner group are posted to the parent fragment manager when the dialog is dismissed. Seven lazy
 * values supply the starting state. createDialog must run first, because it sets the binding that
 * onKnobValueChanged and onDismiss read.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class DrumsParamsDialog extends BaseDialogFragment implements KnobListener {
   /**
    * Each lazy value is resolved on its first getValue through one initializer class, which is
    * told apart by the selector byte 0 to 6.
    */
   public final LazyValue trackIndex;
   public final LazyValue sendEnabled;
   public final LazyValue singleShot;
   public final LazyValue exclusiveGroup;
   public final LazyValue primaryColorIndex;
   public final LazyValue vKnobValue;
   public final LazyValue uKnobValue;
   /**
    * Set only in createDialog, so it is null before the dialog has been created.
    */
   public DrumsParamsBinding binding;

   public DrumsParamsDialog() {
      this.trackIndex = new LazyValue(new DrumsParamInitializer(this, (byte)0));
      this.sendEnabled = new LazyValue(new DrumsParamInitializer(this, (byte)1));
      this.singleShot = new LazyValue(new DrumsParamInitializer(this, (byte)2));
      this.exclusiveGroup = new LazyValue(new DrumsParamInitializer(this, (byte)3));
      this.primaryColorIndex = new LazyValue(new DrumsParamInitializer(this, (byte)4));
      this.vKnobValue = new LazyValue(new DrumsParamInitializer(this, (byte)5));
      this.uKnobValue = new LazyValue(new DrumsParamInitializer(this, (byte)6));
   }

   /**
    * Left empty, because only value changes are acted on.
    */
   @Override
   public void onKnobPressed(AbstractKnobView knob) {
   }

   @Override
   public void onKnobLongPressed(ViewKnobClean knob) {
   }

   @Override
   public Dialog createDialog() {
      LayoutInflater inflater = this.requireActivity().getLayoutInflater();
      // Inflated with no parent, since the AlertDialog builder supplies the container through
      // setView.
      View view = inflater.inflate(2131492931, null, false);
      // id of the view being looked up, reported if it is missing
      int missingId = 2131296892;
      // The lookups are nested, and missingId is advanced before each one, so a failure reports
      // the first view that was not found.
      ViewKnobClean firstKnob = (ViewKnobClean)ViewBindings.findChildViewById(view, 2131296892);
      if(firstKnob != null) {
         missingId = 2131296894;
         ViewKnobClean secondKnob = (ViewKnobClean)ViewBindings.findChildViewById(view, 2131296894);
         if(secondKnob != null) {
            missingId = 2131297243;
            Spinner spinner = (Spinner)ViewBindings.findChildViewById(view, 2131297243);
            if(spinner != null) {
               missingId = 2131297275;
               SwitchCompat switchCompat = (SwitchCompat)ViewBindings.findChildViewById(view, 2131297275);
               if(switchCompat != null) {
                  // The constructor order sets the fields: the knobs become first and second, the
                  // spinner third and the switch fourth, as read below.
                  this.binding = new DrumsParamsBinding((LinearLayout)view, firstKnob, secondKnob, spinner, switchCompat, (byte)2);
                  switchCompat.setChecked((Boolean)this.singleShot.getValue());
                  ((ViewKnobClean)this.binding.second).setKnobListener(this);
                  ((ViewKnobClean)this.binding.first).setKnobListener(this);
                  ((ViewKnobClean)this.binding.second).setValue(((Number)this.vKnobValue.getValue()).floatValue());
                  ((ViewKnobClean)this.binding.first).setValue(((Number)this.uKnobValue.getValue()).floatValue());
                  int color = GrooveboxController.get().trackPalette.getAttrAt(((Number)this.primaryColorIndex.getValue()).intValue());
                  ((ViewKnobClean)this.binding.second).setPrimaryColor(color);
                  ((ViewKnobClean)this.binding.first).setPrimaryColor(color);
                  // until(0, 4) excludes 4, so the spinner offers the boxed groups 0, 1, 2 and 3.
                  List groups = CollectionsKt.toList(RangesKt.until(0, 4));
                  ArrayAdapter adapter = new ArrayAdapter(this.requireContext(), 17367048, groups);
                  adapter.setDropDownViewResource(17367049);
                  ((Spinner)this.binding.third).setAdapter(adapter);
                  // indexOf boxes the int before searching. A stored group of 2 selects index 2,
                  // while 7 gives -1 and leaves the spinner on its default item.
                  int selection = groups.indexOf(((Number)this.exclusiveGroup.getValue()).intValue());
                  if(selection >= 0) {
                     ((Spinner)this.binding.third).setSelection(selection);
                  }

                  AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
                  builder.setTitle(2131886370);
                  builder.setView((LinearLayout)this.binding.root);
                  builder.setPositiveButton(2131886186, new DismissDialogListener((byte)3));
                  return builder.create();
               }
            }
         }
      }

      // Reached only when one of the four lookups returned null, and it reports that view's
      // resource name.
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   /**
    * Does nothing unless sendEnabled is true. Otherwise it writes a type 1 event addressed to the
    * track index, carrying the parameter id and value.
    */
   public final void sendModifyEvent(int paramId, float value) {
      if(((Boolean)this.sendEnabled.getValue()).booleanValue()) {
         EventModify event = new EventModify();
         event.type = 1;
         event.address = ((Number)this.trackIndex.getValue()).intValue();
         event.paramId = paramId;
         event.value = value;
         GrooveboxController.get().soundGenerator.writeEventModify(event);
      }

   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Reads the widgets after super.onDismiss, relying on the binding that createDialog set.
      boolean checked = ((SwitchCompat)this.binding.fourth).isChecked();
      Object selectedItem = ((Spinner)this.binding.third).getSelectedItem();
      Integer group;
      // A null selection fails instanceof, leaving group null. In that case no result is posted,
      // and the switch state is dropped with it.
      if(selectedItem instanceof Integer) {
         group = (Integer)selectedItem;
      } else {
         group = null;
      }

      if(group != null) {
         this.getParentFragmentManager().setFragmentResult("key_request_more_drums_params", BundleKt.bundleOf(new Pair[]{new Pair("arg_result_single_shot", Boolean.valueOf(checked)), new Pair("arg_result_excl_group", group)}));
      }

   }

   @Override
   public boolean onKnobValueChanged(AbstractKnobView knob, double value) {
      // Knobs are matched by view id. The first knob sends parameter 29 and the second sends 22,
      // while any other knob sends nothing, and true is returned in every case.
      int id = knob.getId();
      if(id == ((ViewKnobClean)this.binding.first).getId()) {
         this.sendModifyEvent(29, (float)value);
      } else {
         if(id == ((ViewKnobClean)this.binding.second).getId()) {
            this.sendModifyEvent(22, (float)value);
         }
      }

      return true;
   }
}
