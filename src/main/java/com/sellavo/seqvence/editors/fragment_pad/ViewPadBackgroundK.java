/*
 * Draws a keyboard pad. It paints a rounded rectangle in the default background paint or in the
 * palette color picked by colorIndex, adds a flash overlay while flashFrames is above 2, and
 * centers the text in the highlight paint when textHighlighted is set. Each draw counts
 * flashFrames down and keeps requesting frames while it stays positive, which ends a flash after a
 * fixed number of frames.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import widgets.ViewPadBackgroundBase;

public class ViewPadBackgroundK extends ViewPadBackgroundBase {

    public ViewPadBackgroundK(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        selectedPaint.setStrokeWidth(density * 6);



        getDrawingRect(drawRect);

        bounds.set(drawRect);

        // At -1 the background paint is used as it stands; any other value first sets that paint
        // to colors[colorIndex].
        if (colorIndex == -1) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        } else {
            int colorId = colors[colorIndex];
            backgroundPaint.setColor(colorId);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        }


        if (flashFrames > 2) canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, flashPaint);

        if (padText != null) {
            if (!padText.isEmpty()) {
                float centerX = bounds.centerX();
                float centerY = bounds.centerY();
                Paint paint = textHighlighted ? highlightTextPaint : textPaint;
                // Adding half the text height to the center lowers the baseline so the text looks
                // vertically centered.
                canvas.drawText(padText, centerX, centerY + (textHeight / 2.0f), paint);
            }
        }


        // Example: flashFrames 5 shows the overlay on three frames (at 5, 4 and 3), draws two
        // plain frames, and stops requesting frames once it reaches 0.
        flashFrames--;
        if (flashFrames > 0) {
            postInvalidateOnAnimation();
        }

    }
}
