package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The automation lane's view model: the lane's clip buffer (the one playback turns into parameter
 * changes) edited by taps and drags (AutomationGestureHandler), each edit one undo step of the app's
 * history. A point is a RecordEntry: its step (key), its value 0..1 (weight) and its curve (index).
 */
public final class AutomationEditorState extends ViewModel implements ChangeObserver {
    public ChartLayout sceneTransform;
    public final PatternDisplayInfo displayInfo;
    public final PatternDisplayInfo target;
    public final TrackManager trackManager;
    public final CommandBus commandBus;
    public final GestureListener touchHandler;
    /** The last step a point may take is the buffer's length less this. */
    public final byte stepOffset = 1;
    /** The lane's points as drawn: the buffer's, with a point drag under way applied. */
    public final ArrayList points = new ArrayList();
    /** The steps of the selected points. */
    public final List<Integer> selectedPoints = new ArrayList<>();
    public SelectionRegion selectionRegion = EmptySelectionRegion.INSTANCE;
    public Object pointDrag = AutomationGestureHandler.NoPointDrag.INSTANCE;
    public RectF lassoRect;
    public int parameter;
    /** The grid level the lane's time grid shades by (the beat). */
    public int zoomLevel = 1;
    public int length;
    public final MutableLiveData invalidator = new MutableLiveData();
    /** Visible rect requests (Event of a RectF in chart units) and selection menus (Event of a Rect in pixels). */
    public final MutableLiveData rectQueue = new MutableLiveData();
    public final MutableLiveData rectSelectQueue = new MutableLiveData();

    public AutomationEditorState(int trackIndex, int patternIndex, int editorIndex) {
        this.displayInfo = SequencerUtils.getPatternDisplayInfoOrThrow(trackIndex, patternIndex, editorIndex);
        this.target = this.displayInfo;
        this.parameter = this.displayInfo.paramId;
        this.trackManager = GrooveboxController.get().sequencerState.trackManager;
        this.commandBus = GrooveboxController.get().commandBus;
        this.touchHandler = new AutomationGestureHandler(this);
        this.trackManager.registerObserver(this);
        this.commandBus.registerObserver(this);
        this.onPointDragChanged();
    }

    public final SortedRecordBuffer buffer() {
        return GrooveboxController.get().sequencerState.clips.findBuffer(this.displayInfo.patId);
    }

    /** Rebuilds the drawn points from the buffer, moving the selected ones by the drag under way. */
    public final void onPointDragChanged() {
        this.points.clear();
        SortedRecordBuffer buffer = this.buffer();
        if (buffer == null) {
            this.length = 0;
            return;
        }
        this.length = buffer.blockSize;
        for (Object item : buffer.entries) {
            RecordEntry point = (RecordEntry) item;
            if (this.pointDrag instanceof AutomationGestureHandler.PointDragOffset && this.selectedPoints.contains(point.key)) {
                AutomationGestureHandler.PointDragOffset drag = (AutomationGestureHandler.PointDragOffset) this.pointDrag;
                int step = Math.max(0, Math.min(point.key + (int) drag.dx, buffer.blockSize - this.stepOffset));
                float value = Math.max(0.0f, Math.min(point.weight + drag.dy, 1.0f));
                point = new RecordEntry(step, value, point.index);
            }
            this.points.add(point);
        }
    }

    public final void invalidate() {
        this.invalidator.setValue(Unit.INSTANCE);
    }

    /** Selects the points at the steps; the region spans their steps and values. */
    public final void setSelection(List steps) {
        this.selectedPoints.clear();
        this.selectedPoints.addAll(steps);
        RectSelectionRegion region = null;
        for (Object item : this.points) {
            RecordEntry point = (RecordEntry) item;
            if (this.selectedPoints.contains(point.key)) {
                region = region == null ? new RectSelectionRegion(point.key, point.weight, point.key, point.weight)
                        : new RectSelectionRegion(Math.min(region.minX, point.key), Math.min(region.minY, point.weight), Math.max(region.maxX, point.key), Math.max(region.maxY, point.weight));
            }
        }
        this.selectionRegion = region != null ? region : EmptySelectionRegion.INSTANCE;
        this.invalidate();
    }

    public final void clearSelection() {
        this.lassoRect = null;
        this.setSelection(Collections.emptyList());
    }

    /** Opens the selection's menu at the rect (pixels). */
    public final void revealRect(Rect rect) {
        this.rectSelectQueue.setValue(new Event(rect));
    }

    public final void setViewport(RectF rect) {
        this.rectQueue.setValue(new Event(new RectF(rect)));
    }

    /** Deletes the selected points: one undo step. */
    public final void deleteSelection() {
        SortedRecordBuffer buffer = this.buffer();
        if (buffer == null || this.selectedPoints.isEmpty()) {
            return;
        }
        TraceBuilder edit = new TraceBuilder("Delete automation");
        edit.begin();
        buffer.entries.removeIf(item -> this.selectedPoints.contains(((RecordEntry) item).key));
        edit.end();
        this.commandBus.push(edit);
        this.trackManager.notifyTracksLoaded();
        this.clearSelection();
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
        // The buffer changed (an edit, undo or redo): the drawn points follow it.
        this.onPointDragChanged();
        this.invalidate();
    }

    @Override
    public final void onCleared() {
        this.trackManager.unregisterObserver(this);
        this.commandBus.unregisterObserver(this);
    }
}
