/*
 * Turns touch gestures on the grid editor into drag modes and applies each one to the shared
 * editor session. A press records its position in point space and tests whether it lies over the
 * macro range or near its resize handle. The first move then commits to resizing, moving or
 * scrolling, while a long press leads to a lasso selection or a region menu request. Moves and
 * auto-scroll ticks redraw a preview through the cell actions, and release commits the planned
 * note change as one traced command. The fields persist across callbacks, so onTouchDown must run
 * before move, scroll or release handling.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture handler for the grid editor: pan, lasso selection, note movement and resize.
 */
public final class EditorDragHandler implements GestureListener {

    /**
     * Shared session that every callback reads and writes: viewport, cell actions, selection
     * range, grid info and the macro and resize flags.
     */
    public final DragSession editor;
    /**
     * Current gesture phase; every release branch returns it to IDLE, and onTouchDown starts a new
     * gesture only from IDLE.
     */
    public TouchState2 state = TouchState2.IDLE;
    /**
     * Press x mapped from chart into point space; getTouchOffsetX subtracts it, and
     * selectNotesInRange maps it back to chart space as the lasso anchor.
     */
    public float startX;
    /**
     * Set at press when the touch falls within the hit radius of the macro range's resize handle,
     * so the first move enters RESIZING.
     */
    public boolean nearResizeHandle;
    /**
     * Set at press when downX lies between the macro range's left and right chart edges; it
     * selects MOVING on the first move and the bounding-rect branch on long press.
     */
    public boolean inHorizontalRange;
    /**
     * Base rect captured at press and passed to every scroll computation of the gesture as the
     * fixed anchor for the gesture's deltaX.
     */
    public final RectF startRect = new RectF();
    /**
     * Wide rect as of the latest scroll step; a SCROLL release compares the final left edge
     * against it to decide whether to snap.
     */
    public final RectF viewRect = new RectF();
    /**
     * Reusable output rect for scroll computations, queued to the delegate, so no rect is
     * allocated on each move.
     */
    public final RectF scratchRect = new RectF();
    /**
     * Latest raw touch position; auto-scroll ticks arrive without a touch event and recompute the
     * drag offset from these values.
     */
    public float touchX;
    public float touchY;

    // Auto-scroll direction, resolved while dragging
    public InputMode inputMode = InputModeIdle.INSTANCE;

    // Scratch buffer for point mapping
    public final float[] scratchPoints = new float[4];

    public EditorDragHandler(DragSession editor) {
        this.editor = editor;
    }

    @Override
    public final void onTouchDown(GestureContext af) {
        // The press is converted to point space once, so every later drag offset is measured in
        // those units rather than in screen pixels.
        scratchPoints[0] = af.downX; scratchPoints[1] = af.downY;
        ChartLayout m = af.sceneTransformation;
        m.mapChartToPoints(scratchPoints, 2);
        startX = scratchPoints[0];
        touchX = af.currX;
        touchY = af.currY;
        // Auto-scroll stays off until a move reports that the pointer has reached an edge.
        inputMode = InputModeIdle.INSTANCE;
        // If a press arrives while the state is not IDLE, the touch fields still update, but the
        // state and the hit tests are left as they were.
        if (state == TouchState2.IDLE) {
            state = TouchState2.DOWN;
            DragSession ed = editor;
            PatternDisplayInfo v = ed.viewport;
            int tIdx = v.combTrackIndex;
            int pIdx = v.combPatternIndex;
            // 384 is used when the track or its pattern is missing; otherwise the pattern length
            // is used, and the value is mapped into chart space below.
            int slic = 384;
            CombTrack t = GrooveboxController.get().sequencerState.trackManager.getTrackAt(tIdx);
            if (t != null) {
                CombPattern sy = t.getPattern(pIdx);
                if (sy != null) slic = sy.getLength();
            }
            scratchPoints[0] = slic; scratchPoints[1] = 0; scratchPoints[2] = 0; scratchPoints[3] = 0;
            m.mapPointsToChart(scratchPoints, 2);
            // Hit testing runs only when the current shape is a MacroRange; any other shape clears
            // both flags, so the first move scrolls.
            MacroKey navState = ed.cellActions.shape;
            if (navState instanceof MacroRange) {
                var br = (MacroRange) navState;
                // Both range edges are mapped in one call with count 4, which leaves the chart x
                // values at indexes 0 and 2.
                scratchPoints[0] = br.ppqFrom; scratchPoints[1] = 0;
                scratchPoints[2] = br.ppqTo;   scratchPoints[3] = 0;
                m.mapPointsToChart(scratchPoints, 4);
                float nl = scratchPoints[0], nr = scratchPoints[2];
                inHorizontalRange = nl <= af.downX && af.downX <= nr;
                float dens = af.screenDensity;
                // The radius is density times 21.6; at density 2, any touch within 43.2 px of the
                // handle centre counts as a hit.
                float hitThreshold = dens * 12.0f * 1.5f * 1.2f;
                RectF wc = new RectF();
                m.computeMiddleRect(wc);
                float cy = wc.centerY();
                // The handle centre sits 18 density units right of the range's right edge, at the
                // middle rect's vertical centre; for example, nr 300, density 2 and downX 330 give
                // aw -6.
                float aw = af.downX - (nr + dens * 18.0f), ah = af.downY - cy;
                float distNum = (float) Math.sqrt(aw*aw + ah*ah);
                nearResizeHandle = distNum <= hitThreshold;
            } else {
                inHorizontalRange = false;
                nearResizeHandle = false;
            }
            startRect.set(m.baseRect);
        }
    }

    @Override
    public final void onTouchMove(GestureContext af) {
        float dens = af.screenDensity;
        ChartLayout m = af.sceneTransformation;
        touchX = af.currX;
        touchY = af.currY;
        switch (state) {
            // These states only wait for release, so moves are ignored.
            case IDLE: case LONG_PRESS_ON_BOUNDING_RECT:
                break;
            case DOWN:
                // The first move chooses the drag. Resize takes priority over move, and move over
                // scroll. The chosen edit is applied immediately, so the first event already shows
                // a preview.
                if (nearResizeHandle) {
                    state = TouchState2.RESIZING;
                    float dx = getTouchOffsetX(m);
                    editor.resizeTo(dx);
                    editor.refresh();
                    // This flag is cleared only when a RESIZING gesture is released.
                    editor.resizing = true;
                } else if (inHorizontalRange) {
                    state = TouchState2.MOVING;
                    float dx = getTouchOffsetX(m);
                    editor.cellActions.applyEdit(EditAction.MACRO_MOVE, dx, 0);
                    editor.refresh();
                } else {
                    state = TouchState2.SCROLL;
                    viewRect.set(m.wideRect);
                    RectUtils.computeScrollRect(
                            af.deltaX, 0, m.scaleX(), m.scaleY(),
                            viewRect, startRect, scratchRect);
                    ((EditorDelegate) editor.paramFilter.delegate).queueRect(scratchRect);
                }
                break;
            case LONG_PRESS:
                // A long press turns into a lasso only after the pointer travels 12 density units
                // (24 px at density 2); smaller jitter keeps LONG_PRESS so that release can
                // request the menu.
                float sx = af.deltaX, sy = af.deltaY;
                float dist2 = (float) Math.sqrt(sx * sx + sy * sy);
                if (dist2 >= 12.0f * dens) {
                    state = TouchState2.LASSO_TOOL;
                    selectNotesInRange(af.currX, m, dens);
                }
                break;
            case MOVING:
                // updateDragMode derives the edge mode from the event; onScroll acts only while it
                // is scale or reverse.
                inputMode = RectUtils.updateDragMode(af, inputMode);
                float moveDx = getTouchOffsetX(m);
                // The offset is always measured from the press, so each move replaces the preview
                // instead of adding to it.
                editor.cellActions.applyEdit(EditAction.MACRO_MOVE, moveDx, 0);
                editor.refresh();
                break;
            case RESIZING:
                inputMode = RectUtils.updateDragMode(af, inputMode);
                float resizeDx = getTouchOffsetX(m);
                editor.resizeTo(resizeDx);
                editor.refresh();
                break;
            case LASSO_TOOL:
                inputMode = RectUtils.updateDragMode(af, inputMode);
                selectNotesInRange(af.currX, m, dens);
                break;
            case SCROLL:
                viewRect.set(m.wideRect);
                RectUtils.computeScrollRect(
                        af.deltaX, 0, m.scaleX(), m.scaleY(),
                        viewRect, startRect, scratchRect);
                ((EditorDelegate) editor.paramFilter.delegate).queueRect(scratchRect);
                break;
            // Any other state is treated as impossible.
            default: Unreachable.fail();
        }
    }

    @Override
    public final void onTouchUp(GestureContext af) {
        float dens = af.screenDensity;
        float pt = af.downX;
        ChartLayout m = af.sceneTransformation;
        touchX = af.currX;
        touchY = af.currY;
        // Every case resets the state to IDLE; after the switch, auto-scroll mode is reset as
        // well.
        switch (state) {
            case IDLE: break;
            case DOWN:
                state = TouchState2.IDLE;
                break;
            case LONG_PRESS_ON_BOUNDING_RECT: {
                state = TouchState2.IDLE;
                RectF wc = new RectF();
                m.computeMiddleRect(wc);
                // Selects a strip 16 density units wide centred on the raw press x and spanning
                // the middle rect's full height.
                float pw = dens * 8.0f;
                float[] box = {pt - pw, wc.top, pt + pw, wc.bottom};
                editor.selectRect(box);
                editor.selectionRange = null;
                editor.refresh();
                break;
            }
            case LONG_PRESS: {
                state = TouchState2.IDLE;
                // onLongPress seeded this range with chart x edges; a null range skips the
                // request.
                float[] range = editor.selectionRange;
                if (range != null) {
                    RectF wc = new RectF();
                    m.computeMiddleRect(wc);
                    float[] box = {range[0], wc.top, range[1], wc.bottom};
                    float[] anchor = {pt, 0};
                    // The press x mapped into point space becomes menuAnchorX for the request.
                    m.mapChartToPoints(anchor, 2);
                    float anchorX = anchor[0];
                    // Chart coordinates are truncated to int for the Rect; for example, 191.7
                    // becomes 191.
                    Rect rect = new Rect((int) box[0], (int) box[1], (int) box[2], (int) box[3]);
                    EditTool tool = ToolState.activeTool;
                    // The region request is posted only for these two tool types; other tools just
                    // drop the selection range below.
                    if (tool != null && (tool instanceof PrimaryEditTool || tool instanceof SecondaryEditTool)) {
                        List options = java.util.Collections.singletonList(2);
                        RegionSelection request = new RegionSelection(rect, options, false);
                        editor.menuAnchorX = anchorX;
                        ((PianoRollEditor) editor.paramFilter.delegate).rectSelectQueue.setValue(request);
                    }
                }
                editor.selectionRange = null;
                editor.refresh();
                editor.selectionRange = null;
                editor.refresh();
                break;
            }
            case LASSO_TOOL: {
                state = TouchState2.IDLE;
                int selectedCount = editor.cellActions.selectedNotes.size();
                LayoutContainer sel = editor.cellActions;
                if (selectedCount > 0) {
                    // Macro mode follows whether the lasso produced a MacroRange shape; the lasso
                    // span is then selected as a full-height box.
                    editor.macroMode = sel.shape instanceof MacroRange;
                    float[] range = editor.selectionRange;
                    if (range != null) {
                        RectF wc = new RectF();
                        m.computeMiddleRect(wc);
                        editor.selectRect(new float[]{range[0], wc.top, range[1], wc.bottom});
                    }
                } else {
                    // An empty lasso empties every note-tracker slot and resets the shape and
                    // selection, the same reset that a single tap performs.
                    var slots = (List[]) sel.noteTracker.wrapped;
                    for (var sublist : slots) sublist.clear();
                    sel.shape = NoSlots.INSTANCE;
                    sel.selection = SelectionTool.INSTANCE;
                    SortedRecordBuffer current = sel.currentPattern();
                    if (current != null) {
                        sel.rebuild(current);
                        sel.owner.invalidateView();
                    }
                    editor.macroMode = false;
                    editor.selectionRange = null;
                }
                editor.selectionRange = null;
                editor.refresh();
                break;
            }
            case MOVING: {
                state = TouchState2.IDLE;
                float moveDx = getTouchOffsetX(m);
                var rectStates = editor.cellActions;
                MoveState moveState = rectStates.moveState;
                moveState.action = EditAction.NONE;
                moveState.deltaX = 0;
                moveState.deltaY = 0;
                // The preview move state is zeroed and reset before planning; if the plan is not a
                // MoveResult, nothing further is written.
                rectStates.reset();
                var gridInfo = editor.gridInfo;
                var viewport = editor.viewport;

                var caActions = editor.cellActions;
                var selStates = caActions.selection;
                if (selStates instanceof NoteItem) {
                    int tIdx = viewport.patId;
                    SortedRecordBuffer record = GrooveboxController.get().sequencerState.patterns.findBuffer(tIdx);
                    if (record != null) {
                        final NoteItem region = (NoteItem) selStates;
                        int startG = region.ppqFrom, endG = region.ppqTo;
                        // thresholdPpq is the grid step at the delegate's zoom level, and maxPpq
                        // is the step one level past the last index; both bound the planner.
                        int thresholdPpq = gridInfo.ticksForLevel(((PianoRollEditor) editor.paramFilter.delegate).zoomLevel);
                        int maxPpq = gridInfo.ticksForLevel(gridInfo.lastIndex + 1);
                        var entry = caActions.noteTracker;
                        EditPlan plannerActions = ViewFinder.planMove(
                                record, startG, endG, entry, moveDx, thresholdPpq, maxPpq);
                        if (plannerActions instanceof MoveResult) {
                            MoveResult mv = (MoveResult) plannerActions;
                            int oldSize = record.blockSize, newSize = mv.blockSize;
                            boolean blockChanged = (oldSize != newSize);
                            String siteMatrixName = "Move notes";
                            TraceBuilder tw = new TraceBuilder(siteMatrixName);
                            // Every buffer and pattern change between begin and end is recorded in
                            // this trace, which is pushed to the command bus as a single command.
                            tw.begin();
                            // Replace the record entries with the planned notes
                            ArrayList merged = new ArrayList<>();
                            merged.addAll(mv.movedNotes);
                            merged.addAll(mv.otherNotes);
                            // The moved notes and the untouched notes are merged and sorted by
                            // EVENT_ORDER, then replace the buffer's entries in full.
                            if (merged.size() > 1) merged.sort(PianoRollEditor.EVENT_ORDER);
                            record.replaceEntries(merged);
                            // When the planned block size differs from the buffer's, the pattern
                            // length is set to match and the track markers are refreshed.
                            if (blockChanged) {
                                CombTrack cellRef = GrooveboxController.get().sequencerState.trackManager.getTrackAt(viewport.combTrackIndex);
                                if (cellRef != null) {
                                    CombPattern step2 = cellRef.getPattern(viewport.combPatternIndex);
                                    if (step2 != null) {
                                        step2.setLength(newSize);
                                    }
                                }
                                GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
                            }
                            GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
                            tw.end();
                            GrooveboxController.get().commandBus.push(tw);
                            int pushKey = mv.fromPpq, cIdx = mv.toPpq;
                            var caActions2 = editor.cellActions;
                            // The moved notes are reselected over the planned span fromPpq..toPpq.
                            caActions2.selectNotes(mv.selection, pushKey, cIdx);
                        }
                    }
                }
                break;
            }
            case RESIZING: {
                state = TouchState2.IDLE;
                float resizeDx = getTouchOffsetX(m);
                var rectStates2 = editor.cellActions;
                var mutation = editor.paramFilter;
                var caActions3 = editor.cellActions;
                MoveState moveState2 = rectStates2.moveState;
                moveState2.action = EditAction.NONE;
                moveState2.deltaX = 0;
                moveState2.deltaY = 0;
                rectStates2.reset();
                var vp = editor.viewport;
                var gInfo = editor.gridInfo;

                // Positive offset replicates notes, otherwise notes are deleted
                if (resizeDx > 0) {
                    var selStates3 = caActions3.selection;
                    if (selStates3 instanceof NoteItem) {
                        int tIdx = vp.patId;
                        SortedRecordBuffer rec = GrooveboxController.get().sequencerState.patterns.findBuffer(tIdx);
                        if (rec != null) {
                            final NoteItem region = (NoteItem) selStates3;
                            int startGate = region.ppqFrom, endGate = region.ppqTo;
                            int thresholdPpq = gInfo.ticksForLevel(((PianoRollEditor) mutation.delegate).zoomLevel);
                            int maxPpq = gInfo.ticksForLevel(gInfo.lastIndex + 1);
                            // The block size passed to the planner is the grid's baseWidth, not
                            // the record's current blockSize.
                            int blockSize = gInfo.baseWidth;
                            NoteTracker navigator = caActions3.noteTracker;
                            EditPlan result = ViewFinder.planReplicate(
                                    rec, startGate, endGate, navigator, resizeDx,
                                            thresholdPpq, blockSize, maxPpq);
                            if (result instanceof ReplicateResult) {
                                ReplicateResult ec = (ReplicateResult) result;
                                int oldSize = rec.blockSize, newSize = ec.blockSize;
                                boolean blockChanged = (oldSize != newSize);
                                String siteName = "Replicate notes";
                                TraceBuilder tw = new TraceBuilder(siteName);
                                tw.begin();
                                // Replace the record entries with the planned notes
                                ArrayList merged = new ArrayList<>();
                                merged.addAll(ec.movedNotes);
                                merged.addAll(ec.otherNotes);
                                if (merged.size() > 1) merged.sort(PianoRollEditor.EVENT_ORDER);
                                rec.replaceEntries(merged);
                                if (blockChanged) {
                                    CombTrack cellRef = GrooveboxController.get().sequencerState.trackManager.getTrackAt(vp.combTrackIndex);
                                    if (cellRef != null) {
                                        CombPattern step2 = cellRef.getPattern(vp.combPatternIndex);
                                        if (step2 != null) {
                                            step2.setLength(newSize);
                                        }
                                    }
                                    GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
                                }
                                GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
                                tw.end();
                                GrooveboxController.get().commandBus.push(tw);
                                int pushKey = ec.fromPpq, cIdx = ec.toPpq;
                                var caActions4 = editor.cellActions;
                                caActions4.selectNotes(ec.selection, pushKey, cIdx);
                            }
                        }
                    }
                } else {
                    // A zero offset also lands here, so planDelete receives an amount of 0.
                    float delAmt = -resizeDx;
                    var selStates3 = caActions3.selection;
                    if (selStates3 instanceof NoteItem) {
                        int tIdx = vp.patId;
                        SortedRecordBuffer rec = GrooveboxController.get().sequencerState.patterns.findBuffer(tIdx);
                        if (rec != null) {
                            final NoteItem region = (NoteItem) selStates3;
                            int startGate = region.ppqFrom, endGate = region.ppqTo;
                            int thresholdPpq = gInfo.ticksForLevel(((PianoRollEditor) mutation.delegate).zoomLevel);
                            int blockSize = gInfo.baseWidth;
                            NoteTracker navigator = caActions3.noteTracker;
                            EditPlan result = ViewFinder.planDelete(
                                    rec, startGate, endGate, navigator, delAmt,
                                            thresholdPpq, blockSize);
                            // Unlike move and replicate, this branch never changes the pattern
                            // length or refreshes markers.
                            if (result instanceof DeleteResult) {
                                DeleteResult ec = (DeleteResult) result;
                                String siteName = "Delete notes";
                                TraceBuilder tw = new TraceBuilder(siteName);
                                tw.begin();
                                // Replace the record entries with the remaining notes
                                ArrayList mergedDel = new ArrayList<>();
                                mergedDel.addAll(ec.movedNotes);
                                mergedDel.addAll(ec.otherNotes);
                                if (mergedDel.size() > 1) mergedDel.sort(PianoRollEditor.EVENT_ORDER);
                                rec.replaceEntries(mergedDel);
                                GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
                                tw.end();
                                GrooveboxController.get().commandBus.push(tw);
                                int pushKey = ec.fromPpq, cIdx = ec.toPpq;
                                // If the remaining span is empty (toPpq not above fromPpq), the
                                // selection is cleared instead of being reselected.
                                if (cIdx > pushKey) {
                                    var caActions5 = editor.cellActions;
                                    caActions5.selectNotes(ec.selection, pushKey, cIdx);
                                } else {
                                    var nav = editor.cellActions;
                                    var list2 = (List[]) nav.noteTracker.wrapped;
                                    for (var sublist : list2) sublist.clear();
                                    nav.shape = NoSlots.INSTANCE;
                                    nav.selection = SelectionTool.INSTANCE;
                                    SortedRecordBuffer current = nav.currentPattern();
                                    if (current != null) {
                                        nav.rebuild(current);
                                        nav.owner.invalidateView();
                                    }
                                    editor.macroMode = false;
                                    editor.selectionRange = null;
                                }
                            }
                        }
                    }
                }

                // Cleared on every RESIZING release, whether or not any plan was applied.
                editor.resizing = false;
                break;
            }
            case SCROLL:
                state = TouchState2.IDLE;
                RectF wcS = m.baseRect;
                scratchRect.set(wcS);
                // The snap threshold is 32 density units scaled by scaleX; density 2 and scale 1
                // give 64.
                float snappedDelta = 32.0f * dens * m.scaleX();
                float diff = scratchRect.left - viewRect.left;
                // Any difference up to the threshold, including a negative one, shifts the rect so
                // its left edge equals the last wide left edge.
                if (diff <= snappedDelta) {
                    scratchRect.offset(-diff, 0);
                }
                ((EditorDelegate) editor.paramFilter.delegate).queueRect(scratchRect);
                break;
            default:
                Unreachable.fail();
                return;
        }
        // Every case reaches this reset except the default, which returns early.
        inputMode = InputModeIdle.INSTANCE;
    }

    @Override
    public final void onSingleTap(GestureContext af) {
        // A tap abandons any gesture in progress and clears the whole selection, whatever the
        // state.
        state = TouchState2.IDLE;
        var ca = editor.cellActions;
        var list3 = (List[]) ca.noteTracker.wrapped;
        for (var sublist : list3) sublist.clear();
        ca.shape = NoSlots.INSTANCE;
        ca.selection = SelectionTool.INSTANCE;
        SortedRecordBuffer current = ca.currentPattern();
        if (current != null) {
            ca.rebuild(current);
            ca.owner.invalidateView();
        }
        editor.macroMode = false;
        editor.selectionRange = null;
        editor.refresh();
    }

    @Override
    public final void onLongPress(GestureContext af) {
        // Inside the macro range, a long press keeps the existing selection; release then selects
        // a thin strip at the press.
        if (inHorizontalRange) {
            state = TouchState2.LONG_PRESS_ON_BOUNDING_RECT;
            return;
        }
        state = TouchState2.LONG_PRESS;

        // Long press: clear the current selection.
        var bm = editor.cellActions;
        var list4 = (List[]) bm.noteTracker.wrapped;
        for (var sublist : list4) sublist.clear();
        bm.shape = NoSlots.INSTANCE;
        bm.selection = SelectionTool.INSTANCE;
        SortedRecordBuffer current = bm.currentPattern();
        if (current != null) {
            bm.rebuild(current);
            bm.owner.invalidateView();
        }
        editor.macroMode = false; editor.selectionRange = null;

        // Snap the selection to the touched grid cell, inset on both sides.
        float[] pts = {af.downX, 0};
        ChartLayout m = af.sceneTransformation;
        m.mapChartToPoints(pts, 2);
        int ppq = MiscUtils2.roundFloatToInt(pts[0]);
        int gridIndex = ((PianoRollEditor) editor.paramFilter.delegate).zoomIndex;
        int gridWidth = editor.gridInfo.ticksForLevel(gridIndex);
        // Integer division finds the touched cell; for example, ppq 250 with gridWidth 96 gives
        // snapIdx 2, the cell from 192 to 288.
        int snapIdx = ppq / gridWidth;
        float snapX1 = snapIdx * gridWidth;
        float snapX2 = (snapIdx + 1) * gridWidth;
        float insetStart = snapX1;
        float insetEnd = snapX2;
        pts = new float[]{insetStart, 0, insetEnd, 0};
        m.mapPointsToChart(pts, 4);
        float rawLeft = pts[0], rawRight = pts[2];
        float dens = af.screenDensity;
        float inset = 4.0f * dens;
        RectF wc = new RectF();
        m.computeMiddleRect(wc);
        // Each edge is pulled in by 4 density units and kept inside the middle rect's inset
        // bounds, so the seeded range never reaches past the visible area.
        float rectLeft = Math.max(rawLeft + inset, wc.left + inset);
        float rectRight = Math.min(rawRight - inset, wc.right - inset);
        // Stored in chart x; a later release or lasso reads this range.
        editor.selectionRange = new float[]{rectLeft, rectRight};
        editor.refresh();
    }

    /**
     * Scrolls the view while idle.
     */
    @Override
    public final void onDoubleTap(GestureContext af) {
        ChartLayout m = af.sceneTransformation;
        if (state == TouchState2.IDLE) {
            RectF base = new RectF();
            base.set(m.baseRect);
            RectF wide = m.wideRect;
            viewRect.set(wide);
            float deltaX = af.deltaX;
            float scaleX = m.scaleX();
            float scaleY = m.scaleY();
            RectUtils.computeScrollRect(deltaX, 0, scaleX, scaleY, viewRect, base, scratchRect);
            ((EditorDelegate) editor.paramFilter.delegate).queueRect(scratchRect);
        }
    }

    /**
     * Auto-scroll tick: scrolls the view and continues the active drag.
     */
    @Override
    public final void onScroll(ZoomEvent event) {
        ChartLayout m = event.layout;
        // Ticks are ignored unless the last move left inputMode in scale or reverse mode.
        if (!inputMode.equals(InputModeScale.INSTANCE) && !inputMode.equals(InputModeReverse.INSTANCE)) {
            return;
        }
        switch (state) {
            case LASSO_TOOL:
                autoScroll(event);
                // The stored touchX is reused because a tick carries no touch position.
                selectNotesInRange(touchX, m, event.density);
                break;
            case MOVING:
                autoScroll(event);
                float moveDx = getTouchOffsetX(m);
                editor.cellActions.applyEdit(EditAction.MACRO_MOVE, moveDx, 0);
                editor.refresh();
                break;
            case RESIZING:
                autoScroll(event);
                float resizeDx = getTouchOffsetX(m);
                editor.resizeTo(resizeDx);
                editor.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Shifts the visible rect by one step, clamped to the full range.
     */
    public final void autoScroll(ZoomEvent event) {
        RectF baseRect = new RectF();
        ChartLayout m = event.layout;
        baseRect.set(m.baseRect);
        RectF wide = new RectF();
        wide.set(m.wideRect);

        float gap = 2.0f;
        float scale = m.scaleX();
        // Each tick moves by 2 density units scaled by scaleX; density 3 and scale 1 give 6.
        float delta = scale * (event.density * gap);
        // Reverse mode moves the view right with a positive delta; any other mode moves it left.
        if (!inputMode.equals(InputModeReverse.INSTANCE)) delta = -delta;
        float newLeft = baseRect.left + delta;
        float newRight = baseRect.right + delta;

        // Clamp to bounds
        if (delta > 0 && newRight > wide.right) {
            // The overshoot is pulled back so the rect stays inside the wide rect; for example,
            // right 995, wide right 1000 and delta 6 give an overshoot of 1 and a net move of 5.
            float over = newRight - wide.right;
            newLeft -= over; newRight -= over;
        } else if (delta <= 0 && newLeft < wide.left) {
            float under = wide.left - newLeft;
            newLeft += under; newRight += under;
        }
        float moved = newLeft - baseRect.left;
        // At a bound the net move is 0, so no rect is queued.
        if (moved == 0) return;
        RectF target = new RectF(newLeft, baseRect.top, newRight, baseRect.bottom);
        ((EditorDelegate) editor.paramFilter.delegate).queueRect(target);
    }

    /**
     * Maps the stored touch into point space and returns its distance from startX; for example,
     * startX 192 and a mapped touch at 240 give 48, with positive values meaning right of the
     * press.
     */
    public final float getTouchOffsetX(ChartLayout m) {
        scratchPoints[0] = touchX; scratchPoints[1] = touchY;
        m.mapChartToPoints(scratchPoints, 2);
        return scratchPoints[0] - startX;
    }

    /**
     * Selects the note-on events inside the lasso span, snapped outward to the grid, and stores
     * the chart span as selectionRange; the scale argument carries the screen density.
     */
    public final void selectNotesInRange(float pointerX, ChartLayout m, float scale) {
        // Selection spans from the press position to the pointer, extended by a margin.
        float centerPx = startX;
        float[] start = {centerPx, 0};
        m.mapPointsToChart(start, 2);
        float chartX = start[0];
        // The span extends 12 density units past the pointer, on whichever side of the anchor the
        // pointer lies.
        float waist = scale * 12.0f;
        float[] range = pointerX < chartX
                ? new float[]{pointerX - waist, chartX}
                : new float[]{chartX, pointerX + waist};
        float[] ppqRange = {range[0], 0, range[1], 0};
        m.mapChartToPoints(ppqRange, 4);
        int zoomIdx = ((PianoRollEditor) editor.paramFilter.delegate).zoomIndex;
        int snap = editor.gridInfo.ticksForLevel(zoomIdx);
        // The start is floored to the grid and the end is raised to the next cell boundary; for
        // example, snap 96 with a mapped span of 100..300 gives 96..384.
        int ppqFrom = MiscUtils2.roundFloatToInt(ppqRange[0]) / snap * snap;
        int ppqTo = (MiscUtils2.roundFloatToInt(ppqRange[2]) / snap + 1) * snap;
        editor.selectionRange = range;
        int tIdx = editor.viewport.patId;
        SortedRecordBuffer rec = GrooveboxController.get().sequencerState.patterns.findBuffer(tIdx);
        if (rec != null) {
            ArrayList selected = new ArrayList<>();
            ArrayList entries = rec.entries;
            for (Object item : entries) {
                NoteEvent ye = (NoteEvent) item;
                // Only note-on events start a candidate, and only when their time falls in
                // ppqFrom..ppqTo with the end excluded.
                if (ye.status != 0x90) continue;
                int p = ye.time;
                if (!(ppqFrom <= p && p < ppqTo)) continue;
                // Find the first matching note-off after this note-on
                NoteEvent off = null;
                // indexOf returns the first equal entry, so the note-off search begins just after
                // it and stops at the first match.
                int eIdx = entries.indexOf(ye);
                for (int idx4 = eIdx + 1, n4 = entries.size(); idx4 < n4; idx4++) {
                    NoteEvent candidate = (NoteEvent) entries.get(idx4);
                    if (candidate.note == ye.note && candidate.status == 0x80) {
                        off = candidate;
                        break;
                    }
                }
                // Notes without a note-off or ending inside the range are selected
                if (off == null || off.time < ppqTo) {
                    selected.add(new NoteSnapshot(ye.time, ye.note));
                }
            }
            // Replaces the selection with the collected snapshots and the snapped span.
            editor.cellActions.selectNotes(selected, ppqFrom, ppqTo);
        }
        // A lasso selection always leaves macro mode off.
        editor.macroMode = false;
        editor.refresh();
    }

    /**
     * Pinch gestures are ignored by this handler.
     */
    @Override
    public final void onScaleBegin(ScaleEvent vr) {
    }

    @Override
    public final void onScale(ScaleEvent vr) {
    }

}
