/*
 * Drives a sample editor screen. It inflates the layout, binds seven child views and wires the
 * knob, waveform and click listeners. It then subscribes each event channel of a lazily created
 * ApiSamplerController to a WaveformUiUpdater chosen by tag byte. Knob moves become a start/end
 * pair clamped against each other; the pair is stored in the controller's velocityState channel
 * and passed to modifySampleParam. The binding exists only between onCreateView and onDestroyView,
 * so onViewCreated, onParamSelected and the knob handler must run inside that window. onPause
 * halts any recording or held note before the base class pauses.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewChevronButtonTwoRows;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewSampleSelectorButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.RecordButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Sample editor screen with start and end knobs, a waveform, record and undo buttons, a sample
 * selector and a chevron (its label close_text) with the root key that opens the pitch dialog.
 */
public final class SampleEditorFragment extends KnobMappingFragment {

    /**
     * Resolves the ApiSamplerController on its first getValue() and returns that same instance
     * afterwards; getViewModel() reads it through here.
     */
    public final ViewModelLazy viewModel;

    /**
     * Built once per fragment, so the same listener is handed to each newly created waveform view
     * in onViewCreated.
     */
    public final DelegatingCallbacks waveformListener;

    public boolean knobTouched;

    /**
     * Wall-clock time of the latest start or end knob change, written by onKnobValueChanged.
     */
    public long lastKnobTouchMillis;

    /**
     * Non-null from a successful onCreateView until onDestroyView clears it; every binding access
     * below dereferences it without a check.
     */
    public SampleEditorBinding binding;

    public SampleEditorFragment() {
        // Builds the view-model chain. This fragment feeds a provider, a lazy wraps that provider
        // as the owner, and the store, extras and args factories all read that one owner.
        ValueSupplier fragmentProvider = new ValueSupplier(this, (byte) 24);
        ValueSupplier ownerProvider = new ValueSupplier(fragmentProvider, (byte) 25);
        // LazyThreadSafetyMode.NONE computes the owner without locking, so it is only correct if
        // first touched from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProvider);
        KClass viewModelClass = JvmClassMappingKt.getKotlinClass(ApiSamplerController.class);
        ViewModelFactoryLambda storeLambda = new ViewModelFactoryLambda(owner, (byte) 28);
        ViewModelFactoryLambda extrasLambda = new ViewModelFactoryLambda(owner, (byte) 29);
        ArgsFactory argsFactory = new ArgsFactory(this, owner, (byte) 25);
        // The ViewModelLazy only records its inputs here; nothing is resolved until getViewModel()
        // first runs.
        viewModel = new ViewModelLazy(viewModelClass, storeLambda, argsFactory, extrasLambda);
        waveformListener = new DelegatingCallbacks(this);
    }

    /**
     * Switches the controller to the given sample id. When the id is already current, the refresh
     * and the state notification are skipped, so repeated calls with one id do no work.
     */
    @Override
    public final void onParamDeselected(int id) {
        ApiSamplerController controller = getViewModel();
        if (controller.sampleId != id) {
            controller.sampleId = id;
            controller.refreshSampleInfo();
            controller.notifyStateChanged();
        }
    }

    /**
     * Paints both knobs in the given color; this needs a live binding.
     */
    @Override
    public final void onParamSelected(int color) {
        ((ViewKnobClean) this.binding.knobStart).setPrimaryColor(color);
        ((ViewKnobClean) this.binding.knobEnd).setPrimaryColor(color);
    }

    /**
     * This screen declares no parameter ids and always returns an empty list.
     */
    @Override
    public final List<Integer> getParamIds() {
        return CollectionsKt.emptyList();
    }

    /**
     * Typed access to the lazy view model; the first call creates it.
     */
    public final ApiSamplerController getViewModel() {
        return (ApiSamplerController) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() is only a null check on inflater: a null argument throws NullPointerException
        // here.
        inflater.getClass();
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework attaches the returned root.
        View root = inflater.inflate(R.layout.fragment_sample_v4, container, false);
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // view that was not found.
        int id = R.id.knobStart;
        ViewKnobClean knobStart = (ViewKnobClean)ViewBindings.findChildViewById(root, id);

        // Each failed lookup breaks out of this block to the single error path below. The method
        // returns inside the block only when all seven views are found.
        label72: {

            if (knobStart != null) {
                id = R.id.knobEnd;
                ViewKnobClean knobEnd = (ViewKnobClean)ViewBindings.findChildViewById(root, id);
                if (knobEnd != null) {
                    id = R.id.waveform;
                    ViewGroupWaveform waveform = (ViewGroupWaveform)ViewBindings.findChildViewById(root, id);
                    if (waveform != null) {
                        id = R.id.recordButton;
                        RecordButton recordButton = (RecordButton)ViewBindings.findChildViewById(root, id);
                        if (recordButton != null) {
                            id = R.id.sampleSelectorButton;
                            ViewSampleSelectorButton sampleSelectorButton = (ViewSampleSelectorButton)ViewBindings.findChildViewById(root, id);
                            if (sampleSelectorButton != null) {
                                id = R.id.chevronButton;
                                ViewChevronButtonTwoRows chevronButton = (ViewChevronButtonTwoRows)ViewBindings.findChildViewById(root, id);
                                if (chevronButton != null) {
                                    id = R.id.undoRecordButton;
                                    UndoRecordButton undoRecordButton = (UndoRecordButton)ViewBindings.findChildViewById(root, id);
                                    if (undoRecordButton != null) {
                                        // The binding holds the root and all seven views; it is
                                        // created only after every lookup has succeeded.
                                        this.binding = new SampleEditorBinding((FrameLayout)root, knobStart, knobEnd, waveform, recordButton, sampleSelectorButton, chevronButton, undoRecordButton);
                                        FrameLayout layout = (FrameLayout)root;
                                        layout.getClass();
                                        return (View)layout;
                                    }
                                    break label72;
                                }
                                break label72;
                            }
                            break label72;
                        }
                        break label72;
                    }
                    break label72;
                }
                break label72;
            }
        }

        // Example: if the waveform lookup returns null, id is R.id.waveform and the message ends
        // with that view's resource name.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the base teardown keeps no views alive past their lifetime;
        // any later binding use would throw NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        // Both cleanups run before super.onPause(), so nothing is recording or sounding once the
        // base pause runs.
        ApiSamplerController controller = this.getViewModel();
        ImageTintHolder recorder = controller.inputChannel;

        // Recording is stopped only when the native recorder reports state 1; any other state
        // leaves the recorder alone.
        if (NativeApi.GetRecorderState() == 1) {
            recorder.stopRecording();
        }

        // A note is stopped only if noteOn is set, which avoids a stop call when no note is held.
        if (controller.noteOn) {
            controller.stopNote();
        }

        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A null check on view, as in onCreateView; super runs before the binding's views are
        // configured.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);


        ((ViewGroupWaveform)this.binding.waveform).setEnveloperUsed(false);
        ((ViewGroupWaveform)this.binding.waveform).setListener(this.waveformListener);
        ((ViewKnobClean)this.binding.knobStart).setKnobListener(this);
        ((ViewKnobClean)this.binding.knobEnd).setKnobListener(this);

        ViewChevronButtonTwoRows chevronButton = (ViewChevronButtonTwoRows)this.binding.chevronButton;
        String closeText = this.getString(R.string.close_text);
        closeText.getClass();
        chevronButton.setTextLabel(closeText);


        ((ViewSampleSelectorButton)this.binding.sampleSelectorButton).setOnClickListener(new ClickListenerAdapter(this, (byte) 0));

        ((RecordButton)this.binding.recordButton).setOnClickListener(new ClickListenerAdapter(this,(byte) 2));

        ((UndoRecordButton)this.binding.undoRecordButton).setOnClickListener(new ClickListenerAdapter(this, (byte) 3));

        ((ViewChevronButtonTwoRows)this.binding.chevronButton).setOnClickListener(new ClickListenerAdapter(this, (byte) 1));

        // Each channel is observed with the view's lifecycle owner rather than the fragment, so
        // the observers belong to this view instance and a recreated view registers its own set.
        EventChannel volumeState = getViewModel().volumeState;
        LifecycleOwner volumeOwner = this.getViewLifecycleOwner();
        // WaveformUiUpdater tag bytes 0 to 12 pair one handler with each of the thirteen channels,
        // while every ObserverWrapper uses tag 1.
        WaveformUiUpdater onVolumeState = new WaveformUiUpdater(this, (byte) 0);

        volumeState.observe(volumeOwner, new ObserverWrapper(onVolumeState, (byte) 1));

        EventChannel panState = getViewModel().panState;
        LifecycleOwner panOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onPanState = new WaveformUiUpdater(this, (byte) 1);

        panState.observe(panOwner, new ObserverWrapper(onPanState, (byte) 1));

        EventChannel isActive = getViewModel().isActive;
        LifecycleOwner activeOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onActive = new WaveformUiUpdater(this, (byte) 2);

        isActive.observe(activeOwner, new ObserverWrapper(onActive, (byte) 1));

        EventChannel waveform = getViewModel().waveform;
        LifecycleOwner waveformOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onWaveform = new WaveformUiUpdater(this, (byte) 3);

        waveform.observe(waveformOwner, new ObserverWrapper(onWaveform, (byte) 1));

        EventChannel frameCount = getViewModel().frameCount;
        LifecycleOwner frameCountOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onFrameCount = new WaveformUiUpdater(this, (byte) 4);

        frameCount.observe(frameCountOwner, new ObserverWrapper(onFrameCount, (byte) 1));

        // velocityState is also the channel through which onKnobValueChanged reads and writes its
        // EnvelopeData pair.
        EventChannel velocityState = getViewModel().velocityState;
        LifecycleOwner velocityOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onVelocityState = new WaveformUiUpdater(this, (byte) 5);

        velocityState.observe(velocityOwner, new ObserverWrapper(onVelocityState, (byte) 1));

        EventChannel displayName = getViewModel().displayName;
        LifecycleOwner displayNameOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onDisplayName = new WaveformUiUpdater(this, (byte) 6);

        displayName.observe(displayNameOwner, new ObserverWrapper(onDisplayName, (byte) 1));

        EventChannel noteNameList = getViewModel().noteNameList;
        LifecycleOwner noteNameOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onNoteNameList = new WaveformUiUpdater(this, (byte) 7);

        noteNameList.observe(noteNameOwner, new ObserverWrapper(onNoteNameList, (byte) 1));

        EventChannel loopEnabled = getViewModel().loopEnabled;
        LifecycleOwner loopOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onLoopEnabled = new WaveformUiUpdater(this,(byte) 8);

        loopEnabled.observe(loopOwner, new ObserverWrapper(onLoopEnabled, (byte) 1));

        EventChannel reverseEnabled = getViewModel().reverseEnabled;
        LifecycleOwner reverseOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onReverseEnabled = new WaveformUiUpdater(this, (byte) 9);

        reverseEnabled.observe(reverseOwner, new ObserverWrapper(onReverseEnabled, (byte) 1));

        EventChannel oneShot = getViewModel().oneShot;
        LifecycleOwner oneShotOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onOneShot = new WaveformUiUpdater(this, (byte) 10);

        oneShot.observe(oneShotOwner, new ObserverWrapper(onOneShot, (byte) 1));

        EventChannel pitchEvent = getViewModel().pitchEvent;
        LifecycleOwner pitchOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onPitchEvent = new WaveformUiUpdater(this, (byte) 11);

        pitchEvent.observe(pitchOwner, new ObserverWrapper(onPitchEvent, (byte) 1));

        // The noteOffSignal observer is registered last, so all thirteen observers are in place
        // before the collector coroutine below is launched.
        EventChannel noteOffSignal = getViewModel().noteOffSignal;
        LifecycleOwner noteOffOwner = this.getViewLifecycleOwner();
        WaveformUiUpdater onNoteOffSignal = new WaveformUiUpdater(this, (byte) 12);

        noteOffSignal.observe(noteOffOwner, new ObserverWrapper(onNoteOffSignal, (byte) 1));

        // The collector runs in the view lifecycle's scope, which is cancelled when the view is
        // destroyed, so it stops with the view rather than with the fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SampleEditorCollector(this).start(continuation));
    }

    /**
     * The base class gets the first chance. Only when it reports false does this method check the
     * two knobs; it returns true for either one and the base result otherwise.
     */
    @Override
    public final boolean onKnobValueChanged(AbstractKnobView knob, double value) {
        boolean onKnobValueChanged = super.onKnobValueChanged(knob, value);
        if (!onKnobValueChanged) {
            int knobId = knob.getId();

            if (knobId == ((ViewKnobClean)this.binding.knobStart).getId()) {
                ApiSamplerController controller = this.getViewModel();
                float position = (float)value;
                EventChannel envelopeState = controller.velocityState;
                // The stored pair supplies the other bound; when no value is stored yet, that
                // bound is taken as 0.
                EnvelopeData current = (EnvelopeData)envelopeState.get();

                float end;
                if (current != null) {
                    end = current.endFraction;
                } else {
                    end = 0.0F;
                }

                // The start stays just below the end
                float start = Math.min(Math.max(position, 0.0F), 1.0F - end - 0.0001F);
                // Example: an end of 0.3 and a value of 0.9 give min(0.9, 0.6999) = 0.6999, and a
                // negative value clamps to 0. The new pair replaces the stored one before the
                // controller sees the start.
                envelopeState.set(new EnvelopeData(start, end));
                // The clamped start, not the raw knob value, is sent as parameter 1003.
                controller.modifySampleParam(1003, start);
                this.lastKnobTouchMillis = System.currentTimeMillis();
                return true;
            }

            if (knobId == ((ViewKnobClean)this.binding.knobEnd).getId()) {
                ApiSamplerController controller = this.getViewModel();
                float position = (float)value;
                EventChannel envelopeState = controller.velocityState;
                EnvelopeData current = (EnvelopeData)envelopeState.get();

                float start;
                if (current != null) {
                    start = current.startFraction;
                } else {
                    start = 0.0F;
                }

                // The end knob counts from the right edge and may not pass the start
                float end = Math.min(Math.max(1.0F - position, 0.0F), 1.0F - start);
                // Example: a start of 0.2 and a value of 0.1 give 1 - 0.1 = 0.9, which is capped
                // to 1 - 0.2 = 0.8. The end may reach the full 1 - start, with no 0.0001 gap.
                envelopeState.set(new EnvelopeData(start, end));
                // Parameter 1004 receives the clamped end.
                controller.modifySampleParam(1004, end);
                this.lastKnobTouchMillis = System.currentTimeMillis();
                return true;
            }
        }

        // Reached only when the base handled the event or the knob is neither the start nor the
        // end knob.
        return onKnobValueChanged;
    }
}
