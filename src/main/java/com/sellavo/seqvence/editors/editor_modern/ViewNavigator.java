/*
 * Mini-map view: it stretches a preview bitmap over the whole view and frames the part of the
 * scene that the source's viewport currently shows. sceneToView maps the source's scene
 * coordinates into the padded view area, and both drawing and hit-testing use that mapping.
 * onTouchEvent pans the source while a drag that began inside the frame moves, converting each
 * pixel step into scene units. setSource must be called before any touch arrives, because
 * onTouchEvent uses source without a null check. The frame is redrawn after every touch event.
 */
package com.sellavo.seqvence.editors.editor_modern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewNavigator extends View implements GestureDetector.OnGestureListener {

    /**
     * Supplies the viewport and the scene size, and receives the pan amounts.
     */
    private SceneSource source;
    private GestureDetector gestureDetector;
    private Paint framePaint;

    private float touchStartX;
    private float touchStartY;

    private float strokeWidth;

    /**
     * Holds left, top, right and bottom as two x,y points, so sceneToView can convert them as
     * pairs.
     */
    private float[] viewportPoints = new float[4];
    private RectF viewportRect = new RectF();
    private Rect previewRect = new Rect();
    private Bitmap preview = null;

    /**
     * This is true only while a touch that went down inside the frame is still down.
     */
    private boolean dragging = false;

    public ViewNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void drawPreview(Canvas canvas) {
        if (preview != null) {
            getDrawingRect(previewRect);
            // With a null source rectangle, the whole bitmap is stretched to the view's bounds, so
            // its aspect ratio is not kept.
            canvas.drawBitmap(preview, null, previewRect, null);
        }
    }

    private void drawViewport(Canvas canvas) {
        if (source == null) return;
        source.getViewportRect(viewportPoints);
        sceneToView(viewportPoints, 0, 4);
        // Shrinking the rectangle by one stroke width on every side keeps the stroke, which is
        // centred on the edge, inside the view even when the viewport covers the whole scene.
        viewportPoints[0] += strokeWidth;
        viewportPoints[1] += strokeWidth;
        viewportPoints[2] -= strokeWidth;
        viewportPoints[3] -= strokeWidth;
        canvas.drawRect(viewportPoints[0], viewportPoints[1], viewportPoints[2], viewportPoints[3], framePaint);
    }

    private void init(Context context) {
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(context.getResources().getColor(R.color.colorTextPrimary));
        framePaint.setStrokeWidth(strokeWidth);
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Linear map from scene units to pixels inside the padding. With a scene width of 1000, a view
     * width of 200 and no padding, x = 250 becomes 50 px. len counts floats, so it must be even.
     */
    private void sceneToView(float[] upl, int off, int len) {
        float padx1 = getPaddingStart();
        float padx2 = getPaddingEnd();
        float pady1 = getPaddingTop();
        float pady2 = getPaddingBottom();
        float uw = getWidth() - padx1 - padx2;
        float uh = getHeight() - pady2 - pady1;

        float sW = source.getSceneWidth();
        float sH = source.getSceneHeight();

        for (int i = off; i < off + len; i += 2) {
            upl[i] = upl[i] / sW * uw + padx1;
            upl[i+1] = upl[i+1] / sH * uh + pady1;
        }
    }

    public void invalidateNavigator() {
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPreview(canvas);
        drawViewport(canvas);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The frame is recomputed in view pixels so the gesture's first touch can be tested
        // against it.
        source.getViewportRect(viewportPoints);
        sceneToView(viewportPoints, 0, 4);
        viewportRect.left = viewportPoints[0];
        viewportRect.top = viewportPoints[1];
        viewportRect.right = viewportPoints[2];
        viewportRect.bottom = viewportPoints[3];
        float scW = source.getSceneWidth();
        float scH = source.getSceneHeight();
        // Pixel distances are scaled by the full view size, without the padding, to get scene
        // units.
        float dx = distanceX / getWidth() * scW;
        float dy = distanceY / getHeight() * scH;
        if (viewportRect.contains(e1.getX(), e1.getY()))
            source.panBy(dx, dy);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is used without masking, so a second finger's events carry an index and fall
        // to default. ACTION_MOVE and getX read the first pointer.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float xd = event.getX();
                float yd = event.getY();
                touchStartX = xd;
                touchStartY = yd;
                source.getViewportRect(viewportPoints);
                sceneToView(viewportPoints, 0, 4);
                viewportRect.left = viewportPoints[0];
                viewportRect.top = viewportPoints[1];
                viewportRect.right = viewportPoints[2];
                viewportRect.bottom = viewportPoints[3];
                // Only a press inside the frame starts a drag, so a press elsewhere never pans.
                if (viewportRect.contains(xd, yd))
                    dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float x = event.getX();
                    float y = event.getY();
                    // Each move reports only the step since the previous event, because the start
                    // point moves on every time. With a width of 200, a scene width of 1000 and a
                    // 10 px step, the source pans by 50 scene units.
                    float dx = x - touchStartX;
                    float dy = y - touchStartY;
                    touchStartX = x;
                    touchStartY = y;
                    float scW = source.getSceneWidth();
                    float scH = source.getSceneHeight();
                    dx = dx / getWidth() * scW;
                    dy = dy / getHeight() * scH;
                    source.panBy(dx, dy);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchStartX = event.getX();
                touchStartY = event.getY();
                dragging = false;
                break;
            default:
                break;
        }
        postInvalidateOnAnimation();
        // Consuming ACTION_DOWN is what makes the rest of the gesture arrive here.
        return true;
    }



    public void setPreview(Bitmap preview) {
        this.preview = preview;
        postInvalidateOnAnimation();
    }

    public void setSource(SceneSource source) {
        this.source = source;
    }

    /**
     * getViewportRect fills left, top, right and bottom in scene units into a four-element array.
     */
    public interface SceneSource {
        void getViewportRect(float[] upl);
        float getSceneWidth();
        float getSceneHeight();
        void moveViewport(float dx, float dy);
        void panBy(float dx, float dy);
    }
}
