/*
 * Paints the record button's background as a circle centred in the view: a white 8dp outline when
 * idle and a red filled disc when recording, which startPulse briefly enlarges and lets shrink
 * back over several animation frames. setRecording only stores the flag, so the new look appears
 * at the next redraw.
 */
package com.sellavo.seqvence.editors.fragment_transport_control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewButtonRecordBk extends View {
    private Paint fillPaint;
    private Paint ringPaint;
    private float unitSize;
    private boolean recording;
    private int animationFrame = 0;

    Rect drawingRect = new Rect();
    RectF circleBounds = new RectF();


    public ViewButtonRecordBk(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // One dp in pixels; every radius is a multiple of it.
        unitSize = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.RED);
        ringPaint = new Paint(fillPaint);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void startPulse() {
        animationFrame = 7;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getDrawingRect(drawingRect);

        circleBounds.set(drawingRect);
        // When the view is wider than tall, a square as wide as the height is centred
        // horizontally.
        if (drawingRect.width() > circleBounds.height()) {
            circleBounds.left += (circleBounds.width() - circleBounds.height()) / 2;
            circleBounds.right = circleBounds.left + circleBounds.height();
        }
        float radius;
        if (recording) {
            float pulseRadius = 0;
            // Frames 7 down to 2 add (frame - 2) * 1.1dp, so the radius steps from 13.5dp back to
            // 8dp; frames 1 and 0 draw plain 8dp.
            if (2 <= animationFrame && animationFrame <= 7) {
                pulseRadius = (animationFrame - 2) * unitSize * 1.1f;
            }
            radius = 8 * unitSize + pulseRadius;
            canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), radius, fillPaint);
        } else {
            radius = 8 * unitSize;
            canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), radius, ringPaint);
        }
        // Another frame is requested while the value before decrementing is positive, so a pulse
        // started at 7 draws eight frames.
        if (animationFrame-- > 0) {
            postInvalidateOnAnimation();
        }
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
