/*
 * Draws a horizontal level bar: a background over the whole view and, on top, a left-aligned fill
 * in the track colour whose width is the level fraction. setVuLevel turns any float into that
 * fraction through sanitize01, and redraws only when the value changes.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavo.seqvence.R;

import kotlin.ranges.RangesKt;
import com.sellavo.seqvence.editors.view.ViewVuMeterSlider;

/**
 * Представляет View для отображения уровня громкости трека (VU Meter)
 * Цвет полосы — цвет трека, под ней фон на всю ширину
 */
public final class TrackVuMeterView extends View {

    public int trackColor;

    /**
     * setVuLevel keeps this within 0..1.
     */
    public float vuLevel; // 0f..1f

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public TrackVuMeterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        trackColor = context.getColor(R.color.transparentBlack);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(context.getColor(R.color.transparentQuarterBlack));

        fillPaint.setStyle(Paint.Style.FILL);
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int color) {
        this.trackColor = color;
        invalidate();
    }

    public void setVuLevel(float level) {
        float clamped = sanitize01(level);
        // Skips the redraw when the value is unchanged, so repeating the same level costs nothing.
        if (vuLevel == clamped) return; // устранить дребезг/дублирование
        vuLevel = clamped;
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        float w = getWidth();
        float h = getHeight();
        // Nothing is drawn before layout.
        if (w <= 0 || h <= 0) return;

        // фон
        rect.set(0, 0, w, h);
        canvas.drawRect(rect, backgroundPaint);

        // заливка
        if (vuLevel > 0.001f) {
            float fillW = w * vuLevel;
            rect.set(0, 0, fillW, h);
            fillPaint.setColor(trackColor);
            canvas.drawRect(rect, fillPaint);
        }
    }

    /**
     * NaN fails the comparison and infinities exceed MAX_VALUE, so both give 0. Negative values go
     * in as 0. The output of toMeterFraction is then clamped to 0..1, so -0.5 is treated like 0.
     */
    private static float sanitize01(float v) {
        // NaN и бесконечность дают 0
        if (!(Math.abs(v) <= Float.MAX_VALUE)) return 0f;
        // отрицательные значения считаются нулём, результат ограничен 0..1
        return RangesKt.coerceIn(
                ViewVuMeterSlider.toMeterFraction(v < 0f ? 0f : v),
                0f, 1f);
    }
}
