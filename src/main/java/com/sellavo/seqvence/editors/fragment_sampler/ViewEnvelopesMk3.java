/*
 * Sets up a semi-transparent, round-capped stroke paint 1.5 units wide, and on each draw copies
 * the view's drawing rectangle into the float bounds field. Its onDraw paints nothing beyond what
 * the View superclass draws.
 */
package com.sellavo.seqvence.editors.fragment_sampler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewEnvelopesMk3 extends View {

    private RectF bounds;

    private float unitSize;
    private Paint paint;

    private Rect drawingRect;

    public ViewEnvelopesMk3(Context context, AttributeSet attrs) {
        super(context, attrs);

        bounds = new RectF();
        drawingRect = new Rect();

        initPaints(context);
    }

    private void initPaints(Context context) {
        unitSize = getResources().getDimensionPixelSize(R.dimen.onedp);
        int color = context.getResources().getColor(R.color.colorBlacksSemiTransp);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(unitSize * 1.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getDrawingRect includes the scroll offset, so bounds follows scrolling rather than
        // always starting at zero.
        getDrawingRect(drawingRect);

        bounds.set(drawingRect);
    }
}
