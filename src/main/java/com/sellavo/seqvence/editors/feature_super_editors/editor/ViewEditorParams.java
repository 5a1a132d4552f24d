/*
 * Custom view for the automation editor that turns touches and pinches into GestureContext and
 * ScaleEvent objects for an ActionsCallback, and paints the current automation points through an
 * AutomationPainter. onTouchEvent follows one active pointer: a press stores touchX and touchY and
 * reports onPress, moves report onDrag while isDragging is set, and a lift reports onRelease.
 * After that, every event also reaches the GestureDetector and the ScaleGestureDetector. Layout,
 * touch, scale and drawing all share the ChartLayout in sceneTransformation, so it must be set
 * before the first layout pass or touch, because getSceneTransformation throws when it is null.
 */
package com.sellavo.seqvence.editors.feature_super_editors.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;

import unnamed.AutomationEditorFragment;
import unnamed.AutomationPainter;
import unnamed.ActionsCallback;
import unnamed.ChartLayout;
import unnamed.DataProvider;
import unnamed.FlingRunnable;
import unnamed.GestureContext;
import unnamed.GestureHandler;
import unnamed.MiscUtils2;
import unnamed.RenderParams;
import unnamed.RenderState;
import unnamed.ScaleEvent;
import unnamed.ScreenOrientation;
import unnamed.SelectionState;

public final class ViewEditorParams extends View {
    public final GestureDetector panDetector;
    public final ScaleGestureDetector scaleDetector;
    public final OverScroller scroller;
    /**
     * Read once from a dimension resource in whole pixels, and passed as the pointer radius in
     * every GestureContext and ScaleEvent this view builds.
     */
    public final float pointerSize;
    public boolean isDragging;
    /**
     * Where the current press landed. ACTION_MOVE never updates these, so every event built during
     * a drag is measured from the press, not from the previous move.
     */
    public float touchX, touchY;
    /**
     * Id of the pointer whose coordinates drive drag and release; -1 while no press is tracked.
     */
    public int activePointerId;
    public final FlingRunnable longPressRunnable;
    public int pendingFlags;
    public static final int DEFAULT_FLAGS = 0;
    public ActionsCallback actionsCallbacks;
    public DataProvider dataProvider;
    public AutomationPainter automationPainter;
    public ChartLayout sceneTransformation;


    public ViewEditorParams(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        var panDetector = new GestureDetector(getContext(),
                new GestureHandler(this, (byte) 3)
        );
        this.panDetector = panDetector;
        // Both callbacks pass the focus point and scale factor in view pixels, plus the shared
        // transformation. Returning true from onScaleBegin lets the detector go on with the
        // gesture. Only onScale schedules a redraw, so the zoom shows on the next frame.
        var scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (actionsCallbacks != null) {
                    actionsCallbacks.onScaleBegin(new ScaleEvent(pointerSize, detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor(), getSceneTransformation()));
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (actionsCallbacks != null) {
                    actionsCallbacks.onScale(new ScaleEvent(pointerSize, detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor(), getSceneTransformation()));
                }
                postInvalidateOnAnimation();
                return true;
            }
        });
        this.scaleDetector = scaleDetector;
        var scroller = new OverScroller(context);
        // Friction is 1.5 times the platform default, so flings run by this scroller slow down and
        // stop sooner.
        scroller.setFriction(ViewConfiguration.getScrollFriction() * 1.5F);
        this.scroller = scroller;
        pointerSize = (float) context.getResources()
                .getDimensionPixelSize(2131166320);
        activePointerId = -1;
        // Built once, so that removeCallbacks in ACTION_DOWN matches the same instance that was
        // posted.
        longPressRunnable = new FlingRunnable(this, (byte) 24);
    }

    /**
     * Fails instead of returning null. throwUninitialized gets the field name, and the trailing
     * throw null ensures the method cannot return null even if that call returns.
     */
    public final ChartLayout getSceneTransformation() {
        var transformation = this.sceneTransformation;
        if (transformation == null) {
            MiscUtils2.throwUninitialized("sceneTransformation");
            throw null;
        }

        return transformation;
    }

    public final void setSceneTransformation(ChartLayout sceneTransformation) {
        this.sceneTransformation = sceneTransformation;
    }

    private final ScreenOrientation getScreenOrientation() {
        Resources resources = getResources();
        // 2 is Configuration.ORIENTATION_LANDSCAPE; portrait, square and undefined configurations
        // all map to PORTRAIT.
        return resources.getConfiguration().orientation == 2 ? ScreenOrientation.LANDSCAPE :
                ScreenOrientation.PORTRAIT;
    }

    /**
     * Builds an event that carries only a horizontal amount: the position and start fields are
     * zero, distanceX fills the x velocity slot, and y velocity is zero.
     */
    public final GestureContext createScrollEvent(float distanceX) {
        ChartLayout sceneTransformation = this.getSceneTransformation();
        float x = 0F;
        float y = 0F;
        float dx = 0F;
        float dy = 0F;
        float vx = distanceX;
        float vy = 0F;
        ScreenOrientation orientation = this.getScreenOrientation();
        float pointerRadius = this.pointerSize;
        GestureContext touchEvent = new GestureContext(sceneTransformation,
                pointerRadius, x, y, dx, dy, vx, vy, orientation);
        return touchEvent;
    }

    /**
     * The start slots get the stored press point and the velocity slots the offset from it.
     * Example: a press at (100, 50) then a move to (130, 40) gives dx=100, dy=50, vx=30, vy=-10.
     */
    public final GestureContext createTouchEvent(float x, float y) {
        ChartLayout sceneTransformation = this.getSceneTransformation();
        float dx = this.touchX;
        float dy = this.touchY;
        float vx = x - this.touchX;
        float vy = y - this.touchY;
        ScreenOrientation orientation = this.getScreenOrientation();
        float pointerRadius = this.pointerSize;
        GestureContext touchEvent = new GestureContext(sceneTransformation,
                pointerRadius, x, y, dx, dy, vx, vy, orientation);
        return touchEvent;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Hands the full view size and all four paddings to the shared ChartLayout so its mapping
        // fits the new area. This throws during layout if no transformation has been set.
        this.getSceneTransformation().setBounds(
                this.getWidth(), this.getHeight(), this.getPaddingLeft(),
                this.getPaddingTop(), this.getPaddingRight(),
                this.getPaddingBottom()
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DataProvider dataProvider = this.dataProvider;
        if (dataProvider != null) {
            AutomationPainter automationPainter = this.automationPainter;
            if (automationPainter != null) {
                // The provider must be an AutomationEditorFragment or this cast throws. The view
                // model's points, parameter, length, lasso rectangle, zoom and selection are
                // written into renderParams before each draw.
                AutomationEditorFragment childFragment = (AutomationEditorFragment) dataProvider;
                RenderParams renderParams = childFragment.renderParams;
                RenderState state = renderParams.renderState;
                SelectionState selectionState = renderParams.selectionState;
                ArrayList arrayList = childFragment.getViewModel().points;
                // Forces a NullPointerException here if renderParams has no renderState.
                state.getClass();
                // The render state is given the view model's own points list object for this
                // frame.
                state.points = arrayList;
                state.parameter = childFragment.getViewModel().parameter;
                state.length = childFragment.getViewModel().length;
                renderParams.lassoRect = childFragment.getViewModel().lassoRect;
                // The selection is rebuilt from the view model on every frame: it is cleared,
                // reset to -1, then refilled. Steps from an earlier frame therefore never linger.
                selectionState.items.clear();
                selectionState.selectedIndex = -1;
                selectionState.scale = childFragment.getViewModel().zoomLevel;
                selectionState.items.addAll(childFragment.getViewModel().selectedPoints);
                automationPainter.draw(canvas, renderParams);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops any scroller animation and cancels a pending longPressRunnable, so nothing
                // from the previous gesture acts after the new press.
                this.scroller.forceFinished(true);
                this.removeCallbacks(this.longPressRunnable);
                // Keeps ancestors from intercepting, so a scrolling parent cannot take over the
                // gesture. The request is repeated on every move while dragging.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                int actIdx = event.getActionIndex();
                float x = event.getX(actIdx);
                float y = event.getY(actIdx);
                this.touchX = x;
                this.touchY = y;
                // On ACTION_DOWN the only pointer has index 0, the same one x and y were read
                // from.
                this.activePointerId = event.getPointerId(0);
                this.isDragging = true;
                ActionsCallback callbacks = this.actionsCallbacks;
                if (callbacks != null) {
                    callbacks.onPress(this.createTouchEvent(x, y));
                }
                this.postInvalidateOnAnimation();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.isDragging) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    // Coordinates come from the tracked pointer, not from whichever pointer moved,
                    // so a second finger does not shift the drag.
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    ActionsCallback callbacks = this.actionsCallbacks;
                    if (callbacks != null) {
                        callbacks.onDrag(this.createTouchEvent(x, y));
                    }
                    this.postInvalidateOnAnimation();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Release is reported at the tracked pointer's position. activePointerId is reset
                // before the callback runs, and isDragging only after it.
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                this.activePointerId = -1;
                ActionsCallback callbacks = this.actionsCallbacks;
                if (callbacks != null) {
                    callbacks.onRelease(this.createTouchEvent(x, y));
                }

                this.isDragging = false;
                this.postInvalidateOnAnimation();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int actIdx = event.getActionIndex();
                int pointerId = event.getPointerId(actIdx);
                if (pointerId == this.activePointerId) {
                    // Clearing isDragging means later moves report no drag until a new
                    // ACTION_DOWN, while ACTION_UP still reports a release at the pointer that
                    // takes over below.
                    this.isDragging = false;

                    // the tracked pointer went up: continue with another one
                    int newActIdx = actIdx == 0 ? 1 : 0;
                    this.touchX = event.getX(newActIdx);
                    this.touchY = event.getY(newActIdx);
                    this.activePointerId = event.getPointerId(newActIdx);
                }

                this.postInvalidateOnAnimation();
                break;
            }
            // Cancel drops tracking without reporting a release to the callbacks.
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                this.isDragging = false;
                this.postInvalidateOnAnimation();
        }

        // Both detectors see every event after the switch, including those already handled above,
        // so taps, flings and pinches are detected apart from the drag tracking.
        this.panDetector.onTouchEvent(event);

        this.scaleDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of each gesture it sees.
        return true;
    }

    public final void setActionsCallbacks(ActionsCallback callbacks) {
        this.actionsCallbacks = callbacks;
    }

    public final ActionsCallback getActionsCallbacks() {
        return this.actionsCallbacks;
    }

    public final void setDataProvider(DataProvider provider) {
        this.dataProvider = provider;
    }

    public final DataProvider getDataProvider() {
        return this.dataProvider;
    }

    public final void setAutomationPainter(AutomationPainter painter) {
        this.automationPainter = painter;
    }

    public final AutomationPainter getAutomationPainter() {
        return this.automationPainter;
    }
}
