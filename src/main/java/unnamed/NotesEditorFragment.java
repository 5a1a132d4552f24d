package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorNotes;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewProgressOverlay;

public final class NotesEditorFragment extends Fragment implements ValueAnimator.AnimatorUpdateListener, NoteDataProvider, ActionsCallback, ChannelHolder {
    public final LazyValue leftIndex;
    public final LazyValue rightIndex;
    public final ViewModelLazy notesViewModel;
    public final ViewModelLazy editorViewModel;
    public ArchiveExporter binding;
    public final ChartLayout sceneTransform = new ChartLayout();
    public final BeatTimer timeScale = new BeatTimer();
    public final DrawState notesState;
    public final ImageTintHolder gestureState;
    public final Editor layoutState;
    public ValueAnimator animator;
    public PopupWindow popupWindow;

    public NotesEditorFragment() {
        FragmentArgLoader leftLoader = new FragmentArgLoader(this, (byte) 0);
        this.leftIndex = new LazyValue(leftLoader);
        FragmentArgLoader rightLoader = new FragmentArgLoader(this, (byte) 1);
        this.rightIndex = new LazyValue(rightLoader);
        ModeSupplier ownerSupplier = new ModeSupplier(this, (byte) 0);
        ModeFactory ownerFactory = new ModeFactory(ownerSupplier, (byte) 15);
        SharingMode noneMode = SharingMode.NONE;
        LazyHolder editorOwner = LazyFactory.create(noneMode, ownerFactory);
        ClassReference patternViewModel = ClassRefs.of(PatternViewModel.class);
        StateSelector editorStore = new StateSelector(editorOwner, (byte) 20);
        StateSelector editorExtras = new StateSelector(editorOwner, (byte) 21);
        KnobCallback editorFactory = new KnobCallback(this, editorOwner, (byte) 0);
        this.editorViewModel = new ViewModelLazy(patternViewModel, editorStore, editorFactory, editorExtras);
        Initializer ownerInitializer = new Initializer(this, (byte) 22);
        LazyHolder notesOwner = LazyFactory.create(noneMode, new Initializer(ownerInitializer, (byte) 23));
        ClassReference pianoRollEditor = ClassRefs.of(PianoRollEditor.class);
        ViewModelFactory notesStore = new ViewModelFactory(notesOwner, (byte) 26);
        ViewModelFactory notesExtras = new ViewModelFactory(notesOwner, (byte) 27);
        ArgsFactory notesFactory = new ArgsFactory(this, notesOwner, (byte) 13);
        this.notesViewModel = new ViewModelLazy(pianoRollEditor, notesStore, notesFactory, notesExtras);

        DrawState state = new DrawState();
        state.canvasParams = new CanvasParams();
        state.selection = new SelectionState();
        NoteCursor cursor = new NoteCursor();
        cursor.position = -1;
        cursor.direction = 1;
        state.cursor = cursor;
        this.notesState = state;
        this.gestureState = new ImageTintHolder((byte) 5);
        this.layoutState = new Editor((byte) 15);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(2131492956, container, false);
        int id = 2131296477;
        ImageButton button = (ImageButton) ViewFinder.findById(view, 2131296477);
        if (button != null) {
            id = 2131296720;
            ViewEditorNotes notes = (ViewEditorNotes) ViewFinder.findById(view, 2131296720);
            if (notes != null) {
                id = 2131297146;
                ViewProgressOverlay overlay = (ViewProgressOverlay) ViewFinder.findById(view, 2131297146);
                if (overlay != null) {
                    this.binding = new ArchiveExporter((FrameLayout) view, button, notes, overlay, (byte) 5);
                    view.getClass();
                    return (FrameLayout) view;
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ChartLayout transform = this.sceneTransform;
        PianoRollEditor notesVm = this.getNotesViewModel();
        notesVm.sceneTransform = transform;

        float topPadding = this.getResources().getDimension(2131165346);
        transform.topMargin = topPadding;
        ViewEditorNotes notesView = (ViewEditorNotes) this.binding.notes;
        notesView.setSceneTransformation(transform);

        ((ViewEditorNotes) this.binding.notes).setActionsCallback(this);

        ((ViewEditorNotes) this.binding.notes).setSizeChangeCallback(new SizeChangeHandler(this, (byte) 0));

        ((ImageButton) this.binding.button).setOnClickListener(new ClickHandler(this, (byte) 2));

        PianoRollEditor notesVm2 = this.getNotesViewModel();
        PatternDisplayInfo info = notesVm2.editContext;

        int baseColor = AppContainer.getInstance().palette.colorAt(info.colorIndex);
        ClockGrid grid = new ClockGrid(AppContainer.getInstance().chart.clock);

        int[] noteColors = new int[4];
        noteColors[0] = this.requireContext().getColor(2131099717);
        noteColors[1] = this.requireContext().getColor(2131099713);
        noteColors[2] = this.requireContext().getColor(2131099715);
        noteColors[3] = this.requireContext().getColor(2131099716);

        float dimension = this.requireContext().getResources().getDimension(2131166320);

        boolean drums = info.isDrumsPattern;
        int startNote = info.noteStart;
        int noteRange = info.noteRange;
        ChartLayout layout = this.sceneTransform;

        CanvasRenderer notesPainter;
        if (drums) {
            float barWidth = (float) this.requireContext().getResources().getDimensionPixelSize(2131166320);
            Context ctx = this.requireContext();
            notesPainter = new DependencyHolder(
                    layout, startNote, noteRange, barWidth,
                    baseColor, noteColors, dimension, dimension,
                    this, grid, ctx
            );
        } else {
            float barWidth = (float) this.requireContext().getResources().getDimensionPixelSize(2131166320);
            Context ctx = this.requireContext();
            RenderContext renderContext = new RenderContext();
            notesPainter = renderContext;
            renderContext.ruler = new RulerRenderer(layout, grid, barWidth, ctx);
            renderContext.timeline = new TimelineRenderer2(layout, grid, barWidth, baseColor, ctx);
            renderContext.grid = new GridLineRenderer(layout, barWidth, ctx, true);
            renderContext.holder = new DependencyHolder(layout, barWidth, ctx);
            renderContext.notes = new NoteRenderer(
                    layout, startNote, noteRange, barWidth,
                    baseColor, baseColor & 0x20FFFFFF, true,
                    noteColors, dimension, dimension
            );
            renderContext.events = new EventLineRenderer(layout, barWidth, false, baseColor, noteColors);
        }
        notesView = (ViewEditorNotes) this.binding.notes;
        notesView.setNotesPainter(notesPainter);

        ((ViewEditorNotes) this.binding.notes).setDataProvider(this);

        PatternDisplayInfo info2 = this.getNotesViewModel().editContext;
        int baseColor2 = AppContainer.getInstance().palette.colorAt(info2.colorIndex);
        int painterColor = baseColor2 & 0x20FFFFFF;
        boolean isDrums = info2.isDrumsPattern;
        int startNote2 = info2.noteStart;
        int noteRange2 = info2.noteRange;
        ChartLayout layout2 = this.sceneTransform;

        HorizontalPainter painter;
        float margin;

        if (isDrums) {
            Context ctx = this.requireContext();
            painter = new RowPainter(layout2, startNote2, noteRange2, painterColor, ctx);
            margin = this.getResources().getDimension(2131165341);
        } else {
            Context ctx = this.requireContext();
            ColumnPainter columnPainter = new ColumnPainter(layout2, startNote2, noteRange2, painterColor, baseColor2, ctx);
            margin = this.getResources().getDimension(2131165357);
            painter = columnPainter;
        }
        transform.leftMargin = margin;

        ((ViewEditorNotes) this.binding.notes).setHorizontalPainter(painter);
        notesView = (ViewEditorNotes) this.binding.notes;
        notesView.postInvalidateOnAnimation();

        ((ViewProgressOverlay) this.binding.overlay).setSceneTransformation(transform);

        ValueAnimator anim = DurationUtils.createAnimator();
        this.animator = anim;
        anim.addUpdateListener(this);

        // Observe ViewModel states
        ObservableValue selectionLd = this.getEditorViewModel().selectionState;
        LifecycleHost lifecycle = this.getViewLifecycleOwner();
        selectionLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 10), (byte) 15));

        ObservableValue maxRectLd = this.getEditorViewModel().maxRectState;
        lifecycle = this.getViewLifecycleOwner();
        maxRectLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 11), (byte) 15));

        ObservableValue colorIndexLd = this.getEditorViewModel().colorIndexState;
        lifecycle = this.getViewLifecycleOwner();
        colorIndexLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 0), (byte) 15));

        ObservableValue showLeftBorderLd = this.getEditorViewModel().showLeftBorderState;
        lifecycle = this.getViewLifecycleOwner();
        showLeftBorderLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 1), (byte) 15));

        ObservableValue markerLd = this.getEditorViewModel().markerState;
        lifecycle = this.getViewLifecycleOwner();
        markerLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 2), (byte) 15));

        ObservableValue showRightBorderLd = this.getEditorViewModel().showRightBorderState;
        lifecycle = this.getViewLifecycleOwner();
        showRightBorderLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 3), (byte) 15));

        ObservableValue noteCountLd = this.getEditorViewModel().noteCountState;
        lifecycle = this.getViewLifecycleOwner();
        noteCountLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 4), (byte) 15));

        ObservableValue titleLd = this.getEditorViewModel().titleState;
        lifecycle = this.getViewLifecycleOwner();
        titleLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 5), (byte) 15));

        ObservableValue invalidatorLd = this.getNotesViewModel().invalidator;
        lifecycle = this.getViewLifecycleOwner();
        invalidatorLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 6), (byte) 15));

        SingleEvent selectQueueLd = this.getNotesViewModel().rectSelectQueue;
        lifecycle = this.getViewLifecycleOwner();
        selectQueueLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 7), (byte) 15));

        ObservableValue rectQueueLd = this.getNotesViewModel().rectQueue;
        lifecycle = this.getViewLifecycleOwner();
        rectQueueLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 8), (byte) 15));

        ObservableValue cursorQueueLd = this.getNotesViewModel().cursorQueue;
        lifecycle = this.getViewLifecycleOwner();
        cursorQueueLd.observe(lifecycle, new ObserverAdapter(new EditorReducer(this, (byte) 9), (byte) 15));

        // Launch coroutine
        Coroutines.launch(FipsMode.scopeOf(this.getViewLifecycleOwner()), null, new WaveformPoller(this, null, (byte) 1), 3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator anim = this.animator;
        anim.setRepeatCount(-1);
        anim.start();
        this.timeScale.reset();
    }

    @Override
    public final void onPause() {
        ValueAnimator anim = this.animator;
        anim.setRepeatCount(1);
        anim.cancel();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        ValueAnimator anim = this.animator;
        DurationUtils.release(anim);
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        if (!this.isAdded()) {
            return;
        }

        ChartState chartState = AppContainer.getInstance().chart;
        FrameEventDispatcher frameEvents = AppContainer.getInstance().frames;
        double currentTimeSec = chartState.playPosition;
        int currentFrame = frameEvents.lastFrameId;
        ClockState clockState = chartState.clock;
        float currentBeat = this.timeScale.computeBeatPosition(currentTimeSec, clockState, currentFrame);

        float snappedBeat = getEditorViewModel().snapToGrid(currentBeat);
        ArchiveExporter b = this.binding;
        ((ViewProgressOverlay) b.overlay).setMarkedTimeUnit(snappedBeat);

        PianoRollEditor notesVm = this.getNotesViewModel();
        float density = this.requireContext().getResources().getDisplayMetrics().density;
        ChartLayout transform = this.sceneTransform;
        ZoomEvent event = new ZoomEvent(transform, density);
        GestureListener handler = notesVm.touchHandler;
        if (handler != null) {
            handler.onAnimationFrame(event);
        }
    }

    @Override
    public final GridMetrics getEditorState() {
        return this.getNotesViewModel().getGridMetrics();
    }

    @Override
    public final void onNoteAdded(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onNoteAdded(gestureContext);
        }
    }

    @Override
    public final void onNoteRemoved(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onNoteRemoved(gestureContext);
        }
    }

    @Override
    public final void onNoteUpdated(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onNoteUpdated(gestureContext);
        }
    }

    @Override
    public final void onNoteSelected(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onNoteSelected(gestureContext);
        }
    }

    @Override
    public final void onNoteDeselected(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onNoteDeselected(gestureContext);
        }
    }

    @Override
    public final void onNoteDragged(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onNoteDragged(gestureContext);
        }
    }

    @Override
    public final void onSceneTapped(ScaleEvent scaleEvent) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onSceneTapped(scaleEvent);
        }
    }

    @Override
    public final void onSceneChanged(ScaleEvent scaleEvent) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onSceneChanged(scaleEvent);
        }
    }

    @Override
    public final ViewStateHolder createSceneState() {
        int left = ((Number) this.leftIndex.getValue()).intValue();
        int right = ((Number) this.rightIndex.getValue()).intValue();
        return new EditorSceneState(left, right, (byte) 0);
    }

    public final PianoRollEditor getNotesViewModel() {
        return (PianoRollEditor) this.notesViewModel.getValue();
    }

    public final PatternViewModel getEditorViewModel() {
        return (PatternViewModel) this.editorViewModel.getValue();
    }

    public final void updateMarkerBounds(float zoom) {
        ChartLayout layout = this.sceneTransform;
        RectF base = layout.baseRect;
        float left = base.left;
        float top = base.top;
        float right = base.right;
        float bottom = base.bottom;

        float height = bottom - top;
        float center = top + height * 0.5f;

        RectF target = new RectF();
        target.set(layout.wideRect);

        float adjustedHeight = Math.max(6.0f, Math.min(target.height(), height / zoom));
        float halfHeight = adjustedHeight * 0.5f;
        float newTop = center - halfHeight;
        float newBottom = center + halfHeight;

        // Shift the range back inside the target bounds before clamping
        if (newTop < target.top) {
            float diff = target.top - newTop;
            newBottom += diff;
            newTop += diff;
        }

        if (newBottom > target.bottom) {
            float diff = newBottom - target.bottom;
            newTop -= diff;
            newBottom -= diff;
        }

        float clampedTop = Math.max(target.top, newTop);
        float clampedBottom = Math.min(target.bottom, newBottom);

        RectF transformed = new RectF(left, clampedTop, right, clampedBottom);
        PianoRollEditor vm = this.getNotesViewModel();
        vm.queueRect(transformed);
    }
}
