/*
 * Sets up two anti-aliased paints for a switch background: a stroke paint whose width is read in
 * pixels from a dimension resource, and a text paint centered on its x position and sized from
 * that same width.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SwitchData;

public class ViewCustomSwitchBk extends View {

    public final float strokeWidth;
    public final Paint strokePaint;
    public final Paint textPaint;

    public ViewCustomSwitchBk(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getResources().getColor(2131099735);
        context.getResources().getColor(2131099738);

        strokeWidth = context.getResources().getDimensionPixelSize(2131166320);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size tracks the stroke width, so a 2-pixel stroke gives 16-pixel text.
        textPaint.setTextSize(strokeWidth * 8);
    }

    public void setData(final SwitchData data) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getWidth();
        getHeight();
    }
}
