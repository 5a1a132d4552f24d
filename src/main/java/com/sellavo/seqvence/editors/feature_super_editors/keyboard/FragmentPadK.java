/*
 * Shows a keyboard or pad panel for one engine and mirrors what it plays: it registers with the
 * playback clock, keeps only the clock's events addressed to arpEngineIndex, lights matching keys
 * on both keyboards and flashes matching pads. The arp spinner reads the engine's state through
 * NativeApi and sends the next preset to the sound generator; the octave spinner shifts both
 * panels. Engine id, colour and the keys-or-pads choice arrive through LiveData bound to the view
 * lifecycle. binding is valid only between onCreateView and onDestroyView, which leaves the clock
 * before clearing it.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sellavo.seqvence.audioprocess.ApiArpEngineState;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsK;
import com.sellavo.seqvence.editors.keyboard.KeyboardView;
import com.sellavo.seqvence.editors.view.ViewSpinnerHorizontal;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import unnamed.ArpMidiEvent;
import unnamed.AutomationTrackViewModel;
import unnamed.ChangeObserver;
import unnamed.FragmentPadKBinding;
import unnamed.GrooveboxController;
import unnamed.KeyboardPadTarget;
import unnamed.KeyboardRefreshTask;
import unnamed.KeyboardSwapViewModel;
import unnamed.MidiEvent;
import unnamed.Mp4Atom;
import unnamed.MultiTypeHolder;
import unnamed.Observable;
import unnamed.TaggedDispatcher;
import unnamed.ViewPad;
import unnamed.ViewPadBase;
import unnamed.KeyboardListener;

/**
 * Keyboard and pad editor for one arpeggiator engine. It lights the notes that engine plays on
 * both keyboards and the pads, and it steps the arp preset. arpEngineIndex is the module id of
 * the track's instrument (the editor's soundRef), which the keys and pads play.
 */
public final class FragmentPadK extends Fragment implements ChangeObserver, KeyboardListener, KeyboardPadTarget {
   /**
    * Set in onCreateView and nulled in onDestroyView; every method that reads it needs a live
    * view.
    */
   public FragmentPadKBinding binding;
   public final ViewModelLazy noteViewModel$delegate;
   public final ViewModelLazy padViewModel$delegate;
   /**
    * Stays -1 until soundRef first delivers; both the clock filter and the NativeApi calls use it.
    */
   public int arpEngineIndex;
   public int selectedPadIndex;
   /**
    * Palette through which onViewCreated turns channelIndex into the activated colour.
    */
   public final MultiTypeHolder appState;
   public final byte[] eventBuffer;
   /**
    * Reused by every clock callback: cleared, then filled with that batch's events for this
    * engine.
    */
   public final ArrayList pendingMidiEvents;
   /** The octave the keys and pads start at. */
   public int octave = 3;

   /**
    * The view models resolve lazily, so none is created before onViewCreated first reads them:
    * the editor's (the activity's) and the keys/pads choice (the container's).
    */
   public FragmentPadK() {
      this.noteViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class),
         () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
         () -> requireActivity().getDefaultViewModelCreationExtras());
      this.padViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KeyboardSwapViewModel.class),
         () -> requireParentFragment().getViewModelStore(), () -> requireParentFragment().getDefaultViewModelProviderFactory(),
         () -> requireParentFragment().getDefaultViewModelCreationExtras());
      this.arpEngineIndex = -1;
      this.selectedPadIndex = -1;
      this.appState = GrooveboxController.get().trackPalette;
      byte[] buffer = new byte[8];
      this.eventBuffer = buffer;
      ArrayList events = new ArrayList<>();
      this.pendingMidiEvents = events;
   }

   /**
    * Reads the engine's arp type and preset, derives the next pair and sends it; for example type
    * 2 at preset 5 with +1 gives preset 6, type 2 at preset 17 with +1 gives type 0, and type 0
    * with -1 gives type 2 at preset 17.
    */
   public final void stepArpParam(int delta) {
      // Other step sizes are ignored; onSpinnerStep passes only -1 or 1.
      if (delta != -1 && delta != 1) {
         return;
      }

      ApiArpEngineState state = new ApiArpEngineState();
      NativeApi.GetArpEngineState(this.arpEngineIndex, state);

      // Stepping past either end of the preset list turns the arp off; stepping from off wraps in
      byte arpType = 2;
      // These defaults stand when the arp is off and stepped left: type 2 at the last preset, 17.
      int paramValue = 17;
      if (state.arpType == 2) {
         int currentPreset = state.param1;
         if (delta == 1 && currentPreset == 17
            || delta == -1 && currentPreset == 0) {
            paramValue = 0;
            arpType = 0;
         } else {
            paramValue = currentPreset + delta;
         }
      } else if (state.arpType == 0) {
         // From off, a right step lands on preset 0 while a left step keeps the default 17.
         if (delta != -1) {
            paramValue = 0;
         }
      } else {
         // Any arp type other than 0 or 2 is switched off by either step.
         paramValue = 0;
         arpType = 0;
      }

      ArpMidiEvent event = new ArpMidiEvent();
      event.type = 1;
      event.address = this.arpEngineIndex;
      event.arpType = arpType;
      event.paramValue = paramValue;
      // The change goes out as an event to the sound generator rather than being written into the
      // native state here.
      GrooveboxController.get().soundGenerator.writeEvent(event);
   }

   /**
    * Type 2 with a preset in 0..17 shows that preset's name from ArpNames.names, any other type
    * shows Arp Off, and a type-2 preset outside that range leaves the text unchanged; binding must
    * be set.
    */
   public final void updateArpLabel() {
      String name;
      ViewSpinnerHorizontal spinner;
      ApiArpEngineState state = new ApiArpEngineState();
      NativeApi.GetArpEngineState(this.arpEngineIndex, state);
      if (state.arpType == 2) {
         int preset = state.param1;
         if (preset >= 0 && preset < 18) {
            String[] names = ArpNames.names;
            spinner = this.binding.arpSpinner;
            name = names[preset];
            spinner.setDisplayText(name);
         }
      } else {
         spinner = this.binding.arpSpinner;
         spinner.setDisplayText("Arp Off");
      }
   }

   @Override
   public final void onModelChanged(Observable observerRegistry, int features, Object events) {
      // Only playback clock notifications with features 1 are handled, and their payload is then a
      // list of Mp4Atom.
      if (observerRegistry == GrooveboxController.get().playbackClock && features == 1) {
         List eventList = (List) events;
         ArrayList filteredEvents = this.pendingMidiEvents;
         filteredEvents.clear();
         int size = eventList.size();
         for (int index = 0; index < size; index++) {
            Mp4Atom event = (Mp4Atom) eventList.get(index);
            if (event.address == this.arpEngineIndex) {
               filteredEvents.add(event);
            }
         }

         ViewKeyboardSetKeys keyboardView = this.binding.keys;
         for (int index = 0; index < filteredEvents.size(); ++index) {
            Mp4Atom event = (Mp4Atom) filteredEvents.get(index);
            // Type id 1 marks a MidiEvent, whose track field holds the note number.
            if (event.getTypeId() == 1) {
               MidiEvent midiEvent = (MidiEvent) event;
               int note = midiEvent.track;
               // Notes outside 0..127 are skipped, matching the 128 key states each keyboard
               // holds.
               if (note >= 0 && note < 128) {
                  // Opcode 144 lights the note at 127 on both keyboards and opcode 128 sets it
                  // back to 0; other opcodes change nothing.
                  if (midiEvent.opcode == 144) {
                     keyboardView.upperKeyboard.setKeyState(note, 127);
                     keyboardView.lowerKeyboard.setKeyState(midiEvent.track, 127);
                  }

                  if (midiEvent.opcode == 128) {
                     keyboardView.upperKeyboard.setKeyState(midiEvent.track, 0);
                     keyboardView.lowerKeyboard.setKeyState(midiEvent.track, 0);
                  }
               }
            }
         }

         // One redraw per keyboard after the whole batch, instead of one per event.
         keyboardView.upperKeyboard.postInvalidateOnAnimation();
         keyboardView.lowerKeyboard.postInvalidateOnAnimation();

         ViewKeyboardSetPads padSet = this.binding.pads;
         // Pads react only to opcode 144: a note mapped to a pad by the current octave and scale
         // sets that pad background's remainingFrames to 10, while opcode 128 and unmapped notes
         // leave pads alone.
         if (padSet.padIndexByNote != null) {
            for (int index = 0; index < filteredEvents.size(); ++index) {
               Mp4Atom event = (Mp4Atom) filteredEvents.get(index);
               if (event.getTypeId() == 1) {
                  MidiEvent midiEvent = (MidiEvent) event;
                  int note = midiEvent.track;
                  if (note >= 0 && note < 128) {
                     Integer padIndexValue = (Integer) padSet.padIndexByNote.get(note);
                     if (midiEvent.opcode == 144 && padIndexValue != null) {
                        ViewPadsK padsView = padSet.padsView;
                        int padIndex = padIndexValue;
                        if (padIndex >= 0) {
                           ViewPad[] pads = padsView.pads;
                           if (padIndex < pads.length) {
                              ViewPadBase padView = pads[padIndex].padBackground;
                              padView.remainingFrames = 10;
                              padView.postInvalidateOnAnimation();
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(2131492983, container, false);

      // id is updated before each lookup, so when a required child is absent it names the first
      // missing view in the thrown message.
      int id = 2131297246;
      ViewSpinnerHorizontal spinnerView = (ViewSpinnerHorizontal) ViewBindings.findChildViewById(rootView, 2131297246);
      if (spinnerView != null) {
         id = 2131297247;
         ViewSpinnerHorizontal secondSpinnerView = (ViewSpinnerHorizontal) ViewBindings.findChildViewById(rootView, 2131297247);
         if (secondSpinnerView != null) {
            id = 2131297375;
            ImageButton treeObserver = (ImageButton) ViewBindings.findChildViewById(rootView, 2131297375);
            if (treeObserver != null) {
               id = 2131297464;
               ViewKeyboardSetKeys keyboardSet = (ViewKeyboardSetKeys) ViewBindings.findChildViewById(rootView, 2131297464);
               if (keyboardSet != null) {
                  id = 2131297465;
                  ViewKeyboardSetPads padSet = (ViewKeyboardSetPads) ViewBindings.findChildViewById(rootView, 2131297465);
                  if (padSet != null) {
                     FrameLayout layout = (FrameLayout) rootView;
                     this.binding = new FragmentPadKBinding(layout, spinnerView, secondSpinnerView, treeObserver, keyboardSet, padSet);
                     return layout;
                  }
               }
            }
         }
      }

      // Reached only when one of the lookups returned null.
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      // Clears all 128 key states on both keyboards so no note stays lit; the arrays are written
      // directly, then each keyboard is redrawn once.
      ViewKeyboardSetKeys keyboardView = this.binding.keys;
      KeyboardView keyboard = keyboardView.upperKeyboard;
      for (int key = 0; key < 128; ++key) {
         keyboard.keyStates[key] = 0;
      }

      keyboard.postInvalidateOnAnimation();
      keyboard = keyboardView.lowerKeyboard;
      for (int key = 0; key < 128; ++key) {
         keyboard.keyStates[key] = 0;
      }

      keyboard.postInvalidateOnAnimation();

      // The clock must be left before binding is nulled, because onModelChanged reads binding on
      // every callback.
      GrooveboxController.get().playbackClock.unregisterObserver(this);
      this.binding = null;

      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      this.binding.keys.setListener(this);
      this.binding.pads.setListener(this);
      this.binding.arpSpinner.setListener(this);
      this.binding.arpSpinner.getTextView().setClickable(false);
      this.binding.octaveSpinner.setListener(this);
      this.binding.octaveSpinner.getTextView().setClickable(false);
      this.binding.octaveSpinner.setDisplayText("Octave " + this.octave);
      // Swaps the keys for the pads and back; the choice is kept for the next start.
      this.binding.swapButton.setOnClickListener(v -> ((KeyboardSwapViewModel) this.padViewModel$delegate.getValue()).toggle());
      // Paired with the unregister in onDestroyView, so clock callbacks arrive only while binding
      // is set.
      GrooveboxController.get().playbackClock.registerObserver(this);
      ViewModelLazy viewModel = this.noteViewModel$delegate;

      // Each observation is bound to the view lifecycle, so it stops with onDestroyView and is set
      // up again for a new view. The track's instrument is the engine the keys and pads play.
      MutableLiveData<Integer> channel = ((AutomationTrackViewModel)viewModel.getValue()).soundRef;
      channel.observe(this.getViewLifecycleOwner(), moduleId -> {
         this.arpEngineIndex = moduleId;
         this.updateArpLabel();
      });

      // The track's colour lights the played keys and pads.
      MutableLiveData colorChannel = ((AutomationTrackViewModel)viewModel.getValue()).channelIndex;
      colorChannel.observe(this.getViewLifecycleOwner(), color -> {
         int activatedColor = this.appState.getAttrAt((Integer) color);
         this.binding.keys.setActivatedColor(activatedColor);
         this.binding.pads.setActivatedColor(activatedColor);
      });

      viewModel = this.padViewModel$delegate;

      MutableLiveData swapped = ((KeyboardSwapViewModel)viewModel.getValue()).stateFlow;
      swapped.observe(this.getViewLifecycleOwner(), pads -> {
         // Boolean.TRUE.equals treats a null value as false, so the keys show until the model
         // holds true.
         boolean showPads = Boolean.TRUE.equals(pads);
         this.binding.keys.setVisibility(showPads ? View.GONE : View.VISIBLE);
         this.binding.pads.setVisibility(showPads ? View.VISIBLE : View.GONE);
      });

      new KeyboardRefreshTask(this).launch();

      this.requireActivity().invalidateOptionsMenu();
      // On the fragment's first view arpEngineIndex is still -1 here, because LiveData delivers
      // soundRef only once the view lifecycle is started; the soundRef observer then refreshes the
      // label again.
      this.updateArpLabel();
   }

   /** The arp spinner steps the arp preset; the octave spinner moves the keys and pads. */
   @Override
   public final void onSpinnerLeft(ViewSpinnerHorizontal spinner) {
      onSpinnerStep(spinner, -1);
   }

   @Override
   public final void onSpinnerRight(ViewSpinnerHorizontal spinner) {
      onSpinnerStep(spinner, 1);
   }

   /**
    * The arp spinner changes the engine's preset; any other spinner is treated as the octave
    * spinner.
    */
   public final void onSpinnerStep(ViewSpinnerHorizontal spinner, int delta) {
      if (spinner == this.binding.arpSpinner) {
         this.stepArpParam(delta);
         // The label is refreshed through KeyboardRefreshTask rather than read back right after
         // the event is sent.
         new KeyboardRefreshTask(this).launchArpLabelUpdate();
      } else {
         // Octaves 0..8 keep both keyboards (one octave each) inside the 128 MIDI notes.
         this.octave = Math.max(0, Math.min(8, this.octave + delta));
         // Both panels take the same octave; for octave 4 the keyboards start at notes 48 and 60
         // and the pads walk up from 48.
         this.binding.keys.setOctave(this.octave);
         this.binding.pads.setOctave(this.octave);
         spinner.setDisplayText("Octave " + this.octave);
      }
   }

}
