/*
 * Draws up to 1024 16-bit samples as a polyline across the view width, centered vertically.
 * setWaveform copies into a fixed sample buffer and setValid gates drawing, and both post a
 * redraw. onDraw fills a preallocated line buffer, so no per-frame allocation is needed.
 */
package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewWaveform extends View {
    public boolean valid;
    public final short[] samples;
    public final float[] lineBuffer;
    public final float strokeWidth;
    public final Paint paint;

    public ViewWaveform(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
        this.samples = new short[1024];
        // Four floats per segment: 1023 segments use 4092 of the 4096 slots.
        this.lineBuffer = new float[2048 * 2];
        strokeWidth = getResources().getDimension(2131166320);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getColor(2131099738));
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        final float width = (float) getWidth();
        final float height = (float) getHeight();
        // When not valid, only the default view drawing appears.
        if (!valid) return;
        // x starts at aoffset, so the last point lands at aoffset plus width minus one step.
        final float hstep = width / (float) 1024;
        final float aoffset = 2.0f * strokeWidth;
        // Maps 16-bit samples to half the view height
        final float yscale = 1f / 32768f * (height / 2f);
        final float yoffset = 0.5f * height;
        float prevx = aoffset;
        float prevy = yoffset - (float) samples[0] * yscale;
        int j = 0;
        // Each pass writes the segment from the previous point to the current one, since drawLines
        // takes separate point pairs rather than a connected path.
        for (int i = 1; i < samples.length; i++) {
            final float x = aoffset + (float) i * hstep;
            final float y = yoffset - (float) samples[i] * yscale;
            lineBuffer[j++] = prevx;
            lineBuffer[j++] = prevy;
            lineBuffer[j++] = x;
            lineBuffer[j++] = y;
            prevx = x;
            prevy = y;
        }
        canvas.drawLines(lineBuffer, 0, j, paint);
    }

    public final void setValid(boolean value) {
        valid = value;
        postInvalidateOnAnimation();
    }

    public final void setWaveform(@NonNull short[] waveform) {
        // Only the first min(length, 1024) samples are copied, so a shorter array leaves later
        // slots holding earlier data and extra samples are dropped.
        final int length = Math.min(waveform.length,samples.length);
        System.arraycopy(waveform, 0, samples, 0, length);
        postInvalidateOnAnimation();
    }
}
