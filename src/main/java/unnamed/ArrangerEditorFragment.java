/*
 * Hosts the arranger editor view and keeps it in step with a LayoutViewModel scoped to the
 * activity. onCreateView inflates the layout and builds the binding. onViewCreated then sets the
 * title, scene transform, time signature and slots, subscribes to the model's LiveData and creates
 * a one-second ValueAnimator. onResume starts that animator repeating forever, and each of its
 * frames drives onAnimationUpdate, which turns the transport's last frame into a PPQ playhead.
 * onPause cancels the animator, and onDestroyView detaches and cancels it before the binding is
 * dropped.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;

import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangerEditor;
import com.google.android.material.appbar.MaterialToolbar;
import com.sellavo.seqvence.R;

import java.util.ArrayList;

public final class ArrangerEditorFragment extends Fragment implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Resolves the view model lazily from the activity's store on the first getValue. Because
     * requireActivity is called, getViewModel must not run before the fragment is attached.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * Null until onViewCreated builds it, which is why onPause, onResume and onDestroyView test it
     * first.
     */
    public ValueAnimator animator;
    /**
     * The editor is given this same instance in onViewCreated, and the LiveData observers then
     * update its rectangles in place.
     */
    public final ChartLayout sceneTransform;
    /**
     * Turns a transport position into a beat position for the playhead, and is reset on every
     * resume.
     */
    public final BeatTimer progressMapper;
    /**
     * Set in onCreateView and cleared in onDestroyView. The observers and onAnimationUpdate read
     * it, so they must only run while the view exists.
     */
    public FragmentArrangerEditorBinding binding;

    public ArrangerEditorFragment() {
        // Shared with FragmentArrangerNavigator through the activity.
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LayoutViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

        this.sceneTransform = new ChartLayout();
        this.progressMapper = new BeatTimer();
    }

    /**
     * Each call goes through the lazy delegate, which returns the same instance after the first
     * call.
     */
    public final LayoutViewModel getViewModel() {
        return (LayoutViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_arranger_editor, container, false);

        // id always holds the last id looked up, so a failed lookup names that view: if the
        // toolbar is missing, id is R.id.toolbar when the chain falls through.
        int id = R.id.arranger_editor;
        ViewArrangerEditor arrangerEditor = (ViewArrangerEditor) ViewBindings.findChildViewById(view, R.id.arranger_editor);
        if (arrangerEditor != null) {
            id = R.id.background_overlay;
            View backgroundOverlay = ViewBindings.findChildViewById(view, R.id.background_overlay);
            if (backgroundOverlay != null) {
                id = R.id.container_bottom_side;
                // Both side containers must exist, but only their presence is checked; neither is
                // kept in the binding.
                FragmentContainerView containerBottomSide = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.container_bottom_side);
                if (containerBottomSide != null) {
                    id = R.id.container_left_side;
                    FragmentContainerView containerLeftSide = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.container_left_side);
                    if (containerLeftSide != null) {
                        id = R.id.info_label;
                        View infoLabel = ViewBindings.findChildViewById(view, R.id.info_label);
                        if (infoLabel != null) {
                            TextView titleHolder = (TextView) infoLabel;
                            id = R.id.toolbar;
                            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbarView != null) {
                                MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                id = R.id.transport_overlay;
                                View transportOverlay = ViewBindings.findChildViewById(view, R.id.transport_overlay);
                                if (transportOverlay != null) {
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    // Built only after all seven lookups succeed, with the root
                                    // itself cast to ConstraintLayout.
                                    this.binding = new FragmentArrangerEditorBinding(rootView, arrangerEditor, backgroundOverlay, titleHolder, toolbar, (FrameLayout) transportOverlay);
                                    rootView.getClass();
                                    return rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries the resource name of
        // that id.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Removing the update listener detaches this fragment, so no frame reaches
        // onAnimationUpdate once the binding is set to null below.
        if (this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        super.onDestroyView();
        // Cleared after super.onDestroyView, and from here the binding stays null until the next
        // onCreateView.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        // Cancelling stops the frames while the fragment is out of the foreground; onResume sets
        // the repeat count back to INFINITE before it starts again.
        if (this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            valueAnimator.setRepeatCount(1);
            valueAnimator.cancel();
        }
        super.onPause();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();

        // The animated value is never read, because the animator serves only as a per-frame tick.
        // isAdded keeps the activity-scoped view model from being touched once the fragment is
        // detached.
        if (isAdded()) {
            ChartState project = getViewModel().project;
            int length = project.tempo;
            FrameEventDispatcher transport = getViewModel().transport;
            int position = transport.lastFrameId;
            ClockState clockState = getViewModel().project.clock;
            clockState.getClass();
            // The position (the last tick played) is mapped through the clock state at the project's
            // tempo and handed to the editor in PPQ.
            float progress = this.progressMapper.computeBeatPosition(length, clockState, position);

            FragmentArrangerEditorBinding binding = this.binding;
            binding.getClass();
            ViewArrangerEditor editor = binding.arrangerEditor;
            // The zoomEvent observer uses the same setter, so the later of the two writes holds
            // until the next frame.
            editor.setProgressPpq(progress);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs endlessly from here, one update per animation frame, until onPause cancels it.
        if (this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
        }

        // The mapper is reset on every resume, the first one included.
        this.progressMapper.reset();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // Each step re-reads this.binding, which onCreateView has just set, so it is non-null
        // here.
        FragmentArrangerEditorBinding binding;
        binding = this.binding;
        binding.getClass();
        MaterialToolbar toolbar = binding.toolbar;
        toolbar.setTitle("Arranger Editor");

        binding = this.binding;
        binding.getClass();
        MaterialToolbar toolbar2 = binding.toolbar;
        // The navigation button closes the whole activity, not just this fragment.
        toolbar2.setNavigationOnClickListener(v -> requireActivity().finish());

        binding = this.binding;
        binding.getClass();
        TextView titleHolder = binding.titleHolder;
        titleHolder.setText("Arranger Editor");

        binding = this.binding;
        binding.getClass();
        ViewArrangerEditor editor = binding.arrangerEditor;
        // Passes the shared transform, so later changes to its rectangles reach the editor without
        // another call.
        editor.setSceneTransformation(this.sceneTransform);

        binding = this.binding;
        binding.getClass();
        ViewArrangerEditor editor2 = binding.arrangerEditor;
        ChartState project = getViewModel().project;
        ClockState clockState = project.clock;
        clockState.getClass();
        editor2.setTimeSignature(clockState);

        binding = this.binding;
        binding.getClass();
        ViewArrangerEditor editor3 = binding.arrangerEditor;
        LayoutViewModel viewModel = getViewModel();
        // Slots are built from the model's regions and tracks, and the gridOverlay observer below
        // repeats this each time it fires.
        editor3.setSlots(BaseFragment2.toSlots((ArrayList) viewModel.metrics.regions, viewModel.tracks));

        // Observers are bound to the view lifecycle, so they stop with the view and are not
        // doubled when it is recreated.
        // The content (whole arrangement) and the visible window, in ticks by rows.
        MutableLiveData contentSize = getViewModel().contentSize;
        // RectF.set copies the coordinates into the transform's own rectangle, so the editor must
        // be told to redraw on the next animation frame.
        contentSize.observe(getViewLifecycleOwner(), rect -> {
            this.sceneTransform.wideRect.set((RectF) rect);
            this.binding.arrangerEditor.postInvalidateOnAnimation();
        });

        MutableLiveData visibleRect = getViewModel().visibleRect;
        visibleRect.observe(getViewLifecycleOwner(), rect -> {
            this.sceneTransform.baseRect.set((RectF) rect);
            this.binding.arrangerEditor.postInvalidateOnAnimation();
        });

        // The arrangement changed: the slots are drawn again from the regions.
        MutableLiveData gridOverlay = getViewModel().gridOverlay;
        // The emitted value is ignored; only the firing matters.
        gridOverlay.observe(getViewLifecycleOwner(), unit -> {
            LayoutViewModel model = getViewModel();
            this.binding.arrangerEditor.setSlots(BaseFragment2.toSlots((ArrayList) model.metrics.regions, model.tracks));
        });

        // The playhead shows while playback runs.
        MutableLiveData gridEnabled = getViewModel().gridEnabled;
        // The value is cast to Boolean and passed on unchanged.
        gridEnabled.observe(getViewLifecycleOwner(), playing -> this.binding.arrangerEditor.setProgressActive((Boolean) playing));

        // The tick just played.
        MutableLiveData zoomEvent = getViewModel().zoomEvent;
        zoomEvent.observe(getViewLifecycleOwner(), event -> {
            Object position = ((Event) event).getContent();
            // A null content leaves the playhead where it is; otherwise the Integer tick becomes a
            // float PPQ value.
            if (position != null) {
                this.binding.arrangerEditor.setProgressPpq(((Integer) position).floatValue());
            }
        });

        // Runs from 0 to 1 over 1000 ms but is not started here. onResume starts it, and the
        // fragment itself is the update listener.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(1000L);
        valueAnimator.addUpdateListener(this);
        this.animator = valueAnimator;
    }
}
