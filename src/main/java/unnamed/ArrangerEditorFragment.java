package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangerEditor;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

public final class ArrangerEditorFragment extends Fragment implements ValueAnimator.AnimatorUpdateListener {

    public final ViewModelLazy viewModelDelegate;
    public ValueAnimator animator;
    public final ChartLayout sceneTransform;
    public final BeatTimer progressMapper;
    public ViewModelLazy binding;

    public ArrangerEditorFragment() {
        ClassHandle vmProvider = ClassHandles.of(LayoutViewModel.class);
        ViewModelLambda storeInit = new ViewModelLambda(this, (byte) 0);
        ViewModelLambda factoryInit = new ViewModelLambda(this, (byte) 1);
        ViewModelLambda extrasInit = new ViewModelLambda(this, (byte) 2);
        this.viewModelDelegate = new ViewModelLazy(vmProvider, storeInit, extrasInit, factoryInit);

        this.sceneTransform = new ChartLayout();
        this.progressMapper = new BeatTimer();
    }

    public final LayoutViewModel getViewModel() {
        return (LayoutViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() here only forces a NullPointerException on a null argument.
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_arranger_editor, container, false);

        // id always names the view being looked up, so the error reports the first one missing.
        int id = R.id.arranger_editor;
        ViewArrangerEditor arrangerEditor = (ViewArrangerEditor) ViewBindingUtils.findChildViewById(view, R.id.arranger_editor);
        if (arrangerEditor != null) {
            id = R.id.background_overlay;
            View backgroundOverlay = ViewBindingUtils.findChildViewById(view, R.id.background_overlay);
            if (backgroundOverlay != null) {
                id = R.id.container_bottom_side;
                FragmentContainerView containerBottomSide = (FragmentContainerView) ViewBindingUtils.findChildViewById(view, R.id.container_bottom_side);
                if (containerBottomSide != null) {
                    id = R.id.container_left_side;
                    FragmentContainerView containerLeftSide = (FragmentContainerView) ViewBindingUtils.findChildViewById(view, R.id.container_left_side);
                    if (containerLeftSide != null) {
                        id = R.id.info_label;
                        View infoLabel = ViewBindingUtils.findChildViewById(view, R.id.info_label);
                        if (infoLabel != null) {
                            MultiCallbackHandler titleHolder = new MultiCallbackHandler((TextView) infoLabel, (byte) 25);
                            id = R.id.toolbar;
                            View toolbarView = ViewBindingUtils.findChildViewById(view, R.id.toolbar);
                            if (toolbarView != null) {
                                MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                id = R.id.transport_overlay;
                                View transportOverlay = ViewBindingUtils.findChildViewById(view, R.id.transport_overlay);
                                if (transportOverlay != null) {
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    this.binding = new ViewModelLazy(rootView, arrangerEditor, backgroundOverlay, titleHolder, toolbar, (FrameLayout) transportOverlay, (byte) 3);
                                    rootView.getClass();
                                    return rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The animator is released before the view goes away. Its update callback dereferences
        // binding, which is cleared just after.
        if (this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            DurationUtils.release(valueAnimator);
        }
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onPause() {
        if (this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            // Pausing stops the looping playhead; onResume restores INFINITE and starts it again.
            valueAnimator.setRepeatCount(1);
            valueAnimator.cancel();
        }
        super.onPause();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();

        // Updates can arrive after the fragment is detached; skipping them avoids touching the
        // view model and binding then.
        if (isAdded()) {
            Project project = getViewModel().project;
            int length = project.length;
            Transport transport = getViewModel().transport;
            int position = transport.position;
            ClockState clockState = getViewModel().project.clockState;
            clockState.getClass();
            // The position is mapped through the clock state against the project length and handed
            // to the editor in PPQ.
            float progress = this.progressMapper.computeBeatPosition(length, clockState, position);

            ViewModelLazy binding = this.binding;
            binding.getClass();
            ViewArrangerEditor editor = (ViewArrangerEditor) binding.arrangerEditor;
            editor.setProgressPpq(progress);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
        }

        // Reset after restarting so the beat mapping does not carry timing from before the pause.
        this.progressMapper.reset();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        ViewModelLazy binding;
        binding = this.binding;
        binding.getClass();
        MaterialToolbar toolbar = (MaterialToolbar) binding.toolbar;
        toolbar.setTitle("Arranger Editor");

        binding = this.binding;
        binding.getClass();
        MaterialToolbar toolbar2 = (MaterialToolbar) binding.toolbar;
        toolbar2.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 6));

        binding = this.binding;
        binding.getClass();
        TextView titleHolder = (TextView) ((MultiCallbackHandler) binding.titleHolder).target;
        titleHolder.setText("Arranger Editor");

        binding = this.binding;
        binding.getClass();
        ViewArrangerEditor editor = (ViewArrangerEditor) binding.arrangerEditor;
        editor.setSceneTransformation(this.sceneTransform);

        binding = this.binding;
        binding.getClass();
        ViewArrangerEditor editor2 = (ViewArrangerEditor) binding.arrangerEditor;
        Project project = getViewModel().project;
        ClockState clockState = project.clockState;
        clockState.getClass();
        editor2.setTimeSignature(clockState);

        binding = this.binding;
        binding.getClass();
        ViewArrangerEditor editor3 = (ViewArrangerEditor) binding.arrangerEditor;
        LayoutViewModel viewModel = getViewModel();
        editor3.setSlots(BaseFragment2.toSlots((ArrayList) viewModel.metrics.trackList, viewModel.tracks));

        EventChannel contentSize = getViewModel().contentSize;
        AppLifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ArrangerCallback callback = new ArrangerCallback(this, (byte) 0);
        // Observers are bound to the view lifecycle, so they stop with the view and are not
        // doubled when it is recreated.
        contentSize.observe(viewLifecycleOwner, new CallbackObserver(callback, (byte) 2));

        EventChannel visibleRect = getViewModel().visibleRect;
        AppLifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        ArrangerCallback callback2 = new ArrangerCallback(this, (byte) 1);
        visibleRect.observe(viewLifecycleOwner2, new CallbackObserver(callback2, (byte) 2));

        EventChannel gridOverlay = getViewModel().gridOverlay;
        AppLifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        GridOverlayObserver callback3 = new GridOverlayObserver(this, (byte) 0);
        gridOverlay.observe(viewLifecycleOwner3, callback3);

        EventChannel gridEnabled = getViewModel().gridEnabled;
        AppLifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        ArrangerCallback callback4 = new ArrangerCallback(this, (byte) 2);
        gridEnabled.observe(viewLifecycleOwner4, new CallbackObserver(callback4, (byte) 2));

        EventChannel zoomEvent = getViewModel().zoomEvent;
        AppLifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        ArrangerCallback callback5 = new ArrangerCallback(this, (byte) 3);
        zoomEvent.observe(viewLifecycleOwner5, new CallbackObserver(callback5, (byte) 2));

        // Created last, once binding is set. onResume runs after onViewCreated and starts it.
        ValueAnimator valueAnimator = DurationUtils.createAnimator();
        valueAnimator.addUpdateListener(this);
        this.animator = valueAnimator;
    }
}
