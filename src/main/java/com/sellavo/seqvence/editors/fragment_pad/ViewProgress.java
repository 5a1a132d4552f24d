/*
 * Draws a single vertical playhead line across its height at a fraction of its width, and only
 * while active. Progress and active state are stored by the setters, which schedule a redraw that
 * onDraw then paints with a stroke two units of R.dimen.onedp wide.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewProgress extends View {

    private float onePixel;
    private final float markerWidth = 2f;
    private float progress;
    private Paint paint;
    private boolean active;

    public ViewProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();

        int textColor = context.getResources().getColor(R.color.colorTextPrimary);
        paint.setColor(textColor);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Resources resources = context.getResources();
        onePixel = resources.getDimensionPixelSize(R.dimen.onedp);
        // The stroke is markerWidth times the R.dimen.onedp pixel size, so the line keeps a
        // density-independent width.
        paint.setStrokeWidth(markerWidth*onePixel);
        int colorLine = context.getResources().getColor(R.color.colorTextPrimary);
        paint.setColor(colorLine);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!active) return;

        int w = getWidth();
        int h = getHeight();

        // Progress is a fraction of the width, for example 0.25 on a 400 px view puts the line at
        // x = 100.
        float realPos = w*progress;
        // At zero the line is shifted right by one onedp unit, half the stroke width, so the
        // stroke is not half cut off at the left edge.
        if (realPos < 0.0001f) {
            realPos = onePixel*2*0.5f;
        }
        canvas.drawLine(realPos, 0, realPos, h, paint);
    }

    public void setActive(boolean active) {
        // Skips the redraw when the state does not change.
        if (this.active == active) return;

        this.active = active;
        postInvalidateOnAnimation();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidateOnAnimation();
    }
}
