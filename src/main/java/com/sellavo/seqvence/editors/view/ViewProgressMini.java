/*
 * Draws a small progress bar, but only while active is true. The whole drawing rectangle is filled
 * with fillPaint, and a translucent dark overlay then covers the part from the left edge out to
 * width times value. setColor and setValue change the paint or the fraction and schedule a redraw.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewProgressMini extends View {

    /**
     * Read only in onDraw; changing it alone does not request a redraw.
     */
    public boolean active;

    public final Paint fillPaint;
    public final Paint borderPaint;
    public final Paint progressPaint;
    public final float unitPx;

    public final Rect drawingRect = new Rect();
    public final RectF progressRect = new RectF();

    /**
     * Fraction of the width covered by the overlay, used without clamping, so 0 draws no overlay
     * and 1 covers the full width.
     */
    public float value;

    public ViewProgressMini(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(context.getResources().getColor(R.color.colorTextPrimary));

        // The copy keeps anti-aliasing and FILL style; only the colour changes, to black with
        // alpha 0xB0 (176 of 255).
        progressPaint = new Paint(fillPaint);
        progressPaint.setColor(0xB0000000);

        unitPx = context.getResources().getDimensionPixelSize(R.dimen.onedp);

        borderPaint = new Paint(fillPaint);
        borderPaint.setColor(context.getResources().getColor(R.color.colorBackground));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(unitPx * 2f);

        value = 0f;
        active = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (active) {
            getDrawingRect(drawingRect);
            progressRect.set(drawingRect);
            final float progressWidth = progressRect.width() * value;
            progressRect.set(drawingRect);
            // The background goes down first so the overlay drawn next blends over it.
            canvas.drawRect(progressRect, fillPaint);
            // The overlay's right edge is set to the computed width while left stays at
            // drawingRect.left; for a 200 px view with value 0.25 it spans 0 to 50.
            progressRect.right = progressWidth;
            canvas.drawRect(progressRect, progressPaint);
        }
    }

    /**
     * Changes only fillPaint; progressPaint was copied at construction and keeps its own colour.
     */
    public void setColor(int color) {
        fillPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    /**
     * postInvalidateOnAnimation queues the redraw for the next animation frame and may be called
     * off the UI thread.
     */
    public void setValue(float value) {
        this.value = value;
        postInvalidateOnAnimation();
    }
}
