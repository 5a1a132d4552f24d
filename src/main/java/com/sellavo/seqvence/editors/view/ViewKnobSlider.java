/*
 * Draws a vertical slider whose fill height follows the value kept by ViewKnobBase. The
 * constructor reads styled attributes for label, colours, fine-adjust flag and sensitivity.
 * Sensitivity is the attribute divided by the pixel size of one dp: the default 0.01 with a 3 px
 * dp gives about 0.0033. It then calls onAttributesRead, builds the fill paint and sets the value
 * to 0.5. computeBounds and onDraw both go through insetRect, so the bounds handed to the base
 * class match the drawn bar.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

/**
 * Vertical slider
 */
public class ViewKnobSlider extends ViewKnobBase
{
    private int arcColor; // vertical slider color
    private int trackColor; // vertical slider track color

    private Paint paint;

    private final RectF insetBounds = new RectF();
    private final RectF barRect = new RectF();

    private final Rect drawingRect = new Rect();

    public ViewKnobSlider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void copyRect(RectF src, RectF dst)
    {
        dst.set(src);
    }

    private void insetRect(Rect src, RectF dst)
    {
        dst.set(src);

        // The inset is 6 dp on every side; with oneDp at 3 px that is 18 px off each edge.
        final float lpad = 3*2 * oneDp;
        dst.inset(lpad, lpad);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, res.Styleable.ViewKnob);

        label = a.getString(3);
        textColor = a.getColor(6, Color.RED);

        // calculate dp
        sensitivity = a.getFloat(5, 0.01f) / (oneDp =
                context.getResources().getDimensionPixelSize(R.dimen.onedp));

        final int defaultColor = Color.GREEN;
        arcColor = a.getColor(2, defaultColor);

        final int defaultTrackColor = Color.BLUE;
        trackColor = a.getColor(1, defaultTrackColor);

        hintColor = a.getColor(4, Color.RED);
        fineAdjust = a.getBoolean(0, false);

        // The TypedArray must be recycled only after every attribute has been read, since reads
        // after recycle are invalid.
        a.recycle();

        // Called once the attribute fields are set and before the paint exists, so the base class
        // sees the final label, colours and oneDp.
        onAttributesRead();

        // Init paints
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Starts the slider at mid travel; the fill paint must already exist here.
        setValue (0.5);
    }

    @Override
    protected void computeBounds(Rect src, RectF dst)
    {
        // Uses the same 6 dp inset as onDraw, so the area the base class works with is the visible
        // bar.
        insetRect(src, insetBounds);

        copyRect(insetBounds, dst);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getDrawingRect(drawingRect);

        insetRect(drawingRect, insetBounds);

        copyRect (insetBounds, barRect);

        // draw track - full power
        paint.setColor(trackColor);
        // The track covers the whole inset rect first, and the value bar is then drawn over its
        // lower part.
        canvas.drawRect(barRect, paint);

        // draw arc
        float visible = (float) getValue() * barRect.height();

        // Keeps at least 3 dp of fill, so a value of 0 still shows a thin bar at the bottom.
        if (visible < 3*oneDp)
            visible = 3*oneDp;

        paint.setColor(arcColor);
        // Anchors the fill at the bottom: a value of 0.25 on a 200 px bar gives visible 50, so top
        // becomes bottom minus 50.
        barRect.top = barRect.bottom - visible;

        canvas.drawRect(barRect, paint);

        // draw text
        textPaint.setColor(textColor);
        // Centres the label horizontally using the textWidth measured by the base class.
        final float tx = ((float) drawingRect.width() - textWidth) / 2;
        // Puts the label baseline 6 dp above the inset bottom, inside the bar.
        final float ty = insetBounds.bottom - oneDp * 6;
        canvas.drawText(label, tx, ty, textPaint);

        // The base class layers are drawn after the bar and label, so they appear on top of them.
        drawBackgroundLayer (canvas, insetBounds);
        drawValueLayer (canvas, insetBounds);
        drawForegroundLayer (canvas, insetBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure modes are ignored; the view always takes exactly the sizes in both specs.
        View.MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getMode(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, View.MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setColorArc(int color) {
        // Does not invalidate; the new colour shows on the next draw.
        arcColor = color;
    }
}
