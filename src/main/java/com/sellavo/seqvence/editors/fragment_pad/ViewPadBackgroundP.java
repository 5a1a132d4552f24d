/*
 * Draws a pad whose fill and text depend on state. State 2 uses the active paint with the
 * alternate text, state 1 the active paint with the main text, and anything else the background
 * paint with the main text. On top come the flash overlay, a small label in the lower-left corner,
 * then a selection outline or a two-tone activated outline, and an optional border. Each draw
 * counts flashFrames down and keeps scheduling frames while it is positive.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import widgets.ViewPadBackgroundBase;

public class ViewPadBackgroundP extends ViewPadBackgroundBase {

    public ViewPadBackgroundP(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        getDrawingRect(drawRect);


        Paint fillPaint;
        String text;
        if (state == 2) {
            fillPaint = activePaint;
            text = altPadText;
        } else if (state == 1) {
            fillPaint = activePaint;
            text = padText;
        } else {
            fillPaint = backgroundPaint;
            text = padText;
        }


        {
            bounds.set(drawRect);

            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
            if (flashFrames > 2) canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, flashPaint);

            // Text and label are placed inside bounds inset by half a density unit. bounds stays
            // inset for the outlines and border drawn after it.
            float adj = density * 0.5f;
            bounds.inset(adj, adj);
            if (text != null) {
                if (!text.isEmpty()) {
                    canvas.drawText(text, bounds.centerX(), bounds.centerY() + (textHeight / 2.0f), textPaint);
                }
            }

            if (labelText != null) {
                if (!labelText.isEmpty()) {
                    // The label sits 6 density units in from the left and bottom edges.
                    float off = density * 6;
                    canvas.drawText(labelText, bounds.left + off, bounds.bottom - off, labelPaint);
                }
            }


        }

        // Selection takes precedence, so only one of the two outlines is drawn.
        if (isSelected()) {

            outlineRect.set(bounds);
            outlineRect.inset(1.5f, 1.5f);
            canvas.drawRoundRect(outlineRect, cornerRadius, cornerRadius, selectedPaint);


        } else if (isActivated()) {

            // The activated outline is a white ring with a black ring 2 pixels inside it, giving a
            // two-tone edge.
            outlineRect.set(bounds);
            outlineRect.inset(0.75f, 0.75f);
            activatedPaint.setColor(Color.WHITE);

            canvas.drawRoundRect(outlineRect, cornerRadius, cornerRadius, activatedPaint);

            outlineRect.inset(2, 2);
            activatedPaint.setColor(Color.BLACK);
            canvas.drawRoundRect(outlineRect, cornerRadius, cornerRadius, activatedPaint);
            
        }


        if (showBorder) {
            // The border is drawn last because this inset changes bounds itself; it sits 1.5
            // pixels inside the text area.
            bounds.inset(1.5f, 1.5f);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);

        }

        // Example: flashFrames 4 shows the overlay on two frames, then draws plain frames until it
        // reaches 0 and redraws stop.
        flashFrames--;
        if (flashFrames > 0) {
            postInvalidateOnAnimation();
        }
    }


}
