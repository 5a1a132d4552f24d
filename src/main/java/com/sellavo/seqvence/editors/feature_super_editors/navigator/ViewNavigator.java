/*
 * Draws a viewport over a scene as a framed strip with a drag handle at each side, and turns
 * touches into viewport changes. On touch-down onTouchEvent finds whether the finger is on the
 * left handle, the right handle or the inner area. Each later move is converted from pixels into
 * scene units and then moves one edge, pans the viewport or scrolls it vertically, and each change
 * is reported to the listener. The gesture detector turns a pan that ends in a fling into an
 * OverScroller run, which flingRunnable steps frame by frame through scrollViewport. Drawing,
 * touch handling and the fling all share the viewport, the scene and the scratch arrays.
 */
package com.sellavo.seqvence.editors.feature_super_editors.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.sellavo.seqvence.R;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.SdkUtils;
import unnamed.TouchRegion;
import unnamed.ViewportChangeListener;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

public final class ViewNavigator extends View
{
    /**
     * Values for dragMode; MODE_TOUCHED is a touch inside the area whose pan axis is not decided
     * yet.
     */
    public final static byte MODE_IDLE = 0;
    public final static byte MODE_DRAG_LEFT = 1;
    public final static byte MODE_DRAG_RIGHT = 2;
    public final static byte MODE_DRAG_AREA = 3;
    public final static byte MODE_SCROLL_VERTICAL = 4;
    public final static byte MODE_TOUCHED = 5;

    /**
     * Multiples of strokeUnit used on touch-down: DMAX sets how wide each handle's touch region
     * is, and PMAG how far the viewport edges are pulled inward before the regions are built.
     */
    private final static int DMAX = 48;
    private final static int PMAG = 24;

    /**
     * Viewport and scene are in the same scene units, and both start as the unit square until they
     * are set.
     */
    public final RectF viewport = new RectF(0, 0, 1, 1);
    public final RectF scene = new RectF(0, 0, 1, 1);
    public final Paint paint = new Paint();
    public final float strokeUnit;
    public final int gridColor;
    public final int frameColor;
    public final int handleColor;
    public final boolean enabled;
    public final boolean showBorder = true;
    public final Runnable flingRunnable = new Runnable() {
        /** Moves the viewport by the scroller's step since the last frame, in scene units, until the fling ends. */
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                getContentBounds(paddingBounds);
                // Scroller positions are in pixels, and scaling by scene width over content width
                // turns them into scene units. For example, a 5 px step with a 1000-unit scene in
                // a 500 px content area moves the viewport 10 units.
                float dx = (x - lastFlingX) * scene.width() / (paddingBounds[2] - paddingBounds[0]);
                float dy = (y - lastFlingY) * scene.height() / (paddingBounds[3] - paddingBounds[1]);
                lastFlingX = x;
                lastFlingY = y;
                scrollViewport(dx, dy);
                postInvalidateOnAnimation();
                // Reposts itself each frame until computeScrollOffset reports that the fling is
                // done or a touch-down removes the callback.
                postOnAnimation(this);
            }
        }
    };
    public final GestureDetector gestureDetector;
    /**
     * Scratch arrays reused by onDraw and onTouchEvent so that no arrays are allocated per event.
     * Each holds left, top, right, bottom, except that onTouchEvent also uses viewportBounds for a
     * single point.
     */
    public final float[] viewportBounds = (new float[4]);
    public final float[] sceneBounds = (new float[4]);
    public final float[] paddingBounds = (new float[4]);
    /**
     * Current gesture mode; onFling reads it to decide whether a fling may start and on which
     * axis.
     */
    public byte dragMode;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Counts the move events since touch-down; MODE_TOUCHED chooses an axis once this reaches 5.
     */
    public int dragSteps;
    /**
     * Scroller position at the previous fling frame, so that each frame applies only the change
     * since then.
     */
    public int lastFlingX;
    public int lastFlingY;
    public ViewportChangeListener listener;
    /**
     * onDraw fills only the first 8 entries, as two lines.
     */
    public final float[] borderPoints = (new float[24]);
    public final OverScroller scroller;

    public ViewNavigator(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        this.strokeUnit = context.getResources().getDimension(R.dimen.stroke_unit_width);
        this.gridColor = context.getColor(R.color.purewhite_80);
        this.frameColor = context.getColor(R.color.purewhite);
        this.handleColor = context.getColor(R.color.purewhite);
        this.enabled = true;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            /** A pan (or vertical scroll) that ends with a fling goes on along its axis. */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only pans and vertical scrolls fling; edge drags and touches with no axis yet do
                // not.
                if (dragMode != MODE_DRAG_AREA && dragMode != MODE_SCROLL_VERTICAL) {
                    return false;
                }
                lastFlingX = 0;
                lastFlingY = 0;
                // The fling starts at 0,0 with unbounded limits, and only the axis of the current
                // mode gets velocity; scrollViewport then does the clamping to the scene.
                scroller.fling(0, 0, dragMode == MODE_DRAG_AREA ? (int) velocityX : 0, dragMode == MODE_SCROLL_VERTICAL ? (int) velocityY : 0,
                        Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                postOnAnimation(flingRunnable);
                return true;
            }
        });
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        scroller = new OverScroller(context);
        // Friction set to 1.5 times the system value, so flings slow down faster than ordinary
        // scrolling.
        scroller.setFriction(ViewConfiguration.getScrollFriction() * 1.5f);

    }
    /**
     * Writes left, top, right, bottom into out, which needs at least 4 entries.
     */
    public static void copyRectToArray(RectF in, float[] out)
    {
        out[0] = in.left;
        out[1] = in.top;
        out[2] = in.right;
        out[3] = in.bottom;
    }
    /**
     * Shifts the viewport by dx and dy scene units and keeps its width and height. Moving forward,
     * the far edge stops at scene.right or scene.bottom; moving back, the near edge stops at 0;
     * the other edge follows. For example, viewport 10..30 with scene right 100 and dx 80 gives
     * right min(110, 100) = 100 and left 80. The listener is called once for each axis that moved,
     * so a diagonal move notifies it twice.
     */
    public final void scrollViewport(float dx, float dy)
    {
        RectF scene = this.scene;
        RectF viewport = this.viewport;

        if (dx != 0)
        {
            float dw = viewport.right - viewport.left;
            if (dx >= 0)
            {
                viewport.right = min(viewport.right + dx, scene.right);
                viewport.left = viewport.right - dw;
            }
            else
            {
                viewport.left = max(0, viewport.left + dx);
                viewport.right = viewport.left + dw;
            }
            if (listener != null)
            {
                listener.onViewportChanged(viewport);
            }
        }
        if (dy != 0)
        {
            float dh = viewport.bottom - viewport.top;
            if (dy >= 0)
            {
                viewport.bottom = min(viewport.bottom + dy, scene.bottom);
                viewport.top = viewport.bottom - dh;
            }
            else
            {
                viewport.top = max(0, viewport.top + dy);
                viewport.bottom = viewport.top + dh;
            }
            if (listener != null)
            {
                listener.onViewportChanged(viewport);
            }
        }
    }
    /**
     * Fills out with the padded content rectangle in view pixels; drawing and touch mapping both
     * use this as the pixel image of the scene.
     */
    public final void getContentBounds(float[] out)
    {
        out[0] = getPaddingStart();
        out[1] = getPaddingTop();
        out[2] = getWidth() - getPaddingEnd();
        out[3] = getHeight() - getPaddingBottom();
    }
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (enabled)
        {
            final float[] bounds = viewportBounds;
            final float[] padding = paddingBounds;
            // Maps the viewport from scene units into content-area pixels, with the scene bounds
            // and the content bounds as the two reference rectangles.
            copyRectToArray(viewport, bounds);
            getContentBounds(padding);

            copyRectToArray(scene, sceneBounds);
            SdkUtils.mapPointsBetweenRects(sceneBounds, padding, bounds,4);
            final Paint paint = this.paint;
            final float sw = strokeUnit;

            if (showBorder)
            {
                paint.setStrokeWidth(sw);
                paint.setColor(frameColor);
                // Two lines along the viewport's top and bottom edges; the handles cover the
                // sides.
                final float[] pts = borderPoints;
                pts[0 ] = bounds[0];
                pts[1] = bounds[1];
                pts[2] = bounds[2];
                pts[3] = bounds[1];
                pts[4] = bounds[0];
                pts[5] = bounds[3];
                pts[6] = bounds[2];
                pts[7] = bounds[3];
                canvas.drawLines(pts,0, 8,  paint);
            }
            // Handles are 9 stroke units thick. Their centres are kept at least half that width
            // inside the content area, so a viewport at the scene edge still shows whole handles.
            float handleWidth = 9 * strokeUnit;
            float rr = 0.5f * handleWidth;
            float left = max(padding[0] + rr, bounds[0]);
            float right = min(padding[2] - rr, bounds[2]);
            float top = padding[1];
            float bottom = padding[3];
            paint.setStrokeWidth(2 * sw);
            paint.setColor(handleColor);
            // Top and bottom bars, 2 stroke units thick, run between the two handle centres.
            canvas.drawLine(left, top + sw, right, top + sw, paint);
            canvas.drawLine(left, bottom - sw, right, bottom - sw, paint);
            paint.setColor(handleColor);
            paint.setStrokeWidth(handleWidth);
            // Each handle is a thick full-height bar with a thin grid-coloured line down its
            // middle, inset by half the handle width at each end.
            canvas.drawLine(left, top, left, bottom, paint);
            paint.setColor(gridColor);
            paint.setStrokeWidth(sw * 0.5f);
            canvas.drawLine(left, top + rr, left, bottom - rr, paint);
            paint.setColor(handleColor);
            paint.setStrokeWidth(handleWidth);
            canvas.drawLine(right, top, right, bottom, paint);
            paint.setColor(gridColor);
            paint.setStrokeWidth(sw * 0.5f);
            canvas.drawLine(right, top + rr, right, bottom - rr, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if (!enabled)
        {
            return false;
        }

        // Fed before the switch so that on ACTION_UP onFling still sees the pan mode, which is
        // reset to idle further down.
        gestureDetector.onTouchEvent(event);

        boolean result = false;
        final float edt_magnitude = 12;
        // getAction is not masked, so secondary-pointer down and up events fall into the default
        // branch and are ignored.
        final int action = event.getAction();
        final float sw = strokeUnit;
        final float[] dbounds = sceneBounds;
        final RectF bounds = scene;
        final float[] pbounds = paddingBounds;
        final float[] pts = viewportBounds;
        final RectF vp = viewport;
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling, so the fling no longer moves the viewport
                // under the finger.
                scroller.forceFinished(true);
                removeCallbacks(flingRunnable);
                final float x = event.getX();
                final float y = event.getY();
                copyRectToArray(vp, pts);
                getContentBounds(pbounds);
                copyRectToArray(bounds, dbounds);
                // Viewport edges in content pixels, used to place the touch regions.
                SdkUtils.mapPointsBetweenRects(dbounds, pbounds, pts,4);
                float dw = PMAG * sw;
                float dh = DMAX * sw;
                float left = pts[0];
                float right = pts[2];
                float dx = abs(right - left);
                // Insets the pixel edges before the regions are built. With sw 2, dw is 48 and dh
                // is 96: a 40 px viewport keeps its edges, a 100 px one (not above 48 + 192) is
                // pulled in by (100 − 48) / 4 = 13 on each side, and a 400 px one by 48.
                if (dx <= dw)
                {
                    // too narrow to shrink the touch area: keep the edges
                }
                else if (dx > dw && dx <= dw + 2 * dh)
                {
                    dx = (dx - dw) / 4;
                    left = left + dx;
                    right = right - dx;
                }
                else
                {
                    left = left + dw;
                    right = right - dw;
                }
                // Each handle region extends dh outward from its inset edge, and the area region
                // fills the span between the edges; all three cover the full content height.
                RectF drectleft = new RectF(left - dh, getPaddingTop(), left, getHeight() - getPaddingBottom());
                RectF areaRect = new RectF(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
                RectF drectright = new RectF(right, getPaddingTop(), right + dh, getHeight() - getPaddingBottom());
                // region ids: 1 = left handle, 2 = viewport area, 3 = right handle
                TouchRegion tleft = new TouchRegion(1, drectleft);
                TouchRegion tarea = new TouchRegion(2, areaRect);
                TouchRegion tright = new TouchRegion(3, drectright);
                ArrayList<TouchRegion> regions = new ArrayList<>();

                regions.add(tleft);
                regions.add(tarea);
                regions.add(tright);
                HashSet<Integer> ids = new HashSet<>();
                for (int i = 0, size = regions.size(); i < size; i++)
                {
                    TouchRegion region = regions.get(i);
                    if (region.bounds.contains(x, y))
                    {
                        ids.add(region.id);
                    }
                }
                // If several regions hold the point, the left handle wins over the right one, and
                // either handle wins over the area.
                if (!ids.isEmpty())
                {
                    if (ids.contains(1))
                        dragMode = MODE_DRAG_LEFT;
                    else if (ids.contains(3))
                        dragMode = MODE_DRAG_RIGHT;
                    else if (ids.contains(2))
                        dragMode = MODE_TOUCHED;
                    lastTouchX = x;
                    lastTouchY = y;
                    dragSteps = 0;
                    // Keeps a scrolling parent from taking over a gesture that began on the
                    // navigator.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    result = true;
                }
                else
                {
                    // Returning false for a missed touch-down means the view gets no further
                    // events of this gesture.
                    dragMode = MODE_IDLE;
                }
                postInvalidateOnAnimation();
                return result;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                final float curx = event.getX();
                final float cury = event.getY();
                dragSteps++;
                // Both the previous and the current touch are mapped from content pixels into
                // scene units. The delta is therefore in scene units, so a finger move shifts the
                // drawn viewport by the same distance.
                pts[0] = lastTouchX;
                pts[1] = lastTouchY;
                getContentBounds(pbounds);
                copyRectToArray(bounds, dbounds);
                SdkUtils.mapPointsBetweenRects(pbounds, dbounds, pts,2);
                float lastX = pts[0];
                float lastY = pts[1];
                pts[0] = curx;
                pts[1] = cury;
                getContentBounds(pbounds);
                copyRectToArray(bounds, dbounds);
                SdkUtils.mapPointsBetweenRects(pbounds, dbounds, pts,2);
                float ncurx = pts[0];
                float ncury = pts[1];
                float deltaX = ncurx - lastX;
                float deltaY = ncury - lastY;
                lastTouchX = curx;
                lastTouchY = cury;
                // Smallest viewport width that edge drags keep, 12 stroke units.
                float edt = edt_magnitude * sw;
                if (dragMode == MODE_DRAG_LEFT)
                {
                    // The left edge stays at or above 0 and at least edt left of the right edge.
                    // For example, sw 2 gives edt 24, so with the right edge at 100 the left edge
                    // stops at 76.
                    vp.left = min(max(0, vp.left + deltaX), vp.right - edt);
                    if (listener != null)
                    {
                        listener.onViewportChanged(vp);
                    }
                }
                else if (dragMode == MODE_DRAG_RIGHT)
                {
                    // The right edge stays at or below scene.right and at least edt right of the
                    // left edge.
                    vp.right = max(min(vp.right + deltaX, bounds.right), vp.left + edt);
                    if (listener != null)
                    {
                        listener.onViewportChanged(vp);
                    }
                }
                else if (dragMode == MODE_TOUCHED)
                {
                    if (dragSteps >= 5)
                    {
                        // The fifth move fixes the axis by comparing only its own delta; the moves
                        // before it are not applied to the viewport.
                        dragMode = abs(deltaX) >= abs(deltaY) ? MODE_DRAG_AREA : MODE_SCROLL_VERTICAL;
                    }
                }
                else if (dragMode == MODE_DRAG_AREA)
                {
                    scrollViewport(deltaX, 0);
                }
                else if (dragMode == MODE_SCROLL_VERTICAL)
                {
                    scrollViewport(0, deltaY);
                }
                result = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null)
                {
                    // Sent on both up and cancel, whatever the mode was, including an edge drag or
                    // a touch that never left MODE_TOUCHED.
                    listener.onViewportChangeFinished(vp);
                }
                dragMode = MODE_IDLE;
                result = true;
                break;
            default:
                return false;
        }
        postInvalidateOnAnimation();
        return result;
    }

    public final void setListener(ViewportChangeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Replaces the scene and redraws; the viewport is not clamped to the new scene.
     */
    public final void setScene(RectF bounds)
    {
        scene.set(bounds);
        postInvalidateOnAnimation();
    }

    /**
     * Copies the viewport without redrawing or notifying the listener, so callers must invalidate
     * themselves.
     */
    public final void setViewPort(RectF bounds)
    {
        viewport.set(bounds);
    }

}
