/*
 * Draws a pad background: a rounded rect colored by selection, an optional translucent accent
 * flash and a centered label. The inherited remainingFrames field is a countdown: each draw lowers
 * it by one and requests another frame while it stays positive, so setting it starts a short
 * self-driven flash.
 */
package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewPadBase;

public class ViewPadBackgroundK extends ViewPadBase {
    public ViewPadBackgroundK(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // The cached rects are refilled on every draw, so size changes are picked up without
        // allocating in onDraw.
        Rect rect = drawingRect;
        this.getDrawingRect(rect);
        RectF rectF = drawingRectF;
        rectF.set(rect);

        // Any positive selectionLevel uses fillColor; zero or below falls back to inactiveColor.
        if (selectionLevel > 0) {
            backgroundPaint.setColor(this.fillColor);
        } else {
            backgroundPaint.setColor(this.inactiveColor);
        }

        float radiusX = cornerRadius;
        float radiusY = cornerRadius;
        Paint paint = backgroundPaint;
        canvas.drawRoundRect(rectF, radiusX, radiusY, paint);

        // Trace: starting at 5, the draws at 5, 4 and 3 get the flash, those at 2 and 1 are plain,
        // and the draw at 1 leaves 0 and posts nothing more.
        if (remainingFrames > 2) {
            // Accent color with its alpha set to 0x40
            int flashColor = this.accentColor & 1090519039;
            Paint flashPaint = borderPaint;
            flashPaint.setColor(flashColor);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, flashPaint);
        }

        if (label != null && !label.isEmpty()) {

            float centerX = rectF.centerX();
            float centerY = rectF.centerY();
            Paint labelTextPaint;
            if (highlighted) {
                labelTextPaint = activeTextPaint;
            } else {
                labelTextPaint = textPaint;
            }

            // The offset is added to the center because drawText takes a baseline position, not a
            // vertical center.
            float baselineShift = textBaselineOffset / 2.0F;
            canvas.drawText(label, centerX, centerY + baselineShift, labelTextPaint);
        }

        int frames = remainingFrames;
        // Once at zero or below, later draws keep lowering the count but never post another frame.
        --frames;
        remainingFrames = frames;
        if (frames > 0) {
            this.postInvalidateOnAnimation();
        }
    }
}
