package unnamed;

import androidx.lifecycle.ViewModelLazy;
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

public final class AutomationEditorFragment extends Fragment implements
    ValueAnimator.AnimatorUpdateListener, PointerListener, ActionsCallback {

    public CacheHolder binding;
    public ValueAnimator refreshAnimator;
    public PopupWindow popupWindow;

    public final SceneTransformation sceneTransform = new SceneTransformation();
    public final BeatTimer playbackHelper = new BeatTimer();
    public final RenderParams renderParams;

    public final ViewModelLazy viewModel;
    public final LazyValue rangeStart = new LazyValue(new RangeSupplier(this, (byte) 0));
    public final LazyValue rangeEnd = new LazyValue(new RangeSupplier(this, (byte) 1));
    public final LazyValue rangeStep = new LazyValue(new RangeSupplier(this, (byte) 2));

    public final ViewModelLazy automationViewModel;

    public AutomationEditorFragment() {
        Initializer t = new Initializer(this, (byte) 24);
        Initializer n = new Initializer(t, (byte) 25);
        LazyRef t_n = LazyFactory.create(SharingMode.NONE, n);
        ClassReference b = ClassReferences.of(AutomationEditorState.class);
        ViewModelFactory c = new ViewModelFactory(t_n, (byte) 28);
        ViewModelFactory d = new ViewModelFactory(t_n, (byte) 29);
        ArgsFactory e = new ArgsFactory(this, t_n, (byte) 14);
        this.viewModel = new ViewModelLazy(b, c, e, d);

        FragmentSupplier f = new FragmentSupplier(this, (byte) 0);
        LazyRef pattern = LazyFactory.create(SharingMode.NONE, new StoreOwnerSupplier(f, (byte) 15));
        ClassReference b2 = ClassReferences.of(PatternViewModel.class);
        StateSelector s1 = new StateSelector(pattern, (byte) 20);
        StateSelector s2 = new StateSelector(pattern, (byte) 21);
        KnobCallback k1 = new KnobCallback(this, pattern, (byte) 0);
        this.automationViewModel = new ViewModelLazy(b2, s1, k1, s2);

        RenderParams params = new RenderParams();
        params.sceneParams = new SceneParams();
        params.selectionState = new SelectionState();
        this.renderParams = params;
    }

    public final AutomationEditorState getViewModel() {
        return (AutomationEditorState) viewModel.getValue();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        animator.getClass();
        if (!isAdded()) {
            return;
        }
        ChartState chart = AppContainer.current().chartState;
        FrameDispatcher frameDispatcher = AppContainer.current().frameDispatcher;
        int headerHeight = chart.headerHeightDp;
        int currentFrame = frameDispatcher.lastFrameId;
        ClockState clockState = chart.activeCells;
        clockState.getClass();
        float beat = playbackHelper.computeBeatPosition(headerHeight, clockState, currentFrame);
        float snapped = ((PatternViewModel) automationViewModel.getValue()).snapToGrid(beat);

        CacheHolder binding = this.binding;
        binding.getClass();
        ViewProgressOverlay slider = (ViewProgressOverlay) binding.tertiary;
        slider.setMarkedTimeUnit(snapped);

        AutomationEditorState viewModel = getViewModel();
        Resources resources = requireContext().getResources();
        float density = resources.getDisplayMetrics().density;
        SceneTransformation transform = this.sceneTransform;
        ZoomEvent event = new ZoomEvent(transform, density);
        FormatBuilder zoomController = viewModel.sidebarWidthDp;
        if (zoomController != null) {
            GestureListener listener = (GestureListener) zoomController.handler;
            listener.onZoom(event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(2131493012, container, false);
        int id = R.id.editorParamsView;
        ViewEditorParams editorParamsView = (ViewEditorParams) ViewLookup.find(view, R.id.editorParamsView);
        if (editorParamsView != null) {
            id = R.id.progressRangeView;
            ViewProgressOverlay progressRangeView = (ViewProgressOverlay) ViewLookup.find(view, R.id.progressRangeView);
            if (progressRangeView != null) {
                this.binding = new CacheHolder(
                    (FrameLayout) view, editorParamsView, progressRangeView, (byte) 10);
                view.getClass();
                return view;
            }
        }

        Resources resources = view.getResources();
        String resourceName = resources.getResourceName(id);
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        AutomationEditorState viewModel = getViewModel();
        SceneTransformation transformation = sceneTransform;
        transformation.getClass();
        viewModel.sceneTransform = transformation;
        Resources resources = getResources();
        transformation.topMargin = resources.getDimension(2131165346);
        CacheHolder binding = this.binding;
        binding.getClass();
        ViewEditorParams view_editor_params = (ViewEditorParams) binding.secondary;
        view_editor_params.setSceneTransformation(transformation);
        binding = this.binding;
        binding.getClass();
        ((ViewEditorParams) binding.secondary).setActionsCallbacks(this);
        binding = this.binding;
        binding.getClass();
        ViewProgressOverlay progressBar = (ViewProgressOverlay) binding.tertiary;
        progressBar.setSceneTransformation(transformation);
        refreshAnimator = DurationUtils.create();
        refreshAnimator.addUpdateListener(this);
        PatternDisplayInfo displayInfo = getViewModel().displayInfo;
        int color = AppContainer.current().colorMap.lookup(displayInfo.colorIndex);
        ClockState clockState = AppContainer.current().chartState.activeCells;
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
        SceneTransformation transformation2 = sceneTransform;
        AutomationPainter painter = new AutomationPainter(transformation2, strokeWidthPx, color, quantizedColors, gridInfo, context);
        binding = this.binding;
        binding.getClass();
        ((ViewEditorParams) binding.secondary).setAutomationPainter(painter);
        binding = this.binding;
        binding.getClass();
        ((ViewEditorParams) binding.secondary).setDataProvider(this);
        binding = this.binding;
        binding.getClass();
        ((ViewEditorParams) binding.secondary).postInvalidateOnAnimation();
        PatternViewModel viewModel2 = (PatternViewModel) automationViewModel.getValue();
        EventChannel baseRectChannel = viewModel2.baseRectState;
        LifecycleOwner baseRectOwner = getViewLifecycleOwner();
        AutomationObserver baseRectObserver = new AutomationObserver(this, (byte) 0);
        baseRectChannel.observe(baseRectOwner, new ObserverAdapter(baseRectObserver, (byte) 16));
        PatternViewModel viewModel3 = (PatternViewModel) automationViewModel.getValue();
        EventChannel normalizedRectChannel = viewModel3.normalizedRectState;
        LifecycleOwner normalizedRectOwner = getViewLifecycleOwner();
        AutomationObserver normalizedRectObserver = new AutomationObserver(this, (byte) 1);
        normalizedRectChannel.observe(normalizedRectOwner, new ObserverAdapter(normalizedRectObserver, (byte) 16));
        PatternViewModel viewModel4 = (PatternViewModel) automationViewModel.getValue();
        EventChannel titleChannel = viewModel4.titleState;
        LifecycleOwner titleOwner = getViewLifecycleOwner();
        AutomationObserver titleObserver = new AutomationObserver(this, (byte) 2);
        titleChannel.observe(titleOwner, new ObserverAdapter(titleObserver, (byte) 16));
        EventChannel configChannel = getViewModel().config;
        LifecycleOwner configOwner = getViewLifecycleOwner();
        AutomationObserver configObserver = new AutomationObserver(this, (byte) 3);
        configChannel.observe(configOwner, new ObserverAdapter(configObserver, (byte) 16));
        MutableEventChannel stateChannel = getViewModel().state;
        LifecycleOwner stateOwner = getViewLifecycleOwner();
        AutomationObserver stateObserver = new AutomationObserver(this, (byte) 4);
        stateChannel.observe(stateOwner, new ObserverAdapter(stateObserver, (byte) 16));
        EventChannel eventsChannel = getViewModel().events;
        LifecycleOwner eventsOwner = getViewLifecycleOwner();
        AutomationObserver eventsObserver = new AutomationObserver(this, (byte) 5);
        eventsChannel.observe(eventsOwner, new ObserverAdapter(eventsObserver, (byte) 16));
    }

    @Override
    public void onDestroyView() {
        ValueAnimator animator = this.refreshAnimator;
        if (animator != null) {
            DurationUtils.cancel(animator);
            binding = null;
            super.onDestroyView();
            return;
        }
        MiscUtils2.throwUninitialized("animatorRefresh");
        throw null;
    }

    @Override
    public void onPointerDown(GestureContext ev) {
        FormatBuilder x = getViewModel().sidebarWidthDp;
        if (x != null) {
            GestureListener y = (GestureListener) x.handler;
            y.onDown(ev);
        }
    }

    @Override
    public void onPointerMove(ScaleEvent ev) {
        FormatBuilder x = getViewModel().sidebarWidthDp;
        if (x != null) {
            GestureListener y = (GestureListener) x.handler;
            y.onScale(ev);
        }
    }

    @Override
    public void onPointerUp(GestureContext ev) {
        FormatBuilder x = getViewModel().sidebarWidthDp;
        if (x != null) {
            GestureListener y = (GestureListener) x.handler;
            y.onDragStart(ev);
        }
    }

    @Override
    public void onPointerCancel(GestureContext ev) {
        FormatBuilder y = getViewModel().sidebarWidthDp;
        if (y != null) {
            y.onDragMove(ev);
        }
    }

    @Override
    public void onPointerLeave(GestureContext ev) {
        FormatBuilder x = getViewModel().sidebarWidthDp;
        if (x != null) {
            GestureListener y = (GestureListener) x.handler;
            y.onDragEnd(ev);
        }
    }

    @Override
    public void onPointerHold(GestureContext ev) {
        FormatBuilder x = getViewModel().sidebarWidthDp;
        if (x != null) {
            GestureListener y = (GestureListener) x.handler;
            y.onPointerHold(ev);
        }
    }

    @Override
    public void onPointerRelease(GestureContext ev) {
        FormatBuilder x = getViewModel().sidebarWidthDp;
        if (x != null) {
            GestureListener y = (GestureListener) x.handler;
            y.onPointerRelease(ev);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ValueAnimator animator = this.refreshAnimator;
        if (animator != null) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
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
            animator.setRepeatCount(1);
            animator.cancel();
            super.onPause();
            return;
        }
        MiscUtils2.throwUninitialized("animatorRefresh");
        throw null;
    }

    @Override
    public void onPointerScroll(ScaleEvent ev) {
        FormatBuilder x = getViewModel().sidebarWidthDp;
        if (x != null) {
            GestureListener y = (GestureListener) x.handler;
            y.onPointerScroll(ev);
        }
    }

    @Override
    public final ViewStateHolder createViewState() {
        int start = ((Number) rangeStart.getValue()).intValue();
        int end = ((Number) rangeEnd.getValue()).intValue();
        int step = ((Number) rangeStep.getValue()).intValue();
        return new AutomationViewState(start, end, step);
    }
}
