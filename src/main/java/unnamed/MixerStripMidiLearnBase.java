/*
 * Drives the mixer-strip knobs of a fragment: binds five knob views (volume, pan, three sends) to
 * an FxChainViewModel, forwards knob turns as parameter values, and runs a mode-dependent tap flow
 * that creates or removes automation or learns and unmaps CC assignments. bindViews must run
 * first, because nearly every method reads views, and setupMixerStrip builds the paramList that
 * taps and long presses index by each ParamRequest's index. The knobs array, midiMode and
 * activeJob are shared state: each badge method rewrites knob badges and restarts the single
 * activeJob, and clearMidiLearn returns all of it to idle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewTextChevronButton;
import com.sellavo.seqvence.editors.feature_super_editors.drums.ViewSelectedPadButton;
import com.sellavo.seqvence.editors.feature_super_editors.fx_panels.ViewFxChainControl2;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.snackbar.Snackbar;
import com.sellavo.seqvence.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Job;

/**
 * Subclasses supply the sheet title through getTitle and may override onKnobPressed; the fragment
 * itself is registered as the listener of each bound knob.
 */
public abstract class MixerStripMidiLearnBase extends AppFragment implements KnobListener {
    /**
     * Set by bindViews and set to null in onDestroyView; methods call getClass() on it before use,
     * so they throw NullPointerException before binding or after the view is destroyed.
     */
    public KnobSource views;
    /**
     * Wall-clock time in milliseconds of the most recent knob value change.
     */
    public long lastTouchTime;
    /**
     * Raw value from applyMainColor; the views get the palette-mapped color, while this raw value
     * is passed to the FX chain sheet.
     */
    public int mainColor;
    /**
     * The one pending delayed action started by the badge and learn code; each starter cancels the
     * previous job before replacing it, and clearMidiLearn cancels and drops it.
     */
    public Job activeJob;
    public final ViewModelLazy viewModel$delegate;
    /**
     * One slot per ParamRequest constant, indexed by a parameter's index; slots stay null until
     * bindViews, and null slots are skipped wherever the array is read.
     */
    public final AbstractKnobView[] knobs;
    /**
     * Current interaction mode; its ordinal picks the branch in onKnobTapped and setMode.
     */
    public MidiMode midiMode;

    public MixerStripMidiLearnBase() {
        // The owner producer is wrapped again and resolved lazily without synchronization, so the
        // owner is computed on first use and then shared by the store, extras and factory
        // producers below.
        Initializer ownerProducer = new Initializer(this, (byte) 26);
        Initializer storeOwnerProducer = new Initializer(ownerProducer, (byte) 27);
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        KClass viewModelClass = JvmClassMappingKt.getKotlinClass(FxChainViewModel.class);
        ViewModelFactoryLambda storeProducer = new ViewModelFactoryLambda(storeOwner, (byte) 10);
        ViewModelFactoryLambda extrasProducer = new ViewModelFactoryLambda(storeOwner, (byte) 11);
        ArgsFactory factoryProducer = new ArgsFactory(this, storeOwner, (byte) 19);
        // No view model exists yet; ViewModelLazy fetches the FxChainViewModel on the first
        // getViewModel call.
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        int knobCount = ParamRequest.values().length;
        AbstractKnobView[] knobViews = new AbstractKnobView[knobCount];
        for (int i = 0; i < knobCount; i++) {
            knobViews[i] = null;
        }
        knobs = knobViews;
        midiMode = MidiMode.NOTHING;
    }

    /**
     * Presses are ignored here; subclasses may override.
     */
    @Override // unnamed.KnobListener
    public void onKnobPressed(AbstractKnobView knob) {
    }

    @Override // unnamed.KnobListener
    public final void onKnobTapped(AbstractKnobView knob) {
        // A knob that matches none of the five bound knobs is ignored.
        ParamRequest param = getParamForKnob(knob);
        if (param == null) {
            return;
        }
        // Ordinal 0 ignores the tap, ordinal 1 is the mode whose ADD/REMOVE badges come from
        // showAddRemoveBadges, and ordinal 2 is the learn mode whose badges come from
        // showCcBadges.
        int i = this.midiMode.ordinal();
        if (i != 0) {
            if (i == 1) {
                // The mode is reset before any lookup, so one tap performs at most one add or
                // remove and leaves the mode even when a lookup below returns early.
                clearMidiLearn();
                // Matches by parameter kind; a null list or no item of this kind ends the tap with
                // no message.
                List list = (List) getViewModel().paramsSignal.getValue();
                if (list == null) {
                    return;
                }
                TrackedItem item = null;
                for (Object candidate : list) {
                    if (((TrackedItem) candidate).kind == param) {
                        item = (TrackedItem) candidate;
                        break;
                    }
                }
                if (item == null) {
                    return;
                }
                String title = item.title;
                byte index = item.kind.index;
                // A finished item already has automation, so the tap removes it; otherwise the tap
                // creates it.
                if (item.finished) {
                    FxChainViewModel viewModel = getViewModel();
                    List paramList = viewModel.paramList;
                    RemoveNothing removeNothing = RemoveNothing.INSTANCE;
                    RemoveResult removeResult;
                    if (paramList == null) {
                        removeResult = removeNothing;
                    } else {
                        // The target comes from paramList at the kind's index, not from the
                        // matched signal item, so the list built by setupMixerStrip has to keep
                        // that order.
                        TrackedItem trackedItem = (TrackedItem) paramList.get(index);
                        // The trace is ended and pushed to presetRegistry only on RemoveSuccess;
                        // any other result drops it unrecorded.
                        TraceBuilder trace = new TraceBuilder("Remove Automation");
                        trace.begin();
                        removeResult = viewModel.paramFilter.removeAutomation(viewModel.trackIndex, trackedItem.index, trackedItem.flags);
                        if (removeResult instanceof RemoveSuccess) {
                            trace.end();
                            viewModel.presetRegistry.push(trace);
                        }
                    }
                    String string;
                    // RemoveSuccess shows the title in the message, RemoveNothing (no paramList)
                    // shows the failure text, and any other result reaches Unreachable.fail with
                    // no toast.
                    if (removeResult instanceof RemoveSuccess) {
                        string = getString(R.string.mixer_strip_automation_removed, title);
                        string.getClass();
                    } else {
                        if (!removeResult.equals(removeNothing)) {
                            Unreachable.fail();
                            return;
                        }
                        string = getString(R.string.mixer_strip_remove_failed);
                        string.getClass();
                    }
                    Toast.makeText(requireContext(), string, Toast.LENGTH_LONG).show();
                    return;
                }
                String subtitle = item.subtitle;
                FxChainViewModel viewModel2 = getViewModel();
                TraceBuilder trace = new TraceBuilder("Create Automation");
                trace.begin();
                int trackIndex = viewModel2.trackIndex;
                CreateNothing createNothing = CreateNothing.INSTANCE;
                List paramList;
                AutomationResult automationResult;
                // Creation needs a track index other than -1 and a paramList; otherwise the result
                // is CreateNothing.
                if (trackIndex != -1 && (paramList = viewModel2.paramList) != null) {
                    TrackedItem trackedItem2 = (TrackedItem) paramList.get(index);
                    // The track, parameter index and flags are passed together with the
                    // "MixerStrip" tag and the item's title and subtitle.
                    automationResult = viewModel2.paramFilter.createAutomation(viewModel2.trackIndex, trackedItem2.index, trackedItem2.flags, "MixerStrip", title, subtitle);
                } else {
                    automationResult = createNothing;
                }
                // As with removal, the trace is recorded only when creation succeeds.
                if (automationResult instanceof SuccessResult) {
                    trace.end();
                    viewModel2.presetRegistry.push(trace);
                }
                String string;
                // Each outcome gets its own message: CreateNothing, FailureResult, and the
                // SuccessResult instance; anything else goes to Unreachable.fail without a toast.
                if (automationResult.equals(createNothing)) {
                    string = getString(R.string.mixer_strip_create_failed);
                    string.getClass();
                } else if (automationResult instanceof FailureResult) {
                    string = getString(R.string.mixer_strip_automation_failed);
                    string.getClass();
                } else {
                    if (!automationResult.equals(SuccessResult.INSTANCE)) {
                        Unreachable.fail();
                        return;
                    }
                    string = getString(R.string.mixer_strip_automation_created);
                    string.getClass();
                }
                Toast.makeText(requireContext(), string, Toast.LENGTH_LONG).show();
                return;
            }
            if (i != 2) {
                Unreachable.fail();
                return;
            }
            // Knobs are compared by view id: the tapped one shows LEARN... and every other bound
            // knob loses its badge.
            for (AbstractKnobView abstractKnobView : this.knobs) {
                if (abstractKnobView != null) {
                    abstractKnobView.setBadgeText(abstractKnobView.getId() == knob.getId() ? "LEARN..." : null);
                }
            }
            // Records the parameter being learned on the view model; clearMidiLearn resets it to
            // null.
            getViewModel().pendingRequest = param;
            // Replaces any pending delayed action with the one launched with code 2.
            Job job = this.activeJob;
            if (job != null) {
                job.cancel(null);
            }
            this.activeJob = new DelayedActionCoroutine(this).launch(2);
        }
    }

    /**
     * Labels each tracked parameter's knob REMOVE when its automation is finished and ADD
     * otherwise, then restarts activeJob with code 0; a null params list is treated as empty, so
     * only the job restarts.
     */
    public final void showAddRemoveBadges() {
        List list = (List) getViewModel().paramsSignal.getValue();
        if (list == null) {
            list = Collections.emptyList();
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TrackedItem trackedItem = (TrackedItem) it.next();
            AbstractKnobView abstractKnobView = this.knobs[trackedItem.kind.index];
            if (abstractKnobView != null) {
                abstractKnobView.setBadgeText(trackedItem.finished ? "REMOVE" : "ADD");
            }
        }
        Job job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }
        this.activeJob = new DelayedActionCoroutine(this).launch(0);
    }

    /**
     * Labels each knob with "CC " joined to its mapped value, or SELECT when getParamValue returns
     * -1 (no mapping), then restarts activeJob with code 1.
     */
    public final void showCcBadges() {
        List list = (List) getViewModel().paramsSignal.getValue();
        if (list == null) {
            list = Collections.emptyList();
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TrackedItem trackedItem = (TrackedItem) it.next();
            AbstractKnobView abstractKnobView = this.knobs[trackedItem.kind.index];
            if (abstractKnobView != null) {
                int paramValue = getViewModel().getParamValue(trackedItem.kind);
                abstractKnobView.setBadgeText(paramValue != -1 ? HashUtils2.concat(paramValue, "CC ") : "SELECT");
            }
        }
        Job job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }
        this.activeJob = new DelayedActionCoroutine(this).launch(1);
    }

    /**
     * Returns to idle: mode NOTHING, no pending job, no pending learn request and no badge on any
     * bound knob; calling it while already idle changes nothing visible.
     */
    public final void clearMidiLearn() {
        this.midiMode = MidiMode.NOTHING;
        Job job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }
        this.activeJob = null;
        getViewModel().pendingRequest = null;
        for (AbstractKnobView abstractKnobView : this.knobs) {
            if (abstractKnobView != null) {
                abstractKnobView.setBadgeText(null);
            }
        }
    }

    /**
     * Acts only in MIDI_LEARN mode on a knob whose parameter has a mapping (value not -1);
     * otherwise nothing happens and the mode is kept.
     */
    @Override // unnamed.KnobListener
    public final void onKnobLongPressed(ViewKnobClean knob) {
        View view = knob;
        if (this.midiMode == MidiMode.MIDI_LEARN) {
            ParamRequest param = getParamForKnob(knob);
            if (param == null) {
                return;
            }
            int paramValue = getViewModel().getParamValue(param);
            if (paramValue != -1) {
                FxChainViewModel viewModel = getViewModel();
                List paramList = viewModel.paramList;
                if (paramList != null) {
                    // getOrNull returns null instead of throwing when paramList is shorter than
                    // the index; no stored value is removed then, but the message still appears.
                    TrackedItem trackedItem = (TrackedItem) CollectionsKt.getOrNull(paramList, param.index);
                    if (trackedItem != null) {
                        viewModel.paramStore.removeParamValue(trackedItem.index, trackedItem.flags);
                    }
                }
                List list = (List) getViewModel().paramsSignal.getValue();
                if (list == null) {
                    list = Collections.emptyList();
                }
                Iterator it = list.iterator();
                TrackedItem trackedItem2 = null;
                while (it.hasNext()) {
                    TrackedItem candidate = (TrackedItem) it.next();
                    if (candidate.kind == param) {
                        trackedItem2 = candidate;
                        break;
                    }
                }
                // Falls back to "Parameter" when the params signal has no item of this kind.
                String title = trackedItem2 != null ? trackedItem2.title : "Parameter";
                View rootView = this.rootView;
                // Anchors the Snackbar on the fragment's root view, or on the knob when rootView
                // is null; the mode is cleared after it is shown.
                Snackbar.make(rootView != null ? rootView : view, "Unmapped CC " + paramValue + " from " + title, Snackbar.LENGTH_SHORT).show();
                clearMidiLearn();
            }
        }
    }

    /**
     * Empty by default; subclasses override it to name the FX chain sheet.
     */
    public String getTitle() {
        return "";
    }

    /**
     * Checks volume, pan, then the three sends by view id and returns the first match, or null
     * when nothing matches or the matching knob is absent; views must be bound.
     */
    public final ParamRequest getParamForKnob(AbstractKnobView knob) {
        int id = knob.getId();
        KnobSource knobSource = this.views;
        knobSource.getClass();
        View volumeKnob = knobSource.getVolumeKnob();
        if (volumeKnob != null && id == volumeKnob.getId()) {
            return ParamRequest.VOLUME;
        }
        KnobSource knobSource2 = this.views;
        knobSource2.getClass();
        View panKnob = knobSource2.getPanKnob();
        if (panKnob != null && id == panKnob.getId()) {
            return ParamRequest.PAN;
        }
        KnobSource knobSource3 = this.views;
        knobSource3.getClass();
        View send1Knob = knobSource3.getSend1Knob();
        if (send1Knob != null && id == send1Knob.getId()) {
            return ParamRequest.SEND1;
        }
        KnobSource knobSource4 = this.views;
        knobSource4.getClass();
        View send2Knob = knobSource4.getSend2Knob();
        if (send2Knob != null && id == send2Knob.getId()) {
            return ParamRequest.SEND2;
        }
        KnobSource knobSource5 = this.views;
        knobSource5.getClass();
        View send3Knob = knobSource5.getSend3Knob();
        if (send3Knob != null && id == send3Knob.getId()) {
            return ParamRequest.SEND3;
        }
        return null;
    }

    /**
     * ViewModelLazy resolves the view model on the first call and returns the same instance
     * afterwards.
     */
    public final FxChainViewModel getViewModel() {
        return (FxChainViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Stores the mode first so the badge methods and later taps see it; ordinal 1 shows ADD/REMOVE
     * badges and ordinal 2 shows CC badges, while ordinal 0 only stores the mode and leaves
     * existing badges and the job in place, which clearMidiLearn is what removes.
     */
    public final void setMode(MidiMode mode) {
        this.midiMode = mode;
        int i = mode.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    showCcBadges();
                    return;
                }
                Unreachable.fail();
                return;
            }
            showAddRemoveBadges();
        }
    }

    /**
     * Opens the FX chain sheet as a child of this fragment, passing the module id and strip
     * address stored by setupMixerStrip along with the raw mainColor and getTitle().
     */
    public final void onSelectFxButtonPressed() {
        int selectedIndex = getViewModel().selectedIndex;
        int fxIndex = getViewModel().fxIndex;
        int i = this.mainColor;
        String title = getTitle();
        FxChainSheetFragment fxChainSheetFragment = new FxChainSheetFragment();
        Bundle createBundle = HashUtils2.bundleOfInts(selectedIndex, fxIndex, "moduleId", "mixerStripAddress");
        createBundle.putInt("mainColor", i);
        createBundle.putString("title", title);
        fxChainSheetFragment.setArguments(createBundle);
        fxChainSheetFragment.show(getChildFragmentManager(), "FragmentFxChainSheet");
    }

    /**
     * Keeps the raw value for the sheet and applies the track palette's mapped color to the chain
     * control, the five knobs and the pad button, skipping any that are absent.
     */
    public final void applyMainColor(int mainColor) {
        this.mainColor = mainColor;
        int map = GrooveboxController.get().trackPalette.getAttrAt(this.mainColor);
        KnobSource knobSource = this.views;
        knobSource.getClass();
        ViewFxChainControl2 fxChainControl = knobSource.getFxChainControl();
        if (fxChainControl != null) {
            fxChainControl.setPrimaryColor(map);
        }
        KnobSource knobSource2 = this.views;
        knobSource2.getClass();
        AbstractKnobView volumeKnob = knobSource2.getVolumeKnob();
        if (volumeKnob != null) {
            volumeKnob.setPrimaryColor(map);
        }
        KnobSource knobSource3 = this.views;
        knobSource3.getClass();
        AbstractKnobView panKnob = knobSource3.getPanKnob();
        if (panKnob != null) {
            panKnob.setPrimaryColor(map);
        }
        KnobSource knobSource4 = this.views;
        knobSource4.getClass();
        AbstractKnobView send1Knob = knobSource4.getSend1Knob();
        if (send1Knob != null) {
            send1Knob.setPrimaryColor(map);
        }
        KnobSource knobSource5 = this.views;
        knobSource5.getClass();
        AbstractKnobView send2Knob = knobSource5.getSend2Knob();
        if (send2Knob != null) {
            send2Knob.setPrimaryColor(map);
        }
        KnobSource knobSource6 = this.views;
        knobSource6.getClass();
        AbstractKnobView send3Knob = knobSource6.getSend3Knob();
        if (send3Knob != null) {
            send3Knob.setPrimaryColor(map);
        }
        KnobSource knobSource7 = this.views;
        knobSource7.getClass();
        ViewSelectedPadButton padButton = knobSource7.getPadButton();
        if (padButton != null) {
            padButton.setPrimaryColor(map);
        }
    }

    /**
     * Points the view model at a module and mixer strip: records both ids, resolves the track
     * index from the module id, derives one destination id from the strip address, and builds five
     * parameter items that share it. paramList is a fixed-size list backed by the array, and the
     * view model is then asked to refresh.
     */
    public final void setupMixerStrip(int moduleId, int stripAddress) {
        ParamRequest paramRequest = ParamRequest.VOLUME;
        ParamRequest paramRequest2 = ParamRequest.PAN;
        ParamRequest paramRequest3 = ParamRequest.SEND1;
        ParamRequest paramRequest4 = ParamRequest.SEND2;
        ParamRequest paramRequest5 = ParamRequest.SEND3;
        TrackedItem[] trackedItemArr = new TrackedItem[5];
        FxChainViewModel viewModel = getViewModel();
        viewModel.selectedIndex = moduleId;
        viewModel.fxIndex = stripAddress;
        viewModel.trackIndex = ((TrackManager) viewModel.paramFilter.config).indexOfTrackId(moduleId);
        int mixerStripDestIdFromPinIndex = ModuleAddresses.mixerStripDestIdFromPinIndex(viewModel.fxIndex);
        viewModel.chainHandle = mixerStripDestIdFromPinIndex;
        // Items follow the knobs order of bindViews (volume, pan, send 1 to 3) with parameter
        // indices 0 to 4, because taps and long presses look items up by each kind's index.
        trackedItemArr[0] = new TrackedItem(paramRequest, mixerStripDestIdFromPinIndex, 0, "Volume", "P0");
        trackedItemArr[1] = new TrackedItem(paramRequest2, mixerStripDestIdFromPinIndex, 1, "Pan Level", "P1");
        trackedItemArr[2] = new TrackedItem(paramRequest3, mixerStripDestIdFromPinIndex, 2, "Send 1 Level", "P2");
        trackedItemArr[3] = new TrackedItem(paramRequest4, mixerStripDestIdFromPinIndex, 3, "Send 2 Level", "P3");
        trackedItemArr[4] = new TrackedItem(paramRequest5, mixerStripDestIdFromPinIndex, 4, "Send 3 Level", "P4");
        viewModel.paramList = Arrays.asList(trackedItemArr);
        viewModel.refresh();
    }

    /**
     * Must run while the fragment has a view, because the signal observers use
     * getViewLifecycleOwner(); it fills knobs slots 0 to 4 in volume, pan, send 1, send 2, send 3
     * order.
     */
    public final void bindViews(KnobSource views) {
        this.views = views;
        this.knobs[0] = views.getVolumeKnob();
        KnobSource knobSource = this.views;
        knobSource.getClass();
        this.knobs[1] = knobSource.getPanKnob();
        KnobSource knobSource2 = this.views;
        knobSource2.getClass();
        this.knobs[2] = knobSource2.getSend1Knob();
        KnobSource knobSource3 = this.views;
        knobSource3.getClass();
        this.knobs[3] = knobSource3.getSend2Knob();
        KnobSource knobSource4 = this.views;
        knobSource4.getClass();
        this.knobs[4] = knobSource4.getSend3Knob();
        KnobSource knobSource5 = this.views;
        knobSource5.getClass();
        AbstractKnobView volumeKnob = knobSource5.getVolumeKnob();
        if (volumeKnob != null) {
            // The fragment listens to all five knobs; the volume formatter keeps a reference to
            // the fragment, the send formatters do not, and pan gets none.
            volumeKnob.setKnobListener(this);
        }
        KnobSource knobSource6 = this.views;
        knobSource6.getClass();
        AbstractKnobView volumeKnob2 = knobSource6.getVolumeKnob();
        if (volumeKnob2 != null) {
            volumeKnob2.setValueFormater(new ComponentDispatcher(this, (byte) 25));
        }
        KnobSource knobSource7 = this.views;
        knobSource7.getClass();
        AbstractKnobView panKnob = knobSource7.getPanKnob();
        if (panKnob != null) {
            panKnob.setKnobListener(this);
        }
        KnobSource knobSource8 = this.views;
        knobSource8.getClass();
        AbstractKnobView send1Knob = knobSource8.getSend1Knob();
        if (send1Knob != null) {
            send1Knob.setKnobListener(this);
        }
        KnobSource knobSource9 = this.views;
        knobSource9.getClass();
        AbstractKnobView send1Knob2 = knobSource9.getSend1Knob();
        if (send1Knob2 != null) {
            send1Knob2.setValueFormater(new ComponentDispatcher((byte) 26));
        }
        KnobSource knobSource10 = this.views;
        knobSource10.getClass();
        AbstractKnobView send2Knob = knobSource10.getSend2Knob();
        if (send2Knob != null) {
            send2Knob.setKnobListener(this);
        }
        KnobSource knobSource11 = this.views;
        knobSource11.getClass();
        AbstractKnobView send2Knob2 = knobSource11.getSend2Knob();
        if (send2Knob2 != null) {
            send2Knob2.setValueFormater(new ComponentDispatcher((byte) 27));
        }
        KnobSource knobSource12 = this.views;
        knobSource12.getClass();
        AbstractKnobView send3Knob = knobSource12.getSend3Knob();
        if (send3Knob != null) {
            send3Knob.setKnobListener(this);
        }
        KnobSource knobSource13 = this.views;
        knobSource13.getClass();
        AbstractKnobView send3Knob2 = knobSource13.getSend3Knob();
        if (send3Knob2 != null) {
            send3Knob2.setValueFormater(new ComponentDispatcher((byte) 28));
        }
        KnobSource knobSource14 = this.views;
        knobSource14.getClass();
        View fxChainControl = knobSource14.getFxChainControl();
        if (fxChainControl != null) {
            // The chain control and the chevron button get click relays 0 and 1; the chevron also
            // shows the mixer strip title.
            fxChainControl.setOnClickListener(new ClickRelay(this, (byte) 0));
        }
        KnobSource knobSource15 = this.views;
        knobSource15.getClass();
        ViewTextChevronButton chevronButton = knobSource15.getChevronButton();
        if (chevronButton != null) {
            String string = getString(R.string.mixer_strip_title);
            string.getClass();
            chevronButton.setText(string);
        }
        KnobSource knobSource16 = this.views;
        knobSource16.getClass();
        View chevronButton2 = knobSource16.getChevronButton();
        if (chevronButton2 != null) {
            chevronButton2.setOnClickListener(new ClickRelay(this, (byte) 1));
        }
        // The four view model signals are observed with the view lifecycle owner, so the observers
        // stop when the view is destroyed.
        EventChannel paramsSignal = getViewModel().paramsSignal;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        SignalRelay paramsRelay = new SignalRelay(this, (byte) 0);
        paramsSignal.observe(viewLifecycleOwner, new ListenerSwitch(paramsRelay, (byte) 21));
        getViewModel().changeSignal.observe(getViewLifecycleOwner(), new ListenerSwitch(new SignalRelay(this, (byte) 1), (byte) 21));
        getViewModel().refreshSignal.observe(getViewLifecycleOwner(), new ListenerSwitch(new SignalRelay(this, (byte) 2), (byte) 21));
        getViewModel().effectsSignal.observe(getViewLifecycleOwner(), new ListenerSwitch(new SignalRelay(this, (byte) 3), (byte) 21));
        // This launch is not stored in activeJob, so badge and mode changes never cancel it.
        new DelayedActionCoroutine(this).launch(4);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // After this, methods that read views throw NullPointerException until bindViews runs
        // again.
        this.views = null;
        super.onDestroyView();
    }

    /**
     * Maps the knob to its parameter by view id, in the same order as getParamForKnob, and
     * forwards the raw value to the view model; a knob matching none is ignored, yet lastTouchTime
     * is still updated and true is returned in every case.
     */
    @Override // unnamed.KnobListener
    public boolean onKnobValueChanged(AbstractKnobView knob, double value) {
        View volumeKnob;
        View panKnob;
        View send1Knob;
        View send2Knob;
        View send3Knob;
        ParamRequest paramRequest = ParamRequest.VOLUME;
        ParamRequest paramRequest2 = ParamRequest.PAN;
        ParamRequest paramRequest3 = ParamRequest.SEND1;
        ParamRequest paramRequest4 = ParamRequest.SEND2;
        ParamRequest paramRequest5 = ParamRequest.SEND3;
        KnobSource knobSource = this.views;
        knobSource.getClass();
        if (knobSource == null || (volumeKnob = knobSource.getVolumeKnob()) == null || knob.getId() != volumeKnob.getId()) {
            KnobSource knobSource2 = this.views;
            knobSource2.getClass();
            if (knobSource2 == null || (panKnob = knobSource2.getPanKnob()) == null || knob.getId() != panKnob.getId()) {
                KnobSource knobSource3 = this.views;
                knobSource3.getClass();
                if (knobSource3 == null || (send1Knob = knobSource3.getSend1Knob()) == null || knob.getId() != send1Knob.getId()) {
                    KnobSource knobSource4 = this.views;
                    knobSource4.getClass();
                    if (knobSource4 == null || (send2Knob = knobSource4.getSend2Knob()) == null || knob.getId() != send2Knob.getId()) {
                        KnobSource knobSource5 = this.views;
                        knobSource5.getClass();
                        if (knobSource5 != null && (send3Knob = knobSource5.getSend3Knob()) != null && knob.getId() == send3Knob.getId()) {
                            getViewModel().setParamValue(paramRequest5, value);
                        }
                    } else {
                        getViewModel().setParamValue(paramRequest4, value);
                    }
                } else {
                    getViewModel().setParamValue(paramRequest3, value);
                }
            } else {
                getViewModel().setParamValue(paramRequest2, value);
            }
        } else {
            getViewModel().setParamValue(paramRequest, value);
        }
        this.lastTouchTime = System.currentTimeMillis();
        return true;
    }
}
