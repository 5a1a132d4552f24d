/*
 * Two-axis touch pad holding valX and valY, which dragging keeps in 0 to 1. It draws a ring knob
 * at that point over a crosshair through the view's centre. A drag starts only when the first
 * touch lands near the knob; each move then shifts the values by the finger's movement scaled to
 * the padded area, with Y rising upwards. The listener is told on every change and when the
 * tracked finger lifts.
 */
package com.sellavo.seqvence.editors.fragment_xy_controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewXYController extends View {

    public interface ControllerListener  {
        void onRelease();
        /**
         * The array passed in is the same instance on every call and is overwritten on the next
         * move.
         */
        void onChanged(float[] values);
    }

    /**
     * Grab radius is touchRadius × 0.3535 × density; with density 3 that is about 152.7 pixels
     * around the knob centre.
     */
    private final float touchRadius = 144;
    /**
     * Pixel size of R.dimen.onedp; every size drawn here is scaled by it.
     */
    private float density;
    private float valX = 0.5f, valY  = 0.5f;
    private float lastTouchX, lastTouchY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean dragging = false;

    private ControllerListener listener;
    private Paint fillPaint, ringPaint, linePaint;
    private float[] tmpPoint = new float[2];
    private final float[] easeValues = new float[] {.5f, .67f, .84f, 1, .84f, .67f, .5f };
    private float[] outPoint = new float[2];

    private Bitmap knobBitmap = null;
    private float[] lineCoords = new float[8];

   public ViewXYController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Pixels-to-value factor: a 500-pixel-wide area without padding gives 0.002 per pixel.
     */
    private float xScale() {
        float paddingLeft = getPaddingStart();
        float paddingRight = getPaddingEnd();

        return 1/ ((getWidth() - paddingLeft - paddingRight));
    }

    private float yScale() {
        float paddingTop = getPaddingTop();
        float paddingBottom = getPaddingBottom();

        return 1/ ((getHeight() - paddingBottom - paddingTop));
    }

    private void drawContent(Canvas canvas) {

        // The cast applies to density before multiplying, so with density 3 the knob bitmap is 216
        // pixels square and h, 108, centres it on the point.
        int s = (int) density * 72;
        float h = s / 2f;
        float r = density * 26;

        // The knob bitmap is drawn once and reused; a change in density or paint after that does
        // not redraw it.
        if(knobBitmap == null) {
            knobBitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(knobBitmap);

            c.drawCircle(s / 2,s / 2, r, ringPaint);
        }

        tmpPoint[0] = valX;
        tmpPoint[1] = valY;

        toViewCoords(tmpPoint);
        float px = tmpPoint[0];
        float py = tmpPoint[1];

        canvas.drawBitmap(knobBitmap, px - h, py - h, null);

        //Draw hint
        float w = getWidth();
        // The crosshair spans the full view and ignores padding, while the knob is placed inside
        // the padding.
        float h1 = getHeight();

        lineCoords[0] = 0;
        lineCoords[1] = h1 / 2f;

        lineCoords[2] = w;
        lineCoords[3] = h1 / 2f;

        lineCoords[4] = w / 2f;
        lineCoords[5] = 0;

        lineCoords[6] = w / 2f;
        lineCoords[7] = h1;

        canvas.drawLines(lineCoords, linePaint);
   }

    private void initPaints(Context context) {

       density = context.getResources().getDimensionPixelSize(R.dimen.onedp);

        int fillColor = context.getResources().getColor(R.color.color3_500);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        int ringColor = context.getResources().getColor(R.color.color4_500);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10 * density);
        ringPaint.setColor(ringColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setColor(context.getResources().getColor(R.color.colorPrimary3));
    }

    /**
     * Maps a value pair to pixels, with Y flipped so that 1 is the top: in a 400×400 view without
     * padding, (0.25, 0.25) becomes (100, 300).
     */
    private void toViewCoords(float[] pt) {
       float paddingLeft = getPaddingStart();
       float paddingRight = getPaddingEnd();
       float paddingTop = getPaddingTop();
       float paddingBottom = getPaddingBottom();

       float width = getWidth() - paddingLeft - paddingRight;
       float height = getHeight() - paddingBottom - paddingTop;

       pt[0] = paddingLeft + pt[0] * width;
       pt[1] = paddingTop + (1 - pt[1]) * height;
    }

    public float getValX() {
        return valX;
    }

    public float getValY() {
        return valY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

       int pointerIndex;

       switch(e.getActionMasked()) {
           case MotionEvent.ACTION_DOWN: {
               pointerIndex = e.getActionIndex();
               float dx = e.getX(pointerIndex);
               float dy = e.getY(pointerIndex);

               tmpPoint[0] = valX;
               tmpPoint[1] = valY;

               toViewCoords(tmpPoint);

               float dx1 = dx - tmpPoint[0];
               float dy1 = dy - tmpPoint[1];

               double r1 = Math.sqrt(dx1 * dx1 + dy1 * dy1) ;

               // Returning false on a miss gives up the whole gesture, so no further events of
               // that touch reach this view.
               if(r1 <= touchRadius * 0.3535 * density) {
                   lastTouchX = dx;
                   lastTouchY = dy;
                   activePointerId = e.getPointerId(0);
                   dragging = true;

                   // Keeps a scrolling parent from taking over the drag once it has started.
                   getParent().requestDisallowInterceptTouchEvent(true);

               } else {
                   return false;
               }

               break;
           }

           case MotionEvent.ACTION_UP: {
               pointerIndex = e.findPointerIndex(activePointerId);

               lastTouchX = e.getX(pointerIndex);
               lastTouchY = e.getY(pointerIndex);

               if(listener != null) {
                   listener.onRelease();
               }

               activePointerId = MotionEvent.INVALID_POINTER_ID;
               dragging = false;

               break;
           }

           // When the tracked finger lifts while another stays down, tracking moves to the other
           // one (index 0 or 1) and a release is reported; dragging is cleared, so later moves
           // change nothing.
           case MotionEvent.ACTION_POINTER_UP: {
               pointerIndex = e.getActionIndex();

               if( e.getPointerId(pointerIndex) == activePointerId) {
                   dragging = false;

                   int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                   lastTouchX = e.getX(newPointerIndex);
                   lastTouchY = e.getY(newPointerIndex);
                   activePointerId = e.getPointerId(newPointerIndex);

                   if(listener != null) {
                       listener.onRelease();
                   }
               }

               break;
           }

           case MotionEvent.ACTION_MOVE: {

               if(dragging) {
                   pointerIndex = e.findPointerIndex(activePointerId);
                   float x = e.getX(pointerIndex);
                   float y = e.getY(pointerIndex);

                   // Movement is relative: 50 pixels to the right across a 500-pixel area adds 0.1
                   // to valX; moving down gives a positive dy, which lowers valY.
                   float dx = x - lastTouchX;
                   float dy = y - lastTouchY;

                   float xs = xScale();
                   float ys = yScale();

                   dx *= xs;
                   dy *= ys;

                   valX += dx;
                   valY -= dy;

                   // Dragging can never push either value outside 0 to 1.
                   valX = Math.max(0, valX);
                   valX = Math.min(valX, 1);
                   valY = Math.max(0, valY);
                   valY = Math.min(valY, 1);

                   lastTouchX = x;
                   lastTouchY = y;

                   if(listener != null) {
                       outPoint[0] = valX;
                       outPoint[1] = valY;

                       listener.onChanged(outPoint);
                   }

                   // Redraws on the next animation frame rather than immediately.
                   postInvalidateOnAnimation();
               }

               break;
           }

           case MotionEvent.ACTION_CANCEL: {
               activePointerId = MotionEvent.INVALID_POINTER_ID;
               dragging = false;
               break;
           }
       }

        // Every gesture that got past ACTION_DOWN is consumed.
        return true;
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    /**
     * The value is stored as given and drawn on the next frame; unlike dragging, it is not clamped
     * here.
     */
    public void setValX(float val) {
        this.valX = val;
        postInvalidateOnAnimation();
    }

    public void setValY(float val) {
        this.valY = val;
        postInvalidateOnAnimation();
    }
}
