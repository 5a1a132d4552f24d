/*
 * Draws a pad background where activation picks the text, label and fill colors, then paints a
 * rounded rect, the accent flash, a centered label and a small secondary label near the top-right
 * corner. It uses the same remainingFrames countdown as the K background but skips super.onDraw
 * and chooses colors by isActivated instead of a selection level.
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

public class ViewPadBackgroundP extends ViewPadBase {
    public ViewPadBackgroundP(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull
            Canvas canvas) {
        Rect rect = drawingRect;
        this.getDrawingRect(rect);
        RectF rectF = drawingRectF;
        // rectF is reset from the drawing rect on every draw, so the inset applied below never
        // accumulates across frames.
        rectF.set(rect);

        Paint paint;
        // Activated pads use one activeTextColor for both text paints and the accent color as
        // fill; idle pads keep separate text and label colors.
        if (!this.isActivated()) {
            textPaint.setColor(this.idleTextColor);
            labelPaint.setColor(this.idleLabelColor);
            backgroundPaint.setColor(this.fillColor);
        } else {
            int activeColor = this.activeTextColor;
            textPaint.setColor(activeColor);
            labelPaint.setColor(activeColor);
            backgroundPaint.setColor(this.accentColor);
        }

        float radiusX = cornerRadius;
        float radiusY = cornerRadius;
        paint = backgroundPaint;
        canvas.drawRoundRect(rectF, radiusX, radiusY, paint);
        // Values above 2 draw the flash, so a countdown from 5 gives three flashed frames followed
        // by two plain ones.
        if (this.remainingFrames > 2) {
            // Accent color with its alpha set to 0x40
            int flashColor = this.accentColor & 1090519039;
            paint = borderPaint;
            paint.setColor(flashColor);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }

        // Shrinks the rect by half a scale unit on each side; with scale 2 each edge moves in by 1
        // pixel.
        float inset = this.scale * 0.5F;
        rectF.inset(inset, inset);
        if (label != null && !label.isEmpty()) {

            float centerX = rectF.centerX();
            float centerY = rectF.centerY();
            float baselineShift = textBaselineOffset / 2.0F;
            canvas.drawText(label, centerX, centerY + baselineShift, this.textPaint);
        }

        if (secondaryLabel != null && !secondaryLabel.isEmpty()) {

            // With scale 2 the label's drawing point is 12 pixels left of the inset right edge and
            // 28 below its top.
            float labelX = rectF.right - 6.0f * this.scale;
            float labelY = rectF.top + 14f * this.scale;
            canvas.drawText(secondaryLabel, labelX, labelY, this.labelPaint);
        }

        // Each draw consumes one frame, and a new frame is requested only while frames remain.
        --remainingFrames;
        if (remainingFrames > 0) {
            this.postInvalidateOnAnimation();
        }
    }
}
