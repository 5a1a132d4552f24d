/*
 * Vertical fader drawn over a two-channel level meter. onDraw paints two bars, one on each side of
 * the center, filled from the bottom by leftLevel and rightLevel on a decibel scale. It then
 * paints a thumb whose height reflects sliderValue, with 1 at the top and 0 at the bottom. A
 * vertical drag moves sliderValue relative to its value at touch-down, clamps it to 0..1 and
 * reports it to the listener. All sizes are multiples of one dimension unit.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.VuMeterSliderListener;

public final class ViewVuMeterSlider extends View {
    public final float unit;
    public final Paint levelPaint = new Paint();
    public final Paint trackPaint = new Paint();
    public final Paint thumbPaint = new Paint();
    public final Paint gripPaint = new Paint();
    public float leftLevel;
    public float rightLevel;
    public float sliderValue;
    public final float meterGap;
    public final float meterWidth;
    public final float thumbWidth;
    public final float thumbHeight;

    public VuMeterSliderListener listener;

    public final Rect drawingRect = new Rect();
    public final RectF bounds = new RectF();

    public ViewVuMeterSlider(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Pixel size that every other dimension scales from; e.g. meterWidth is 8 of these.
        unit = context.getResources().getDimensionPixelSize(2131166221);

        levelPaint.setAntiAlias(true);
        levelPaint.setColor(context.getColor(2131099707));
        levelPaint.setStyle(Paint.Style.FILL);

        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trackPaint.setColor(context.getColor(2131099715));

        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(context.getColor(2131099740));
        thumbPaint.setStyle(Paint.Style.FILL);

        gripPaint.setAntiAlias(true);
        gripPaint.setStyle(Paint.Style.STROKE);
        gripPaint.setStrokeWidth(unit);
        gripPaint.setColor(context.getColor(2131099743));

        leftLevel = 0.0f;
        rightLevel = 0.0f;

        meterGap = 4.0f * unit;
        meterWidth = 8.0f * unit;
        thumbWidth = 40.0f * unit;
        thumbHeight = 16.0f * unit;
    }

    /**
     * Linear 1.0 is 0 dB and gives 52/58, about 0.90; 0.01 is -40 dB and gives about 0.21; 2.0 is
     * just over +6 dB and clamps to 1. Zero or negative input gives log10(0), which is negative
     * infinity and clamps to 0.
     */
    public static float toMeterFraction(float linear) {
        // Maps the level in dB onto 0..1, covering -52 dB to +6 dB
        double dbfs = Math.log10(linear < 0.0 ? 0.0 : linear) * 20.0;
        return (float) Math.max(0.0, Math.min((dbfs + 52.0) / 58.0, 1.0));
    }

    public final VuMeterSliderListener getListener() {
        return listener;
    }

    public final float getSliderValue() {
        return sliderValue;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = drawingRect;
        getDrawingRect(rect);

        float leftFraction = toMeterFraction(leftLevel);
        float halfGap = meterGap * 0.5f;
        float halfWidth = rect.width() * 0.5f;
        float rectLeft = rect.left;

        bounds.set(rect);
        // The left bar ends half a gap left of center; e.g. with width 200 and unit 1, its right
        // edge is 98 and its left edge 90, and the right bar mirrors this from 102 to 110.
        bounds.right = rectLeft + halfWidth - halfGap;
        bounds.left = bounds.right - meterWidth;

        canvas.drawRect(bounds, trackPaint);

        // Fractions at or below 0.01 skip the fill, so near silence shows only the track.
        if (leftFraction > 0.01f) {
            bounds.top = bounds.bottom - (bounds.height() * leftFraction);
            canvas.drawRect(bounds, levelPaint);
        }

        float leftRight = toMeterFraction(rightLevel);

        bounds.set(rect);
        bounds.left = rectLeft + halfWidth + halfGap;
        bounds.right = bounds.left + meterWidth;

        canvas.drawRect(bounds, trackPaint);

        if (leftRight > 0.01f) {
            bounds.top = bounds.bottom - (bounds.height() * leftRight);
            canvas.drawRect(bounds, levelPaint);
        }

        getDrawingRect(rect);

        // bounds was narrowed to the meter bars, so it is reset to the full drawing rect for the
        // thumb.
        bounds.set(rect);

        float minCenterY = bounds.top + (thumbHeight * 0.5f);
        float inverseValue = 1.0f - sliderValue;

        // The thumb's center travels over the height less one thumb; e.g. with height 216,
        // thumbHeight 16 and value 0.5, the center is 108 and the thumb spans 100 to 116.
        float thumbCenterY = minCenterY + ((bounds.height() - thumbHeight) * inverseValue);
        // The clamps keep the thumb inside the view when sliderValue lies outside 0..1, which
        // setSliderValue allows.
        float top = Math.max(0.0f, Math.min(thumbCenterY - (thumbHeight * 0.5f), bounds.bottom - thumbHeight));
        float bottom = Math.min(bounds.bottom, Math.max(thumbCenterY + (thumbHeight * 0.5f), top + thumbHeight));
        float left = Math.max(bounds.left, bounds.centerX() - (thumbWidth * 0.5f));
        float right = Math.min(bounds.right, bounds.centerX() + (thumbWidth * 0.5f));
        float radius = 2.0f * unit;

        bounds.set(left, top, right, bottom);
        canvas.drawRoundRect(bounds, radius, radius, thumbPaint);

        float yLine = top + (thumbHeight * 0.5f);
        float lineLeft = bounds.left + (3.0f * unit);
        float lineRight = bounds.right - (3.0f * unit);

        canvas.drawLine(lineLeft, yLine, lineRight, yLine, gripPaint);
    }

    /**
     * Saved on ACTION_DOWN so that each move is applied relative to the start of the gesture
     * rather than adding up per event.
     */
    public float touchDownY;
    public float valueAtTouchDown;

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent containers from intercepting the drag, for example to scroll.
                getParent().requestDisallowInterceptTouchEvent(true);

                touchDownY = motionEvent.getY();
                valueAtTouchDown = sliderValue;
                return true;

            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);

                // Dragging up raises the value at half rate: moving over the full travel of height
                // minus thumbHeight changes it by 0.5; e.g. with a travel of 200, moving up 100 px
                // from 0.2 gives 0.45.
                setSliderValue(valueAtTouchDown + (((touchDownY - motionEvent.getY()) / (getHeight() - thumbHeight)) * 0.5F));
                setSliderValue(Math.min(sliderValue, 1.0f));
                setSliderValue(Math.max(sliderValue, 0.0f));

                if (listener != null) {
                    listener.onSliderValueChanged(this, sliderValue);
                }

                invalidate();
                return true;
        }
        // Every other action, including UP and CANCEL, is also consumed without changing the
        // value.
        return true;
    }

    public final void setColor(int color) {
        levelPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    public final void setListener(VuMeterSliderListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the value without clamping it or notifying the listener; only the drag path reports
     * changes.
     */
    public final void setSliderValue(float value) {
        sliderValue = value;
        postInvalidateOnAnimation();
    }
}
