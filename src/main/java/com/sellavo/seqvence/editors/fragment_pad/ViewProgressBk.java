/*
 * Draws the background ruler behind the playhead: the width is split into numMeasures equal
 * columns, each labelled with its 1-based number, with divider lines between columns. Changing the
 * measure count schedules a redraw.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewProgressBk extends View {

    private int numMeasures = 4;
    private Paint linePaint;
    private Paint textPaint;
    private float onePixel;

    public ViewProgressBk(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initPaints(context);
    }

    private void initPaints(Context context) {
        int lineColor = context.getResources().getColor(R.color.colorPrimary1);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        Resources resources = context.getResources();
        int textSize = resources.getDimensionPixelSize(R.dimen.text_size_10);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        int textColor = context.getResources().getColor(R.color.colorTextSecondary);
        textPaint.setColor(textColor);

        onePixel = resources.getDimensionPixelSize(R.dimen.onedp);
        linePaint.setStrokeWidth(onePixel);
    }

    public int getNumMeasures() {
        return numMeasures;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reuses the two rect fields on every frame instead of allocating new ones inside onDraw.
        Rect r = drawingRect;
        getDrawingRect(r);
        drawingRectF.set(r);
        float w = drawingRectF.width();
        // For example 4 measures over 400 px gives unit 100, dividers at 100, 200 and 300, and
        // labels 1 to 4 near the bottom-left of each column; a count of zero or less draws
        // nothing.
        float unit = w / numMeasures;
        float h = drawingRectF.height();
        for (int i = 0; i < numMeasures; i++) {
            float x = i * unit;
            // No divider at x = 0, since that is the view's own left edge.
            if (i > 0) {

                canvas.drawLine(x, 0, x, h, linePaint);
            }
            // The label is offset four onedp units right of the divider and its baseline sits two
            // units above the bottom.
            canvas.drawText("" + (i + 1), x + onePixel * 4, h - onePixel * 2, textPaint);
        }

    }

    private Rect drawingRect = new Rect();
    private RectF drawingRectF = new RectF();

    public void setNumMeasures(int value) {
        this.numMeasures = value;
        postInvalidateOnAnimation();
    }
}
