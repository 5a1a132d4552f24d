/*
 * Draws one vertical marker line over the chart at a time position, mapped through a ChartLayout
 * that other code supplies. setMarkedTimeUnit stores the time and schedules a redraw. onDraw draws
 * nothing unless hasMarker is true, the time is zero or more, and a transformation is set.
 */
package com.sellavo.seqvence.editors.feature_super_editors.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ChartLayout;
import unnamed.ViewportBounds;

public class ViewProgressOverlay extends View {
    public ChartLayout sceneTransformation;
    public boolean hasMarker;
    public float markedTimeUnit;
    public final float[] points;
    public final RectF clipRect;
    public final Paint paint;


    public ViewProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.sceneTransformation = null;
        this.hasMarker = false;
        // -1 means no position; onDraw skips any negative value.
        this.markedTimeUnit = -1.0F;
        // Reused on every draw: two x,y pairs for the ends of the line.
        this.points = new float[4];
        this.clipRect = new RectF();
        float strokeWidth = (float) context.getResources()
                .getDimensionPixelSize(2131166320);
        Paint paintLocal = new Paint();
        paintLocal.setAntiAlias(true);
        paintLocal.setStyle(Paint.Style.STROKE);
        paintLocal.setStrokeWidth(strokeWidth);
        paintLocal.setColor(context.getColor(2131099718));
        this.paint = paintLocal;
    }

    public void setSceneTransformation(ChartLayout sceneTransformation) {
        this.sceneTransformation = sceneTransformation;
    }

    public void setMarkedTimeUnit(float timeUnit) {
        this.markedTimeUnit = timeUnit;
        this.postInvalidateOnAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.hasMarker) {
            return;
        }
        if (this.markedTimeUnit < (float) 0) {
            return;
        }
        ChartLayout transformation = this.sceneTransformation;
        if (transformation == null) {
            return;
        }
        float[] points = this.points;
        points[0] = this.markedTimeUnit;
        points[1] = 0.0F;
        points[2] = this.markedTimeUnit;
        points[3] = 1.0F;
        // Only the mapped x values are kept. The y values are then set to 0 and the view height,
        // so the line always spans the view from top to bottom.
        transformation.mapPointsToChart(points, 4);
        points[1] = 0.0F;
        points[3] = (float) this.getHeight();
        transformation = this.sceneTransformation;
        transformation.getClass();
        RectF originalRect = this.clipRect;
        originalRect.getClass();
        ViewportBounds bounds = transformation.bounds;
        // The clip starts as the full chart bounds and computeBottomRect narrows it. Its top is
        // then put back to 0, so only the other edges come from computeBottomRect.
        originalRect.set(0.0F, 0.0F, bounds.width, bounds.height);
        float originalScaleY = originalRect.top;
        transformation = this.sceneTransformation;
        transformation.computeBottomRect(originalRect);
        originalRect.top = originalScaleY;
        // save and restoreToCount keep the clip from affecting later drawing on the same canvas.
        int checkpoint = canvas.save();
        canvas.clipRect(originalRect);

        canvas.drawLines(points, 0, 4, this.paint);

        canvas.restoreToCount(checkpoint);
    }
}
