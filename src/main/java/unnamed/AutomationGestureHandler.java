/*
 * Turns touch, tap, long-press, pinch and scroll callbacks on an automation lane into viewport
 * moves, point selection and point edits on the shared editor state. touchState drives it:
 * touch-down enters DOWN, the first move makes it a point drag or a scroll, a long press plus a
 * move makes it a lasso, a pinch during a scroll makes it a scale, and touch-up commits or tidies
 * up and goes back to IDLE. Positions are mapped between screen and lane content (x in steps, y as
 * one minus the value) through the event's ChartLayout. Buffer edits are wrapped in a TraceBuilder
 * that is pushed to the command bus.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class AutomationGestureHandler implements GestureListener {
    /**
     * Shared editor state that this handler reads (points, selection, target pattern) and writes
     * (viewport, selection, drag offset, lasso rect).
     */
    public final AutomationEditorState editor;

    /**
     * Current gesture phase that every callback branches on; touch-up, a single tap and a
     * touch-down on a non-idle gesture all return it to IDLE.
     */
    public AutomationTouchState touchState = AutomationTouchState.IDLE;

    /**
     * Viewport at touch-down or at the last scale step; scroll rects are computed relative to it,
     * and onScale replaces it after each step so scaling is incremental.
     */
    public final RectF scaleStartRect = new RectF();
    /**
     * Focus of the previous scale callback, so each onScale step works from where the last one
     * left off.
     */
    public float scaleFocusY;
    public float scaleFocusX;
    /**
     * Touch-down position in lane content coordinates (step, one minus value), so drag offsets and
     * the lasso anchor stay tied to the content even when the viewport moves.
     */
    public float downX;
    public float downY;
    /**
     * Latest pointer position in screen coordinates, updated on touch-down and on every move.
     */
    public float lastX;
    public float lastY;
    /**
     * Holds the layout's wideRect for the scroll and scale helpers; a scroll's touch-up compares
     * against it for the snap.
     */
    public final RectF viewRect = new RectF();
    /**
     * Reusable output rect for the RectUtils helpers, which is then handed to setViewport.
     */
    public final RectF tempRect = new RectF();
    /**
     * Current focus, previous focus and helper output for one scale step, reused on every step.
     */
    public final float[] scalePoints = new float[2];
    public final float[] scaleFocusPoint = new float[2];
    public final float[] scaleOutPoints = new float[2];
    /**
     * Drag mode from RectUtils.updateDragMode during point drags and lassos; onScroll acts only
     * when it is InputModeScale or InputModeReverse, and touch-down and touch-up reset it to idle.
     */
    public InputMode pointerMode = InputModeIdle.INSTANCE;
    /**
     * Result of the last updateHitTarget: the step of the nearest point under the finger, or
     * NoHitTarget.
     */
    public HitTarget hitTarget = NoHitTarget.INSTANCE;
    /**
     * Scratch buffer for mapping one pointer position from screen to content.
     */
    public final float[] scratchPoints = new float[4];

    public AutomationGestureHandler(final AutomationEditorState editor) {
        this.editor = editor;
    }

    @Override
    public final void onTouchDown(final GestureContext event) {
        // A new touch first cancels any drag preview left over from the previous gesture.
        editor.pointDrag = NoPointDrag.INSTANCE;
        editor.onPointDragChanged();
        editor.invalidate();
        pointerMode = InputModeIdle.INSTANCE;

        // The touch-down point is stored in content units, so later offsets and the lasso anchor
        // are measured from it.
        scratchPoints[0] = event.downX;
        scratchPoints[1] = event.downY;
        event.sceneTransformation.mapChartToPoints(scratchPoints, 2);
        downX = scratchPoints[0];
        downY = scratchPoints[1];
        lastX = event.currX;
        lastY = event.currY;

        // Only an idle handler starts a gesture; a touch-down while a gesture is active abandons
        // that gesture and leaves the handler idle.
        if (touchState == AutomationTouchState.IDLE) {
            touchState = AutomationTouchState.DOWN;
            // Hit-test now so the first move can tell a point drag from a scroll; the current
            // viewport is kept as the scroll origin.
            updateHitTarget(event);
            scaleStartRect.set(event.sceneTransformation.baseRect);
        } else {
            touchState = AutomationTouchState.IDLE;
        }
    }

    @Override
    public final void onTouchMove(final GestureContext event) {
        final float density = event.screenDensity;
        final var stateMachine = event.sceneTransformation;

        lastX = event.currX;
        lastY = event.currY;

        // IDLE and SCALE ignore moves, because pinches are handled in onScale.
        switch (touchState) {
            case IDLE, SCALE -> {}
            case DOWN -> {
                // The finger came down on a point, so only that point is selected and the drag
                // offset from touch-down is shown; e.g. moving from content (4, 0.3) to (6.5, 0.1)
                // gives dx 2.5 steps and dy 0.2 in value.
                if (hitTarget instanceof PointHitTarget ht) {
                    touchState = AutomationTouchState.MOVING_POINT;
                    editor.setSelection(java.util.Collections.singletonList(ht.step));
                    final float[] contentUp = mapPointerToContent(stateMachine);
                    editor.pointDrag = new PointDragOffset(contentUp[1], contentUp[0]);
                    editor.onPointDragChanged();
                    editor.invalidate();
                } else {
                    // Otherwise this becomes a scroll from the viewport saved at touch-down, with
                    // the layout's wideRect passed alongside it.
                    touchState = AutomationTouchState.SCROLL;
                    viewRect.set(stateMachine.wideRect);
                    RectUtils.computeScrollRect(event.deltaX, event.deltaY, stateMachine.scaleX(), stateMachine.scaleY(), viewRect, scaleStartRect, tempRect);
                    editor.setViewport(tempRect);
                }
            }
            case MOVING_POINT -> {
                pointerMode = RectUtils.updateDragMode(event, pointerMode);
                final float[] contentMove = mapPointerToContent(stateMachine);
                editor.pointDrag = new PointDragOffset(contentMove[1], contentMove[0]);
                editor.onPointDragChanged();
                editor.invalidate();
            }
            // Moving at least 12 dp after a long press starts the lasso; at density 2 that is 24
            // px, so deltas (15, 20) give 25 and switch, while (6, 8) give 10 and do not.
            case LONG_PRESS -> {
                final float dist = (float) Math.sqrt(event.deltaY * event.deltaY + event.deltaX * event.deltaX);
                if (dist >= 12.0F * density) {
                    touchState = AutomationTouchState.LASSO_TOOL;
                    selectAutomationInRect(stateMachine, density);
                }
            }
            case LASSO_TOOL -> {
                // Each move rebuilds the lasso from the touch-down anchor to the pointer and
                // reselects the points inside it.
                pointerMode = RectUtils.updateDragMode(event, pointerMode);
                selectAutomationInRect(stateMachine, density);
            }
            // Later moves keep scrolling relative to the viewport saved at touch-down.
            case SCROLL -> {
                viewRect.set(stateMachine.wideRect);
                RectUtils.computeScrollRect(event.deltaX, event.deltaY, stateMachine.scaleX(), stateMachine.scaleY(), viewRect, scaleStartRect, tempRect);
                editor.setViewport(tempRect);
            }
            default -> Unreachable.fail();
        }
    }

    @Override
    public final void onTouchUp(final GestureContext event) {
        final var stateMachine = event.sceneTransformation;
        switch (touchState) {
            case IDLE -> {
            }
            case DOWN -> {
                touchState = AutomationTouchState.IDLE;
            }
            // End of a point drag: the preview is cleared, then the final offset is committed to
            // the clip buffer.
            case MOVING_POINT -> {
                touchState = AutomationTouchState.IDLE;
                final float[] contentUp = mapPointerToContent(stateMachine);

                editor.pointDrag = NoPointDrag.INSTANCE;
                editor.onPointDragChanged();
                editor.invalidate();

                final float contentX = contentUp[0];
                final float contentY = contentUp[1];
                final PatternDisplayInfo ctx = editor.target;
                final int patIdx = ctx.patId;
                ClipRepository payload = GrooveboxController.get().sequencerState.clips;
                SortedRecordBuffer buffer = payload.findBuffer(patIdx);
                if (buffer != null) {
                    final List modifiedPoints = buffer.entries;
                    // The step offset is truncated toward zero, so a drag of 2.7 steps moves by 2
                    // and one of -1.7 moves by -1; movePoints returns either a PointMoved or
                    // NoPointEdit.
                    Object result = movePoints(modifiedPoints, editor.selectedPoints, buffer.blockSize, editor.stepOffset, (int) contentX, contentY);
                    if (result instanceof PointMoved up) {
                        final TraceBuilder cmd = new TraceBuilder("Modify automation");
                        cmd.begin();
                        // The replacement happens between begin() and end(), so it falls inside
                        // the pushed command; the index is bounds-checked before set.
                        if (up.index >= 0 && up.index < modifiedPoints.size()) {
                            modifiedPoints.set(up.index, up.point);
                        }
                        cmd.end();
                        editor.commandBus.push(cmd);
                        editor.trackManager.notifyTracksLoaded();
                    } else if (!result.equals(NoPointEdit.INSTANCE)) {
                        Unreachable.fail();
                        return;
                    }
                }
                // The selection is cleared whether or not a buffer was found.
                editor.clearSelection();
            }
            case LONG_PRESS -> {
                touchState = AutomationTouchState.IDLE;
                editor.lassoRect = null;
                editor.invalidate();
            }
            // When a lasso ends, the rectangle is dropped but the selection is kept, and the
            // selected region is scrolled into view if there is one.
            case LASSO_TOOL -> {
                touchState = AutomationTouchState.IDLE;
                editor.lassoRect = null;
                editor.invalidate();
                final Rect boundsPend = selectionBounds(editor.selectionRegion, stateMachine);
                if (boundsPend != null) {
                    editor.revealRect(boundsPend);
                }
            }
            case SCROLL -> {
                touchState = AutomationTouchState.IDLE;
                RectF target = stateMachine.baseRect;
                tempRect.set(target);
                final float sx = stateMachine.scaleX();
                stateMachine.scaleY();
                // Snap the view back to the start when it was left only slightly scrolled
                final float threshold = 32.0F * event.screenDensity * sx;
                // limitDiff is how far the viewport's left edge sits to the right of the wide
                // rect's left edge; e.g. density 2 and scaleX 0.5 give a threshold of 32, so a gap
                // of 20 is closed by shifting left 20 while a gap of 50 stays. A negative gap also
                // passes the test and is shifted right.
                float limitDiff = tempRect.left - viewRect.left;
                if (limitDiff <= threshold) {
                    tempRect.offset(-limitDiff, 0f);
                }
                editor.setViewport(tempRect);
            }
            case SCALE -> {
                touchState = AutomationTouchState.IDLE;
            }
            default -> {
                Unreachable.fail();
                return;
            }
        }
        // Every handled touch-up leaves the drag mode idle for the next gesture.
        pointerMode = InputModeIdle.INSTANCE;
    }

    @Override
    public final void onLongPress(final GestureContext event) {
        // Only a touch that has not moved yet (DOWN) becomes a long press. It clears the selection
        // and shows a square lasso reaching 40 dp from the touch-down point on each side (80 px at
        // density 2), until a move of 12 dp turns it into a real lasso.
        if (touchState == AutomationTouchState.DOWN) {
            touchState = AutomationTouchState.LONG_PRESS;
            editor.clearSelection();
            final float radius = 40f * event.screenDensity;
            editor.lassoRect = new RectF(
                event.downX - radius, event.downY - radius,
                event.downX + radius, event.downY + radius
            );
            editor.invalidate();
            editor.invalidate();
        }
    }

    @Override
    public final void onSingleTap(final GestureContext event) {
        // A tap always ends any gesture state.
        touchState = AutomationTouchState.IDLE;
        final var stateMachine = event.sceneTransformation;

        // A tap while points are selected only clears the selection
        if (!editor.selectedPoints.isEmpty()) {
            editor.clearSelection();
            return;
        }

        // Hit-test at the tap position: empty space adds or replaces a point, and a hit point is
        // selected.
        updateHitTarget(event);

        switch (hitTarget) {
            case NoHitTarget ignored -> {
                // Tap position in content units: x is the step, and the value is one minus y.
                final float[] rawP = {event.downX, event.downY};
                stateMachine.mapChartToPoints(rawP, 2);

                float relHeight = 1f - rawP[1];
                float relWidth = rawP[0];

                final PatternDisplayInfo ctx = editor.target;
                TrackManager mgr = editor.trackManager;
                CommandBus cmd = editor.commandBus;
                ClipRepository payload = GrooveboxController.get().sequencerState.clips;
                SortedRecordBuffer buffer = payload.findBuffer(ctx.patId);
                if (buffer != null) {
                    final List screenPoints = buffer.entries;
                    int blockSize = buffer.blockSize;
                    byte varBitmask = editor.stepOffset;
                    int atrk = 0;
                    // The step is truncated and clamped to [0, blockSize - stepOffset], and the
                    // value is clamped to [0, 1]; e.g. blockSize 64 and stepOffset 0 turn x 70.4
                    // into 64 and x -0.3 into 0.
                    int clampedX = Math.max(0, Math.min((int) relWidth, blockSize - varBitmask));
                    float clampedY = Math.max(0f, Math.min(relHeight, 1f));

                    Object delta;
                    int existingIdx = -1;
                    // A linear search for an entry already at that step: the first match is
                    // replaced, otherwise a new entry is inserted with index 0.
                    for (int index = 0, count = screenPoints.size(); index < count; ++index) {

                        if (((RecordEntry) screenPoints.get(index)).key == clampedX) {
                            existingIdx = index;
                            break;
                        }
                    }
                    if (existingIdx >= 0) {
                        delta = new PointReplace(new RecordEntry(clampedX, clampedY, atrk), existingIdx);
                    } else {
                        delta = new PointInsert(new RecordEntry(clampedX, clampedY, atrk));
                    }

                    if (delta instanceof PointInsert ins) {
                        final TraceBuilder command = new TraceBuilder("Modify automation");
                        command.begin();

                        // The first point of an empty track also gets a copy at step 0
                        if (screenPoints.isEmpty()) {
                            // E.g. a first tap at step 5 with value 0.6 stores entries at steps 0
                            // and 5, both 0.6, while a first tap at step 0 stores just one entry.
                            if (ins.point.key > 0) {
                                buffer.insertRecord(new RecordEntry(0, ins.point.weight, ins.point.index));
                            }
                        }
                        buffer.insertRecord(ins.point);
                        command.end();

                        cmd.push(command);
                        mgr.notifyTracksLoaded();
                    } else if (delta instanceof PointReplace matchMod) {
                        final TraceBuilder moveCommand = new TraceBuilder("Modify automation");
                        moveCommand.begin();
                        // The replacement keeps the entry's list position found by the search
                        // above, and the bounds check guards the set.
                        if (matchMod.index >= 0 && matchMod.index < screenPoints.size()) {
                            screenPoints.set(matchMod.index, matchMod.point);
                        }
                        moveCommand.end();

                        cmd.push(moveCommand);
                        mgr.notifyTracksLoaded();
                    } else if (!delta.equals(NoPointChange.INSTANCE)) {
                        Unreachable.fail();
                    }
                }
            }
            case PointHitTarget ph -> {
                // Tapping a point selects only that point and scrolls its region into view.
                editor.setSelection(java.util.Collections.singletonList(ph.step));
                final Rect bounds = selectionBounds(editor.selectionRegion, stateMachine);
                if (bounds != null) {
                    editor.revealRect(bounds);
                }
            }
            default -> {
                Unreachable.fail();
            }
        }
    }

    @Override
    public final void onScaleBegin(final ScaleEvent event) {
        // A pinch is honoured only while scrolling; it takes over from the scroll and keeps the
        // current viewport and focus as its starting point.
        if (touchState == AutomationTouchState.SCROLL) {
            touchState = AutomationTouchState.SCALE;
            scaleFocusX = event.focusX;
            scaleFocusY = event.focusY;
            scaleStartRect.set(event.layout.baseRect);
        }
    }

    @Override
    public final void onScale(final ScaleEvent event) {
        final float fx = event.focusX;
        // Each step scales the previous step's result about the moving focus, then stores the new
        // focus and rect as the start of the next step.
        if (touchState == AutomationTouchState.SCALE) {
            final float fy = event.focusY;
            scalePoints[0] = fx;
            scalePoints[1] = fy;
            scaleFocusPoint[0] = scaleFocusX;
            scaleFocusPoint[1] = scaleFocusY;
            viewRect.set(event.layout.wideRect);
            RectUtils.computeScaledFocus(scalePoints, scaleFocusPoint, event.scaleFactor, scaleOutPoints);
            RectUtils.computeScaleRect(scaleOutPoints, viewRect, scaleStartRect, tempRect);
            scaleFocusX = fx;
            scaleFocusY = fy;
            scaleStartRect.set(tempRect);
            editor.setViewport(tempRect);
        }
    }

    @Override
    public final void onScroll(final ZoomEvent event) {
        final float magnitude = event.density;
        final var stateMachine = event.layout;
        // Only the edge-drag modes set by updateDragMode act here, and only while lassoing.
        if (!pointerMode.equals(InputModeScale.INSTANCE) && !pointerMode.equals(InputModeReverse.INSTANCE)) {
            return;
        }

        switch (touchState) {
            case LASSO_TOOL -> {
                RectF srcRect = new RectF();
                srcRect.set(stateMachine.baseRect);

                RectF wide = new RectF();
                wide.set(stateMachine.wideRect);

                // Scroll the view while the lasso is dragged against an edge
                float shiftX = stateMachine.scaleX() * (2.0F * magnitude);
                // The shift is 2 * density scaled by scaleX, leftward in InputModeScale and
                // rightward in InputModeReverse; e.g. scaleX 0.5 at density 2 shifts by 2 units.
                if (!pointerMode.equals(InputModeReverse.INSTANCE)) {
                    shiftX = -shiftX;
                }
                final float chartLeft = srcRect.left;
                float adjLeft = chartLeft + shiftX;
                float adjRight = srcRect.right + shiftX;

                // The shifted rect is clamped into wideRect without changing its width; e.g. a
                // right edge of 99 shifted by 2 against a wide right of 100 is pulled back by 1.
                if (shiftX > 0f) {
                    if (adjRight > wide.right) {
                        final float overflow = adjRight - wide.right;
                        adjLeft -= overflow;
                        adjRight -= overflow;
                    }
                } else {
                    if (adjLeft < wide.left) {
                        final float overflow = wide.left - adjLeft;
                        adjLeft += overflow;
                        adjRight += overflow;
                    }
                }

                // When clamping cancelled the whole shift the viewport is left alone; the lasso is
                // reselected either way, since it may now cover other content.
                if (adjLeft - chartLeft != 0f) {
                    RectF shifted = new RectF(adjLeft, srcRect.top, adjRight, srcRect.bottom);
                    editor.setViewport(shifted);
                }
                selectAutomationInRect(stateMachine, magnitude);
            }
            default -> {
            }
        }
    }

    @Override
    public final void onDoubleTap(final GestureContext event) {
        var stateMachine = event.sceneTransformation;
        // Only an idle handler responds, scrolling from the current viewport by the event deltas.
        if (touchState == AutomationTouchState.IDLE) {
            RectF baseRef = new RectF();
            baseRef.set(stateMachine.baseRect);
            viewRect.set(stateMachine.wideRect);
            RectUtils.computeScrollRect(event.deltaX, event.deltaY, stateMachine.scaleX(), stateMachine.scaleY(), viewRect, baseRef, tempRect);
            editor.setViewport(tempRect);
        }
    }

    public final void updateHitTarget(final GestureContext event) {
        final float eventX = event.currX;
        final float eventY = event.currY;
        final List points = editor.points;
        final var stateMachine = event.sceneTransformation;
        final float density = event.screenDensity;

        // Points within 24 dp on screen are candidates and the nearest wins, with ties keeping the
        // earlier point; e.g. density 3 gives 72 px, so thresholdSq is 5184.
        if (!points.isEmpty()) {
            // Pick the closest point within the touch radius
            final float thresholdDp = density * 24.0F;
            final float thresholdSq = thresholdDp * thresholdDp;
            float minDistSq = Float.MAX_VALUE;
            Integer closestKey = null;

            for (Object item : points) {
                RecordEntry pt = (RecordEntry) item;
                float cx = pt.key;
                // Values are clamped to [0.001, 0.999] before mapping, so points at value 0 or 1
                // are hit-tested just inside the lane edges.
                float cy = Math.max(0.001f, Math.min(0.999f, 1f - pt.weight));
                float[] screenPt = {cx, cy};
                stateMachine.mapPointsToChart(screenPt, 2);

                float dx = eventX - screenPt[0];
                float dy = eventY - screenPt[1];
                float distSq = dy * dy + dx * dx;
                // Comparing squared distances avoids a square root per point.
                if (distSq <= thresholdSq && distSq < minDistSq) {
                    minDistSq = distSq;
                    closestKey = pt.key;
                }
            }
            if (closestKey != null) {
                hitTarget = new PointHitTarget(closestKey);
            } else {
                hitTarget = NoHitTarget.INSTANCE;
            }
        } else {
            hitTarget = NoHitTarget.INSTANCE;
        }
    }

    public final void selectAutomationInRect(final ChartLayout chartModel, final float density) {
        // The anchor is mapped from content back to the screen on every call, so it stays on the
        // same content spot after onScroll moves the viewport.
        float[] raw = new float[]{downX, downY};
        chartModel.mapPointsToChart(raw, raw.length);

        // The lasso reaches 12 dp past the pointer on the side away from the anchor; e.g. anchor x
        // 100, pointer 60 and density 2 give endX 36. sort() then orders the edges for any drag
        // direction.
        final float margin = density * 12.0F;
        final float endX = lastX < raw[0] ? lastX - margin : lastX + margin;
        final float endY = lastY < raw[1] ? lastY - margin : lastY + margin;
        final RectF area = new RectF(raw[0], raw[1], endX, endY);
        area.sort();
        editor.lassoRect = area;

        List matched = java.util.Collections.emptyList();
        final PatternDisplayInfo ctx = editor.target;

        // Only automation targets with a buffer can yield matches; in every other case the
        // selection becomes empty.
        if (ctx.sequenceType == SequenceType.AUTOMATION) {
            ClipRepository payload = GrooveboxController.get().sequencerState.clips;
            SortedRecordBuffer buffer = payload.findBuffer(ctx.patId);
            if (buffer != null) {
                float[] pt = new float[]{area.left, area.top, area.right, area.bottom};
                chartModel.mapChartToPoints(pt, 4);

                // The corners are mapped back to content, with steps truncated and values taken as
                // one minus y and clamped to [0, 1]; an entry is picked when both its step and its
                // value fall inside, bounds included.
                int stepMin = (int) Math.min(pt[0], pt[2]);
                int stepMax = (int) Math.max(pt[0], pt[2]);
                float valMin = 1f - pt[1];
                float valMax = 1f - pt[3];
                float vLow = Math.max(0f, Math.min(valMin, valMax));
                float vHigh = Math.min(1f, Math.max(valMin, valMax));

                final List<Integer> found = new ArrayList<>();
                matched = found;
                List entries = buffer.entries;
                for (Object item : entries) {
                    RecordEntry eb = (RecordEntry) item;
                    if (stepMin <= eb.key && eb.key <= stepMax && vLow <= eb.weight && eb.weight <= vHigh) {
                        found.add(eb.key);
                    }
                }
            }
        }
        editor.setSelection(matched);
        editor.invalidate();
    }

    /**
     * Offset from touch-down to the current pointer in content units: x in steps, and y negated so
     * that a positive number means a higher value. It overwrites scratchPoints and returns a new
     * array.
     */
    public final float[] mapPointerToContent(final ChartLayout chartModel) {
        scratchPoints[0] = lastX;
        scratchPoints[1] = lastY;
        chartModel.mapChartToPoints(scratchPoints, 2);
        return new float[]{scratchPoints[0] - downX, -(scratchPoints[1] - downY)};
    }

    public static Rect selectionBounds(final SelectionRegion region, final ChartLayout chartModel) {
        // No selection gives null, so callers skip revealRect.
        if (region.equals(EmptySelectionRegion.INSTANCE)) {
            return null;
        }
        if (region instanceof RectSelectionRegion sb) {
            final float xMin = sb.minX;
            // Values become content y as one minus the value, so maxY gives the top edge; the
            // corners are mapped to the screen and truncated to ints.
            final float yMax = 1f - sb.maxY;
            final float xMax = sb.maxX;
            final float yMin = 1f - sb.minY;

            float[] sc = {xMin, yMax, xMax, yMin};
            chartModel.mapPointsToChart(sc, 4);

            return new Rect(
                (int) sc[0],
                (int) sc[1],
                (int) sc[2],
                (int) sc[3]
            );
        }
        Unreachable.fail();
        return null;
    }

    /**
     * The first selected point moved by the drag (whole steps, value up), kept on the lane; none
     * when no point is selected.
     */
    static Object movePoints(List points, List selected, int blockSize, byte stepOffset, int dx, float dy) {
        // Only the first entry in list order whose step is selected is moved, and its index field
        // is kept; e.g. key 60, dx 10, blockSize 64 and stepOffset 0 give step 64, and a value of
        // 0.9 with dy 0.3 gives 1.0.
        for (int index = 0; index < points.size(); index++) {
            RecordEntry point = (RecordEntry) points.get(index);
            if (selected.contains(point.key)) {
                int step = Math.max(0, Math.min(point.key + dx, blockSize - stepOffset));
                float value = Math.max(0.0f, Math.min(point.weight + dy, 1.0f));
                return new PointMoved(index, new RecordEntry(step, value, point.index));
            }
        }
        return NoPointEdit.INSTANCE;
    }

    /** Where a gesture is: from touch-down to the first move (DOWN), then what it turned into. */
    public enum AutomationTouchState {
        IDLE,
        DOWN,
        MOVING_POINT,
        SCROLL,
        SCALE,
        LONG_PRESS,
        LASSO_TOOL
    }

    /** What lies under the finger: nothing, or the point at a step. */
    public interface HitTarget {
    }

    public static final class NoHitTarget implements HitTarget {
        public static final NoHitTarget INSTANCE = new NoHitTarget();
    }

    public static final class PointHitTarget implements HitTarget {
        /**
         * Step key of the hit point as stored in RecordEntry.key, used for selection.
         */
        public final int step;

        public PointHitTarget(int step) {
            this.step = step;
        }
    }

    /** The drag under way on the selected points: none, or its offset in steps (dx) and value (dy). */
    public static final class NoPointDrag {
        public static final NoPointDrag INSTANCE = new NoPointDrag();
    }

    public static final class PointDragOffset {
        public final float dy;
        public final float dx;

        /**
         * Takes dy before dx, so callers pass the y offset first.
         */
        public PointDragOffset(float dy, float dx) {
            this.dy = dy;
            this.dx = dx;
        }
    }

    /** What a tap does to the lane: adds a point, replaces the one at its step, or nothing. */
    static final class PointInsert {
        final RecordEntry point;

        PointInsert(RecordEntry point) {
            this.point = point;
        }
    }

    static final class PointReplace {
        final RecordEntry point;
        /**
         * Position in the buffer's entries list, found by the tap's search.
         */
        final int index;

        PointReplace(RecordEntry point, int index) {
            this.point = point;
            this.index = index;
        }
    }

    static final class NoPointChange {
        static final NoPointChange INSTANCE = new NoPointChange();
    }

    /** What a point drag does: moves the point at an index, or nothing. */
    static final class PointMoved {
        /**
         * Position in the buffer's entries list of the entry being replaced.
         */
        final int index;
        final RecordEntry point;

        PointMoved(int index, RecordEntry point) {
            this.index = index;
            this.point = point;
        }
    }

    static final class NoPointEdit {
        static final NoPointEdit INSTANCE = new NoPointEdit();
    }
}
