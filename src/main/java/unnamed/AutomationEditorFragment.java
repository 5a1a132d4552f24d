/*
 * Hosts one automation lane of a pattern editor. It inflates the lane view and a progress overlay,
 * points both at one shared ChartLayout, and passes each gesture the lane view reports on to the
 * lane view model's touchHandler. Two view models work together. AutomationEditorState is kept in
 * this fragment's own store and is keyed by the track, pattern and editor indices from the
 * arguments. PatternViewModel comes from the parent fragment or the activity, so the visible range
 * is shared with sibling editors. A one-second ValueAnimator repeats without end while the
 * fragment is resumed, and each frame it calls onAnimationUpdate to move the playhead and feed a
 * ZoomEvent to the touch handler. binding exists only between onCreateView and onDestroyView;
 * refreshAnimator exists from onViewCreated on.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorParams;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewProgressOverlay;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

/**
 * An automation lane of the pattern editor: the lane view (ViewEditorParams) over the lane's clip
 * buffer, its touch handling (AutomationEditorState's AutomationGestureHandler) and the playhead.
 */
public final class AutomationEditorFragment extends Fragment implements
    ValueAnimator.AnimatorUpdateListener, DataProvider, ActionsCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView. The getClass() calls before each use throw
     * a NullPointerException at once if the view is already gone.
     */
    public FragmentEditorAutomationBinding binding;
    /**
     * Created in onViewCreated, started in onResume and cancelled in onPause. It serves only as a
     * per-frame tick; onAnimationUpdate never reads its animated 0..1 value.
     */
    public ValueAnimator refreshAnimator;
    /**
     * The selection menu now showing, or null; the menu's onRefresh callback sets it back to null.
     */
    public PopupWindow popupWindow;

    /**
     * One transform shared by the lane view, the progress overlay, the painter and
     * AutomationEditorState. The observers in onViewCreated update its rects in place, so all of
     * them see the same mapping.
     */
    public final ChartLayout sceneTransform = new ChartLayout();
    /**
     * Turns the engine's tempo, clock and last frame id into a beat position for the playhead; it
     * is reset on each resume.
     */
    public final BeatTimer playbackHelper = new BeatTimer();
    /**
     * Built in the constructor with fresh render and selection state.
     */
    public final RenderParams renderParams;

    /**
     * AutomationEditorState kept in this fragment's own ViewModelStore and created from the three
     * argument indices below.
     */
    public final ViewModelLazy viewModel;
    // The lane the editor shows: the arguments DetailFragment hands on.
    public final kotlin.Lazy rangeStart = kotlin.LazyKt.lazy(() -> requireArguments().getInt("trackIndex", -1));
    /**
     * Each of these gives -1 when its argument is absent; they are read only by the
     * AutomationEditorState factory.
     */
    public final kotlin.Lazy rangeEnd = kotlin.LazyKt.lazy(() -> requireArguments().getInt("patternIndex", -1));
    public final kotlin.Lazy rangeStep = kotlin.LazyKt.lazy(() -> requireArguments().getInt("editorIndex", -1));

    /**
     * PatternViewModel from editorOwner()'s store, made with that owner's default factory and
     * extras; the casts need the owner to implement HasDefaultViewModelProviderFactory.
     */
    public final ViewModelLazy automationViewModel;

    public AutomationEditorFragment() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationEditorState.class), () -> getViewModelStore(),
                () -> new InitializerViewModelFactory(new ViewModelInitializer<>(AutomationEditorState.class,
                        extras -> new AutomationEditorState((Integer) rangeStart.getValue(), (Integer) rangeEnd.getValue(), (Integer) rangeStep.getValue()))),
                () -> getDefaultViewModelCreationExtras());

        // The editor's view model is DetailFragment's, which it shares with its children (the
        // activity's where an older editor screen hosts the lane alone).
        this.automationViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PatternViewModel.class), () -> editorOwner().getViewModelStore(),
                () -> ((HasDefaultViewModelProviderFactory) editorOwner()).getDefaultViewModelProviderFactory(), () -> ((HasDefaultViewModelProviderFactory) editorOwner()).getDefaultViewModelCreationExtras());

        RenderParams params = new RenderParams();
        params.renderState = new RenderState();
        params.selectionState = new SelectionState();
        this.renderParams = params;
    }

    public final AutomationEditorState getViewModel() {
        return (AutomationEditorState) viewModel.getValue();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        animator.getClass();
        // Animator callbacks can still arrive after the fragment is detached, and requireContext
        // below would throw then.
        if (!isAdded()) {
            return;
        }
        ChartState chart = GrooveboxController.get().sequencerState;
        FrameEventDispatcher frameDispatcher = GrooveboxController.get().playbackClock;
        int headerHeight = chart.tempo;
        int currentFrame = frameDispatcher.lastFrameId;
        ClockState clockState = chart.clock;
        clockState.getClass();
        // The chart's tempo, the clock and the last dispatched frame id give a beat position,
        // which the shared PatternViewModel snaps to its grid before it becomes the playhead.
        float beat = playbackHelper.computeBeatPosition(headerHeight, clockState, currentFrame);
        float snapped = ((PatternViewModel) automationViewModel.getValue()).snapToGrid(beat);

        FragmentEditorAutomationBinding binding = this.binding;
        binding.getClass();
        ViewProgressOverlay slider = binding.progressRangeView;
        // The playhead shows while the transport plays, at the tick just played within the pattern.
        slider.hasMarker = GrooveboxController.get().playbackEngine.started;
        slider.setMarkedTimeUnit(snapped);

        AutomationEditorState viewModel = getViewModel();
        Resources resources = requireContext().getResources();
        float density = resources.getDisplayMetrics().density;
        ChartLayout transform = this.sceneTransform;
        // A fresh ZoomEvent carries the current transform and the screen density to the touch
        // handler's onScroll once per animation frame; with no handler set, the frame only moves
        // the playhead.
        ZoomEvent event = new ZoomEvent(transform, density);
        GestureListener listener = viewModel.touchHandler;
        if (listener != null) {
            listener.onScroll(event);
        }
    }

    /** DetailFragment, whose lane this is; the activity where an older editor screen hosts it. */
    public final ViewModelStoreOwner editorOwner() {
        // requireParentFragment runs only after the null check, so it cannot throw here; for a
        // top-level fragment, requireActivity throws if the fragment is detached.
        return getParentFragment() != null ? requireParentFragment() : requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        View view = inflater.inflate(2131493012, container, false);
        // id holds the child being looked up, so the exception below names the first required view
        // that is missing.
        int id = R.id.editorParamsView;
        ViewEditorParams editorParamsView = (ViewEditorParams) ViewBindings.findChildViewById(view, R.id.editorParamsView);
        if (editorParamsView != null) {
            id = R.id.progressRangeView;
            ViewProgressOverlay progressRangeView = (ViewProgressOverlay) ViewBindings.findChildViewById(view, R.id.progressRangeView);
            if (progressRangeView != null) {
                this.binding = new FragmentEditorAutomationBinding(
                    (FrameLayout) view, editorParamsView, progressRangeView);
                view.getClass();
                return view;
            }
        }

        Resources resources = view.getResources();
        String resourceName = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        AutomationEditorState viewModel = getViewModel();
        ChartLayout transformation = sceneTransform;
        transformation.getClass();
        // Hands the shared transform to the view model before anything draws or handles touches
        // with it.
        viewModel.sceneTransform = transformation;
        Resources resources = getResources();
        // The transform's top margin, in pixels, from a dimension resource.
        transformation.topMargin = resources.getDimension(2131165346);
        FragmentEditorAutomationBinding binding = this.binding;
        binding.getClass();
        ViewEditorParams view_editor_params = binding.editorParamsView;
        view_editor_params.setSceneTransformation(transformation);
        binding = this.binding;
        binding.getClass();
        (binding.editorParamsView).setActionsCallbacks(this);
        binding = this.binding;
        binding.getClass();
        ViewProgressOverlay progressBar = binding.progressRangeView;
        progressBar.setSceneTransformation(transformation);
        // A 0..1 one-second animator used only as a frame tick; onResume sets it to repeat
        // forever.
        refreshAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        refreshAnimator.setDuration(1000L);
        refreshAnimator.addUpdateListener(this);
        PatternDisplayInfo displayInfo = getViewModel().displayInfo;
        // Lane colour: the track palette entry at the pattern's colour index.
        int color = GrooveboxController.get().trackPalette.getAttrAt(displayInfo.colorIndex);
        ClockState clockState = GrooveboxController.get().sequencerState.clock;
        clockState.getClass();
        GridInfo gridInfo = new GridInfo(clockState);
        int[] quantizedColors = new int[] {
            this.requireContext().getColor(2131099717),
            this.requireContext().getColor(2131099713),
            this.requireContext().getColor(2131099715),
            this.requireContext().getColor(2131099716)
        };
        float strokeWidthPx = (float)this.requireContext().getResources().getDimensionPixelSize(2131166320);
        Context context = this.requireContext();
        ChartLayout transformation2 = sceneTransform;
        // The painter gets the same shared transform, so after a rect update below, a redraw uses
        // the new mapping.
        AutomationPainter painter = new AutomationPainter(transformation2, strokeWidthPx, color, quantizedColors, gridInfo, context);
        binding = this.binding;
        binding.getClass();
        (binding.editorParamsView).setAutomationPainter(painter);
        binding = this.binding;
        binding.getClass();
        (binding.editorParamsView).setDataProvider(this);
        binding = this.binding;
        binding.getClass();
        (binding.editorParamsView).postInvalidateOnAnimation();
        // All observers below are bound to the view lifecycle, so they stop at onDestroyView,
        // before binding is cleared.
        PatternViewModel viewModel2 = (PatternViewModel) automationViewModel.getValue();
        LifecycleOwner owner = getViewLifecycleOwner();
        // The lane's whole length (value 0..1) and the part shown, shared with the notes.
        viewModel2.baseRectState.observe(owner, rect -> {
            // baseRectState feeds the transform's wideRect, and normalizedRectState below feeds
            // its baseRect. RectF.set copies into the existing rect, so the painter and overlay
            // keep the same object.
            sceneTransform.wideRect.set((RectF) rect);
            this.binding.editorParamsView.postInvalidateOnAnimation();
        });
        viewModel2.normalizedRectState.observe(owner, rect -> {
            sceneTransform.baseRect.set((RectF) rect);
            this.binding.editorParamsView.postInvalidateOnAnimation();
        });
        // The lane's own invalidation requests only trigger a redraw.
        getViewModel().invalidator.observe(owner, unit -> this.binding.editorParamsView.postInvalidateOnAnimation());
        // A scroll or zoom of the lane moves the shown part for the notes too.
        getViewModel().rectQueue.observe(owner, event -> {
            // A null content is ignored; only a rect moves the shared selection.
            RectF rect = (RectF) ((Event) event).getContent();
            if (rect != null) {
                RectF shown = viewModel2.selectionRect;
                // Only the horizontal extent comes from the lane; the current selection keeps its
                // top and bottom. Example: a lane rect with left 2 and right 6, and a shown rect
                // with top 0 and bottom 1, gives RectF(2, 0, 6, 1).
                viewModel2.updateSelection(new RectF(rect.left, shown.top, rect.right, shown.bottom));
            }
        });
        // The selected points' menu: delete.
        getViewModel().rectSelectQueue.observe(owner, event -> {
            Rect anchor = (Rect) ((Event) event).getContent();
            if (anchor != null) {
                this.showSelectionMenu(anchor);
            }
        });
    }

    /**
     * Opens a popup with a single delete item beside the selected points; choosing it deletes the
     * view model's selection.
     */
    public final void showSelectionMenu(Rect anchor) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        // 3 is the item id; onSelected ignores the id because delete is the only item.
        items.add(new MenuItem2(3, getString(R.string.editor_delete)));
        // anchor is in the lane view's coordinates, so a copy is offset by the view's screen
        // position. Example: anchor (10,20,30,40) in a view placed at (100,200) becomes
        // (110,220,130,240).
        Rect onScreen = new Rect(anchor);
        int[] location = new int[2];
        this.binding.editorParamsView.getLocationOnScreen(location);
        onScreen.offset(location[0], location[1]);
        this.popupWindow = PopupLayout.showPresetPopup(this.binding.editorParamsView, onScreen, items, false,
                SequencerUtils.getScreenBounds(this.binding.editorParamsView), new SelectionListener() {
                    @Override
                    public void onSelected(int id, String label) {
                        getViewModel().deleteSelection();
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onRefresh() {
                        // Called by the popup helper; it drops the fragment's reference to the
                        // window.
                        popupWindow = null;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops the frame ticks and removes this listener before binding is cleared, so no late
        // onAnimationUpdate reaches a null binding.
        ValueAnimator animator = this.refreshAnimator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            binding = null;
            super.onDestroyView();
            return;
        }
        // Reached only if onViewCreated never created the animator; this path throws and skips
        // super.onDestroyView.
        MiscUtils2.throwUninitialized("animatorRefresh");
        throw null;
    }

    /**
     * Gesture forwarding: this and each callback below pass the event to the view model's current
     * touchHandler, and do nothing while it is null.
     */
    @Override
    public void onPress(GestureContext ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onTouchDown(ev);
        }
    }

    @Override
    public void onDrag(GestureContext ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onTouchMove(ev);
        }
    }

    @Override
    public void onRelease(GestureContext ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onTouchUp(ev);
        }
    }

    @Override
    public void onLongPress(GestureContext ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onLongPress(ev);
        }
    }

    @Override
    public void onSingleTap(GestureContext ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onSingleTap(ev);
        }
    }

    @Override
    public void onDoubleTap(GestureContext ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onDoubleTap(ev);
        }
    }

    @Override
    public void onScaleBegin(ScaleEvent ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onScaleBegin(ev);
        }
    }

    @Override
    public void onScale(ScaleEvent ev) {
        GestureListener listener = getViewModel().touchHandler;
        if (listener != null) {
            listener.onScale(ev);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ValueAnimator animator = this.refreshAnimator;
        if (animator != null) {
            // Repeats without end while the fragment is resumed; the one-second duration only sets
            // the cycle length.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            // The beat helper is reset each time ticking restarts.
            this.playbackHelper.reset();
            return;
        }
        MiscUtils2.throwUninitialized("animatorRefresh");
        throw null;
    }

    @Override
    public void onPause() {
        ValueAnimator animator = this.refreshAnimator;
        if (animator != null) {
            // Bounds the repeat count again and stops the frame ticks while paused; onResume
            // restores endless repetition.
            animator.setRepeatCount(1);
            animator.cancel();
            super.onPause();
            return;
        }
        MiscUtils2.throwUninitialized("animatorRefresh");
        throw null;
    }
}
