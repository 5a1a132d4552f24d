/*
 * Drives the recorder and sample editor for the selected drum pad. onCreateView binds the required
 * child views, and onViewCreated wires click, knob and waveform listeners, registers this as the
 * recorder's listener and subscribes to the edit and track view models for the view's lifetime.
 * Knob moves are written both into SampleEditViewModel's float parameter array and through
 * setParameter and applyChanges; the record control plays the pad as a note with a waveform cursor
 * or stops an ongoing recording. Recorder callbacks update the record button, overlay and undo
 * state, and share the recording flags and blinkCounter with RecordingUiUpdater. The worker
 * executor is created with the view, shut down in onPause and recreated in onResume.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sellavo.seqvence.audioprocess.ApiFloatArray32;
import com.sellavo.seqvence.audioprocess.ApiSampleInfo;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewSampleSelectorButton;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewTextChevronButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.RecordButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;
import com.sellavo.seqvence.editors.feature_super_editors.drums.ViewSelectedPadButton;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.concurrent.ExecutorService;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.concurrent.Executors;

public final class SampleRecorderFragment extends Fragment implements RecorderListener, KnobListener, WaveformListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Single-thread worker; onPause shuts it down and onResume replaces it, so a reference kept
     * across a pause points to an executor that rejects new tasks.
     */
    public ExecutorService executor;
    /**
     * Assigned only after every required view is found in onCreateView and cleared in
     * onDestroyView; every callback that dereferences it must arrive while the view exists.
     */
    public RecordingViews binding;
    /**
     * Set and cleared together with recordingActive by the recorder callbacks, and otherwise
     * changed through setRecording.
     */
    public boolean recording;
    /**
     * True from onRecordingStarted until onRecordingStopped; read through isArmed.
     */
    public boolean recordingActive;
    public int selectedIndex;
    /**
     * Copy of the native sampler state taken in onBeforeRecording; the undo button is enabled only
     * while this is non-null and hasChanges is true.
     */
    public ApiSamplerState2 samplerStateSnapshot;
    /**
     * The start, prepare and before-recording callbacks reset this to false before recomputing the
     * undo button's enabled state.
     */
    public boolean hasChanges;
    /**
     * Wall-clock milliseconds of the last knob change, returned by getLastKnobTime.
     */
    public long lastKnobChangeTime;
    public final ViewModelLazy sampleViewModel;
    public final ViewModelLazy sampleEditViewModel;
    /**
     * Its listener is set to this fragment in onViewCreated; onPause and onRecordToggle call
     * stopRecording on it when the native recorder state is 1.
     */
    public final ImageTintHolder recorder;
    /**
     * Scratch buffer handed to every sendMidiMessage call instead of allocating one per note.
     */
    public final byte[] bytes;
    public final TaggedHolder waveformCache;

    /**
     * Builds both view-model lazies without creating the models: each ViewModelLazy resolves
     * store, factory and extras from a lazily created owner on its first getValue. The owner
     * lazies use LazyThreadSafetyMode.NONE, which has no locking, so they must first be read from
     * a single thread.
     */
    public SampleRecorderFragment() {
        FragmentProducer fragmentProducer = new FragmentProducer(this, (byte) 1);
        OwnerProducer ownerProducer = new OwnerProducer(fragmentProducer, (byte) 16);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Lazy owner = LazyKt.lazy(mode, ownerProducer);
        KClass modelClass = Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class);
        StoreProducer storeProducer = new StoreProducer(owner, (byte) 22);
        StoreProducer extrasProducer = new StoreProducer(owner, (byte) 23);
        FactoryProducer factoryProducer = new FactoryProducer(this, owner, (byte) 1);
        this.sampleViewModel = new ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
        Initializer fragmentInitializer = new Initializer(this, (byte) 19);
        Lazy editOwner = LazyKt.lazy(mode, new Initializer(fragmentInitializer, (byte) 20));
        KClass editModelClass = Reflection.getOrCreateKotlinClass(SampleEditViewModel.class);
        ModelStoreProducer editStoreProducer = new ModelStoreProducer(editOwner, (byte) 22);
        ModelStoreProducer editExtrasProducer = new ModelStoreProducer(editOwner, (byte) 23);
        ModelFactory editFactory = new ModelFactory(this, editOwner, (byte) 11);
        this.sampleEditViewModel = new ViewModelLazy(editModelClass, editStoreProducer, editFactory, editExtrasProducer);
        this.recorder = new ImageTintHolder((byte) 9, false);
        this.bytes = new byte[8];
        // GrooveboxController.get() runs during construction, so the controller must be available
        // before the fragment is instantiated, including when the system recreates it.
        this.waveformCache = new TaggedHolder(GrooveboxController.get().soundGenerator);
    }

    @Override
    public final void onKnobPressed(AbstractKnobView knob) {}

    /**
     * Clears both recording flags, hides the overlay and resets the button to REC.
     * StopRecordingRoutine runs in the view lifecycle scope, which getViewLifecycleOwner only
     * provides while the view exists, and is cancelled if the view is destroyed first.
     */
    @Override
    public final void onRecordingStopped() {
        this.recording = false;
        this.recordingActive = false;
        ((ViewGroupWaveform) this.binding.waveform).setOverlayVisible(false);
        ((RecordButton) this.binding.recordButton).setState(RecordState.REC);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopRecordingRoutine(this, null, (byte) 0));
    }

    /**
     * Does nothing unless the edit model is active and has its float parameters. It sends note-off
     * for the pad, then stops the cursor animation unless values[8] is below 0.5; the negated test
     * also stops it when that value is NaN.
     */
    @Override
    public final void onRecordStop(ViewGroupWaveform waveform) {
        if (getEditViewModel().getIsActive()) {
            ApiFloatArray32 floatValues = getEditViewModel().floatValues;
            if (floatValues != null) {
                // MIDI note-off for the pad's note
                Preconditions2.sendMidiMessage(getEditViewModel().channelIndex, getEditViewModel().padIndex + 36, 128, this.bytes, 0);
                if (!(floatValues.values[8] < 0.5F)) {
                    ((ViewGroupWaveform) this.binding.waveform).stopEnvelopeAnimation();
                    return;
                }
            }
        }
    }

    public final SampleEditViewModel getEditViewModel() {
        return (SampleEditViewModel) this.sampleEditViewModel.getValue();
    }

    /**
     * Acts only while the edit model is active: in recorder state 0 it plays the pad and animates
     * the cursor, in state 1 it stops recording, and any other state is ignored. A missing float
     * array or sample info still lets the note-on through but skips the animation.
     */
    @Override
    public final void onRecordToggle(ViewGroupWaveform waveform) {
        if (getEditViewModel().getIsActive()) {
            ImageTintHolder recorder = this.recorder;
            if (NativeApi.GetRecorderState() == 0) {
                // MIDI note-on for the pad's note, then run the cursor over the trimmed length
                Preconditions2.sendMidiMessage(getEditViewModel().channelIndex, getEditViewModel().padIndex + 36, 144, this.bytes, 127);
                ApiFloatArray32 floatValues = getEditViewModel().floatValues;
                if (floatValues != null) {
                    ApiSampleInfo sampleInfo = getEditViewModel().sampleInfo;
                    if (sampleInfo != null) {
                        float[] values = floatValues.values;
                        // Playable fraction of the sample: values[24] trims the start and
                        // values[25] the end, and a negative result is clamped to 0 so the
                        // duration cannot go negative.
                        float length = 1.0F - values[24] - values[25];
                        // Fraction times frames gives frames, divided by sScale frames per second
                        // and scaled to ms. Example: trims 0.1 and 0.2, 96000 frames and sScale
                        // 48000 give 0.7 * 96000 / 48000 * 1000 = 1400 ms.
                        float durationMs = (length < 0.0F ? 0.0F : length) * sampleInfo.numFrames / ScriptUtils.sScale * 1000.0F;
                        ((ViewGroupWaveform) this.binding.waveform).playEnvelopeAnimation((long) durationMs);
                        return;
                    }
                }
            } else if (NativeApi.GetRecorderState() == 1) {
                recorder.stopRecording();
            }
        }
    }

    @Override
    public final void onKnobLongPressed(ViewKnobClean knob) {}

    /**
     * Sets both recording flags, shows the overlay and switches the button to STOP; resetting
     * hasChanges leaves undo disabled for the new take.
     */
    @Override
    public final void onRecordingStarted() {
        this.recording = true;
        this.recordingActive = true;
        ((ViewGroupWaveform) this.binding.waveform).setOverlayVisible(true);
        ((RecordButton) this.binding.recordButton).setState(RecordState.STOP);
        this.hasChanges = false;
        ((UndoRecordButton) this.binding.undoButton).setEnabled(this.hasChanges && this.samplerStateSnapshot != null);
    }

    /**
     * Looks up the eleven required children in a fixed order; i always holds the ID being looked
     * up, so when a lookup returns null the error names that view's resource. The binding is
     * assigned only after all are found, and the root must be a FrameLayout or the cast throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflate = inflater.inflate(2131492951, container, false);
        int i = 2131296509;
        ViewTextChevronButton viewTextChevronButton = (ViewTextChevronButton) ViewBindings.findChildViewById(viewInflate, 2131296509);
        if (viewTextChevronButton != null) {
            i = 2131296873;
            ViewKnobClean endKnob = (ViewKnobClean) ViewBindings.findChildViewById(viewInflate, 2131296873);
            if (endKnob != null) {
                i = 2131296874;
                ViewKnobClean toneKnob = (ViewKnobClean) ViewBindings.findChildViewById(viewInflate, 2131296874);
                if (toneKnob != null) {
                    i = 2131296875;
                    ViewKnobClean pitchKnob = (ViewKnobClean) ViewBindings.findChildViewById(viewInflate, 2131296875);
                    if (pitchKnob != null) {
                        i = 2131296893;
                        ViewKnobClean panKnob = (ViewKnobClean) ViewBindings.findChildViewById(viewInflate, 2131296893);
                        if (panKnob != null) {
                            i = 2131296901;
                            ViewKnobClean startKnob = (ViewKnobClean) ViewBindings.findChildViewById(viewInflate, 2131296901);
                            if (startKnob != null) {
                                i = 2131297462;
                                ViewGroupWaveform waveform = (ViewGroupWaveform) ViewBindings.findChildViewById(viewInflate, 2131297462);
                                if (waveform != null) {
                                    i = 2131297474;
                                    RecordButton recordButton = (RecordButton) ViewBindings.findChildViewById(viewInflate, 2131297474);
                                    if (recordButton != null) {
                                        i = 2131297475;
                                        ViewSampleSelectorButton viewSampleSelectorButton = (ViewSampleSelectorButton) ViewBindings.findChildViewById(viewInflate, 2131297475);
                                        if (viewSampleSelectorButton != null) {
                                            i = 2131297477;
                                            ViewSelectedPadButton viewSelectedPadButton = (ViewSelectedPadButton) ViewBindings.findChildViewById(viewInflate, 2131297477);
                                            if (viewSelectedPadButton != null) {
                                                i = 2131297482;
                                                UndoRecordButton undoRecordButton = (UndoRecordButton) ViewBindings.findChildViewById(viewInflate, 2131297482);
                                                if (undoRecordButton != null) {
                                                    FrameLayout frameLayout = (FrameLayout) viewInflate;
                                                    RecordingViews recordingViews = new RecordingViews(0);
                                                    recordingViews.root = frameLayout;
                                                    recordingViews.chevronButton = viewTextChevronButton;
                                                    recordingViews.endKnob = endKnob;
                                                    recordingViews.toneKnob = toneKnob;
                                                    recordingViews.pitchKnob = pitchKnob;
                                                    recordingViews.panKnob = panKnob;
                                                    recordingViews.startKnob = startKnob;
                                                    recordingViews.waveform = waveform;
                                                    recordingViews.recordButton = recordButton;
                                                    recordingViews.sampleButton = viewSampleSelectorButton;
                                                    recordingViews.selectedPadButton = viewSelectedPadButton;
                                                    recordingViews.undoButton = undoRecordButton;
                                                    this.binding = recordingViews;
                                                    return frameLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; i still holds the ID of the first missing view.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * The fragment can outlive its view, so dropping the binding releases the old hierarchy; any
     * later callback that reads binding fails with NullPointerException.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * onPause shut the executor down, so a new one is made here; on the first resume the executor
     * from onViewCreated is still live and kept.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ExecutorService executorService = this.executor;
        if (executorService.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Stops an active recording before the worker goes away. shutdownNow interrupts a running task
     * and drops queued ones, and the executor stays unusable until onResume replaces it.
     */
    @Override
    public final void onPause() {
        ImageTintHolder recorder = this.recorder;
        if (NativeApi.GetRecorderState() == 1) {
            recorder.stopRecording();
        }
        ExecutorService executorService = this.executor;
        executorService.shutdownNow();
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((ViewGroupWaveform) this.binding.waveform).setListener(this);
        ((ViewGroupWaveform) this.binding.waveform).setOverlayVisible(false);
        ViewTextChevronButton viewTextChevronButton = (ViewTextChevronButton) this.binding.chevronButton;
        CharSequence text = requireContext().getText(2131886368);
        viewTextChevronButton.setText(text);
        ((ViewTextChevronButton) this.binding.chevronButton).setOnClickListener(new RecorderClickListener(this, (byte) 0));
        // The listener is tied to this fragment's lifecycle, so results under this key reach it
        // only while it is at least started, and it is removed when the fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("key_request_more_drums_params", this, new ResultListener(this, (byte) 11));
        ((ViewSampleSelectorButton) this.binding.sampleButton).setOnClickListener(new RecorderClickListener(this, (byte) 1));
        ((RecordButton) this.binding.recordButton).setOnClickListener(new RecorderClickListener(this, (byte) 2));
        ((UndoRecordButton) this.binding.undoButton).setOnClickListener(new RecorderClickListener(this, (byte) 3));
        ((UndoRecordButton) this.binding.undoButton).setEnabled(false);
        ((ViewKnobClean) this.binding.startKnob).setKnobListener(this);
        ((ViewKnobClean) this.binding.endKnob).setKnobListener(this);
        ((ViewKnobClean) this.binding.toneKnob).setKnobListener(this);
        ((ViewKnobClean) this.binding.pitchKnob).setKnobListener(this);
        ((ViewKnobClean) this.binding.panKnob).setKnobListener(this);
        // INVISIBLE keeps the button's layout space, so the other controls do not
        // shift when recording is unavailable.
        boolean recordingSupported = ImageTintHolder.recordingSupported;
        RecordingViews recordingViews = this.binding;
        if (recordingSupported) {
            ((RecordButton) recordingViews.recordButton).setVisibility(View.VISIBLE);
        } else {
            ((RecordButton) recordingViews.recordButton).setVisibility(View.INVISIBLE);
        }
        ((RecordButton) this.binding.recordButton).setState(RecordState.REC);
        // Recorder callbacks reach this fragment from here on; each one touches binding, which
        // onCreateView has already set.
        this.recorder.listener = this;
        // A fresh executor per view; onResume later replaces it only if it has been shut down.
        this.executor = Executors.newSingleThreadExecutor();
        // RecordingUiUpdater runs in the view lifecycle scope and is cancelled when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RecordingUiUpdater(this).start(continuation));
        // All observers use the view lifecycle owner, so they stop with the view and a recreated
        // view registers a new set instead of stacking duplicates on a live owner.
        getEditViewModel().trackFilterStates.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 1), (byte) 11));
        getEditViewModel().drumFilterStates.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 2), (byte) 11));
        getEditViewModel().headerHeightDp.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 3), (byte) 11));
        getEditViewModel().sampleNames.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 4), (byte) 11));
        getEditViewModel().loopState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 5), (byte) 11));
        getEditViewModel().attackState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 6), (byte) 11));
        getEditViewModel().releaseState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 7), (byte) 11));
        getEditViewModel().filterState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 8), (byte) 11));
        getEditViewModel().reverseState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 9), (byte) 11));
        getEditViewModel().stretchState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 10), (byte) 11));
        getEditViewModel().pitchBendState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 11), (byte) 11));
        getEditViewModel().pitchState.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 12), (byte) 11));
        // Observers on the track view model; channelIndex is also read directly by colorIndex.
        ViewModelLazy lazyViewModel = this.sampleViewModel;
        ((AutomationTrackViewModel) lazyViewModel.getValue()).soundRef.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 13), (byte) 11));
        ((AutomationTrackViewModel) lazyViewModel.getValue()).automationValue.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 14), (byte) 11));
        ((AutomationTrackViewModel) lazyViewModel.getValue()).channelIndex.observe(getViewLifecycleOwner(), new ObserverAdapter(new StateHandler(this, (byte) 0), (byte) 11));
    }

    /**
     * Matches the knob by view ID. Each matched branch writes its value into the float array and
     * passes the same value to setParameter before applyChanges; without a float array nothing is
     * written. The timestamp is updated and true returned for every knob, matched or not.
     */
    @Override
    public final boolean onKnobValueChanged(AbstractKnobView knob, double value) {
        int id = knob.getId();
        if (id == ((ViewKnobClean) this.binding.toneKnob).getId()) {
            SampleEditViewModel model = getEditViewModel();
            float f = (float) value;
            ApiFloatArray32 floatValues = model.floatValues;
            if (floatValues != null) {
                // Tone and pitch both go through scaleKnobValue, with factors 3 and 9, and land in
                // slots 0 and 1.
                float scaled = SampleEditViewModel.scaleKnobValue(f, 3.0F);
                floatValues.values[0] = scaled;
                model.setParameter(0, scaled);
                model.applyChanges();
            }
        } else if (id == ((ViewKnobClean) this.binding.pitchKnob).getId()) {
            SampleEditViewModel model = getEditViewModel();
            float f = (float) value;
            ApiFloatArray32 floatValues = model.floatValues;
            if (floatValues != null) {
                float scaled = SampleEditViewModel.scaleKnobValue(f, 9.0F);
                floatValues.values[1] = scaled;
                model.setParameter(1, scaled);
                model.applyChanges();
            }
        } else if (id == ((ViewKnobClean) this.binding.panKnob).getId()) {
            SampleEditViewModel model = getEditViewModel();
            float f = (float) value;
            ApiFloatArray32 floatValues = model.floatValues;
            if (floatValues != null) {
                // Maps the knob range linearly onto -500..500: 0 gives -500, 0.5 gives 0 and 1
                // gives 500.
                float shifted = f * 1000.0F + -500.0F;
                floatValues.values[23] = shifted;
                model.setParameter(23, shifted);
                model.applyChanges();
            }
        } else if (id == ((ViewKnobClean) this.binding.startKnob).getId()) {
            SampleEditViewModel model = getEditViewModel();
            float f = (float) value;
            ApiFloatArray32 floatValues = model.floatValues;
            if (floatValues != null) {
                ApiSampleInfo sampleInfo = model.sampleInfo;
                if (sampleInfo != null) {
                    int numFrames = sampleInfo.numFrames;
                    // Guards the division below; with no frames the trim keeps its old value.
                    if (numFrames > 0) {
                        // keep at least 50 ms between start and end
                        float minLength = ScriptUtils.sScale * 0.05F / numFrames;
                        // Clamps the start trim to at least 0 and at most 1 minus the end trim
                        // minus minLength. Example: 96000 frames and sScale 48000 give minLength
                        // 0.025; with end trim 0.2, a knob at 0.9 becomes 0.775.
                        float start = Math.min(Math.max(f, 0.0F), 1.0F - floatValues.values[25] - minLength);
                        floatValues.values[24] = start;
                        model.setParameter(24, start);
                        model.applyChanges();
                    }
                }
            }
        } else if (id == ((ViewKnobClean) this.binding.endKnob).getId()) {
            SampleEditViewModel model = getEditViewModel();
            float f = (float) value;
            ApiFloatArray32 floatValues = model.floatValues;
            if (floatValues != null) {
                ApiSampleInfo sampleInfo = model.sampleInfo;
                if (sampleInfo != null) {
                    int numFrames = sampleInfo.numFrames;
                    if (numFrames > 0) {
                        float minLength = ScriptUtils.sScale * 0.05F / numFrames;
                        // The end knob is inverted: its trim is 1 - f, so a knob at 1 trims
                        // nothing. It is clamped against the start trim the same way, e.g. start
                        // 0.3 and minLength 0.025 cap the end trim at 0.675.
                        float end = Math.min(Math.max(1.0F - f, 0.0F), 1.0F - floatValues.values[24] - minLength);
                        floatValues.values[25] = end;
                        model.setParameter(25, end);
                        model.applyChanges();
                    }
                }
            }
        }
        this.lastKnobChangeTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Switches the button to STOP and, by resetting hasChanges, disables undo.
     */
    @Override
    public final void onRecorderPrepared() {
        ((RecordButton) this.binding.recordButton).setState(RecordState.STOP);
        this.hasChanges = false;
        ((UndoRecordButton) this.binding.undoButton).setEnabled(this.hasChanges && this.samplerStateSnapshot != null);
    }

    /**
     * Only while active, captures the current channel's native sampler state into a fresh snapshot
     * for undo; when inactive the previous snapshot is kept. Undo is disabled either way until
     * hasChanges is set again.
     */
    @Override
    public final void onBeforeRecording() {
        if (getEditViewModel().getIsActive()) {
            this.samplerStateSnapshot = new ApiSamplerState2();
            ApiSamplerState2 apiSamplerState2 = new ApiSamplerState2();
            // GetSamplerState fills a temporary object whose contents are then copied into the
            // stored snapshot.
            NativeApi.GetSamplerState(getEditViewModel().channelIndex, apiSamplerState2);
            ApiSamplerState2.copy(this.samplerStateSnapshot, apiSamplerState2);
        }
        this.hasChanges = false;
        ((UndoRecordButton) this.binding.undoButton).setEnabled(this.hasChanges && this.samplerStateSnapshot != null);
    }

    /** The recording overlay's blink counter (RecordingUiUpdater). */
    public int blinkCounter;

    public final long getLastKnobTime() {
        return this.lastKnobChangeTime;
    }

    /** A recording is under way: the overlay blinks. */
    public final boolean isArmed() {
        return this.recordingActive;
    }

    /** The overlay's blink state while recording. */
    public final boolean isRecording() {
        return this.recording;
    }

    /**
     * Flipped to toggle the overlay's blink state; the recording callbacks also set the field
     * directly.
     */
    public final void setRecording(boolean recording) {
        this.recording = recording;
    }

    /** The track's colour index. */
    public final int colorIndex() {
        // Reads the channelIndex LiveData and falls back to 0 when it has no value yet or holds a
        // non-Integer.
        Object color = ((AutomationTrackViewModel) this.sampleViewModel.getValue()).channelIndex.getValue();
        return color instanceof Integer ? (Integer) color : 0;
    }
}
