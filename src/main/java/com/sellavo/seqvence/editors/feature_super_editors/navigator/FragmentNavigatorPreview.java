package com.sellavo.seqvence.editors.feature_super_editors.navigator;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;

import java.util.ArrayList;

import unnamed.AppContainer;
import androidx.fragment.app.Fragment;
import unnamed.ArgsFactory;
import unnamed.BeatTimer;
import unnamed.ChartState;
import unnamed.ClassHandle;
import unnamed.ClassLookup;
import unnamed.ClockState;
import unnamed.Coroutines;
import unnamed.CoroutineFlow;
import unnamed.DurationUtils;
import unnamed.EventChannel;
import unnamed.FipsMode;
import unnamed.FragmentProviderSwitch;
import unnamed.FrameEventDispatcher;
import unnamed.KnobCallback;
import unnamed.Lazy;
import unnamed.LazyKt;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ModeFactory;
import unnamed.ModeSupplier;
import unnamed.MiscUtils2;
import unnamed.NavigatorPreviewPaintJob;
import unnamed.ObserverAdapter;
import unnamed.PatternViewModel;
import unnamed.PreviewHostViewModel;
import unnamed.PreviewUpdater;
import unnamed.ProjectStore;
import unnamed.Playback;
import unnamed.SharingMode;
import unnamed.StateSelector;
import unnamed.TaggedDispatcher;
import unnamed.TaskDispatcher;
import unnamed.ValueHolder;
import unnamed.ViewBindings;
import unnamed.ViewModelFactoryLambda;
import unnamed.ViewportChangeListener;

/**
 * Navigator preview: a navigator view that shows playback progress and a selectable viewport, plus
 * a title button. Viewport changes from the navigator arrive in updateViewport.
 */
public final class FragmentNavigatorPreview extends Fragment implements
        ValueAnimator.AnimatorUpdateListener, ViewportChangeListener {

    public final ViewModelLazy editorViewModel;
    public final BeatTimer progressCalculator;
    public ProjectStore lifecycleHelper;
    public final ViewModelLazy previewViewModel;
    public ValueAnimator refreshAnimator;
    public ValueHolder binding;
    public boolean initialized;

    /**
     * Same holder setup as the mini editor preview, resolving PatternViewModel instead.
     * progressCalculator is built here because onResume resets it and every animator frame reads
     * it.
     */
    public FragmentNavigatorPreview() {
        ModeSupplier modeSupplier = new ModeSupplier(this, (byte) 0);
        ModeFactory modeFactory = new ModeFactory(modeSupplier, (byte) 15);
        SharingMode mode = SharingMode.NONE;
        Lazy lazy = LazyKt.lazy(mode, modeFactory);
        ClassHandle viewModelClass = ClassLookup.forClass(PatternViewModel.class);
        StateSelector storeSelector = new StateSelector(lazy, (byte) 20);
        StateSelector extrasSelector = new StateSelector(lazy, (byte) 21);
        KnobCallback knobCallback = new KnobCallback(this, lazy, (byte) 0);
        editorViewModel = new ViewModelLazy(viewModelClass, storeSelector, knobCallback, extrasSelector);
        FragmentProviderSwitch fragmentProvider = new FragmentProviderSwitch(this, (byte) 11);
        Lazy previewLazy = LazyKt.lazy(mode, new FragmentProviderSwitch(fragmentProvider, (byte) 12));
        ClassHandle previewViewModelClass = ClassLookup.forClass(PreviewHostViewModel.class);
        ViewModelFactoryLambda storeFactory = new ViewModelFactoryLambda(previewLazy, (byte) 14);
        ViewModelFactoryLambda extrasFactory = new ViewModelFactoryLambda(previewLazy, (byte) 15);
        ArgsFactory argsFactory = new ArgsFactory(this, previewLazy, (byte) 21);
        previewViewModel = new ViewModelLazy(previewViewModelClass, storeFactory, argsFactory, extrasFactory);
        progressCalculator = new BeatTimer();
        initialized = true;
    }

    /**
     * Only checks bounds for null; nothing else happens on this callback.
     */
    @Override
    public final void onViewportChanged(RectF bounds) {
        bounds.getClass();
    }

    public final PatternViewModel getNavigatorViewModel() {
        return (PatternViewModel) editorViewModel.getValue();
    }

    /**
     * Sends an empty list when manual looping is off, so no loop markers remain. Otherwise it
     * sends two entries: loop start, then loop end.
     */
    public final void updateManualLoopPoints() {
        PatternViewModel viewModel = getNavigatorViewModel();
        ArrayList<Integer> points = new ArrayList<>();
        Playback transport = viewModel.transport;
        if (transport.manualLoopEnabled) {
            points.add(transport.loopStart);
            points.add(transport.loopLength);
        }
        ((ViewNavigatorGroup) binding.first).setManualLoopPoints(points);
    }

    /**
     * Forwards the viewport rectangle to the view model as the new selection.
     */
    @Override
    public final void updateViewport(RectF bounds) {
        bounds.getClass();
        getNavigatorViewModel().updateSelection(bounds);
    }

    /**
     * The id variable follows each lookup, so a failed lookup names the missing view. Both
     * children are required, and the root must be a LinearLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        inflater.getClass();
        View root = inflater.inflate(2131492981, container, false);
        int id = 2131297468;
        ViewNavigatorGroup navigator = (ViewNavigatorGroup) ViewBindings.findChildViewById(root, 2131297468);
        if (navigator != null) {
            id = 2131297471;
            ViewPatternButton patternTitle = (ViewPatternButton) ViewBindings.findChildViewById(root, 2131297471);
            if (patternTitle != null) {
                LinearLayout layout = (LinearLayout) root;
                binding = new ValueHolder(layout, navigator, patternTitle, (byte) 17);
                layout.getClass();
                return layout;
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Throws if onViewCreated never created the animator. The animator is disposed before binding
     * is nulled, since each frame dereferences binding.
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
     * Stops the playhead while paused. onResume sets the repeat count back to infinite and starts
     * the animator again.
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
     * Unlike the mini preview, this has no -1 "no playhead" value. Every frame's beat position is
     * snapped to the view model's grid and shown. The isAdded check skips frames that arrive once
     * the fragment is no longer added.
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
            float snapped = getNavigatorViewModel().snapToGrid(position);
            ((ViewNavigatorGroup) binding.first).setProgress(snapped);
        }
    }

    /**
     * Restarts the animator with the infinite repeat count (-1) and resets progressCalculator.
     * Nothing is posted here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            anim.setRepeatCount(-1);
            anim.start();
            progressCalculator.reset();
        } else {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
    }

    /**
     * Attaches this fragment as the viewport listener. Creates refreshAnimator, which onPause,
     * onResume and onDestroyView require. Every observer and the paint job's scope get the view
     * lifecycle owner.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        view.getClass();
        ((ViewNavigatorGroup) binding.first).setViewportChangeListener(this);

        ClockState clockState = AppContainer.getInstance().chartState.clock;
        clockState.getClass();
        int measureLength = clockState.measureLength;
        ((ViewNavigatorGroup) binding.first).setMeasureLength(measureLength);

        // Registering this fragment as the update listener makes each frame call
        // onAnimationUpdate.
        ValueAnimator anim = DurationUtils.createAnimator();
        refreshAnimator = anim;
        anim.addUpdateListener(this);

        Coroutines.launch(FipsMode.getLifecycleScope(getViewLifecycleOwner()), null, new NavigatorPreviewPaintJob(this, null, (byte) 1), 3);

        EventChannel selection = getNavigatorViewModel().selectionState;
        CoroutineFlow lifecycleOwnerRef = getViewLifecycleOwner();
        PreviewUpdater updateNavigatorPreview = new PreviewUpdater(this, (byte) 0);
        selection.observe(lifecycleOwnerRef, new ObserverAdapter(updateNavigatorPreview, (byte) 25));

        EventChannel maxSelectionRect = getNavigatorViewModel().maxRectState;
        CoroutineFlow lifecycleOwnerRef1 = getViewLifecycleOwner();
        PreviewUpdater maxMaxRectObserver = new PreviewUpdater(this, (byte) 1);
        maxSelectionRect.observe(lifecycleOwnerRef1, new ObserverAdapter(maxMaxRectObserver, (byte) 25));

        EventChannel selectedPattern = getNavigatorViewModel().selectedPatternState;
        CoroutineFlow lifecycleOwnerRef2 = getViewLifecycleOwner();
        PreviewUpdater selectedPatternObserver = new PreviewUpdater(this, (byte) 2);
        selectedPattern.observe(lifecycleOwnerRef2, new ObserverAdapter(selectedPatternObserver, (byte) 25));

        EventChannel event = getNavigatorViewModel().refreshTrigger;
        CoroutineFlow lifecycleOwnerRef3 = getViewLifecycleOwner();
        PreviewUpdater eventObserver = new PreviewUpdater(this, (byte) 3);
        event.observe(lifecycleOwnerRef3, new ObserverAdapter(eventObserver, (byte) 25));

        EventChannel titleState = getNavigatorViewModel().titleState;
        CoroutineFlow lifecycleOwnerRef4 = getViewLifecycleOwner();
        PreviewUpdater titleObserver = new PreviewUpdater(this, (byte) 4);
        titleState.observe(lifecycleOwnerRef4, new ObserverAdapter(titleObserver, (byte) 25));

        ((ViewPatternButton) binding.second).setClickedCallback(new TaskDispatcher(this, (byte) 15));

        EventChannel subtitleState = getNavigatorViewModel().subtitleState;
        CoroutineFlow lifecycleOwnerRef5 = getViewLifecycleOwner();
        PreviewUpdater subtitleObserver = new PreviewUpdater(this, (byte) 5);
        subtitleState.observe(lifecycleOwnerRef5, new ObserverAdapter(subtitleObserver, (byte) 25));

        EventChannel patternTitleState = getNavigatorViewModel().patternTitleState;
        CoroutineFlow lifecycleOwnerRef6 = getViewLifecycleOwner();
        PreviewUpdater patternTitleObserver = new PreviewUpdater(this, (byte) 6);
        patternTitleState.observe(lifecycleOwnerRef6, new ObserverAdapter(patternTitleObserver, (byte) 25));

        EventChannel resolution = getNavigatorViewModel().resolutionState;
        CoroutineFlow lifecycleOwnerRef7 = getViewLifecycleOwner();
        PreviewUpdater resolutionObserver = new PreviewUpdater(this, (byte) 7);
        resolution.observe(lifecycleOwnerRef7, new ObserverAdapter(resolutionObserver, (byte) 25));
    }
}
