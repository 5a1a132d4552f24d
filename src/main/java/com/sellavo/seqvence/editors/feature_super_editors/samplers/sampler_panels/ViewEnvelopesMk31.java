/*
 * A custom view that sets up a red, anti-aliased stroke paint with round caps in its constructor.
 * On every draw it copies the view's visible drawing rectangle into a float rectangle.
 */
package com.sellavo.seqvence.editors.feature_super_editors.samplers.sampler_panels;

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

    public final RectF drawBounds = new RectF();
    public final Rect drawingRect = new Rect();

    public final Paint paint;
    public final float unitPx;

    public ViewEnvelopesMk31(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getDimensionPixelSize rounds the onedp dimension to whole pixels, and the stroke width
        // below scales from it; if onedp gives 3 px, the stroke is 4.5 px.
        unitPx = getResources().getDimensionPixelSize(R.dimen.onedp);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(1.5f * unitPx);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getDrawingRect includes scroll offsets, so left and top are scrollX and scrollY, and
        // right and bottom add the width and height.
        getDrawingRect(drawingRect);
        drawBounds.set(drawingRect);
    }
}
