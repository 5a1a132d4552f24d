/*
 * Draws one horizontal white line over an editor at a marked time unit, using the linked editor's
 * viewport and its scene-to-pixel conversion. setViewEditor must be called before a mark of zero
 * or more is set, because drawing then queries that editor. A negative mark, which is the default,
 * draws nothing.
 */
package com.sellavo.seqvence.editors.editor_modern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewEditorOverlay extends View {

    private ViewEditorBase viewEditor;

    private Paint linePaint;

    private float strokeWidth;

    /**
     * A value below zero means no line is drawn.
     */
    private float markedTimeUnit = -1;

    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private float[] viewRect = new float[4];
    private float[] linePoints = new float[4];

    public ViewEditorOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The segment runs from scene x 0 to the viewport's right edge at y = markedTimeUnit, so time
     * lies on the vertical axis. toPixels converts both endpoints in place before the single line
     * is drawn.
     */
    private void drawMarkedLine(Canvas canvas) {
        if (markedTimeUnit < 0) return;
        viewEditor.getViewportRect(viewRect);
        linePoints[0] = 0;
        linePoints[1] = markedTimeUnit;
        linePoints[2] = viewRect[2];
        linePoints[3] = markedTimeUnit;
        viewEditor.toPixels(linePoints, 0, 4);
        canvas.drawLines(linePoints, 0, 4, linePaint);
    }

    private void init(Context context) {
        // The line is one density-independent pixel thick.
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMarkedLine(canvas);
    }

    public void setMarkedTimeUnit(float markedTimeUnit) {
        this.markedTimeUnit = markedTimeUnit;
        // The redraw is scheduled for the next animation frame, so several changes within one
        // frame cost one draw.
        postInvalidateOnAnimation();
    }

    public void setViewEditor(ViewEditorBase viewEditor) {
        this.viewEditor = viewEditor;
    }
}
