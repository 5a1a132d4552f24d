/*
 * Draws an envelope preview for a sample of numFrames frames, with shaded trim regions and a
 * playback cursor. EnvelopeData supplies start and end trim fractions plus attack and release
 * values. onDraw turns these into a four-segment outline and shades the trimmed ends. While
 * animator runs, it also draws a cursor at animatedPosition, which onAnimationUpdate moves
 * linearly from the start trim to the end trim. Each setter stores its value and schedules a
 * redraw. Nothing is drawn while envelopeData is null or numFrames is not positive.
 */
package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.EnvelopeData;

public final class ViewEnvelopes extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Dimension resource used as the base unit for stroke widths and for the outline's offsets.
     */
    public final float unitSize;

    /**
     * Eight x,y pairs that drawLines reads as four separate segments: the baseline, the attack
     * rise, the top run to the release point, and the last run to the right edge.
     */
    public final float[] linePoints;

    public final Rect drawingRect;

    public final RectF drawingRectF;

    /**
     * Runs from 0 to 1. Starting and stopping it is left to callers, and onDraw draws the cursor
     * only while it runs.
     */
    public final ValueAnimator animator;

    /**
     * When false, the envelope outline is skipped, but the trim shading and the cursor are still
     * drawn.
     */
    public boolean envelopesUsed;

    public @Nullable EnvelopeData envelopeData;

    public int numFrames;

    /**
     * Cursor position as a fraction of the width, written by onAnimationUpdate and turned into an
     * x coordinate in onDraw.
     */
    public float animatedPosition;

    public final Paint mainPaint;

    public final Paint fillPaint;

    public final Paint strokePaint;

    public final Paint cursorPaint;

    public ViewEnvelopes(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources resources = context.getResources();

        unitSize = resources.getDimension(2131166320);

        linePoints = new float[16];
        drawingRect = new Rect();
        drawingRectF = new RectF();

        envelopesUsed = true;

        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStrokeWidth(unitSize * 0.5f);
        mainPaint.setStrokeCap(Paint.Cap.ROUND);

        final Paint boldPaint = new Paint(mainPaint);
        boldPaint.setStrokeWidth(unitSize);
        boldPaint.setColor(context.getColor(2131099738));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // Integer.MIN_VALUE is the ARGB value 0x80000000, a half-transparent black that dims the
        // trimmed regions.
        fillPaint.setColor(Integer.MIN_VALUE);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unitSize);

        // Copied before strokePaint gets its colour, so the cursor stays white while the trim
        // lines take the resource colour.
        cursorPaint = new Paint(strokePaint);
        cursorPaint.setColor(Color.WHITE);

        strokePaint.setColor(context.getColor(2131099738));

        final ValueAnimator animatorLocal = ValueAnimator.ofFloat(0f, 1f);
        animator = animatorLocal;

        animator.addUpdateListener(this);
        // A null interpolator gives linear interpolation, so the cursor moves at constant speed.
        animator.setInterpolator(null);
    }

    public int getNumFrames() {
        return numFrames;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        EnvelopeData envelopeData = this.envelopeData;
        if (envelopeData == null) return;

        // Example: startFraction 0.1 and endFraction 0.2 give endPos 0.8; at a fraction of 0.5 the
        // cursor sits at 0.1 + 0.7 × 0.5 = 0.45 of the width.
        float animatedFraction = animator.getAnimatedFraction();
        float startPos = envelopeData.startFraction;
        // endFraction is measured from the right edge, so it is converted to a position measured
        // from the left.
        float endPos = 1f - envelopeData.endFraction;
        animatedPosition = startPos + (endPos - startPos) * animatedFraction;

        postInvalidateOnAnimation();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        EnvelopeData envelopeData = this.envelopeData;
        if (envelopeData == null) return;

        float startPos = envelopeData.startFraction;
        float endPos = 1f - envelopeData.endFraction;
        float attack = envelopeData.attack;
        float release = envelopeData.release;

        if (numFrames <= 0)
            return;

        // The outline is drawn only when envelopes are used and either attack is below 0.01 or
        // release is above 8e-06.
        if (this.getEnvelopesUsed() && (attack < 0.01f || release > 8e-06f)) {
            float width = this.getWidth();
            float height = this.getHeight();

            float halfHeight = height / 2f;

            float startXRatio = 0f;
            float startYRatio = 1f;

            float startXOneRatio = startPos;
            float sustainXOneRatio = Math.min(startXOneRatio, 1f);

            // The attack spans 1/attack/numFrames of the width, capped at 1. With attack 0.001 and
            // numFrames 2000 that is 0.5, so an attack starting at 0.2 ends at 0.7. An attack of 0
            // yields infinity, which Math.min clamps to 1.
            float sustainXTwoRatio = Math.min(sustainXOneRatio + 1f / attack / (float) numFrames, 1f);

            float stopXTwoRatio;
            float stopYTwoRatio;

            // When release is below 5e-06, the line stays at the top up to the right edge and
            // drops there. Otherwise it reaches the baseline 1/release/numFrames of the width
            // after the attack end, and that position is not clamped to 1.
            if (release < 5e-06f) {
                stopXTwoRatio = 1f;
                stopYTwoRatio = 1f;
            } else {
                stopYTwoRatio = 0f;
                stopXTwoRatio = sustainXTwoRatio + 1f / release / (float) numFrames;
            }

            // The save is undone in finally, so the translation does not shift the trim shading
            // and cursor drawn afterwards.
            final int i = canvas.save(); // Saves current canvas transformation

            canvas.translate(2f * unitSize, 1f * unitSize);

            try {
                linePoints[0] = startXRatio * width;
                linePoints[1] = startYRatio * halfHeight;

                linePoints[2] = sustainXOneRatio * width;
                linePoints[3] = startYRatio * halfHeight;

                linePoints[4] = sustainXOneRatio * width;
                linePoints[5] = startYRatio * halfHeight;

                // The peak sits 2 units right of the attack end. A y of 0 is the top and
                // halfHeight is the baseline, so the outline uses only the upper half, shifted
                // down by one unit.
                linePoints[6] = sustainXTwoRatio * width + 2f * unitSize;
                linePoints[7] = (0.0f) * halfHeight;

                linePoints[8] = sustainXTwoRatio * width + 2f * unitSize;
                linePoints[9] = (0.0f) * halfHeight;

                linePoints[10] = stopXTwoRatio * width;
                linePoints[11] = (1.0f - stopYTwoRatio) * halfHeight;

                linePoints[12] = stopXTwoRatio * width;
                linePoints[13] = (1.0f - stopYTwoRatio) * halfHeight;

                linePoints[14] = (1.0f) * width;
                linePoints[15] = startYRatio * halfHeight;

                canvas.drawLines(linePoints, 0, 16, mainPaint);
            } finally {
                canvas.restoreToCount(i); // Restores original canvas transformation
            }
        }

        float width = this.getWidth();
        float height = this.getHeight();

        float useStart = startPos * width;
        float useEnd = endPos * width;

        // A 0.01 threshold skips the shading and edge line when the trim is under 1% of the width.
        if (startPos > 0.01) {
            canvas.drawRect(0f, 0f, useStart, height, fillPaint);
            canvas.drawLine(useStart, 0f, useStart, height, strokePaint);
        }

        if (envelopeData.endFraction > 0.01) {
            canvas.drawRect(useEnd, 0f, width, height, fillPaint);
            canvas.drawLine(useEnd, 0f, useEnd, height, strokePaint);
        }

        width = this.getWidth();
        height = this.getHeight();

        // The cursor is drawn only while the animator runs; once it stops, the next redraw leaves
        // the cursor out.
        if (animator.isRunning()) {
            float xPos = animatedPosition * width;
            canvas.drawLine(xPos, 0f, xPos, height, cursorPaint);
        }

        getDrawingRect(drawingRect);

        drawingRectF.set(drawingRect);
        drawingRectF.inset(unitSize * 0.5f, unitSize * 0.5f);
    }

    /**
     * Null is allowed; onDraw then returns before drawing anything.
     */
    public void setEnvelopeData(@Nullable EnvelopeData envelopeData) {
        this.envelopeData = envelopeData;
        postInvalidateOnAnimation();
    }

    public void setEnvelopesUsed(boolean used) {
        this.envelopesUsed = used;
        postInvalidateOnAnimation();
    }

    public void setMainColor(@ColorInt int color) {
        mainPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    /**
     * Both the attack and release spans are divided by this frame count. Zero or less makes onDraw
     * draw nothing.
     */
    public void setNumFrames(int frames) {
        this.numFrames = frames;
        postInvalidateOnAnimation();
    }

    public boolean getEnvelopesUsed() {
        return this.envelopesUsed;
    }
}
