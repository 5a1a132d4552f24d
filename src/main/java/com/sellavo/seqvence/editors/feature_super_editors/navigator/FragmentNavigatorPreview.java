/*
 * Shows a navigator strip over the pattern, with a viewport rectangle and a playhead snapped to
 * the pattern grid. The lifecycle follows the mini editor preview: onCreateView builds the
 * binding, onViewCreated handles setup and LiveData subscriptions, and onResume and onPause start
 * and cancel the animator. Each frame turns global groovebox clock state into a beat position.
 * When a viewport change finishes, the rectangle goes back to the PatternViewModel as its
 * selection. Most view-model changes are routed through PreviewUpdater instances, one per
 * LiveData, each told apart by a byte tag.
 */
package com.sellavo.seqvence.editors.feature_super_editors.navigator;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Job;

import unnamed.BeatTimer;
import unnamed.ChartState;
import unnamed.ClockState;
import unnamed.DurationUtils;
import unnamed.FrameEventDispatcher;
import unnamed.GrooveboxController;
import unnamed.NavigatorPreviewBinding;
import unnamed.NavigatorPreviewPaintJobKt;
import unnamed.PatternViewModel;
import unnamed.Playback;
import unnamed.PreviewUpdater;
import unnamed.TaggedDispatcher;
import unnamed.TransportController;
import unnamed.ViewportChangeListener;

public final class FragmentNavigatorPreview extends Fragment implements
        ValueAnimator.AnimatorUpdateListener, ViewportChangeListener {

    /**
     * Scoped to the activity's ViewModelStore, so the navigator shares its PatternViewModel with
     * the activity.
     */
    public final ViewModelLazy editorViewModel;
    public final BeatTimer progressCalculator;
    public Job lifecycleHelper;
    /**
     * Stays null until onViewCreated creates it; onResume, onPause and onDestroyView all throw
     * IllegalStateException while it is null.
     */
    public ValueAnimator refreshAnimator;
    public NavigatorPreviewBinding binding;
    /**
     * Set to true only by the constructor here; no code in this class clears it.
     */
    public boolean initialized;

    /**
     * Same holder setup as the mini editor preview, resolving PatternViewModel instead; the
     * preview's render cache (previewViewModel) waits in FragmentNavigatorPreview.2.java.
     * progressCalculator is built here because onResume resets it and every animator frame reads
     * it.
     */
    public FragmentNavigatorPreview() {
        // The pattern editor's view model, which the activity owns.
        editorViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PatternViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
        progressCalculator = new BeatTimer();
        initialized = true;
    }

    @Override
    public final void onViewportChanged(RectF bounds) {
        // Intermediate viewport moves only get a null check; only the final rectangle, passed to
        // onViewportChangeFinished, reaches the view model.
        bounds.getClass();
    }

    public final PatternViewModel getNavigatorViewModel() {
        return (PatternViewModel) editorViewModel.getValue();
    }

    /**
     * Sends an empty list when manual looping is off, otherwise exactly two entries, start then
     * length. It needs a live binding.
     */
    public final void updateManualLoopPoints() {
        PatternViewModel viewModel = getNavigatorViewModel();
        ArrayList<Integer> points = new ArrayList<>();
        Playback transport = viewModel.transport;
        if (transport.manualLoopEnabled) {
            points.add(transport.loopStart);
            points.add(transport.loopLength);
        }
        binding.navigatorGroup.setManualLoopPoints(points);
    }

    /**
     * Forwards the viewport rectangle, once dragged, to the view model as the new selection.
     */
    @Override
    public final void onViewportChangeFinished(RectF bounds) {
        bounds.getClass();
        getNavigatorViewModel().updateSelection(bounds);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        inflater.getClass();
        View root = inflater.inflate(2131492981, container, false);
        // id tracks the lookup in progress, so the failure message names the first view that was
        // not found.
        int id = 2131297468;
        ViewNavigatorGroup navigator = (ViewNavigatorGroup) ViewBindings.findChildViewById(root, 2131297468);
        if (navigator != null) {
            id = 2131297471;
            ViewPatternButton patternTitle = (ViewPatternButton) ViewBindings.findChildViewById(root, 2131297471);
            if (patternTitle != null) {
                LinearLayout layout = (LinearLayout) root;
                binding = new NavigatorPreviewBinding(layout, navigator, patternTitle);
                layout.getClass();
                return layout;
            }
        }
        // Reached only if either lookup returned null.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            // The animator is disposed before binding is cleared because every frame writes to
            // binding.navigatorGroup.
            DurationUtils.dispose(anim);
            binding = null;
            super.onDestroyView();
        } else {
            throw new IllegalStateException("lateinit property animatorRefresh has not been initialized");
        }
    }

    @Override
    public final void onPause() {
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            // The repeat count drops to 1 before cancelling; onResume sets it back to INFINITE.
            anim.setRepeatCount(1);
            anim.cancel();
            super.onPause();
        } else {
            throw new IllegalStateException("lateinit property animatorRefresh has not been initialized");
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        // Frames that arrive while the fragment is detached are ignored, so requireActivity inside
        // getNavigatorViewModel is never reached then.
        if (isAdded()) {
            ChartState chartState = GrooveboxController.get().sequencerState;
            FrameEventDispatcher frameDispatcher = GrooveboxController.get().playbackClock;
            int playPosition = chartState.tempo;
            int frameX = frameDispatcher.lastFrameId;
            ClockState clockState = chartState.clock;
            clockState.getClass();
            float position = progressCalculator.computeBeatPosition(playPosition, clockState, frameX);
            // Unlike the mini preview, this applies no started check and no marker wrap; the raw
            // beat position is snapped by the view model and shown on every frame.
            float snapped = getNavigatorViewModel().snapToGrid(position);
            binding.navigatorGroup.setProgress(snapped);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.start();
            // The calculator is reset after the animator starts, so each resume measures from a
            // fresh state.
            progressCalculator.reset();
        } else {
            throw new IllegalStateException("lateinit property animatorRefresh has not been initialized");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        view.getClass();
        // Registering this fragment routes viewport changes from the navigator view to
        // onViewportChanged and onViewportChangeFinished.
        binding.navigatorGroup.setViewportChangeListener(this);

        ClockState clockState = GrooveboxController.get().sequencerState.clock;
        clockState.getClass();
        int measureLength = clockState.barLength;
        // The measure length is read once, at view creation.
        binding.navigatorGroup.setMeasureLength(measureLength);

        // The animator is created with the view and disposed with it, and onResume, which always
        // runs after this, starts it.
        ValueAnimator anim = DurationUtils.createAnimator();
        refreshAnimator = anim;
        anim.addUpdateListener(this);

        NavigatorPreviewPaintJobKt.launchPaintLoop(this);

        // Each PreviewUpdater holds this fragment and a byte tag that selects which view-model
        // state it applies. Observers are bound to the view lifecycle, so they stop before binding
        // is cleared.
        getNavigatorViewModel().selectionState.observe(getViewLifecycleOwner(), new PreviewUpdater(this, (byte) 0));
        getNavigatorViewModel().maxRectState.observe(getViewLifecycleOwner(), new PreviewUpdater(this, (byte) 1));
        getNavigatorViewModel().selectedPatternState.observe(getViewLifecycleOwner(), new PreviewUpdater(this, (byte) 2));
        getNavigatorViewModel().refreshTrigger.observe(getViewLifecycleOwner(), new PreviewUpdater(this, (byte) 3));
        // The pattern button plays and stops.
        binding.patternButton.setClickedCallback(() -> {
            // Each click wraps the shared playback engine in a new TransportController; it plays
            // when stopped and otherwise stops, and returns Unit as the Kotlin callback requires.
            TransportController transport = new TransportController(GrooveboxController.get().playbackEngine);
            if (transport.state == TransportController.State.STOPPED) {
                transport.play();
            } else {
                transport.stop();
            }
            return Unit.INSTANCE;
        });
        getNavigatorViewModel().subtitleState.observe(getViewLifecycleOwner(), new PreviewUpdater(this, (byte) 5));
        getNavigatorViewModel().patternTitleState.observe(getViewLifecycleOwner(), new PreviewUpdater(this, (byte) 6));
        getNavigatorViewModel().resolutionState.observe(getViewLifecycleOwner(), new PreviewUpdater(this, (byte) 7));
    }
}
