package com.sellavo.seqvence.editors.feature_super_editors.navigator;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;

import java.util.ArrayList;

import unnamed.AppContainer;
import androidx.fragment.app.Fragment;
import unnamed.ArgsFactory;
import unnamed.AutomationTrackViewModel;
import unnamed.BeatTimer;
import unnamed.ChartState;
import unnamed.ClassHandle;
import unnamed.ClassLookup;
import unnamed.ClockState;
import unnamed.Coroutines;
import unnamed.CoroutineFlow;
import unnamed.DispatchRunnable;
import unnamed.DurationUtils;
import unnamed.EventChannel;
import unnamed.ExecutorService2;
import unnamed.FipsMode;
import unnamed.FragmentEventObserver;
import unnamed.FragmentProviderSwitch;
import unnamed.FrameEventDispatcher;
import unnamed.KnobCallback;
import unnamed.Lazy;
import unnamed.LazyKt;
import androidx.lifecycle.ViewModelLazy;
import unnamed.MiniPreviewUpdater;
import unnamed.ModeFactory;
import unnamed.ModeSupplier;
import unnamed.MiscUtils2;
import unnamed.ObserverAdapter;
import unnamed.Pair2;
import unnamed.PreviewHostViewModel;
import unnamed.PreviewPaintJob;
import unnamed.ProjectStore;
import unnamed.Playback;
import unnamed.SharingMode;
import unnamed.StateSelector;
import unnamed.TaggedDispatcher;
import unnamed.TaskDispatcher;
import unnamed.TrackManager;
import unnamed.ViewBindings;
import unnamed.ViewClickListener;
import unnamed.ViewModelFactoryLambda;

/**
 * Compact preview of one automation track: a pattern preview with a moving playhead, a title
 * button and a knob button. While the fragment is resumed, a repeating animator moves the
 * playhead.
 */
public final class FragmentMiniEditorPreview extends Fragment implements ValueAnimator.AnimatorUpdateListener {

    public final ViewModelLazy editorViewModel;
    public final BeatTimer progressCalculator;
    public ProjectStore lifecycleHelper;
    public final ViewModelLazy previewViewModel;
    public ValueAnimator refreshAnimator;
    public ExecutorService2 binding;
    public boolean initialized;

    /**
     * Both view models sit in ViewModelLazy holders and are read through getValue.
     * progressCalculator is built here because onResume resets it and every animator frame reads
     * it.
     */
    public FragmentMiniEditorPreview() {
        ModeSupplier modeSupplier = new ModeSupplier(this, (byte) 1);
        ModeFactory modeFactory = new ModeFactory(modeSupplier, (byte) 16);
        SharingMode mode = SharingMode.NONE;
        Lazy lazy = LazyKt.lazy(mode, modeFactory);
        ClassHandle viewModelClass = ClassLookup.forClass(AutomationTrackViewModel.class);
        StateSelector storeSelector = new StateSelector(lazy, (byte) 22);
        StateSelector extrasSelector = new StateSelector(lazy, (byte) 23);
        KnobCallback knobCallback = new KnobCallback(this, lazy, (byte) 1);
        editorViewModel = new ViewModelLazy(viewModelClass, storeSelector, knobCallback, extrasSelector);
        FragmentProviderSwitch fragmentProvider = new FragmentProviderSwitch(this, (byte) 6);
        Lazy previewLazy = LazyKt.lazy(mode, new FragmentProviderSwitch(fragmentProvider, (byte) 7));
        ClassHandle previewViewModelClass = ClassLookup.forClass(PreviewHostViewModel.class);
        ViewModelFactoryLambda storeFactory = new ViewModelFactoryLambda(previewLazy, (byte) 8);
        ViewModelFactoryLambda extrasFactory = new ViewModelFactoryLambda(previewLazy, (byte) 9);
        ArgsFactory argsFactory = new ArgsFactory(this, previewLazy, (byte) 18);
        previewViewModel = new ViewModelLazy(previewViewModelClass, storeFactory, argsFactory, extrasFactory);
        progressCalculator = new BeatTimer();
        initialized = true;
    }

    public final AutomationTrackViewModel getEditorViewModel() {
        return (AutomationTrackViewModel) editorViewModel.getValue();
    }

    /**
     * Sends an empty list when manual looping is off, so the preview keeps no stale points.
     * Otherwise it sends exactly two entries: loop start, then loop end.
     */
    public final void updateManualLoopPoints() {
        AutomationTrackViewModel viewModel = getEditorViewModel();
        ArrayList<Integer> points = new ArrayList<>();
        Playback transport = viewModel.playbackModel;
        if (transport.manualLoopEnabled) {
            points.add(transport.loopStart);
            points.add(transport.loopLength);
        }
        ((ViewPatternPreview) binding.third).setManualLoopPoints(points);
    }

    /**
     * The id variable follows each lookup, so a failed lookup reports the resource name of the
     * view that was missing. All three children are required, and the root must be a LinearLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        inflater.getClass();
        View root = inflater.inflate(2131492976, container, false);
        int id = 2131296498;
        Button patternKnob = (Button) ViewBindings.findChildViewById(root, 2131296498);
        if (patternKnob != null) {
            id = 2131297471;
            ViewPatternButton patternTitle = (ViewPatternButton) ViewBindings.findChildViewById(root, 2131297471);
            if (patternTitle != null) {
                id = 2131297472;
                ViewPatternPreview progress = (ViewPatternPreview) ViewBindings.findChildViewById(root, 2131297472);
                if (progress != null) {
                    LinearLayout layout = (LinearLayout) root;
                    binding = new ExecutorService2(layout, patternKnob, patternTitle, progress, (byte) 8);
                    layout.getClass();
                    return layout;
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    /**
     * refreshAnimator is set only in onViewCreated, so reaching this without it throws. The
     * animator is disposed before binding is nulled, because each animator frame dereferences
     * binding.
     */
    @Override
    public final void onDestroyView() {
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            DurationUtils.dispose(anim);
            binding = null;
            super.onDestroyView();
        } else {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
    }

    /**
     * Stops the playhead while paused. onResume restores the infinite repeat count and starts the
     * animator again.
     */
    @Override
    public final void onPause() {
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            anim.setRepeatCount(1);
            anim.cancel();
            super.onPause();
        } else {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
    }

    /**
     * Runs on every animator frame. The isAdded check skips frames that arrive once the fragment
     * is no longer added.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        if (isAdded()) {
            ChartState chartState = AppContainer.getInstance().chartState;
            FrameEventDispatcher frameDispatcher = AppContainer.getInstance().frameDispatcher;
            int playPosition = chartState.playPosition;
            int frameX = frameDispatcher.lastFrameId;
            ClockState clockState = chartState.clock;
            clockState.getClass();
            float position = progressCalculator.computeBeatPosition(playPosition, clockState, frameX);

            AutomationTrackViewModel viewModel = getEditorViewModel();
            int index = viewModel.trackIndex;
            Playback transport = viewModel.playbackModel;
            TrackManager store = viewModel.sequenceModel;
            transport.getClass();
            store.getClass();

            // -1 means no playhead. It stays when pattern mode is off, the track id is negative,
            // there is no marker, the position is before the marker start, or the marker length is
            // not positive.
            float progress = -1.0f;
            if (transport.started) {
                int id = store.getTrackId(index);
                if (id >= 0) {
                    Pair2 marker = store.findMarkerFor(id);
                    if (marker != null) {
                        float start = marker.start;
                        if (!(position < start)) {
                            int length = marker.length;
                            if (length > 0) {
                                // offset from the marker start, wrapped into the marker length
                                float offset = position - start;
                                // Example: start 4, length 8, position 21 gives offset 17 and
                                // floor(17 / 8) = 2, so progress is 17 - 16 = 1. For any offset of
                                // zero or more, the result stays in [0, length).
                                progress = offset - (int) (float) Math.floor(offset / length) * length;
                            }
                        }
                    }
                }
            }
            ((ViewPatternPreview) binding.third).setProgress(progress);
        }
    }

    /**
     * Restarts the playhead with ValueAnimator's infinite repeat count (-1) and resets
     * progressCalculator. The runnable is posted to the knob button, so it runs later on the UI
     * thread rather than inside onResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            anim.setRepeatCount(-1);
            anim.start();
            progressCalculator.reset();
            ((Button) binding.first).post(new DispatchRunnable(this, (byte) 20));
        } else {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
    }

    /**
     * Configures the preview before any observer is registered. Creates the animator that onPause,
     * onResume and onDestroyView require. Passes the view lifecycle owner to every observer and to
     * the paint job's scope, tying them to this view rather than to the fragment instance.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        view.getClass();
        ChartState chartState = AppContainer.getInstance().chartState;
        ClockState clockState = chartState.clock;
        clockState.getClass();
        int measureLength = clockState.measureLength;
        ((ViewPatternPreview) binding.third).setMeasureLength(measureLength);
        ((ViewPatternPreview) binding.third).setVerticalProgressVisible(true);
        ((ViewPatternPreview) binding.third).setHorizontalProgressType(1);
        ((ViewPatternPreview) binding.third).setEndMarkerVisible(false);
        ((ViewPatternPreview) binding.third).setGridVisible(false);
        ((Button) binding.first).setOnClickListener(new ViewClickListener(this, (byte) 11));
        ViewPatternButton trackHeading = (ViewPatternButton) binding.second;
        trackHeading.setClickedCallback(new TaskDispatcher(this, (byte) 13));
        // The fragment itself is the update listener, so every frame calls onAnimationUpdate.
        ValueAnimator anim = DurationUtils.createAnimator();
        refreshAnimator = anim;
        anim.addUpdateListener(this);

        Coroutines.launch(FipsMode.getLifecycleScope(getViewLifecycleOwner()), null, new PreviewPaintJob(this, null, (byte) 1), 3);

        EventChannel patternWidth = getEditorViewModel().sizeRect;
        CoroutineFlow lifecycleOwnerRef = getViewLifecycleOwner();
        MiniPreviewUpdater updatePattern = new MiniPreviewUpdater(this, (byte) 0);
        patternWidth.observe(lifecycleOwnerRef, new ObserverAdapter(updatePattern, (byte) 20));

        EventChannel selectedItem = getEditorViewModel().selectedItem;
        CoroutineFlow lifecycleOwnerRef1 = getViewLifecycleOwner();
        MiniPreviewUpdater selectedItemObserver = new MiniPreviewUpdater(this, (byte) 1);
        selectedItem.observe(lifecycleOwnerRef1, new ObserverAdapter(selectedItemObserver, (byte) 20));

        getEditorViewModel().refreshSignal.observe(getViewLifecycleOwner(), new FragmentEventObserver(this, (byte) 3));

        EventChannel soloChanged = getEditorViewModel().soloState;
        CoroutineFlow lifecycleOwnerRef2 = getViewLifecycleOwner();
        MiniPreviewUpdater soloObserver = new MiniPreviewUpdater(this, (byte) 2);
        soloChanged.observe(lifecycleOwnerRef2, new ObserverAdapter(soloObserver, (byte) 20));

        EventChannel enabledChanged = getEditorViewModel().enabledState;
        CoroutineFlow lifecycleOwnerRef3 = getViewLifecycleOwner();
        MiniPreviewUpdater enabledObserver = new MiniPreviewUpdater(this, (byte) 3);
        enabledChanged.observe(lifecycleOwnerRef3, new ObserverAdapter(enabledObserver, (byte) 20));

        EventChannel title = getEditorViewModel().labelText;
        CoroutineFlow lifecycleOwnerRef4 = getViewLifecycleOwner();
        MiniPreviewUpdater titleObserver = new MiniPreviewUpdater(this, (byte) 4);
        title.observe(lifecycleOwnerRef4, new ObserverAdapter(titleObserver, (byte) 20));

        EventChannel trackIndex = getEditorViewModel().channelIndex;
        CoroutineFlow lifecycleOwnerRef5 = getViewLifecycleOwner();
        MiniPreviewUpdater trackIndexObserver = new MiniPreviewUpdater(this, (byte) 5);
        trackIndex.observe(lifecycleOwnerRef5, new ObserverAdapter(trackIndexObserver, (byte) 20));
    }
}
