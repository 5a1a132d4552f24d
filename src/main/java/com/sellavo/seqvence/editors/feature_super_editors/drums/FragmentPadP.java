/*
 * Drives a pad grid and four extra buttons for one track. Pad presses and releases become MIDI
 * note-on and note-off messages sent to the module id in trackIndex, which the shared view model's
 * soundRef sets; until then trackIndex is -1. On view creation the fragment registers with the
 * playback clock and the instrument registry, and it unregisters on view destruction. Clock frames
 * carrying note-on events for this track flash pads, and instrument changes reload the pad labels
 * from the drum kit. automationValue selects the highlighted pad.
 */
package com.sellavo.seqvence.editors.feature_super_editors.drums;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadP;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsP;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import unnamed.AutomationTrackViewModel;
import unnamed.ChangeObserver;
import unnamed.CombTrack;
import unnamed.DrumKitCategory;
import unnamed.FrameEventDispatcher;
import unnamed.GrooveboxController;
import unnamed.Instrument;
import unnamed.Logger;
import unnamed.MidiEvent;
import unnamed.Mp4Atom;
import unnamed.MiscUtils2;
import unnamed.MultiTypeHolder;
import unnamed.Observable;
import unnamed.PadsListener;
import unnamed.PadsPListener;
import unnamed.SampleGroupInfo;
import unnamed.Preconditions2;
import unnamed.ViewPad;
import unnamed.ViewPadBase;

/**
 * Pad grid for one track: presses and releases send MIDI, note-on events for this track flash
 * pads, and instrument changes relabel them. trackIndex is the module id of the track's
 * instrument (the editor's soundRef), which the notes are sent to.
 */
public final class FragmentPadP extends Fragment implements ChangeObserver, PadsPListener, PadsListener {

    public ViewPadsP padsView;
    public ViewPadP button0;
    public ViewPadP button1;
    public ViewPadP button2;
    public ViewPadP button3;

    /**
     * Module id of the track's instrument, used both to address outgoing MIDI and to filter clock
     * events. It stays -1 until soundRef first delivers a value.
     */
    public int trackIndex;
    /**
     * Scratch buffer reused by each sendMidiMessage call from this fragment.
     */
    public final byte[] midiBuffer;
    /**
     * Palette read from the controller at construction; updateActivatedColor indexes it with the
     * track's colour attribute.
     */
    public final MultiTypeHolder settings;
    /**
     * Reused list holding only the current frame's events for trackIndex.
     */
    public final ArrayList noteEvents;
    /**
     * Created on the first label refresh with 16 entries and refilled from the drum kit on each
     * later refresh.
     */
    public SampleGroupInfo[] padStates;
    public final ViewModelLazy viewModel;

    public FragmentPadP() {
        super();
        this.trackIndex = -1;
        this.midiBuffer = new byte[8];
        this.settings = GrooveboxController.get().trackPalette;
        this.noteEvents = new ArrayList();
        // The editor's view model, which the activity owns.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    /**
     * Looks up the track by trackIndex and, when one is found, tints the activated pad with the
     * palette entry at the track's colour index. When no track matches, the colour is left
     * unchanged.
     */
    public final void updateActivatedColor() {
        CombTrack track = GrooveboxController.get().sequencerState.trackManager.findTrackById(this.trackIndex);
        if (track != null) {
            MultiTypeHolder settings = this.settings;
            int color = settings.getAttrAt(track.color);
            this.padsView.setActivatedColor(color);
        }
    }

    /**
     * Only a DrumKitCategory instrument relabels the pads; for any other instrument, or none, the
     * labels stay as they are.
     */
    public final void refreshPadLabels() {
        Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(this.trackIndex);
        if (instrument instanceof DrumKitCategory) {
            SampleGroupInfo[] states = this.padStates;
            if (states == null) {
                // The 16 entries are allocated once and reused, because parseSampleGroups fills
                // them in place.
                states = new SampleGroupInfo[16];
                int i = 0;
                while (i < 16) {
                    states[i] = new SampleGroupInfo();
                    ++i;
                }
                this.padStates = states;
            }
            MiscUtils2.parseSampleGroups((DrumKitCategory) instrument, states);
            SampleGroupInfo[] allStates = this.padStates;
            allStates.getClass();
            int count = allStates.length;
            int index = 0;
            while (index < count) {
                SampleGroupInfo[] current = this.padStates;
                current.getClass();
                // Each label is a short name derived from the sample group at the same pad index.
                String label = MiscUtils2.deriveShortName(current[index]);
                ViewPadsP pads = this.padsView;
                if (pads == null) {
                    MiscUtils2.throwUninitialized("mViewPads");
                }
                // Indexes beyond the view's pad array are skipped, so a grid with fewer than 16
                // pads only gets its first labels.
                if (index >= 0) {
                    ViewPadP[] padViews = pads.pads;
                    if (index < padViews.length) {
                        ViewPadP pad = padViews[index];
                        pad.setLabel(label, false);
                    }
                }
                ++index;
            }
        }
    }

    @Override
    public final void onPadPressed(int pitch) {
        // Note-on at full velocity for the pressed pad
        int note = pitch + 96;
        // Example: pitch 0 sends note 96 with status 144 (note-on) and velocity 127.
        Preconditions2.sendMidiMessage(this.trackIndex, note, 144, this.midiBuffer, 127);
    }

    @Override
    public final void onModelChanged(Observable changedRegistry, int eventCode, Object payload) {
        // Two sources reach this method: the playback clock, whose event code 1 carries the
        // frame's event list as an ArrayList, and the instrument registry.
        FrameEventDispatcher frameEvents = GrooveboxController.get().playbackClock;
        int eventIndex = 0;
        if (changedRegistry == frameEvents) {
            if (eventCode == 1 && payload instanceof ArrayList) {
                ArrayList events = (ArrayList) payload;
                ArrayList trackEvents = this.noteEvents;
                // Cleared first so that only this frame's events remain in the list.
                trackEvents.clear();
                int count = events.size();
                for (int i = 0; i < count; ++i) {
                    Object item = events.get(i);
                    item.getClass();
                    Mp4Atom event = (Mp4Atom) item;
                    int eventTrack = event.address;
                    // Events addressed to other tracks are dropped here.
                    if (eventTrack == this.trackIndex) {
                        trackEvents.add(event);
                    }
                }
                ViewPadsP pads = this.padsView;
                if (pads == null) {
                    MiscUtils2.throwUninitialized("mViewPads");
                }
                // Flash the pads hit by note-on events for notes 36..51
                int trackEventCount = trackEvents.size();
                while (eventIndex < trackEventCount) {
                    Mp4Atom event = (Mp4Atom) trackEvents.get(eventIndex);
                    int type = event.getTypeId();
                    // Only events whose type id is 1 are treated as MidiEvent, and among those
                    // only status 144 flashes a pad; note-off and other opcodes are ignored.
                    if (type == 1) {
                        MidiEvent midiEvent = (MidiEvent) event;
                        int opcode = midiEvent.opcode;
                        if (opcode == 144) {
                            int note = midiEvent.track;
                            if (36 <= note && note < 52) {
                                // Example: note 40 becomes pad index 4.
                                note -= 36;
                                ViewPadBase padView = pads.pads[note].padBackground;
                                // Sets the pad's remainingFrames to 10 and schedules a redraw on
                                // the next animation frame.
                                padView.remainingFrames = 10;
                                padView.postInvalidateOnAnimation();
                            }
                        }
                    }
                    ++eventIndex;
                }
            }
        } else {
            // Any source other than the clock counts only if it equals the controller's instrument
            // registry, in which case the labels are rebuilt.
            boolean instrumentsChanged = MiscUtils2.equalsNullSafe(GrooveboxController.get().sequencerState.instruments, changedRegistry);
            if (instrumentsChanged) {
                Object[] args = new Object[0];
                Logger.debug(args);
                this.refreshPadLabels();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_pad_p, container, false);
        view.getClass();
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the registration in onViewCreated, so clock and instrument callbacks stop
        // before padsView refers to a destroyed view.
        GrooveboxController.get().playbackClock.unregisterObserver(this);
        GrooveboxController.get().sequencerState.instruments.unregisterObserver(this);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Labels are reloaded on each resume so that kit changes made while the fragment was
        // paused are shown.
        this.refreshPadLabels();
    }

    @Override
    public final void onPadReleased(int pitch) {
        // Note-off for the released pad
        int note = pitch + 96;
        // Example: pitch 3 sends note 99 with status 128 (note-off) and velocity 0, matching the
        // note-on from onPadPressed.
        Preconditions2.sendMidiMessage(this.trackIndex, note, 128, this.midiBuffer, 0);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        View found = view.findViewById(R.id.pads_view);
        found.getClass();
        ViewPadsP pads = (ViewPadsP) found;
        this.padsView = pads;
        // The grid and each of the four buttons call back into this fragment.
        pads.setListener(this);
        found = view.findViewById(R.id.fragment_pad_pbutt0);
        found.getClass();
        ViewPadP button = (ViewPadP) found;
        this.button0 = button;
        button.setListener(this);
        ViewPad indexPad0 = this.button0;
        if (indexPad0 == null) {
            MiscUtils2.throwUninitialized("mBtn0");
        }
        // The buttons get indexes 0 to 3 and labels from 1/4 down to 1/32, in that order.
        indexPad0.setIndex(0);
        ViewPad labelPad0 = this.button0;
        if (labelPad0 == null) {
            MiscUtils2.throwUninitialized("mBtn0");
        }
        labelPad0.setLabel("1/4", false);
        found = view.findViewById(R.id.fragment_pad_pbutt1);
        found.getClass();
        button = (ViewPadP) found;
        this.button1 = button;
        button.setListener(this);
        ViewPad indexPad1 = this.button1;
        if (indexPad1 == null) {
            MiscUtils2.throwUninitialized("mBtn1");
        }
        indexPad1.setIndex(1);
        ViewPad labelPad1 = this.button1;
        if (labelPad1 == null) {
            MiscUtils2.throwUninitialized("mBtn1");
        }
        labelPad1.setLabel("1/8", false);
        found = view.findViewById(R.id.fragment_pad_pbutt2);
        found.getClass();
        button = (ViewPadP) found;
        this.button2 = button;
        button.setListener(this);
        ViewPad indexPad2 = this.button2;
        if (indexPad2 == null) {
            MiscUtils2.throwUninitialized("mBtn2");
        }
        indexPad2.setIndex(2);
        ViewPad labelPad2 = this.button2;
        if (labelPad2 == null) {
            MiscUtils2.throwUninitialized("mBtn2");
        }
        labelPad2.setLabel("1/16", false);
        found = view.findViewById(R.id.fragment_pad_pbutt3);
        found.getClass();
        button = (ViewPadP) found;
        this.button3 = button;
        button.setListener(this);
        ViewPad indexPad3 = this.button3;
        if (indexPad3 == null) {
            MiscUtils2.throwUninitialized("mBtn3");
        }
        indexPad3.setIndex(3);
        ViewPad labelPad3 = this.button3;
        if (labelPad3 == null) {
            MiscUtils2.throwUninitialized("mBtn3");
        }
        labelPad3.setLabel("1/32", false);

        // Must pair with the unregistration in onDestroyView. updateActivatedColor runs now with
        // whatever trackIndex holds, and runs again when soundRef delivers.
        GrooveboxController.get().playbackClock.registerObserver(this);
        GrooveboxController.get().sequencerState.instruments.registerObserver(this);
        this.updateActivatedColor();

        ViewModelLazy model = this.viewModel;
        // The active pad.
        MutableLiveData automationValue = ((AutomationTrackViewModel) model.getValue()).automationValue;
        // The value is unboxed for setActivatedPad, so it has to be a non-null Integer.
        automationValue.observe(this.getViewLifecycleOwner(), pad -> this.padsView.setActivatedPad((Integer) pad));

        // The track's instrument: the pads play it, in the track's colour and with its pad names.
        MutableLiveData<Integer> soundRef = ((AutomationTrackViewModel) model.getValue()).soundRef;
        soundRef.observe(this.getViewLifecycleOwner(), moduleId -> {
            // trackIndex is assigned first because both the colour and label refreshes read it.
            this.trackIndex = moduleId;
            this.updateActivatedColor();
            this.refreshPadLabels();
        });
    }
}
