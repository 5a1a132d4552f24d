/*
 * Stereo level meter that draws two vertical bars side by side, left channel in the left half and
 * right channel in the right half. setLevels stores the two values and requests a redraw. onDraw
 * converts each value to a fill fraction through ViewVuMeterSlider.toMeterFraction. It paints the
 * full track for a bar, then the level from its bottom.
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

public class ViewVuMeters extends View
{
    private Rect drawingRect = new Rect();
    private RectF barRect = new RectF();

    private Paint levelPaint, trackPaint;

    private float margin;

    private float leftLevel;
    private float rightLevel;

    public ViewVuMeters(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints (context);
    }

    private void initPaints(Context context)
    {
        levelPaint = new Paint();
        levelPaint.setColor(context.getResources().getColor(R.color.color3_700));
        levelPaint.setAntiAlias(true);
        levelPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trackPaint.setColor(context.getResources().getColor(R.color.colorPrimary01));

        // Spacing unit equal to one dp in pixels; each bar leaves 3 of these empty on its left.
        margin = context.getResources().getDimensionPixelSize(R.dimen.onedp);

        leftLevel = 0.0f;
        rightLevel = 0.0f;
    }

    private float toLevelHeight (float power)
    {
        return ViewVuMeterSlider.toMeterFraction(power);
    }

    public void setColor (int rgb)
    {

    }

    public void setLevels (float leftRms, float rightRms)
    {
        leftLevel = leftRms;
        rightLevel = rightRms;

        // Safe to call often, since it only schedules a redraw.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        getDrawingRect(drawingRect);

        // left
        float levelHeight = toLevelHeight (leftLevel);

        barRect.set(drawingRect);
        // With width 100 and a 2 px margin, the left bar spans 6 to 50 and the right bar 56 to
        // 100.
        barRect.right = barRect.width() / 2;
        barRect.left += 3 * margin;

        canvas.drawRect(barRect, trackPaint);

        // Fractions of 0.01 or less skip the fill, leaving just the empty track.
        if (levelHeight > 0.01f)
        {
            // A fraction of 0.5 on a 200 px bar puts the top 100 px above the bottom.
            barRect.top = barRect.bottom - levelHeight * barRect.height();
            canvas.drawRect(barRect, levelPaint);
        }

        // right
        levelHeight = toLevelHeight(rightLevel);

        barRect.set(drawingRect);
        barRect.left = barRect.width() / 2;
        barRect.left += 3 * margin;

        canvas.drawRect(barRect, trackPaint);

        if (levelHeight > 0.01f)
        {
            barRect.top = barRect.bottom - levelHeight * barRect.height();
            canvas.drawRect(barRect, levelPaint);
        }
    }
}
