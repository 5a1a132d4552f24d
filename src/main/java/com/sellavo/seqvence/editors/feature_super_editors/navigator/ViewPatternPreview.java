/*
 * Draws a pattern overview across the view width: numbered measure grid lines, a stretched
 * background bitmap, a loop range, an end marker and a playback line. Each position is a value in
 * scene units divided by sceneLength and scaled to the view width. Each setter stores its value
 * and posts a redraw, and onDraw reads the fields again on every frame.
 */
package com.sellavo.seqvence.editors.feature_super_editors.navigator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sellavo.seqvence.R;

import java.util.ArrayList;
import java.util.List;

public final class ViewPatternPreview extends View
{
    public final Paint gridPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Paint markerPaint = new Paint();
    public final Rect drawingRect = new Rect();
    public final RectF drawingRectF = new RectF();
    public final Rect bitmapRect = new Rect();
    /**
     * Drawn only when it holds exactly two entries, used as the loop start and end in scene units.
     */
    public final ArrayList<Integer> manualLoopPoints = new ArrayList<>();
    /**
     * Stroke unit in whole pixels; the sizes, offsets and stroke widths below are multiples of it.
     */
    public final float unit;
    public final int loopColor;
    public final int markerColor;
    public Bitmap background;
    public float progress;
    /**
     * Scene and measure lengths are in the same units, so the defaults give four measures.
     */
    public int sceneLength = 1536;
    public int measureLength = 384;
    /**
     * A negative value hides the end marker.
     */
    public int endPatternMarkerPos = -1; // invalid by default
    public final Paint progressPaint;
    public final Paint trackPaint;
    public boolean active;
    public boolean endMarkerVisible = true;
    public boolean gridVisible = true;
    public boolean verticalProgressVisible = true;

    public ViewPatternPreview(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        Resources res = context.getResources();
        unit = res.getDimensionPixelSize(R.dimen.stroke_unit_width);
        gridPaint.setColor(context.getColor(R.color.graphite));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(unit);
        float textSize = res.getDimensionPixelSize(R.dimen.grid_fsize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        textPaint.setColor(context.getColor(R.color.purewhite_10));
        loopColor = context.getColor(R.color.purewhite_80);
        markerColor = context.getColor(R.color.purewhite_70);
        markerPaint.setAntiAlias(true);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setColor(context.getColor(R.color.purewhite_70));
        markerPaint.setStrokeWidth(unit);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(unit);
        progressPaint.setColor(markerColor);
        trackPaint = new Paint(progressPaint);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Rect bounds = drawingRect;
        getDrawingRect(bounds);
        RectF boundsF = drawingRectF;
        boundsF.set(bounds);
        final float width = boundsF.width();
        final float height = boundsF.height();

        if (gridVisible)
        {
            int totalLength = sceneLength;
            if (totalLength > 0)
            {
                int measureLength = this.measureLength;
                if (measureLength > 0)
                {
                    // Picks the first divisor in the list for which div measures span at least 36
                    // units in pixels; if none does, the loop ends on 32. With scene 1536, measure
                    // 384, width 600 and unit 2, one measure is 150 px against a 72 px minimum, so
                    // div is 1.
                    final int[] divs = new int[]{1, 4, 8, 16, 32};
                    float minMark = 36.0f * unit;
                    float measureWidth = (float) measureLength * (int) width / totalLength;
                    int div = divs[4];
                    for (int i = 0, length = divs.length; i < length; i++)
                    {
                        div = divs[i];
                        float markLength = div * measureWidth;
                        if (markLength >= minMark)
                        {
                            break;
                        }
                    }
                    float markWidth = (float) div * measureLength * width / totalLength;
                    int m = 0;
                    boolean stop = false;
                    // Draws a line at each multiple of markWidth strictly inside the width, and
                    // stops at the first multiple that is not; the example above gives lines at
                    // 150, 300 and 450. Each label is m·div + 1, the number of the measure
                    // starting at that line counting from 1, so those lines read 2, 3 and 4.
                    while (!stop)
                    {
                        m++;
                        float x = markWidth * m;
                        if (x < width)
                        {
                            canvas.drawLine(x, 0, x, height, gridPaint);
                            String text = String.valueOf(m * div + 1);
                            canvas.drawText(text, x + 4f * unit, height - 2f * unit, textPaint);
                        }
                        else
                        {
                            stop = true;
                        }
                    }
                }
            }
        }
        Bitmap background = this.background;
        if (background != null)
        {
            Rect bitmapRect = this.bitmapRect;
            // Stretches the bitmap over the full width and all but the bottom 12 units, leaving
            // the strip where the grid numbers are drawn 2 units above the bottom.
            bitmapRect.set(0, 0, (int) width, (int) height);
            bitmapRect.bottom -= (int) (12 * unit);
            canvas.drawBitmap(background, null, bitmapRect, null);
        }

        final Paint markerPaint = this.markerPaint;
        if (manualLoopPoints.size() == 2)
        {
            // Loop points in scene units become pixels by dividing by sceneLength and scaling to
            // the width.
            float x1 = manualLoopPoints.get(0).floatValue() / sceneLength * width;
            float x2 = manualLoopPoints.get(1).floatValue() / sceneLength * width;
            float h = 4.0f * unit;
            float dh = 3.0f * unit;

            markerPaint.setStrokeWidth(unit);
            markerPaint.setColor(loopColor);
            // Loop-coloured ticks 3 units long at each end with marker colour between them, all 4
            // units from the top.
            canvas.drawLine(x1, h, x1 + dh, h, markerPaint);
            canvas.drawLine(x2 - dh, h, x2, h, markerPaint);
            markerPaint.setColor(markerColor);
            canvas.drawLine(x1 + dh, h, x2 - dh, h, markerPaint);
        }

        if (endPatternMarkerPos >= 0 && endMarkerVisible)
        {
            float x = (float) endPatternMarkerPos / sceneLength * width;
            markerPaint.setColor(loopColor);
            // A stub 3 units thick from 1 to 6 units down marks the top, then a 1-unit line runs
            // on to near the bottom.
            markerPaint.setStrokeWidth(3.0f * unit);
            float h = 6.0f * unit;
            canvas.drawLine(x, unit, x, h, markerPaint);
            markerPaint.setStrokeWidth(unit);
            canvas.drawLine(x, h, x, height - unit, markerPaint);
        }
        if (active)
        {
            final float x = progress / sceneLength * width;
            // A line at x 0 would be half cut off by the view edge, so it is drawn half a unit in.
            float actualProgress = x < 0.0001f ? 0.5f * unit : x;
            if (verticalProgressVisible)
            {
                canvas.drawLine(actualProgress, 0, actualProgress, height, progressPaint);
            }
        }
    }


    /**
     * Skips the redraw when the state does not change.
     */
    public final void setActive(boolean active)
    {
        if (this.active == active)
        {
            return;
        }
        this.active = active;
        super.postInvalidateOnAnimation();
    }

    public final void setBackground(Bitmap background)
    {
        this.background = background;
        super.postInvalidateOnAnimation();
    }

    public final void setEndMarkerVisible(boolean visible)
    {
        this.endMarkerVisible = visible;
        super.postInvalidateOnAnimation();
    }
    public final void setEndPatternMarkerPos(int pos)
    {
        this.endPatternMarkerPos = pos;
        super.postInvalidateOnAnimation();
    }
    public final void setGridVisible(boolean visible)
    {
        this.gridVisible = visible;
        super.postInvalidateOnAnimation();
    }

    public final static byte H_PROGRESS_FLAT = 0;
    public final void setHorizontalProgressType(int type)
    {
        super.postInvalidateOnAnimation();
    }
    /**
     * Copies the given entries into the field list, replacing the old ones, so later changes to
     * sources do not reach the preview.
     */
    public final void setManualLoopPoints(List<Integer> sources)
    {
        ArrayList<Integer> points = manualLoopPoints;
        points.clear();
        points.addAll(sources);
        super.postInvalidateOnAnimation();
    }

    /**
     * The grid is drawn only while this is positive.
     */
    public final void setMeasureLength(int length)
    {
        this.measureLength = length;
        super.postInvalidateOnAnimation();
    }

    public final void setProgress(float progress)
    {
        this.progress = progress;
        super.postInvalidateOnAnimation();
    }

    /**
     * Every position in onDraw is divided by this, and the grid is skipped unless it is positive.
     */
    public final void setSceneLength(int length)
    {
        this.sceneLength = length;
        super.postInvalidateOnAnimation();
    }

    public final void setTrackColor(int color)
    {
        trackPaint.setColor(color);
        super.postInvalidateOnAnimation();
    }
    public final void setVerticalProgressVisible(boolean visible)
    {
        this.verticalProgressVisible = visible;
        super.postInvalidateOnAnimation();
    }

}
