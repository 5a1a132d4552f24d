/*
 * A vertical fader with two level meters, drawn entirely by the pluggable mixerPainter.
 * sliderValue stays within 0..1 and maps to a fill that rises from the bottom of the padded area.
 * Dragging sets the value from the touch Y position and notifies listener, while setSliderValue
 * changes it without notifying. The setters other than setListener invalidate, so the next onDraw
 * passes the current colors, dp sizes and flags to the painter.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.ranges.RangesKt;

import unnamed.BorderStyle;
import unnamed.ShapeRenderer;
import unnamed.SliderListener;

public final class SingleMixerSliderView extends View {
    public float sliderValue;
    public int sliderColor = 0xFFBA68C8;
    public int vuColor;
    public int sliderBackgroundColor;
    public int sliderBorderColor;
    public final Paint strokePaint;
    public final Paint fillPaint;
    /**
     * Peaks are public fields with no setter and no invalidate; each draw passes them through
     * ViewVuMeterSlider.toMeterFraction and clamps the result to 0..1.
     */
    public float peakLeft;
    public float peakRight;
    public float vuBarWidthDp;
    public float vuGapDp;
    /**
     * Screen density is cached at construction. vuBarWidthDp and vuGapDp are multiplied by it at
     * draw time, so 6 dp at density 2 becomes a 12-pixel bar.
     */
    public final float density;
    public boolean drawBackground;
    public boolean drawBorder;
    public SliderListener listener;
    /**
     * Receives the padded bounds, fill top, colors, meter fractions and both paints on every draw,
     * so swapping it changes the whole look at once.
     */
    public ShapeRenderer mixerPainter = BorderStyle.DEFAULT;

    public final float getSliderValue() {
        return sliderValue;
    }

    public final void setSliderValue(float value) {
        // Clamps, so 1.5 is stored as 1 and -0.2 as 0.
        sliderValue = RangesKt.coerceIn(value, 0f, 1f);
        invalidate();
    }

    public final int getSliderColor() {
        return sliderColor;
    }

    public final void setSliderColor(int color) {
        sliderColor = color;
        invalidate();
    }

    public final void setVuColor(int color) {
        vuColor = color;
        invalidate();
    }

    public final int getVuColor() {
        return vuColor;
    }

    public final int getSliderBackgroundColor() {
        return sliderBackgroundColor;
    }

    public final void setSliderBackgroundColor(int color) {
        this.sliderBackgroundColor = color;
        invalidate();
    }

    public final int getSliderBorderColor() {
        return sliderBorderColor;
    }

    public final void setSliderBorderColor(int color) {
        this.sliderBorderColor = color;
        invalidate();
    }

    public final void setVuBarWidthDp(float value) {
        this.vuBarWidthDp = value;
        invalidate();
    }
    public final float getVuBarWidthDp() {
        return vuBarWidthDp;
    }

    public final void setVuGapDp(float value) {
        this.vuGapDp = value;
        invalidate();
    }
    public final float getVuGapDp() {
        return vuGapDp;
    }

    public final boolean getDrawBackground() {
        return drawBackground;
    }
    public final void setDrawBackground(boolean draw) {
        this.drawBackground = draw;
        invalidate();
    }

    public final boolean getDrawBorder() {
        return drawBorder;
    }
    public final void setDrawBorder(boolean draw) {
        this.drawBorder = draw;
        invalidate();
    }

    public final ShapeRenderer getMixerPainter() {
        return mixerPainter;
    }
    public final void setMixerPainter(ShapeRenderer painter)
    {
        this.mixerPainter = painter;
        invalidate();
    }
    public SingleMixerSliderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        sliderBackgroundColor = context.getColor(2131099733);
        sliderBorderColor = context.getColor(2131099738);
        vuColor = 0xFFFFFFFF;

        drawBackground = true;
        drawBorder = true;
        this.vuBarWidthDp = 6f;
        this.vuGapDp = 2f;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float l = getPaddingLeft();
        float r = getWidth() - getPaddingRight();
        float t = getPaddingTop();
        float b = getHeight() - getPaddingBottom();

        // An empty or inverted content area, such as when padding exceeds the view size, draws
        // nothing.
        if (r <= l || b <= t) return;

        // The fill top is measured up from the bottom: with t 0, b 200 and a value of 0.25, it is
        // 200 - 50 = 150.
        float fillTop = b - RangesKt.coerceIn(sliderValue, 0f, 1f) * (b - t);
        float left = RangesKt.coerceIn(ViewVuMeterSlider.toMeterFraction(peakLeft), 0f, 1f);
        float right = RangesKt.coerceIn(ViewVuMeterSlider.toMeterFraction(peakRight), 0f, 1f);
        float barWidthPx = vuBarWidthDp * density;
        float gapPx = vuGapDp * density;

        this.mixerPainter.drawShape(
                canvas,
                l,
                t,
                r,
                b,
                fillTop,
                sliderColor,
                vuColor,
                left,
                right,
                barWidthPx,
                gapPx,
                strokePaint,
                fillPaint,
                density,

                drawBackground,
                sliderBackgroundColor,
                sliderBorderColor,
                drawBorder);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or still unsized view declines the gesture, so no later
        // events of that gesture arrive here.
        if (!isEnabled() || getWidth() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag once it starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setValueAtY(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                setValueAtY(event.getY());
                return true;
            // A pointer lifting ends the drag the same way the final release does.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Calls View's performClick on release, so click handling and accessibility see
                // the gesture.
                super.performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Cancel only hands interception back to the parent; no click is performed.
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public final void setValueAtY(float y) {
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (bottom <= top) return;
        // Inverts Y so the bottom maps to 0 and the top to 1. With top 10, bottom 210 and y 60,
        // the value is 150 / 200 = 0.75. Touches above or below the track clamp to 1 or 0.
        float normalized = (bottom - y) / (bottom - top);
        float clamped = RangesKt.coerceIn(normalized, 0f, 1f);
        // Only a real change is stored and reported, so a drag that stays on one value fires the
        // listener once.
        if (sliderValue != clamped) {
            setSliderValue(clamped);
            invalidate();
            if (listener != null) {
                listener.onSliderChanged(this, clamped);
            }
        }
    }

    /**
     * Gives the fader and the meters one color.
     */
    public final void setColor(int color) {
        setSliderColor(color);
        setVuColor(color);
        invalidate();
    }

    public final SliderListener getListener() {
        return listener;
    }

    public final void setListener(SliderListener listener) {
        this.listener = listener;
    }
}
