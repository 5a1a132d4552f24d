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

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContainer;
import unnamed.AppFragment;
import unnamed.ArpButtonListener;
import unnamed.ArpMidiEvent;
import unnamed.ArpViewModel;
import unnamed.AutomationTrackViewModel;
import unnamed.ChangeObserver;
import unnamed.CoroutineFlow;
import unnamed.Coroutines;
import unnamed.DependencyHolder;
import unnamed.EventChannel;
import unnamed.FipsMode;
import unnamed.FragmentProviderSwitch;
import unnamed.KeyboardPadTarget;
import unnamed.KeyboardRefreshTask;
import unnamed.KeyboardSwapViewModel;
import unnamed.KnobCallback;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyViewModel;
import unnamed.MidiEvent;
import unnamed.ModeFactory;
import unnamed.ModeSupplier;
import unnamed.Mp4Atom;
import unnamed.MultiTypeHolder;
import unnamed.ObserveHandler;
import unnamed.Observer;
import unnamed.Observable;
import unnamed.OwnerLambda;
import unnamed.SharingMode;
import unnamed.StateSelector;
import unnamed.TaggedDispatcher;
import unnamed.TaskDispatcher;
import unnamed.ViewBindings;
import unnamed.ViewModelFactoryLambda;
import unnamed.ViewModelProvider;
import unnamed.ViewPad;
import unnamed.ViewPadBase;
import unnamed.KeyboardListener;

/**
 * Keyboard and pad editor for one arpeggiator engine. It lights the notes that engine plays on
 * both keyboards and the pads, and it steps the arp preset.
 */
public final class FragmentPadK extends AppFragment implements ChangeObserver, KeyboardListener, KeyboardPadTarget {
   public DependencyHolder binding;
   public final LazyViewModel arpViewModel$delegate;
   public final LazyViewModel noteViewModel$delegate;
   public final LazyViewModel padViewModel$delegate;
   public int arpEngineIndex;
   public int selectedPadIndex;
   public final MultiTypeHolder appState;
   public final byte[] eventBuffer;
   public final ArrayList pendingMidiEvents;

   /**
    * The three view models resolve lazily, so none is created before onViewCreated first reads
    * them.
    */
   public FragmentPadK() {
      FragmentProviderSwitch ownerRef   = new FragmentProviderSwitch(this, (byte) 15);
      FragmentProviderSwitch ownerStore = new FragmentProviderSwitch(ownerRef, (byte) 16);
      Lazy ownerLazy = LazyKt.lazyOf(SharingMode.NONE, ownerStore);
      this.arpViewModel$delegate = new LazyViewModel(
         ViewModelProvider.classOf(ArpViewModel.class),
         new ViewModelFactoryLambda(ownerLazy, (byte) 18),
         new OwnerLambda(this, ownerLazy, (byte) 0),
         new ViewModelFactoryLambda(ownerLazy, (byte) 19));
      ModeSupplier modeSupplierRef = new ModeSupplier(this, (byte) 1);
      Lazy modeLazy = LazyKt.lazyOf(SharingMode.NONE,
         new ModeFactory(modeSupplierRef, (byte)16));
      this.noteViewModel$delegate = new LazyViewModel(
         ViewModelProvider.classOf(AutomationTrackViewModel.class),
         new StateSelector(modeLazy, (byte)22),
         new KnobCallback(this, modeLazy, (byte)1),
         new StateSelector(modeLazy, (byte)23));
      TaskDispatcher childFragmentRef = new TaskDispatcher(this, (byte)16);
      Lazy childFragmentStore = LazyKt.lazyOf(SharingMode.NONE,
         new FragmentProviderSwitch(childFragmentRef, (byte)17));
      this.padViewModel$delegate = new LazyViewModel(
         ViewModelProvider.classOf(KeyboardSwapViewModel.class),
         new ViewModelFactoryLambda(childFragmentStore, (byte)20),
         new OwnerLambda(this, childFragmentStore, (byte)1),
         new ViewModelFactoryLambda(childFragmentStore, (byte)21));
      // Both start at -1. While arpEngineIndex is still -1, onMidiEventsChanged keeps only events
      // whose engine index is also -1.
      this.arpEngineIndex = -1;
      this.selectedPadIndex = -1;
      AppContainer container = AppContainer.getInstance();
      this.appState = container.appState;
      byte[] buffer = new byte[8];
      this.eventBuffer = buffer;
      // This list is reused on every MIDI callback and cleared first, so no list is allocated per
      // batch.
      ArrayList events = new ArrayList<>();
      this.pendingMidiEvents = events;
   }

   /**
    * Only -1 or +1 is accepted; any other delta does nothing. The live engine state is read first,
    * and the new type and preset go out as a MIDI event. For example, preset 17 with +1 turns the
    * arp off, and off with -1 jumps to preset 17.
    */
   public final void stepArpParam(int delta) {
      if (delta != -1 && delta != 1) {
         return;
      }

      ApiArpEngineState state = new ApiArpEngineState();
      NativeApi.GetArpEngineState(this.arpEngineIndex, state);

      // Stepping past either end of the preset list turns the arp off; stepping from off wraps in
      byte arpType = 2;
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
         if (delta != -1) {
            paramValue = 0;
         }
      } else {
         paramValue = 0;
         arpType = 0;
      }

      ArpMidiEvent event = new ArpMidiEvent();
      event.type = 1;
      event.address = this.arpEngineIndex;
      event.arpType = arpType;
      event.paramValue = paramValue;
      AppContainer.getInstance().midiWriter.writeEvent(event);
   }

   /**
    * A preset outside 0..17 leaves the label unchanged. Every arp type other than 2 is labelled as
    * off.
    */
   public final void updateArpLabel() {
      String name;
      ViewSpinnerHorizontal spinner;
      ApiArpEngineState state = new ApiArpEngineState();
      NativeApi.GetArpEngineState(this.arpEngineIndex, state);
      if (state.arpType == 2) {
         int preset = state.param1;
         if (preset >= 0 && preset < 18) {
            String[] names = FipsMode.arpNames;
            spinner = (ViewSpinnerHorizontal) this.binding.lock;
            name = names[preset];
            spinner.setDisplayText(name);
         }
      } else {
         spinner = (ViewSpinnerHorizontal) this.binding.lock;
         spinner.setDisplayText("Arp Off");
      }
   }

   @Override
   public final void onModelChanged(Observable observerRegistry, int features, Object events) {
      // Other registries and feature codes are ignored. Events are narrowed to this fragment's
      // engine first, so both passes below work on the same subset.
      if (observerRegistry == AppContainer.getInstance().observerRegistry && features == 1) {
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

         ViewKeyboardSetKeys keyboardView = (ViewKeyboardSetKeys) this.binding.extra;
         for (int index = 0; index < filteredEvents.size(); ++index) {
            Mp4Atom event = (Mp4Atom) filteredEvents.get(index);
            if (event.getTypeId() == 1) {
               MidiEvent midiEvent = (MidiEvent) event;
               int note = midiEvent.track;
               // The key state arrays hold 128 entries, so notes outside 0..127 are skipped.
               if (note >= 0 && note < 128) {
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

         // One redraw is requested after the whole batch rather than one per note.
         keyboardView.upperKeyboard.postInvalidateOnAnimation();
         keyboardView.lowerKeyboard.postInvalidateOnAnimation();

         ViewKeyboardSetPads padSet = (ViewKeyboardSetPads) this.binding.delegate;
         // Only in-scale notes have pad entries, so other notes get null and light no pad. Only
         // presses highlight a pad; releases are not handled here.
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
                              ViewPadBase padView = pads[padIndex].padView;
                              padView.highlight = 10;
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
      // Each lookup records its id first, so the exception names the first view missing from the
      // layout.
      View rootView = inflater.inflate(2131492983, container, false);

      int id = 2131297246;
      ViewSpinnerHorizontal spinnerView = (ViewSpinnerHorizontal) ViewBindings.findViewById(rootView, 2131297246);
      if (spinnerView != null) {
         id = 2131297247;
         ViewSpinnerHorizontal secondSpinnerView = (ViewSpinnerHorizontal) ViewBindings.findViewById(rootView, 2131297247);
         if (secondSpinnerView != null) {
            id = 2131297375;
            ImageButton treeObserver = (ImageButton) ViewBindings.findViewById(rootView, 2131297375);
            if (treeObserver != null) {
               id = 2131297464;
               ViewKeyboardSetKeys keyboardSet = (ViewKeyboardSetKeys) ViewBindings.findViewById(rootView, 2131297464);
               if (keyboardSet != null) {
                  id = 2131297465;
                  ViewKeyboardSetPads padSet = (ViewKeyboardSetPads) ViewBindings.findViewById(rootView, 2131297465);
                  if (padSet != null) {
                     FrameLayout layout = (FrameLayout) rootView;
                     this.binding = new DependencyHolder(layout, spinnerView, secondSpinnerView, treeObserver, keyboardSet, padSet, (byte)5);
                     return layout;
                  }
               }
            }
         }
      }

      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      // All 128 keys on both keyboards are cleared, so a note that never received its release does
      // not stay lit.
      ViewKeyboardSetKeys keyboardView = (ViewKeyboardSetKeys) this.binding.extra;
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

      // Unregistering must come before binding is nulled, because onMidiEventsChanged dereferences
      // binding and would fail on a late callback.
      AppContainer.getInstance().observerRegistry.unregisterObserver(this);
      this.binding = null;

      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      ((ViewKeyboardSetKeys) this.binding.extra).setListener(this);
      ((ViewKeyboardSetPads) this.binding.delegate).setListener(this);
      ((ViewSpinnerHorizontal) this.binding.lock).setListener(this);
      ((ViewSpinnerHorizontal) this.binding.lock).getTextView().setClickable(false);
      ((ViewSpinnerHorizontal) this.binding.store).setListener(this);
      ((ViewSpinnerHorizontal) this.binding.store).getTextView().setClickable(false);
      ((ImageButton) this.binding.state).setOnClickListener(new ArpButtonListener(this, (byte)12));
      // Registration happens only after binding exists and the listeners are attached; it pairs
      // with the unregister in onDestroyView.
      AppContainer.getInstance().observerRegistry.registerObserver(this);
      LazyViewModel viewModel = this.noteViewModel$delegate;

      EventChannel channel = ((AutomationTrackViewModel)viewModel.getValue()).soundRef;
      // Each observation is bound to the view lifecycle, so it stops with onDestroyView and is set
      // up again for a new view.
      CoroutineFlow owner = this.getViewLifecycleOwner();

      ObserveHandler handler = new ObserveHandler(this, (byte) 0);
      channel.observe(owner, new Observer(handler, (byte) 26));

      viewModel = this.arpViewModel$delegate;

      channel = ((ArpViewModel)viewModel.getValue()).changes;
      owner = this.getViewLifecycleOwner();
      handler = new ObserveHandler(this, (byte)1);
      channel.observe(owner, new Observer(handler, (byte) 26));

      viewModel = this.noteViewModel$delegate;

      channel = ((AutomationTrackViewModel)viewModel.getValue()).channelIndex;
      owner = this.getViewLifecycleOwner();

      handler = new ObserveHandler(this, (byte) 2);
      channel.observe(owner, new Observer(handler, (byte) 26));

      viewModel = this.padViewModel$delegate;

      channel = ((KeyboardSwapViewModel)viewModel.getValue()).stateFlow;
      owner = this.getViewLifecycleOwner();

      handler = new ObserveHandler(this, (byte) 3);
      channel.observe(owner, new Observer(handler, (byte) 26));

      Coroutines.launch(FipsMode.lifecycleScope(this.getViewLifecycleOwner()), null, new KeyboardRefreshTask(this, null, (byte) 2), 3);

      this.requireActivity().invalidateOptionsMenu();
      // Shows the current arp state at once instead of waiting for the first change.
      this.updateArpLabel();
   }

}
