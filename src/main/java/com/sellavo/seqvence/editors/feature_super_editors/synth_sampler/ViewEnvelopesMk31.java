/*
 * A custom view that builds a red, round-capped outline paint sized from one dp, and on each draw
 * measures its visible area into reusable integer and float rectangles.
 */
package com.sellavo.seqvence.editors.feature_super_editors.synth_sampler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewEnvelopesMk31 extends View {

    public final Paint strokePaint;
    public final float onePx;

    /**
     * Allocated once and reused, so onDraw creates no objects.
     */
    public final Rect drawingRect = new Rect();
    public final RectF drawingRectF = new RectF();

    public ViewEnvelopesMk31(Context context, AttributeSet attrs) {
        super(context, attrs);

        onePx = getResources().getDimensionPixelSize(R.dimen.onedp);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        // For example, at 3 px per dp the stroke is 4.5 px wide.
        strokePaint.setStrokeWidth(onePx * 1.5f);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = this.drawingRect;
        // getDrawingRect includes the scroll offset, so the origin follows scrolling.
        getDrawingRect(rect);
        this.drawingRectF.set(rect);
    }
}
