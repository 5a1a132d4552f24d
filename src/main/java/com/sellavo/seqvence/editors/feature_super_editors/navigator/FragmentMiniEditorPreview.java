/*
 * Shows a small live preview of the automation track being edited, with a playhead that follows
 * playback. onCreateView builds the binding. onViewCreated configures the preview view, wires the
 * two buttons, creates the refresh animator and subscribes to the editor view model's LiveData.
 * onResume starts the animator and onPause cancels it, and each animator frame turns global
 * groovebox clock state into a position within the current marker. The animator must exist before
 * onResume, onPause or onDestroyView run, because each of them throws otherwise.
 */
package com.sellavo.seqvence.editors.feature_super_editors.navigator;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Job;

import s4.SuperEditorActivity;
import unnamed.AutomationTrackViewModel;
import unnamed.BeatTimer;
import unnamed.ChartState;
import unnamed.ClockState;
import unnamed.DurationUtils;
import unnamed.FrameEventDispatcher;
import unnamed.GridMarker;
import unnamed.GrooveboxController;
import unnamed.MiniEditorPreviewBinding;
import unnamed.Playback;
import unnamed.PreviewPaintJobKt;
import unnamed.TaggedDispatcher;
import unnamed.TrackManager;
import unnamed.TransportController;
import unnamed.DispatchRunnable;

public final class FragmentMiniEditorPreview extends Fragment implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Scoped to the activity's ViewModelStore, so the preview sees the same track index and
     * playback model as everything else in that activity.
     */
    public final ViewModelLazy editorViewModel;
    public final BeatTimer progressCalculator;
    public Job lifecycleHelper;
    /**
     * Stays null until onViewCreated creates it; onResume, onPause and onDestroyView all throw
     * IllegalStateException if they find it null.
     */
    public ValueAnimator refreshAnimator;
    public MiniEditorPreviewBinding binding;
    /**
     * Set to true by the constructor and by several observers below; no code in this class sets it
     * back to false.
     */
    public boolean initialized;

    /**
     * The editor's view model sits in a ViewModelLazy holder and is read through getValue; the
     * preview's render cache (previewViewModel) waits in FragmentMiniEditorPreview.2.java.
     * progressCalculator is built here because onResume resets it and every animator frame reads
     * it.
     */
    public FragmentMiniEditorPreview() {
        // The editor's view model, which the activity owns.
        editorViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
        progressCalculator = new BeatTimer();
        initialized = true;
    }

    /**
     * The holder resolves the model on first call through requireActivity, so calling this before
     * the fragment is attached throws.
     */
    public final AutomationTrackViewModel getEditorViewModel() {
        return (AutomationTrackViewModel) editorViewModel.getValue();
    }

    /**
     * Sends loop bounds to the preview: an empty list when manual looping is off, otherwise
     * exactly two entries, start then length. It dereferences binding, so it is only valid between
     * onCreateView and onDestroyView.
     */
    public final void updateManualLoopPoints() {
        AutomationTrackViewModel viewModel = getEditorViewModel();
        ArrayList<Integer> points = new ArrayList<>();
        Playback transport = viewModel.playbackModel;
        if (transport.manualLoopEnabled) {
            points.add(transport.loopStart);
            points.add(transport.loopLength);
        }
        binding.patternPreview.setManualLoopPoints(points);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // getClass on the parameter is a null check and throws NullPointerException if the
        // inflater is null.
        inflater.getClass();
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View root = inflater.inflate(2131492976, container, false);
        // id always holds the view currently being looked up, so the failure message below names
        // the first view that was not found.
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
                    binding = new MiniEditorPreviewBinding(layout, patternKnob, patternTitle, progress);
                    layout.getClass();
                    return layout;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message carries that
        // view's resource name.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The animator is disposed before binding is cleared because every animator frame writes
        // to binding.patternPreview.
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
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
            // The repeat count drops from infinite to 1 before cancelling; onResume restores
            // INFINITE and restarts the animator.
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
        // isAdded skips frames that arrive while the fragment is detached, so getEditorViewModel
        // and requireActivity are not reached then.
        if (isAdded()) {
            ChartState chartState = GrooveboxController.get().sequencerState;
            FrameEventDispatcher frameDispatcher = GrooveboxController.get().playbackClock;
            int playPosition = chartState.tempo;
            int frameX = frameDispatcher.lastFrameId;
            ClockState clockState = chartState.clock;
            clockState.getClass();
            // The beat position comes from the sequencer's tempo field, the clock state and the id
            // of the last frame the playback clock dispatched; onResume resets this calculator.
            float position = progressCalculator.computeBeatPosition(playPosition, clockState, frameX);

            AutomationTrackViewModel viewModel = getEditorViewModel();
            int index = viewModel.trackIndex;
            Playback transport = viewModel.playbackModel;
            TrackManager store = viewModel.sequenceModel;
            transport.getClass();
            store.getClass();

            // -1 stays when there is nothing to show: playback not started, no track id, no
            // marker, a position before the marker start, or a marker length of zero or less.
            float progress = -1.0f;
            if (transport.started) {
                int id = store.getTrackId(index);
                if (id >= 0) {
                    GridMarker marker = store.findMarkerFor(id);
                    if (marker != null) {
                        float start = marker.start;
                        if (!(position < start)) {
                            int length = marker.step;
                            if (length > 0) {
                                // offset from the marker start, wrapped into the marker length
                                float offset = position - start;
                                // For example, with position 10.5, start 2 and length 4, the
                                // offset is 8.5 and floor(8.5 / 4) is 2, so progress is 8.5 - 8 =
                                // 0.5. A position equal to the start gives 0.
                                progress = offset - (int) (float) Math.floor(offset / length) * length;
                            }
                        }
                    }
                }
            }
            binding.patternPreview.setProgress(progress);
        }
    }

    /**
     * Restarts the playhead with ValueAnimator's infinite repeat count (-1) and resets
     * progressCalculator. The runnable the first commit posts to the knob button here waits in
     * FragmentMiniEditorPreview.2.java.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator anim = refreshAnimator;
        if (anim != null) {
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.start();
            progressCalculator.reset();
            binding.patternKnob.post(new DispatchRunnable(this, (byte) 20));
        } else {
            throw new IllegalStateException("lateinit property animatorRefresh has not been initialized");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        view.getClass();
        // The measure length is read once, when the view is created; nothing in this class pushes
        // later clock changes to the preview.
        ChartState chartState = GrooveboxController.get().sequencerState;
        ClockState clockState = chartState.clock;
        clockState.getClass();
        int measureLength = clockState.barLength;
        binding.patternPreview.setMeasureLength(measureLength);
        binding.patternPreview.setVerticalProgressVisible(true);
        binding.patternPreview.setHorizontalProgressType(1);
        binding.patternPreview.setEndMarkerVisible(false);
        binding.patternPreview.setGridVisible(false);
        // The knob button opens the pattern editor below; the pattern button plays and stops.
        binding.patternKnob.setOnClickListener(v -> BottomSheetBehavior.from(((SuperEditorActivity) requireActivity()).binding.bottomSheet)
                .setState(BottomSheetBehavior.STATE_EXPANDED));
        ViewPatternButton trackHeading = binding.patternTitle;
        trackHeading.setClickedCallback(() -> {
            // Each click wraps the shared playback engine in a new TransportController and toggles
            // it: it plays when stopped and stops in every other state.
            TransportController transport = new TransportController(GrooveboxController.get().playbackEngine);
            if (transport.state == TransportController.State.STOPPED) {
                transport.play();
            } else {
                transport.stop();
            }
            // The callback is a Kotlin function type, so it has to return Unit.
            return Unit.INSTANCE;
        });
        // The animator is created per view rather than in the constructor, so it is disposed with
        // the view in onDestroyView and rebuilt on the next onViewCreated.
        ValueAnimator anim = DurationUtils.createAnimator();
        refreshAnimator = anim;
        anim.addUpdateListener(this);

        PreviewPaintJobKt.launchPaintLoop(this);
        // The pattern's size, the lane shown and any change of the track repaint the preview.
        getEditorViewModel().sizeRect.observe(getViewLifecycleOwner(), rect -> {
            // The width is truncated toward zero, so a width of 12.7 sets a scene length of 12.
            binding.patternPreview.setSceneLength((int) ((android.graphics.RectF) rect).width());
            initialized = true;
        });
        getEditorViewModel().selectedItem.observe(getViewLifecycleOwner(), info -> initialized = true);
        getEditorViewModel().refreshSignal.observe(getViewLifecycleOwner(), signal -> initialized = true);
        // Solo and enabled both drive setActive, so whichever emits last decides the state; a null
        // value counts as false.
        getEditorViewModel().soloState.observe(getViewLifecycleOwner(), solo -> binding.patternPreview.setActive(Boolean.TRUE.equals(solo)));
        getEditorViewModel().enabledState.observe(getViewLifecycleOwner(), enabled -> binding.patternPreview.setActive(Boolean.TRUE.equals(enabled)));
        // The title gets a P prefix, so a label of 3 is shown as P3.
        getEditorViewModel().labelText.observe(getViewLifecycleOwner(), title -> binding.patternTitle.setTitle("P" + title));
        getEditorViewModel().channelIndex.observe(getViewLifecycleOwner(), color -> {
            // The channel index picks a palette colour, which is applied to both the title
            // background and the preview.
            int trackColor = GrooveboxController.get().trackPalette.getAttrAt((Integer) color);
            binding.patternTitle.setBkColor(trackColor);
            binding.patternPreview.setTrackColor(trackColor);
            initialized = true;
        });
    }
}
