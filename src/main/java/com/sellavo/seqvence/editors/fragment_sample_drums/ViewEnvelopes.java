/*
 * Draws a sample's amplitude envelope as four line segments: flat until the trim start, a rise
 * over the attack time, a fall over the decay time, then back to the baseline. It also dims the
 * trimmed-off areas, marks their edges, and shows an animated playhead across the untrimmed span.
 * The owner pushes rates, frame count and trims through the setters and then invalidates. onDraw
 * turns the rates into fractions of the sample length on every draw. onAnimationUpdate moves the
 * playhead, which is drawn only while the animator runs.
 */
package com.sellavo.seqvence.editors.fragment_sample_drums;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewEnvelopes extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Per-frame rates: the reciprocal is the segment length in frames, so the default 1/10000 over
     * 100000 frames spans a tenth of the width.
     */
    float attackRate;
    float decayRate;
    int numFrames;
    /**
     * Trims are fractions of the width, and the end trim counts from the right edge, so 0.2 puts
     * the edge line at 80% of the width.
     */
    float trimEndScaled;
    float trimStartScaled;

    float playheadPosition;

    private float unitSize;

    ValueAnimator animator;

    private Paint edgePaint;
    private Paint playheadPaint;
    private Paint linePaint;
    private Paint maskPaint;

    /**
     * Holds four segments of two points each and is reused on every draw; drawLines reads each
     * group of four floats as a separate segment, so every joint repeats its point.
     */
    float[] linePoints;

    public ViewEnvelopes(Context context, AttributeSet attrs) {
        super(context, attrs);

        numFrames = 100000;

        trimStartScaled = 0.0f;
        trimEndScaled = 0.0f;

        attackRate = 1.0f / 10000.0f;
        decayRate = 1.0f / 10000.0f;

        playheadPosition = 0f;

        linePoints = new float[16];

        initPaints(context);
    }

    private void initPaints(Context context) {
        unitSize = getResources().getDimensionPixelSize(R.dimen.onedp);

        int color = context.getResources().getColor(R.color.color3_500);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(unitSize * 1.5f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        color = context.getResources().getColor(R.color.colorBlackMask);
        maskPaint.setColor(color);

        edgePaint = new Paint();
        edgePaint.setAntiAlias(true);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(unitSize);
        
        playheadPaint = new Paint(edgePaint);
        playheadPaint.setColor(0xffffffff);

        color = context.getResources().getColor(R.color.color4_500);
        edgePaint.setColor(color);

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(this);

        // A null interpolator makes the animator linear, so the playhead moves at constant speed.
        animator.setInterpolator(null);
    }

    public void startAnimation(long duration) {
        animator.setDuration(duration);
        animator.start();
    }

    public void cancelAnimation() {
        if (animator.isRunning()) {
            animator.cancel();
        }
        
        // Redraws so that onDraw finds the animator stopped and leaves the playhead out.
        postInvalidateOnAnimation();
    }

    public int getNumFrames() {
        return numFrames;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float progress = this.animator.getAnimatedFraction();
        // Maps linear progress onto the untrimmed span: with trimStart 0.1 and trimEnd 0.2,
        // progress 0.5 gives 0.1 + 0.5 × 0.7 = 0.45 of the width.
        playheadPosition = trimStartScaled + progress * (1.0f - trimEndScaled - trimStartScaled);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Only the envelope line is shifted right by two units; the masks, edges and playhead are
        // drawn after restore in unshifted coordinates.
        canvas.translate(2f * unitSize, 0f);
        float width = getWidth();
        float height = getHeight();

        float frames = (float) numFrames;
        float attackTimeInFrames = (1.0f / attackRate);
        // Example: attackRate 0.0001 with 100000 frames gives 10000 frames, or 0.1 of the width. A
        // zero rate gives float infinity, which the clamp below turns into 1.
        float attackTimeScaled = attackTimeInFrames / frames;

        float trimStartClamped = Math.min(trimStartScaled, 1.0f);
        float decayStartScaled = Math.min(attackTimeScaled + trimStartClamped, 1.0f);

        float decayEndScaled;
        float decayPeakLevel;

        // A near-zero decay counts as none: after the flip below the level becomes 0, so the line
        // stays at the top up to the right edge. Otherwise it returns to the baseline
        // decayTimeScaled after the peak.
        if (decayRate < 0.000005f) {
            decayPeakLevel = 1.0f;
            decayEndScaled = 1.0f;
        } else {
            float decayTimeInFrames = 1.0f / decayRate;
            float decayTimeScaled = decayTimeInFrames / frames;
            decayPeakLevel = 0.0f;
            decayEndScaled = decayStartScaled + decayTimeScaled;
        }
        
        decayPeakLevel = 1.0f - decayPeakLevel;

        // envelope polyline: flat up to the trim start, attack rise, decay fall, flat to the end
        float px = 0.0f * width;
        // Y grows downward, so the baseline is half the height and the peak is the top edge.
        float py = 1.0f * (height / 2);

        linePoints[0] = px;
        linePoints[1] = py;

        px = trimStartClamped * width;
        py = 1.0f * (height / 2);

        linePoints[2] = px;
        linePoints[3] = py;

        linePoints[4] = px;
        linePoints[5] = py;

        px = decayStartScaled * width;
        py = 0.0f * (height / 2);

        linePoints[6] = px;
        linePoints[7] = py;

        linePoints[8] = px;
        linePoints[9] = py;

        px = decayEndScaled * width;
        py = decayPeakLevel * (height / 2);

        linePoints[10] = px;
        linePoints[11] = py;

        linePoints[12] = px;
        linePoints[13] = py;

        px = 1.0f * width;
        py = 1.0f * (height / 2);

        linePoints[14] = px;
        linePoints[15] = py;

        canvas.drawLines(linePoints, linePaint);

        canvas.restore();

        float trimStartX = trimStartScaled * width;
        float trimEndX =  (1.0f - trimEndScaled) * width;

        canvas.drawRect(0, 0, trimStartX, height, maskPaint);
        canvas.drawRect(trimEndX, 0, width, height, maskPaint);

        canvas.drawLine(trimStartX, 0, trimStartX, height, edgePaint);
        canvas.drawLine(trimEndX, 0, trimEndX, height, edgePaint);

        if (animator.isRunning()) {
            float playheadX = playheadPosition * width;
            canvas.drawLine(playheadX, 0, playheadX, height, playheadPaint);
        }
    }

    // region setters

    public void setAttackRate(float attackRate) {
        this.attackRate = attackRate;
    }

    public void setDecayRate(float decayRate) {
        this.decayRate = decayRate;
    }

    public void setNumFrames(int numFrames) {
        this.numFrames = numFrames;
    }

    public void setTrimEndScaled(float trimEndScaled) {
        this.trimEndScaled = trimEndScaled;
    }

    public void setTrimStartScaled(float trimStartScaled) {
        this.trimStartScaled = trimStartScaled;
    }

    // endregion
}
