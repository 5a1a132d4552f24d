package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the automation editor's touch gestures through touchState. Each gesture starts in IDLE,
 * and every handled touch-up returns it to IDLE.
 */
public final class AutomationGestureHandler implements GestureListener {
    public final AutomationEditorState editor;

    /**
     * Moves from IDLE to DOWN on touch-down. From DOWN it goes to MOVING_POINT, SCROLL or
     * LONG_PRESS, LONG_PRESS goes to LASSO_TOOL, and SCROLL goes to SCALE on a pinch.
     */
    public AutomationTouchState touchState = AutomationTouchState.IDLE;

    public final RectF scaleStartRect = new RectF();
    public float scaleFocusY;
    public float scaleFocusX;
    /**
     * downX/downY hold the touch-down position already mapped through mapChartToPoints, while
     * lastX/lastY stay in the event's unmapped coordinates.
     */
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public final RectF viewRect = new RectF();
    public final RectF tempRect = new RectF();
    public final float[] scalePoints = new float[2];
    public final float[] scaleFocusPoint = new float[2];
    public final float[] scaleOutPoints = new float[2];
    public InputMode pointerMode = InputModeIdle.INSTANCE;
    public HitTarget hitTarget = NoHitTarget.INSTANCE;
    /**
     * Shared buffer, overwritten by every mapping call. Copy values out before the next use.
     */
    public final float[] scratchPoints = new float[4];

    public AutomationGestureHandler(final AutomationEditorState editor) {
        this.editor = editor;
    }

    @Override
    public final void onTouchDown(final GestureContext event) {
        // Any leftover drag preview is dropped at every touch-down, so an old offset never carries
        // into a new gesture.
        editor.pointDrag = NoPointDrag.INSTANCE;
        editor.onPointDragChanged();
        editor.invalidate();
        pointerMode = InputModeIdle.INSTANCE;

        scratchPoints[0] = event.downX;
        scratchPoints[1] = event.downY;
        event.sceneTransformation.mapChartToPoints(scratchPoints, 2);
        downX = scratchPoints[0];
        downY = scratchPoints[1];
        lastX = event.currX;
        lastY = event.currY;

        // A down that arrives while a gesture is still active cancels it back to IDLE. The hit
        // target and scaleStartRect are refreshed only when a gesture starts from IDLE.
        if (touchState == AutomationTouchState.IDLE) {
            touchState = AutomationTouchState.DOWN;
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

        switch (touchState) {
            case IDLE, SCALE -> {}
            // The first move settles the gesture. Starting on a point begins a point drag,
            // anywhere else begins a scroll, and that first move already pans so no movement is
            // lost.
            case DOWN -> {
                if (hitTarget instanceof PointHitTarget ht) {
                    touchState = AutomationTouchState.MOVING_POINT;
                    editor.setSelection(en1.u(ht.step));
                    // Offset from the down position. The second component is negated because the
                    // mapped vertical axis runs opposite to the value.
                    final float[] contentUp = mapPointerToContent(stateMachine);
                    editor.pointDrag = new PointDragOffset(contentUp[1], contentUp[0]);
                    editor.onPointDragChanged();
                    editor.invalidate();
                } else {
                    touchState = AutomationTouchState.SCROLL;
                    viewRect.set(stateMachine.wideRect);
                    RectUtils.pan(event.deltaX, event.deltaY, stateMachine.scaleX(), stateMachine.scaleY(), viewRect, scaleStartRect, tempRect);
                    editor.setViewport(tempRect);
                }
            }
            case MOVING_POINT -> {
                // Edge scrolling during the drag is carried by pointerMode and performed in
                // onFlingStep.
                pointerMode = RectUtils.edgeScrollMode(event, pointerMode);
                final float[] contentMove = mapPointerToContent(stateMachine);
                editor.pointDrag = new PointDragOffset(contentMove[1], contentMove[0]);
                editor.onPointDragChanged();
                editor.invalidate();
            }
            case LONG_PRESS -> {
                // The long press turns into a lasso only after moving at least 12 dp; at density 2
                // that is 24 px.
                final float dist = (float) Math.sqrt(event.deltaY * event.deltaY + event.deltaX * event.deltaX);
                if (dist >= 12.0F * density) {
                    touchState = AutomationTouchState.LASSO_TOOL;
                    selectAutomationInRect(stateMachine, density);
                }
            }
            case LASSO_TOOL -> {
                pointerMode = RectUtils.edgeScrollMode(event, pointerMode);
                selectAutomationInRect(stateMachine, density);
            }
            case SCROLL -> {
                viewRect.set(stateMachine.wideRect);
                RectUtils.pan(event.deltaX, event.deltaY, stateMachine.scaleX(), stateMachine.scaleY(), viewRect, scaleStartRect, tempRect);
                editor.setViewport(tempRect);
            }
            default -> IllegalStateHandler.fail();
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
            case MOVING_POINT -> {
                touchState = AutomationTouchState.IDLE;
                // The final offset must be read before the preview is cleared.
                final float[] contentUp = mapPointerToContent(stateMachine);

                editor.pointDrag = NoPointDrag.INSTANCE;
                editor.onPointDragChanged();
                editor.invalidate();

                final float contentX = contentUp[0];
                final float contentY = contentUp[1];
                final EditTarget ctx = editor.target;
                final int patIdx = ctx.automationId;
                AutomationStore payload = (AutomationStore) AppContainer.getInstance().engine.config.state;
                AutomationTrack buffer = payload.findTrack(patIdx);
                if (buffer != null) {
                    final List<AutomationPoint> modifiedPoints = buffer.entries;
                    // The step offset is truncated to a whole step.
                    PointEdit result = TrackJobFactory.movePoints(modifiedPoints, editor.selectedPoints, buffer.blockSize, editor.stepOffset, (int) contentX, contentY);
                    if (result instanceof PointMoved up) {
                        final AutomationEditCommand cmd = new AutomationEditCommand(ctx.trackIndex, ctx.patternIndex, ctx.automationId, "Modify automation");
                        cmd.begin();
                        // An out-of-range index leaves the list untouched, but the command is
                        // still committed and submitted.
                        if (up.index >= 0 && up.index < modifiedPoints.size()) {
                            modifiedPoints.set(up.index, up.point);
                        }
                        cmd.commit();
                        editor.commandBus.submit(cmd);
                        editor.trackManager.notifyTracksLoaded();
                    } else if (!result.equals(NoPointEdit.INSTANCE)) {
                        IllegalStateHandler.fail();
                        return;
                    }
                }
                editor.clearSelection();
            }
            case LONG_PRESS -> {
                touchState = AutomationTouchState.IDLE;
                editor.lassoRect = null;
                editor.invalidate();
            }
            case LASSO_TOOL -> {
                touchState = AutomationTouchState.IDLE;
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
                IllegalStateHandler.fail();
                return;
            }
        }
        // Ending any gesture stops edge scrolling. The fail paths return before this line.
        pointerMode = InputModeIdle.INSTANCE;
    }

    @Override
    public final void onLongPress(final GestureContext event) {
        if (touchState == AutomationTouchState.DOWN) {
            touchState = AutomationTouchState.LONG_PRESS;
            editor.clearSelection();
            // The lasso starts as a square 80 dp wide around the down point, for example 240 px at
            // density 3.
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
        touchState = AutomationTouchState.IDLE;
        final var stateMachine = event.sceneTransformation;

        // A tap while points are selected only clears the selection
        if (!editor.selectedPoints.isEmpty()) {
            editor.clearSelection();
            return;
        }

        // Hit-testing uses the current pointer position.
        updateHitTarget(event);

        switch (hitTarget) {
            case NoHitTarget ignored -> {
                final float[] rawP = {event.downX, event.downY};
                stateMachine.mapChartToPoints(rawP, 2);

                // Value is 1 minus the mapped vertical coordinate, so mapped 0.25 gives value
                // 0.75.
                float relHeight = 1f - rawP[1];
                float relWidth = rawP[0];

                final EditTarget ctx = editor.target;
                TrackManager mgr = editor.trackManager;
                CommandBus cmd = editor.commandBus;
                AutomationStore payload = (AutomationStore) AppContainer.getInstance().engine.config.state;
                AutomationTrack buffer = payload.findTrack(ctx.automationId);
                if (buffer != null) {
                    final List<AutomationPoint> screenPoints = buffer.entries;
                    int blockSize = buffer.blockSize;
                    byte varBitmask = editor.stepOffset;
                    int atrk = ctx.defaultCurve;
                    int clampedX = iq6.f((int) relWidth, 0, blockSize - varBitmask);
                    float clampedY = iq6.e(relHeight, 0f, 1f);

                    Object delta;
                    // A tap on a step that already holds a point replaces that point instead of
                    // adding a second one at the same step.
                    int existingIdx = -1;
                    for (int index = 0, count = screenPoints.size(); index < count; ++index) {

                        if (screenPoints.get(index).step == clampedX) {
                            existingIdx = index;
                            break;
                        }
                    }
                    if (existingIdx >= 0) {
                        delta = new PointReplace(new AutomationPoint(clampedX, clampedY, atrk), existingIdx);
                    } else {
                        delta = new PointInsert(new AutomationPoint(clampedX, clampedY, atrk));
                    }

                    if (delta instanceof PointInsert ins) {
                        final AutomationEditCommand command = new AutomationEditCommand(ctx.trackIndex, ctx.patternIndex, ctx.automationId, "Modify automation");
                        command.begin();

                        // The first point of an empty track also gets a copy at step 0
                        if (screenPoints.isEmpty()) {
                            // A first point placed at step 0 needs no extra copy.
                            if (ins.point.step > 0) {
                                buffer.insertRecord(AutomationPoint.copy$default(ins.point, 0, 0.0f, 6));
                            }
                        }
                        buffer.insertRecord(ins.point);
                        command.commit();

                        cmd.submit(command);
                        mgr.notifyTracksLoaded();
                    } else if (delta instanceof PointReplace matchMod) {
                        final AutomationEditCommand moveCommand = new AutomationEditCommand(ctx.trackIndex, ctx.patternIndex, ctx.automationId, "Modify automation");
                        moveCommand.begin();
                        if (matchMod.index >= 0 && matchMod.index < screenPoints.size()) {
                            screenPoints.set(matchMod.index, matchMod.point);
                        }
                        moveCommand.commit();

                        cmd.submit(moveCommand);
                        mgr.notifyTracksLoaded();
                    } else if (!delta.equals(NoPointChange.INSTANCE)) {
                        IllegalStateHandler.fail();
                    }
                }
            }
            case PointHitTarget ph -> {
                editor.setSelection(en1.u(ph.step));
                final Rect bounds = selectionBounds(editor.selectionRegion, stateMachine);
                if (bounds != null) {
                    editor.revealRect(bounds);
                }
            }
            default -> {
                IllegalStateHandler.fail();
            }
        }
    }

    @Override
    public final void onTransformStart(final ScaleEvent event) {
        // A pinch is honoured only while scrolling, and is ignored during a point drag or lasso.
        if (touchState == AutomationTouchState.SCROLL) {
            touchState = AutomationTouchState.SCALE;
            scaleFocusX = event.focusX;
            scaleFocusY = event.focusY;
            scaleStartRect.set(event.layout.baseRect);
        }
    }

    @Override
    public final void onTransformUpdate(final ScaleEvent event) {
        final float fx = event.focusX;
        if (touchState == AutomationTouchState.SCALE) {
            final float fy = event.focusY;
            scalePoints[0] = fx;
            scalePoints[1] = fy;
            scaleFocusPoint[0] = scaleFocusX;
            scaleFocusPoint[1] = scaleFocusY;
            viewRect.set(event.layout.wideRect);
            RectUtils.scalePoints(scalePoints, scaleFocusPoint, event.scaleFactor, scaleOutPoints);
            RectUtils.scaleRect(scaleOutPoints, viewRect, scaleStartRect, tempRect);
            // The focus and start rect advance on every update, so each scaleFactor applies to the
            // previous result rather than to the pinch start.
            scaleFocusX = fx;
            scaleFocusY = fy;
            scaleStartRect.set(tempRect);
            editor.setViewport(tempRect);
        }
    }

    @Override
    public final void onFlingStep(final ZoomEvent event) {
        final float magnitude = event.density;
        final var stateMachine = event.layout;
        // Only the two edge-scroll modes move the view.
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
                if (!pointerMode.equals(InputModeReverse.INSTANCE)) {
                    shiftX = -shiftX;
                }
                final float chartLeft = srcRect.left;
                float adjLeft = chartLeft + shiftX;
                float adjRight = srcRect.right + shiftX;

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

                // A view already pinned at an edge causes no viewport update, but the lasso
                // selection is still recomputed.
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
    public final void onDragIdle(final GestureContext event) {
        var stateMachine = event.sceneTransformation;
        // A drag while no gesture is active just pans the view.
        if (touchState == AutomationTouchState.IDLE) {
            RectF baseRef = new RectF();
            baseRef.set(stateMachine.baseRect);
            viewRect.set(stateMachine.wideRect);
            RectUtils.pan(event.deltaX, event.deltaY, stateMachine.scaleX(), stateMachine.scaleY(), viewRect, baseRef, tempRect);
            editor.setViewport(tempRect);
        }
    }

    public final void updateHitTarget(final GestureContext event) {
        final float eventX = event.currX;
        final float eventY = event.currY;
        final List<AutomationPoint> points = editor.points;
        final var stateMachine = event.sceneTransformation;
        final float density = event.screenDensity;

        if (!points.isEmpty()) {
            // Pick the closest point within the touch radius
            final float thresholdDp = density * 24.0F;
            final float thresholdSq = thresholdDp * thresholdDp;
            float minDistSq = Float.MAX_VALUE;
            Integer closestKey = null;

            for (AutomationPoint pt : points) {
                float cx = pt.step;
                // Values of 0 or 1 are tested just inside the axis range.
                float cy = Math.max(0.001f, Math.min(0.999f, 1f - pt.value));
                float[] screenPt = {cx, cy};
                stateMachine.mapPointsToChart(screenPt, 2);

                float dx = eventX - screenPt[0];
                float dy = eventY - screenPt[1];
                float distSq = dy * dy + dx * dx;
                if (distSq <= thresholdSq && distSq < minDistSq) {
                    minDistSq = distSq;
                    closestKey = pt.step;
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
        float[] raw = new float[]{downX, downY};
        chartModel.mapPointsToChart(raw, raw.length);

        final float margin = density * 12.0F;
        // The far corner is pushed 12 dp outward in the drag direction, and sort() then orders the
        // corners whatever the drag direction.
        final float endX = lastX < raw[0] ? lastX - margin : lastX + margin;
        final float endY = lastY < raw[1] ? lastY - margin : lastY + margin;
        final RectF area = new RectF(raw[0], raw[1], endX, endY);
        area.sort();
        editor.lassoRect = area;

        // This stays the selection when the target is not automation or no track is found.
        List matched = rm0.s;
        final EditTarget ctx = editor.target;

        if (ctx.kind == EditTargetKind.AUTOMATION) {
            AutomationStore payload = (AutomationStore) AppContainer.getInstance().engine.config.state;
            AutomationTrack buffer = payload.findTrack(ctx.automationId);
            if (buffer != null) {
                float[] pt = new float[]{area.left, area.top, area.right, area.bottom};
                chartModel.mapChartToPoints(pt, 4);

                // The lasso becomes inclusive step and value ranges, with the value range clamped
                // to 0..1.
                int stepMin = (int) Math.min(pt[0], pt[2]);
                int stepMax = (int) Math.max(pt[0], pt[2]);
                float valMin = 1f - pt[1];
                float valMax = 1f - pt[3];
                float vLow = Math.max(0f, Math.min(valMin, valMax));
                float vHigh = Math.min(1f, Math.max(valMin, valMax));

                final List<Integer> found = new ArrayList<>();
                matched = found;
                List<AutomationPoint> entries = buffer.entries;
                for (AutomationPoint eb : entries) {
                    if (stepMin <= eb.step && eb.step <= stepMax && vLow <= eb.value && eb.value <= vHigh) {
                        found.add(eb.step);
                    }
                }
            }
        }
        editor.setSelection(matched);
        editor.invalidate();
    }

    public final float[] mapPointerToContent(final ChartLayout chartModel) {
        scratchPoints[0] = lastX;
        scratchPoints[1] = lastY;
        chartModel.mapChartToPoints(scratchPoints, 2);
        return new float[]{scratchPoints[0] - downX, -(scratchPoints[1] - downY)};
    }

    public static Rect selectionBounds(final SelectionRegion region, final ChartLayout chartModel) {
        // An empty region yields null, and callers skip revealing.
        if (fo1.b(region, EmptySelectionRegion.INSTANCE)) {
            return null;
        }
        if (region instanceof RectSelectionRegion sb) {
            final float xMin = sb.minX;
            final float yMax = 1f - sb.maxY;
            final float xMax = sb.maxX;
            final float yMin = 1f - sb.minY;

            float[] sc = {xMin, yMax, xMax, yMin};
            chartModel.mapPointsToChart(sc, 4);

            return new Rect(
                (int) sc[0],
                (int) sc[1],
                (int) sc[0],
                (int) sc[1]
            );
        }
        IllegalStateHandler.fail();
        return null;
    }
}
