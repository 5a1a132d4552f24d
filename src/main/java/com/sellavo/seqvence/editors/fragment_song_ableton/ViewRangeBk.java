/*
 * Paints one filled rounded bar across part of a strip that is split into six equal slots. The bar
 * runs from the left edge of slot rangeFrom to the right edge of slot rangeTo, so both ends are
 * included. The setters only store values, so the owner must invalidate the view to show a change.
 */
package com.sellavo.seqvence.editors.fragment_song_ableton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewRangeBk extends View {
    private Paint rangePaint;
    private float unit;
    private int rangeFrom = 1;
    private int rangeTo = 3;

    public ViewRangeBk(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(context.getResources().getColor(R.color.color3_700));

        unit = context.getResources().getDimensionPixelSize(R.dimen.onedp);
    }

    public int getRangeFrom() {
        return rangeFrom;
    }

    public int getRangeTo() {
        return rangeTo;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x1, x2, y1, y2;
        y1 = 0;
        y2 = getHeight();
        // With the defaults 1 and 3, the bar runs from 1/6 of the width to 4/6 of the width.
        x1 = getWidth() * (rangeFrom / 6.0f);
        x2 = getWidth() * ((rangeTo + 1) / 6.0f);

        // Corner radius of 16 dp.
        float radius = unit * 16;
        canvas.drawRoundRect(x1, y1, x2, y2, radius, radius, rangePaint);
    }

    public void setRangeFrom(int rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public void setRangeTo(int rangeTo) {
        this.rangeTo = rangeTo;
    }
}
