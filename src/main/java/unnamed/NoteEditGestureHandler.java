/*
 * Turns touch gestures on a piano-roll editor into note moves, resizes, lasso selections, note
 * inserts and viewport scrolls or zooms, with the state field acting as a state machine.
 * onTouchDown maps the down point, runs hit tests and leaves IDLE. onLongPress, onTouchMove,
 * onScaleBegin and onScale then advance the state from those results, and onTouchUp commits the
 * pending edit and returns to IDLE. Moves and resizes are previewed from getTouchOffset and
 * committed only on touch-up. Viewport changes go out as rectangles through queueRect, built in
 * scratch rectangles shared by the scroll and scale paths.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

public final class NoteEditGestureHandler implements GestureListener {
    public final PianoRollEditor editor;
    /**
     * Down point after mapChartToPoints, so it lives in the same space as the offsets built by
     * getTouchOffset.
     */
    public float downX;
    public float downY;
    /**
     * Latest raw touch point. It is mapped only when an offset is needed, and onScroll reuses it
     * between move events.
     */
    public float touchX;
    public float touchY;
    /**
     * Hit-test results from updateHitTests, read by onTouchMove and onLongPress to pick the next
     * state.
     */
    public boolean onBoundingRect;
    public boolean onResizeHandle;
    public NoteSnapshot hitNote;
    public TouchState state;
    /**
     * Viewport at the start of a scroll or scale. Scrolling computes from it unchanged, while
     * onScale replaces it after every step.
     */
    public final RectF startBounds;
    public float lastFocusX;
    public float lastFocusY;
    /**
     * Scratch arrays for onScale, so no allocation happens per scale event.
     */
    public final float[] scalePointers;
    public final float[] previousFocus;
    public final float[] scaledFocus;
    /**
     * originalBounds is reloaded with the full content rect before each scroll or scale
     * computation, and newBounds receives the result passed to queueRect.
     */
    public final RectF originalBounds;
    public final RectF newBounds;
    /**
     * Set by updateDragMode during moves. Only InputModeScale and InputModeReverse make onScroll
     * scroll the view.
     */
    public InputMode dragMode;
    /**
     * Shared buffer for mapChartToPoints. getTouchOffset and onTouchDown overwrite it, so its
     * contents are valid only right after a call.
     */
    public final float[] tmpPoints;

    public NoteEditGestureHandler(PianoRollEditor editor) {
        this.editor = editor;
        this.state = TouchState.IDLE;
        this.startBounds = new RectF();
        this.scalePointers = new float[2];
        this.previousFocus = new float[2];
        this.scaledFocus = new float[2];
        this.originalBounds = new RectF();
        this.newBounds = new RectF();
        this.dragMode = InputModeIdle.INSTANCE;
        this.tmpPoints = new float[4];
    }

    // Shifts the visible range horizontally while dragging at an edge, clamped to the full content bounds.
    public final void scrollHorizontally(ZoomEvent event) {
        RectF getBaseRect = new RectF();
        ChartLayout getCoordMapper = event.layout;
        getBaseRect.set(getCoordMapper.baseRect);
        RectF getWideRect = new RectF();
        getWideRect.set(getCoordMapper.wideRect);
        // The step is 2dp scaled by scaleX.
        float scrollStep = event.density * 2.0f;
        ChartLayout coordMapper = event.layout;
        float scaleXFactor = coordMapper.scaleX() * scrollStep;
        // InputModeReverse shifts toward larger x; every other mode shifts toward smaller x.
        float deltaX = this.dragMode.equals(InputModeReverse.INSTANCE) ? scaleXFactor : -scaleXFactor;
        float newRectLeft = getBaseRect.left + deltaX;
        float newRectRight = getBaseRect.right + deltaX;
        // Example: base 10..210, full 0..1000, step 20 to the left gives -10..190, which is pushed
        // back by 10 to 0..200.
        if (deltaX > 0.0f) {
            float wideRectRight = getWideRect.right;
            if (newRectRight > wideRectRight) {
                float deltaRight = newRectRight - wideRectRight;
                newRectLeft -= deltaRight;
                newRectRight -= deltaRight;
            }
        } else {
            float wideRectLeft = getWideRect.left;
            if (newRectLeft < wideRectLeft) {
                float deltaLeft = wideRectLeft - newRectLeft;
                newRectLeft += deltaLeft;
                newRectRight += deltaLeft;
            }
        }
        // Once the view already touches the content edge the clamped shift is zero, so nothing is
        // queued.
        if (newRectLeft - getBaseRect.left == 0.0f) {
            return;
        }
        RectF rectF1 = new RectF(newRectLeft, getBaseRect.top, newRectRight, getBaseRect.bottom);
        this.editor.queueRect(rectF1);
    }

    // Offset of the current touch from the touch-down point in chart coordinates, y pointing up.
    public final float[] getTouchOffset(ChartLayout coordMapper) {
        float[] points = this.tmpPoints;
        points[0] = this.touchX;
        points[1] = this.touchY;
        coordMapper.mapChartToPoints(points, 2);
        return new float[]{points[0] - this.downX, -(points[1] - this.downY)};
    }

    /**
     * Refreshes onBoundingRect, onResizeHandle and hitNote for the current point, using a 4dp
     * tolerance. The resize handle is tested only while the editor has a hover and envelope
     * values. Its centre is computed 18dp from the bounds, and it counts as hit when its 36dp
     * square (24dp times 1.5) overlaps the touch square. Example at density 2: the touch square is
     * 8 px wide and the handle square 72 px.
     */
    public final void updateHitTests(GestureContext gestureInfo) {
        PianoRollEditor editor = this.editor;
        PatternDisplayInfo getEnvInfo = editor.editContext;
        int[] getEnvelopeValues = editor.getEnvelopeValues();
        ChartLayout coordMapper = gestureInfo.sceneTransformation;
        float pointX = gestureInfo.currX;
        float pointY = gestureInfo.currY;
        float density = gestureInfo.screenDensity;
        float hitSize = density * 4.0f;
        this.onBoundingRect = RectUtils.isInsideBounds(getEnvInfo, getEnvelopeValues, coordMapper, pointX, pointY, hitSize);

        boolean onHandle;
        if (editor.hasHover) {
            PatternDisplayInfo getEnvInfo1 = editor.editContext;
            int[] getEnvelopeValues1 = editor.getEnvelopeValues();
            ChartLayout coordMapper1 = gestureInfo.sceneTransformation;
            float pointX1 = gestureInfo.currX;
            float pointY1 = gestureInfo.currY;
            float handleOffset = density * 18.0f;
            float handleSize = density * 24.0f * 1.5F;
            if (getEnvelopeValues1 != null) {
                float[] bounds = new float[4];
                for (int i = 0; i < 4; i++) {
                    bounds[i] = 0.0F;
                }
                float[] handleCenter = new float[2];
                for (int i = 0; i < 2; i++) {
                    handleCenter[i] = 0.0F;
                }
                float halfHit = 0.5F * hitSize;
                RectF touchRect = new RectF(pointX1 - halfHit, pointY1 - halfHit, pointX1 + halfHit, pointY1 + halfHit);
                RectUtils.computeResizeHandle(getEnvelopeValues1, getEnvInfo1.noteStart, getEnvInfo1.noteRange, coordMapper1, bounds, handleOffset, handleCenter);
                float halfHandle = handleSize / 2.0F;
                // intersect also shrinks the temporary handle rect, which is discarded, so only
                // its boolean result matters.
                onHandle = new RectF(handleCenter[0] - halfHandle, handleCenter[1] - halfHandle, handleCenter[0] + halfHandle, handleCenter[1] + halfHandle)
                        .intersect(touchRect);
            } else {
                onHandle = false;
            }
        } else {
            onHandle = false;
        }

        this.onResizeHandle = onHandle;
        // hitNote is found independently of the two flags, so one touch can hit both a note and
        // the bounding rect; the order of checks in onTouchMove decides which wins.
        this.hitNote = RectUtils.findNoteAt(editor.editContext, gestureInfo.sceneTransformation, gestureInfo.currX, gestureInfo.currY, hitSize, 24);
    }

    @Override
    public final void onScaleBegin(ScaleEvent event) {
        // A scale gesture is accepted only once the touch has become a scroll; in any other state
        // it is ignored here and, because onScale also checks for SCALE, throughout. The focus and
        // viewport stored here are the baseline for the first onScale step.
        if (this.state == TouchState.SCROLL) {
            state = TouchState.SCALE;
            lastFocusX = event.focusX;
            lastFocusY = event.focusY;
            ChartLayout coordMapper = event.layout;
            RectF baseRect = coordMapper.baseRect;
            startBounds.set(baseRect);
        }
    }

    @Override
    public final void onTouchUp(GestureContext gestureInfo) {
        PianoRollEditor editor = this.editor;
        PatternDisplayInfo getEnvInfo = editor.editContext;
        LayoutContainer getSelectionState = editor.selectionState;
        ChartLayout coordMapper = gestureInfo.sceneTransformation;
        // dragMode is reset both before and after the switch; the default branch returns without
        // the second reset.
        InputMode idleMode = this.dragMode = InputModeIdle.INSTANCE;
        touchX = gestureInfo.currX;
        touchY = gestureInfo.currY;
        int ordinal = state.ordinal();
        EditAction noAction = EditAction.NONE;
        TouchState idle = TouchState.IDLE;
        // Cases follow the ordinals handled in onTouchMove. 0 does nothing and 1, 9 and 10 only
        // reset. 2 and 3 finish the two long-press states, 4 and 5 commit a move, 6 commits a
        // resize, 7 finishes the lasso and 8 ends a scroll.
        switch (ordinal) {
            case 0:
                break;
            case 1:
                state = idle;
                break;
            case 2:
                state = idle;
                finishLongPress(gestureInfo, editor, getEnvInfo);
                break;
            case 3:
                state = idle;
                finishBoundingRectPress(gestureInfo, editor);
                break;
            case 4: {
                state = idle;
                float[] offset = getTouchOffset(coordMapper);
                MoveState moveState = getSelectionState.moveState;
                // The move preview in moveState is zeroed and the selection state committed before
                // applyMove receives the final offset from the down point.
                moveState.action = noAction;
                moveState.deltaX = 0.0F;
                moveState.deltaY = 0.0F;
                getSelectionState.commit();
                editor.applyMove(offset[0], offset[1]);
                // Only this move case clears the selection afterwards; case 5 keeps the moved
                // notes selected.
                editor.clearSelection();
                break;
            }
            case 5: {
                state = idle;
                float[] offset = getTouchOffset(coordMapper);
                MoveState moveState = getSelectionState.moveState;
                moveState.action = noAction;
                moveState.deltaX = 0.0F;
                moveState.deltaY = 0.0F;
                getSelectionState.commit();
                editor.applyMove(offset[0], offset[1]);
                break;
            }
            case 6: {
                state = idle;
                float[] offset = getTouchOffset(coordMapper);
                MoveState moveState = getSelectionState.moveState;
                moveState.action = noAction;
                moveState.deltaX = 0.0F;
                moveState.deltaY = 0.0F;
                getSelectionState.commit();
                // Only the horizontal part of the offset is used; editNotes gets 0 for y.
                float deltaX = offset[0];
                GridInfo getGridInfo = editor.timeScale;
                // The resize is snapped with the editor's unit and written as one undo step.
                editor.editNotes(deltaX, 0.0f);
                ArrayList notes = getSelectionState.selectedNotes;
                // A single resized note (on + off event) sets the default length of the next inserted note, snapped down to the grid.
                if (notes.size() == 2) {
                    NoteEvent first = (NoteEvent) notes.get(0);
                    NoteEvent last = (NoteEvent) notes.get(1);
                    int noteLength = -1;
                    // The first event must carry status 144 and the second 128. Any other pair, or
                    // equal times, leaves noteLength at -1.
                    int duration = first.status == 144 && last.status == 128 ? Math.abs(last.time - first.time) : -1;
                    if (duration > 0) {
                        int gridTicks = getGridInfo.gridTicks;
                        // Adding 1 before the integer division lets a length one tick short of a
                        // grid multiple round up. Example with a 6-tick grid: 5 gives 6, 4 gives 0.
                        noteLength = (duration + 1) / gridTicks * gridTicks;
                    }
                    // -1 marks no usable length, and onSingleTap then falls back to unitWidth.
                    editor.lastNoteLength = noteLength;
                }
                break;
            }
            case 7:
                state = idle;
                SdkUtils.resetClip(gestureInfo, editor);
                break;
            case 8: {
                state = idle;
                RectF baseRect = coordMapper.baseRect;
                RectF bounds = newBounds;
                bounds.set(baseRect);
                float scaleX = coordMapper.scaleX();
                coordMapper.scaleY();
                float snapDistance = 32.0F * gestureInfo.screenDensity * scaleX;
                // overshoot is how far the viewport's left edge sits past the content start. When
                // it is within 32dp scaled by scaleX, including when it is negative, the rect is
                // shifted so its left edge lands exactly on the start. Example: density 2 and
                // scaleX 1.5 give 96, so an edge 40 past the start moves back by 40 and one 120
                // past stays.
                float overshoot = bounds.left - originalBounds.left;
                // Snap back to the content start when released close to it.
                if (overshoot <= snapDistance) {
                    bounds.offset(-overshoot, 0.0F);
                }
                editor.queueRect(bounds);
                break;
            }
            case 9:
                state = idle;
                break;
            case 10:
                state = idle;
                break;
            default:
                Unreachable.fail();
                return;
        }
        this.dragMode = idleMode;
    }

    @Override
    public final void onTouchDown(GestureContext gestureInfo) {
        float x = gestureInfo.downX;
        float[] tempA = this.tmpPoints;
        tempA[0] = x;
        tempA[1] = gestureInfo.downY;
        ChartLayout coordMapper = gestureInfo.sceneTransformation;
        // The down point is mapped once here, while touchX and touchY stay raw until an offset is
        // needed.
        coordMapper.mapChartToPoints(tempA, 2);
        RectF baseRect = coordMapper.baseRect;
        downX = tempA[0];
        downY = tempA[1];
        touchX = gestureInfo.currX;
        touchY = gestureInfo.currY;
        dragMode = InputModeIdle.INSTANCE;

        // From IDLE, a touch runs the hit tests and records the viewport baseline. An active macro
        // range enters MACRO_SELECTION_ACTIVE instead of DOWN. A touch-down in any other state
        // only resets to IDLE, dropping the running gesture.
        TouchState idle = TouchState.IDLE;
        if (state == idle) {
            boolean macroRange = editor.selectionState.shape instanceof MacroRange;
            RectF startBounds = this.startBounds;
            if (macroRange) {
                state = TouchState.MACRO_SELECTION_ACTIVE;
                this.updateHitTests(gestureInfo);
                startBounds.set(baseRect);
                return;
            }
            state = TouchState.DOWN;
            this.updateHitTests(gestureInfo);
            startBounds.set(baseRect);
            return;
        }
        state = idle;
    }

    @Override
    public final void onLongPress(GestureContext gestureInfo) {
        // A macro range cancels the press. A press on the selection's bounding rect keeps the
        // selection. Otherwise the selection is cleared and a hover rect starts at the touch.
        PianoRollEditor editor = this.editor;
        if (editor.selectionState.shape instanceof MacroRange) {
            state = TouchState.IDLE;
            editor.invalidateView();
            return;
        }

        if (this.onBoundingRect) {
            state = TouchState.LONG_PRESS_ON_BOUNDING_RECT;
            return;
        }
        state = TouchState.LONG_PRESS;
        editor.clearSelection();
        editor.updateHoverRect(gestureInfo);
        editor.invalidateView();
    }

    @Override
    public final void onTouchMove(GestureContext gestureInfo) {
        PianoRollEditor editor = this.editor;
        LayoutContainer getSelectionState = editor.selectionState;
        ChartLayout coordMapper = gestureInfo.sceneTransformation;
        touchX = gestureInfo.currX;
        touchY = gestureInfo.currY;
        RectF startRect = this.startBounds;
        switch (state.ordinal()) {
            // These ordinals ignore movement.
            case 0:
            case 3:
            case 9:
                break;
            // From the plain down state the first move picks the gesture by priority: resize
            // handle, then the selection's bounding rect, then a single note under the finger
            // (selected first), and otherwise a scroll computed from startBounds.
            case 1: {
                if (this.onResizeHandle) {
                    state = TouchState.RESIZING_NOTES;
                    editor.resizeSelection(this.getTouchOffset(coordMapper));
                    return;
                }
                if (this.onBoundingRect) {
                    state = TouchState.MOVING_NOTES;
                    editor.moveSelection(this.getTouchOffset(coordMapper));
                    return;
                }
                NoteSnapshot hitNote = this.hitNote;
                if (hitNote != null) {
                    state = TouchState.MOVING_ONE_NOTE;
                    getSelectionState.select(hitNote);
                    editor.moveSelection(this.getTouchOffset(coordMapper));
                    return;
                }
                state = TouchState.SCROLL;
                originalBounds.set(coordMapper.wideRect);
                RectUtils.computeScrollRect(gestureInfo.deltaX, gestureInfo.deltaY, coordMapper.scaleX(), coordMapper.scaleY(), originalBounds, startRect, newBounds);
                editor.queueRect(newBounds);
                break;
            }
            // After a long press the same bounding-rect and note checks come first. A movement
            // whose delta reaches 12dp in length then starts a lasso, while shorter movement keeps
            // the long-press state. Example at density 3: 36 px.
            case 2: {
                if (this.onBoundingRect) {
                    state = TouchState.MOVING_NOTES;
                    editor.moveSelection(this.getTouchOffset(coordMapper));
                    return;
                }
                NoteSnapshot hitNote = this.hitNote;
                if (hitNote != null) {
                    state = TouchState.MOVING_ONE_NOTE;
                    getSelectionState.select(hitNote);
                    editor.moveSelection(this.getTouchOffset(coordMapper));
                    return;
                }
                float dx = gestureInfo.deltaX;
                float dy = gestureInfo.deltaY;
                float length = (float) Math.sqrt(dy * dy + dx * dx);
                if (length >= 12.0f * gestureInfo.screenDensity) {
                    state = TouchState.LASSO_TOOL;
                    SdkUtils.setClipRect(this.downX, this.downY, gestureInfo.currX, gestureInfo.currY, gestureInfo.sceneTransformation, gestureInfo.screenDensity, editor);
                    return;
                }
                state = TouchState.LONG_PRESS;
                return;
            }
            // Move, resize and lasso states refresh dragMode on every move for onScroll. Each
            // preview is recomputed from the down point, not accumulated.
            case 4:
                this.dragMode = RectUtils.updateDragMode(gestureInfo, this.dragMode);
                editor.moveSelection(this.getTouchOffset(coordMapper));
                return;
            case 5:
                this.dragMode = RectUtils.updateDragMode(gestureInfo, this.dragMode);
                editor.moveSelection(this.getTouchOffset(coordMapper));
                return;
            case 6:
                this.dragMode = RectUtils.updateDragMode(gestureInfo, this.dragMode);
                editor.resizeSelection(this.getTouchOffset(coordMapper));
                return;
            case 7:
                this.dragMode = RectUtils.updateDragMode(gestureInfo, this.dragMode);
                SdkUtils.setClipRect(this.downX, this.downY, gestureInfo.currX, gestureInfo.currY, gestureInfo.sceneTransformation, gestureInfo.screenDensity, editor);
                return;
            // startBounds is not updated while scrolling, so each move is computed against the
            // viewport captured at touch-down.
            case 8: {
                originalBounds.set(coordMapper.wideRect);
                RectUtils.computeScrollRect(gestureInfo.deltaX, gestureInfo.deltaY, coordMapper.scaleX(), coordMapper.scaleY(), originalBounds, startRect, newBounds);
                editor.queueRect(newBounds);
                return;
            }
            // From the macro state, any movement turns into a scroll.
            case 10: {
                state = TouchState.SCROLL;
                originalBounds.set(coordMapper.wideRect);
                RectUtils.computeScrollRect(gestureInfo.deltaX, gestureInfo.deltaY, coordMapper.scaleX(), coordMapper.scaleY(), originalBounds, startRect, newBounds);
                editor.queueRect(newBounds);
                return;
            }
            default:
                Unreachable.fail();
                return;
        }
    }

    @Override
    public final void onScale(ScaleEvent event) {
        float fx = event.focusX;
        // Each step scales around the focus moved from the previous focus. It then stores the
        // result as the new startBounds and last focus, so the next scaleFactor applies to this
        // step's viewport.
        if (state == TouchState.SCALE) {
            scalePointers[0] = fx;
            float fy = scalePointers[1] = event.focusY;
            previousFocus[0] = lastFocusX;
            previousFocus[1] = lastFocusY;
            ChartLayout coordMapper = event.layout;
            originalBounds.set(coordMapper.wideRect);
            RectUtils.computeScaledFocus(scalePointers, previousFocus, event.scaleFactor, scaledFocus);
            RectUtils.computeScaleRect(scaledFocus, originalBounds, startBounds, newBounds);
            lastFocusX = fx;
            lastFocusY = fy;
            startBounds.set(newBounds);
            editor.queueRect(newBounds);
        }
    }

    @Override
    public final void onSingleTap(GestureContext gestureInfo) {
        ChartLayout coordMapper = gestureInfo.sceneTransformation;
        // The first check that applies wins. An existing selection is only cleared, and a negative
        // clip length aborts. The trailing-gap and repeat-button areas act as buttons. Only then
        // does the tap insert a note or select the note under it.
        state = TouchState.IDLE;

        PianoRollEditor editor = this.editor;
        PatternDisplayInfo getEnvInfo = editor.editContext;
        LayoutContainer getSelectionState = editor.selectionState;
        if (!getSelectionState.shape.equals(NoSlots.INSTANCE)) {
            editor.clearSelection();
            editor.invalidateView();
            return;
        }

        int clipLength = editor.getClipLength();
        if (clipLength < 0) {
            return;
        }

        boolean onTrailingGap = RectUtils.hitsTrailingGap(gestureInfo.downX, gestureInfo.downY, (float) clipLength, coordMapper.topMargin, gestureInfo.screenDensity, coordMapper);
        if (onTrailingGap) {
            editor.addTrailingGap();
            editor.invalidateView();
            return;
        }

        boolean onRepeatButton = RectUtils.hitsRepeatButton(gestureInfo.downX, gestureInfo.downY, (float) clipLength, coordMapper.topMargin, gestureInfo.screenDensity, coordMapper);
        if (onRepeatButton) {
            editor.repeatPattern();
            return;
        }

        this.updateHitTests(gestureInfo);
        NoteSnapshot hitNote = this.hitNote;
        if (hitNote == null) {
            // Example with a visible width of 400: a remembered length from 20 to 280 is reused,
            // while anything else, or -1, falls back to unitWidth.
            int noteLength = editor.lastNoteLength;
            int unitWidth = editor.unitWidth;
            float baseRectWidth = coordMapper.baseRect.width();
            // Reuse the last resized length only while it stays within a sensible share of the visible width.
            if (noteLength >= 0) {
                float length = noteLength;
                if (!(0.05f * baseRectWidth <= length) || !(length <= baseRectWidth * 0.7f)) {
                    noteLength = unitWidth;
                }
            } else {
                noteLength = unitWidth;
            }

            float[] offsets = {gestureInfo.downX, gestureInfo.downY};
            coordMapper.mapChartToPoints(offsets, 2);
            // Mapped y is flipped into a pitch by subtracting it from noteStart + noteRange.
            float pitch = offsets[1] = getEnvInfo.noteStart + getEnvInfo.noteRange - offsets[1];
            editor.insertNote(offsets[0], pitch, noteLength);
            return;
        }
        getSelectionState.select(hitNote);

        // Setting hasHover lets a following touch hit the resize handle, which updateHitTests
        // tests only while it is set.
        editor.hasHover = true;
        editor.invalidateView();
        int[] getEnvelopeValues = editor.getEnvelopeValues();
        if (getEnvelopeValues != null) {
            int noteStart = getEnvInfo.noteStart;
            int noteRange = getEnvInfo.noteRange;
            int bottom = getEnvelopeValues[3];
            int top = getEnvelopeValues[1];
            // Rows are flipped as in finishBoundingRectPress. Example: noteStart 0, noteRange 127,
            // top 60 and bottom 62 give flippedTop 67 and a rect from row 64 to 67 before
            // mapPointsToChart.
            int flippedTop = noteRange - (top - noteStart);
            float[] selectionRect = {getEnvelopeValues[0], flippedTop - (bottom - top) - 1, getEnvelopeValues[2], flippedTop};
            coordMapper.mapPointsToChart(selectionRect, 4);
            editor.queueRectSelect(selectionRect);
        }
    }

    @Override
    public final void onScroll(ZoomEvent event) {
        ChartLayout coordMapper = event.layout;
        // The view scrolls only while dragMode is one of the two edge modes and a move, resize or
        // lasso is running. The preview is then recomputed, so its offset reflects the shifted
        // mapping.
        if (this.dragMode.equals(InputModeScale.INSTANCE) || this.dragMode.equals(InputModeReverse.INSTANCE)) {
            switch (state.ordinal()) {
                case 4:
                case 5: {
                    this.scrollHorizontally(event);
                    editor.moveSelection(this.getTouchOffset(coordMapper));
                    return;
                }
                case 6: {
                    this.scrollHorizontally(event);
                    editor.resizeSelection(this.getTouchOffset(coordMapper));
                    return;
                }
                case 7: {
                    this.scrollHorizontally(event);
                    // The lasso uses touchX and touchY stored by the last move.
                    SdkUtils.setClipRect(this.downX, this.downY, this.touchX, this.touchY, event.layout, event.density, editor);
                    return;
                }
            }
        }
    }

    @Override
    public final void onDoubleTap(GestureContext gestureInfo) {
        ChartLayout coordMapper = gestureInfo.sceneTransformation;
        // Only in IDLE: a scroll rect is computed from the current viewport and the gesture's
        // deltas, then queued.
        if (state == TouchState.IDLE) {
            RectF startRect = new RectF();
            startRect.set(coordMapper.baseRect);

            RectF rect = coordMapper.wideRect;
            RectF originalBounds = this.originalBounds;
            originalBounds.set(rect);
            RectUtils.computeScrollRect(gestureInfo.deltaX, gestureInfo.deltaY, coordMapper.scaleX(), coordMapper.scaleY(), originalBounds, startRect, newBounds);
            editor.queueRect(newBounds);
        }
    }

    // The two touch-up helpers below stood in CommonUtils2 (R8 merged them there).
    static void finishLongPress(GestureContext scaleGestureContext, PianoRollEditor pianoRollEditor, PatternDisplayInfo patternDisplayInfo) {
        patternDisplayInfo.getClass();
        // Clears the hover and keeps hasHover only when the selection is a NotesRect. A 16dp
        // square around the raw down point and the down point mapped to x and a flipped pitch are
        // built. They are used only when the clipboard holds notes or params: then a region
        // selection for that square is posted and touchPoint records the mapped point.
        pianoRollEditor.hoverRect = null;
        pianoRollEditor.hasHover = pianoRollEditor.selectionState.shape instanceof NotesRect;
        pianoRollEditor.invalidateView();
        float f = 8.0f * scaleGestureContext.screenDensity;
        float f2 = scaleGestureContext.downX;
        float f3 = scaleGestureContext.downY;
        float[] fArr = {f2 - f, f3 - f, f2 + f, f3 + f};
        ChartLayout chartLayout = scaleGestureContext.sceneTransformation;
        chartLayout.getClass();
        float[] fArr2 = {f2, f3};
        chartLayout.mapChartToPoints(fArr2, 2);
        float f4 = fArr2[1];
        fArr2[1] = patternDisplayInfo.noteStart + patternDisplayInfo.noteRange - f4;
        float f5 = fArr2[0];
        android.graphics.Rect rect = new android.graphics.Rect((int) fArr[0], (int) fArr[1], (int) fArr[2], (int) fArr[3]);
        Object clipboardData = ClipboardHolder.current;
        if (clipboardData != null && (clipboardData instanceof ClipboardNotes || clipboardData instanceof ClipboardParams)) {
            java.util.List selected = java.util.Collections.singletonList(1);
            RegionSelection regionSelection = new RegionSelection(rect, selected, false);
            pianoRollEditor.rectSelectQueue.setValue(regionSelection);
            pianoRollEditor.touchPoint = new float[]{f5, fArr2[1]};
        }
    }

    static void finishBoundingRectPress(GestureContext scaleGestureContext, PianoRollEditor pianoRollEditor) {
        // Same hover reset as finishLongPress. The selection's envelope is then converted to
        // flipped rows and queued as a rect selection, as onSingleTap does for a tapped note.
        pianoRollEditor.hoverRect = null;
        pianoRollEditor.hasHover = pianoRollEditor.selectionState.shape instanceof NotesRect;
        pianoRollEditor.invalidateView();
        int[] envelopeValues = pianoRollEditor.getEnvelopeValues();
        if (envelopeValues != null) {
            PatternDisplayInfo patternDisplayInfo = pianoRollEditor.editContext;
            int i = patternDisplayInfo.noteStart;
            int i2 = patternDisplayInfo.noteRange;
            ChartLayout chartLayout = scaleGestureContext.sceneTransformation;
            chartLayout.getClass();
            int i3 = envelopeValues[3];
            int i4 = envelopeValues[1];
            int i5 = i2 - (i4 - i);
            float[] fArr = {(float) envelopeValues[0], (float) ((i5 - (i3 - i4)) - 1), (float) envelopeValues[2], (float) i5};
            chartLayout.mapPointsToChart(fArr, 4);
            pianoRollEditor.queueRectSelect(fArr);
        }
    }
}
