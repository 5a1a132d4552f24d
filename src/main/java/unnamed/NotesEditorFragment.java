/*
 * Hosts a piano-roll notes view, a playhead overlay and a clear-selection button, tying them to a
 * PianoRollEditor scoped to this fragment and built from its trackIndex and patternIndex
 * arguments, and to a PatternViewModel owned by the parent fragment or activity. One ChartLayout
 * is shared by the editor, the notes view and the overlay, so margins set here reach all three.
 * onViewCreated picks drum or melodic painters and subscribes observers to both view models. While
 * resumed, a repeating ValueAnimator calls onAnimationUpdate each frame, and gestures from the
 * notes view go to the editor's touch handler.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

/**
 * The piano roll of the pattern editor: the notes view over the pattern's note buffer, its touch
 * handling (PianoRollEditor's NoteEditGestureHandler) and the playhead overlay.
 */
public final class NotesEditorFragment extends Fragment implements ValueAnimator.AnimatorUpdateListener, NoteDataProvider, ActionsCallback, ChannelHolder {
    /**
     * Read from the arguments only on the first getValue, which happens when notesViewModel first
     * builds the editor; a missing key yields -1.
     */
    public final kotlin.Lazy leftIndex;
    public final kotlin.Lazy rightIndex;
    /**
     * Scoped to this fragment's own ViewModelStore, so the editor outlives configuration changes
     * but is not shared with other fragments.
     */
    public final ViewModelLazy notesViewModel;
    /**
     * Resolved through editorOwner on first use, so it must not be read before the fragment is
     * attached.
     */
    public final ViewModelLazy editorViewModel;
    public FragmentEditorNotesBinding binding;
    /**
     * Handed to the editor, the notes view and the overlay in onViewCreated, and margins are
     * written onto it afterwards; all of them see those writes through this one instance.
     */
    public final ChartLayout sceneTransform = new ChartLayout();
    /**
     * Reset in each onResume and asked every frame for the current beat position.
     */
    public final BeatTimer timeScale = new BeatTimer();
    public final DrawState notesState;
    public final ImageTintHolder gestureState;
    public final java.util.HashMap layoutState;
    /**
     * Created in onViewCreated, started in onResume, cancelled in onPause and stripped of
     * listeners in onDestroyView; onResume relies on onViewCreated having run first, which the
     * fragment lifecycle ensures.
     */
    public ValueAnimator animator;
    public PopupWindow popupWindow;

    /**
     * Everything that needs the arguments, the parent or a ViewModelStore is wrapped in a lazy or
     * a provider, because none of these is available while the fragment is being constructed.
     */
    public NotesEditorFragment() {
        // The pattern the editor opened on: the arguments DetailFragment hands on.
        this.leftIndex = kotlin.LazyKt.lazy(() -> requireArguments().getInt("trackIndex", -1));
        this.rightIndex = kotlin.LazyKt.lazy(() -> requireArguments().getInt("patternIndex", -1));
        // The editor's view model is DetailFragment's, which it shares with its children (the
        // activity's where an older editor screen hosts the lane alone).
        this.editorViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PatternViewModel.class), () -> editorOwner().getViewModelStore(),
                () -> ((HasDefaultViewModelProviderFactory) editorOwner()).getDefaultViewModelProviderFactory(), () -> ((HasDefaultViewModelProviderFactory) editorOwner()).getDefaultViewModelCreationExtras());
        // The factory runs only when the store has no PianoRollEditor yet, and it unboxes both
        // lazies at that point, so the arguments must be set before the first getNotesViewModel
        // call.
        this.notesViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PianoRollEditor.class), () -> getViewModelStore(),
                () -> new InitializerViewModelFactory(new ViewModelInitializer<>(PianoRollEditor.class,
                        extras -> new PianoRollEditor((Integer) leftIndex.getValue(), (Integer) rightIndex.getValue()))),
                () -> getDefaultViewModelCreationExtras());

        DrawState state = new DrawState();
        state.canvasParams = new CanvasParams();
        state.selection = new SelectionState();
        NoteCursor cursor = new NoteCursor();
        cursor.position = -1;
        cursor.direction = 1;
        state.cursor = cursor;
        this.notesState = state;
        this.gestureState = new ImageTintHolder((byte) 5);
        this.layoutState = new java.util.HashMap();
        // An empty list under "items" is present from construction on.
        this.layoutState.put("items", new ArrayList());
    }

    /** DetailFragment, whose lane this is; the activity where an older editor screen hosts it. */
    public final ViewModelStoreOwner editorOwner() {
        // getParentFragment is checked first, so requireParentFragment cannot throw here; a
        // top-level fragment falls back to its activity.
        return getParentFragment() != null ? requireParentFragment() : requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass throws only if inflater is null, so the method fails before any inflation.
        inflater.getClass();
        View view = inflater.inflate(2131492956, container, false);
        // id holds the child currently being looked up, so when a lookup fails, the error below
        // names that child; for example, a missing notes view leaves id at the notes view's
        // resource.
        int id = 2131296477;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, 2131296477);
        if (button != null) {
            id = 2131296720;
            ViewEditorNotes notes = (ViewEditorNotes) ViewBindings.findChildViewById(view, 2131296720);
            if (notes != null) {
                id = 2131297146;
                ViewProgressOverlay overlay = (ViewProgressOverlay) ViewBindings.findChildViewById(view, 2131297146);
                if (overlay != null) {
                    // The binding is built only after all three children are found, and it keeps
                    // the root cast to FrameLayout.
                    this.binding = new FragmentEditorNotesBinding((FrameLayout) view, button, notes, overlay);
                    view.getClass();
                    return (FrameLayout) view;
                }
            }
        }
        // Reached only when a child lookup returned null; that child's resource name goes into the
        // message, and the null return runs only if this call returns.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ChartLayout transform = this.sceneTransform;
        PianoRollEditor notesVm = this.getNotesViewModel();
        // The editor gets the same ChartLayout instance as the views below, not a copy.
        notesVm.sceneTransform = transform;

        // The top margin is written onto the transform before the notes view receives it.
        float topPadding = this.getResources().getDimension(2131165346);
        transform.topMargin = topPadding;
        ViewEditorNotes notesView = this.binding.viewEditorNotes;
        notesView.setSceneTransformation(transform);

        (this.binding.viewEditorNotes).setActionsCallback(this);

        // A new size re-fits the zoom grid and the velocity band.
        (this.binding.viewEditorNotes).setSizeChangeCallback((w, h, oldw, oldh) -> this.getNotesViewModel().updateDensity(this.getResources().getDisplayMetrics().density));

        // The corner button drops the selection.
        (this.binding.button).setOnClickListener(v -> this.getNotesViewModel().clearSelection());

        PianoRollEditor notesVm2 = this.getNotesViewModel();
        PatternDisplayInfo info = notesVm2.editContext;

        int baseColor = GrooveboxController.get().trackPalette.getAttrAt(info.colorIndex);
        // The ruler and timeline renderers in both branches share this grid, built from the
        // sequencer clock.
        GridInfo grid = new GridInfo(GrooveboxController.get().sequencerState.clock);

        // The same four colours go to the notes renderer and to the event line renderer in either
        // branch.
        int[] noteColors = new int[4];
        noteColors[0] = this.requireContext().getColor(2131099717);
        noteColors[1] = this.requireContext().getColor(2131099713);
        noteColors[2] = this.requireContext().getColor(2131099715);
        noteColors[3] = this.requireContext().getColor(2131099716);

        // One dimension value fills two size parameters of each notes renderer.
        float dimension = this.requireContext().getResources().getDimension(2131166320);

        boolean drums = info.isDrumsPattern;
        int startNote = info.noteStart;
        int noteRange = info.noteRange;
        ChartLayout layout = this.sceneTransform;

        CanvasRenderer notesPainter;
        // Both branches fill a RenderContext with ruler, timeline, notes and events renderers;
        // they differ in the notes renderer and in the EventLineRenderer flag, which is true only
        // for drums.
        if (drums) {
            float barWidth = (float) this.requireContext().getResources().getDimensionPixelSize(2131166320);
            Context ctx = this.requireContext();
            // Drum hits in their rows; the velocity band shows the highlighted row's alone.
            RenderContext renderContext = new RenderContext();
            notesPainter = renderContext;
            renderContext.ruler = new RulerRenderer(layout, grid, barWidth, ctx);
            renderContext.timeline = new TimelineRenderer2(layout, grid, barWidth, baseColor, ctx);
            // Only the drum notes renderer receives the fragment itself as an argument.
            renderContext.notes = new TimelineRenderer(layout, startNote, noteRange, barWidth, baseColor, noteColors, dimension, dimension, this);
            renderContext.events = new EventLineRenderer(layout, barWidth, true, baseColor, noteColors);
        } else {
            float barWidth = (float) this.requireContext().getResources().getDimensionPixelSize(2131166320);
            Context ctx = this.requireContext();
            RenderContext renderContext = new RenderContext();
            notesPainter = renderContext;
            renderContext.ruler = new RulerRenderer(layout, grid, barWidth, ctx);
            renderContext.timeline = new TimelineRenderer2(layout, grid, barWidth, baseColor, ctx);
            // The second colour keeps baseColor's RGB and ANDs its alpha with 0x20: opaque
            // 0xFF3366CC becomes 0x203366CC, while an alpha of 0x1F drops to 0.
            renderContext.notes = new NoteRenderer(
                    layout, startNote, noteRange, barWidth,
                    baseColor, baseColor & 0x20FFFFFF, true,
                    noteColors, dimension, dimension
            );
            renderContext.events = new EventLineRenderer(layout, barWidth, false, baseColor, noteColors);
        }
        notesView = this.binding.viewEditorNotes;
        notesView.setNotesPainter(notesPainter);

        (this.binding.viewEditorNotes).setDataProvider(this);

        // The edit context and colour are read again for the horizontal painter, and the
        // translucent colour uses the same mask as the melodic notes renderer.
        PatternDisplayInfo info2 = this.getNotesViewModel().editContext;
        int baseColor2 = GrooveboxController.get().trackPalette.getAttrAt(info2.colorIndex);
        int painterColor = baseColor2 & 0x20FFFFFF;
        boolean isDrums = info2.isDrumsPattern;
        int startNote2 = info2.noteStart;
        int noteRange2 = info2.noteRange;
        ChartLayout layout2 = this.sceneTransform;

        HorizontalPainter painter;
        float margin;

        if (isDrums) {
            Context ctx = this.requireContext();
            // Drum patterns get a row painter and one margin dimension; melodic patterns get a
            // column painter that takes both colours and a different margin.
            painter = new RowPainter(layout2, startNote2, noteRange2, painterColor, ctx);
            margin = this.getResources().getDimension(2131165341);
        } else {
            Context ctx = this.requireContext();
            ColumnPainter columnPainter = new ColumnPainter(layout2, startNote2, noteRange2, painterColor, baseColor2, ctx);
            margin = this.getResources().getDimension(2131165357);
            painter = columnPainter;
        }
        // The left margin is written after the notes painter is installed, and the invalidate
        // below makes the next draw use it.
        transform.leftMargin = margin;

        (this.binding.viewEditorNotes).setHorizontalPainter(painter);
        notesView = this.binding.viewEditorNotes;
        notesView.postInvalidateOnAnimation();

        (this.binding.viewProgressOverlay).setSceneTransformation(transform);

        // The animated value is not read anywhere here; the animator only supplies one update
        // callback per frame, and onResume sets its repeat count.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setDuration(1000L);
        this.animator = anim;
        anim.addUpdateListener(this);

        // Observe ViewModel states
        LiveData selectionLd = this.getEditorViewModel().selectionState;
        // Observers are bound to the view lifecycle, so they stop before onDestroyView clears
        // binding; each EditorReducer gets its own selector byte.
        LifecycleOwner lifecycle = this.getViewLifecycleOwner();
        selectionLd.observe(lifecycle, new EditorReducer(this, (byte) 10));

        LiveData maxRectLd = this.getEditorViewModel().maxRectState;
        lifecycle = this.getViewLifecycleOwner();
        maxRectLd.observe(lifecycle, new EditorReducer(this, (byte) 11));

        LiveData colorIndexLd = this.getEditorViewModel().colorIndexState;
        lifecycle = this.getViewLifecycleOwner();
        colorIndexLd.observe(lifecycle, new EditorReducer(this, (byte) 0));

        LiveData showLeftBorderLd = this.getEditorViewModel().showLeftBorderState;
        lifecycle = this.getViewLifecycleOwner();
        showLeftBorderLd.observe(lifecycle, new EditorReducer(this, (byte) 1));

        LiveData showRightBorderLd = this.getEditorViewModel().showRightBorderState;
        lifecycle = this.getViewLifecycleOwner();
        showRightBorderLd.observe(lifecycle, new EditorReducer(this, (byte) 3));

        LiveData invalidatorLd = this.getNotesViewModel().invalidator;
        lifecycle = this.getViewLifecycleOwner();
        invalidatorLd.observe(lifecycle, new EditorReducer(this, (byte) 6));

        LiveData selectQueueLd = this.getNotesViewModel().rectSelectQueue;
        lifecycle = this.getViewLifecycleOwner();
        selectQueueLd.observe(lifecycle, new EditorReducer(this, (byte) 7));

        LiveData rectQueueLd = this.getNotesViewModel().rectQueue;
        lifecycle = this.getViewLifecycleOwner();
        rectQueueLd.observe(lifecycle, new EditorReducer(this, (byte) 8));

        LiveData cursorQueueLd = this.getNotesViewModel().cursorQueue;
        lifecycle = this.getViewLifecycleOwner();
        cursorQueueLd.observe(lifecycle, new EditorReducer(this, (byte) 9));

        // Releases the keys the editor sounded, and refreshes the selection, while the view is started.
        WaveformPoller.launch(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator anim = this.animator;
        // Infinite repeat keeps the per-frame callback running while resumed, and timeScale is
        // reset each time frames resume.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        this.timeScale.reset();
    }

    @Override
    public final void onPause() {
        ValueAnimator anim = this.animator;
        // Cancelling stops the frame callbacks while paused; onResume sets infinite repeat again
        // before restarting.
        anim.setRepeatCount(1);
        anim.cancel();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        ValueAnimator anim = this.animator;
        // The listener is removed so that a late frame cannot reach onAnimationUpdate, which reads
        // binding, after binding is set to null below.
        anim.removeAllUpdateListeners();
        anim.cancel();
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        // Frames that arrive while the fragment is not added are skipped, since requireContext
        // below would throw.
        if (!this.isAdded()) {
            return;
        }

        ChartState chartState = GrooveboxController.get().sequencerState;
        FrameEventDispatcher frameEvents = GrooveboxController.get().playbackClock;
        double currentTimeSec = chartState.tempo;
        int currentFrame = frameEvents.lastFrameId;
        ClockState clockState = chartState.clock;
        // The beat comes from the sequencer state's tempo field, its clock and the playback
        // clock's last frame id; the pattern view model then snaps it to its grid.
        float currentBeat = this.timeScale.computeBeatPosition(currentTimeSec, clockState, currentFrame);

        float snappedBeat = getEditorViewModel().snapToGrid(currentBeat);
        FragmentEditorNotesBinding b = this.binding;
        // The playhead shows while the transport plays, at the tick just played within the pattern.
        b.viewProgressOverlay.hasMarker = GrooveboxController.get().playbackEngine.started;
        (b.viewProgressOverlay).setMarkedTimeUnit(snappedBeat);

        PianoRollEditor notesVm = this.getNotesViewModel();
        float density = this.requireContext().getResources().getDisplayMetrics().density;
        ChartLayout transform = this.sceneTransform;
        // Every frame builds a ZoomEvent from the shared transform and the screen density, then
        // passes it to the touch handler's onScroll when a handler is set.
        ZoomEvent event = new ZoomEvent(transform, density);
        GestureListener handler = notesVm.touchHandler;
        if (handler != null) {
            handler.onScroll(event);
        }
    }

    @Override
    public final int getEditorState() {
        return this.getNotesViewModel().getGridMetrics();
    }

    @Override
    public final void onPress(GestureContext gestureContext) {
        // All eight gesture callbacks read the editor's touchHandler afresh on each call and drop
        // the gesture when it is null.
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onTouchDown(gestureContext);
        }
    }

    @Override
    public final void onDrag(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onTouchMove(gestureContext);
        }
    }

    @Override
    public final void onRelease(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onTouchUp(gestureContext);
        }
    }

    @Override
    public final void onLongPress(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onLongPress(gestureContext);
        }
    }

    @Override
    public final void onSingleTap(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onSingleTap(gestureContext);
        }
    }

    @Override
    public final void onDoubleTap(GestureContext gestureContext) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onDoubleTap(gestureContext);
        }
    }

    @Override
    public final void onScaleBegin(ScaleEvent scaleEvent) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onScaleBegin(scaleEvent);
        }
    }

    @Override
    public final void onScale(ScaleEvent scaleEvent) {
        GestureListener handler = this.getNotesViewModel().touchHandler;
        if (handler != null) {
            handler.onScale(scaleEvent);
        }
    }

    /** Drum hits are drawn the pattern's default drum note width long. */
    @Override
    public final SlotInfo getSlotInfo() {
        int width = this.getNotesViewModel().editContext.drumNoteDefaultWidth;
        // The default drum width fills both width arguments and is read on each call, so a changed
        // edit context is picked up.
        return new SlotInfo(1, width, width);
    }

    public final PianoRollEditor getNotesViewModel() {
        // The first call creates the editor through the factory set up in the constructor; later
        // calls return the stored instance.
        return (PianoRollEditor) this.notesViewModel.getValue();
    }

    public final PatternViewModel getEditorViewModel() {
        // The first call resolves editorOwner, so the fragment must be attached.
        return (PatternViewModel) this.editorViewModel.getValue();
    }

    /**
     * Builds a vertical range centred on baseRect whose height is baseRect's height divided by
     * zoom, kept between 6 and wideRect's height, and moved inside wideRect; it is then queued
     * with baseRect's left and right. For base 0..200, zoom 0.5 and wide 50..1000, the height of
     * 400 gives -100..300, which is shifted by 150 to 50..450.
     */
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

        // The floor of 6 keeps the range from collapsing at high zoom; a zoom of 0 divides to
        // infinity, which the ceiling turns into the full target height.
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

        // Both shifts move top and bottom together, so the height is kept; a range taller than the
        // target ends up past target.top after this second shift.
        if (newBottom > target.bottom) {
            float diff = newBottom - target.bottom;
            newTop -= diff;
            newBottom -= diff;
        }

        // Clamping changes anything only when wideRect is shorter than 6: for target 10..14 and
        // centre 12, the shifts give 8..14 and the clamp yields 10..14.
        float clampedTop = Math.max(target.top, newTop);
        float clampedBottom = Math.min(target.bottom, newBottom);

        RectF transformed = new RectF(left, clampedTop, right, clampedBottom);
        PianoRollEditor vm = this.getNotesViewModel();
        vm.queueRect(transformed);
    }
}
