/*
 * Draws loop markers and a moving beat cursor over a ViewSimpleSeq grid, placing both from cell
 * rectangles that the sequencer supplies. A repeating one-second animator calls onAnimationUpdate
 * every frame. There, a position from setCurrPpq that lands on a measure boundary restarts a
 * wall-clock timer and selects a cell, and the elapsed share of the measure period sets the
 * cursor's offset in that cell. Call setDrawData, setViewSequencer and a non-zero setMeasurePpqLen
 * before the first draw or position update, since these fields are used unchecked.
 */
package com.sellavo.seqvence.editors.fragment_seq_simple1;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.view.CellGeometry;

import seqdraw.DrawData;
import seqdraw.RangeBuffer;

public class ViewSeqOverlay extends View implements ValueAnimator.AnimatorUpdateListener {
    private int beatIndex = -1;
    /**
     * Time for one sweep across a cell, in milliseconds; zero or less hides the cursor.
     */
    private double measurePeriodMs = 100f;
    /**
     * Wall-clock start of the current cell. It stays -1 until the first measure boundary, which
     * keeps the cursor hidden.
     */
    private long beatStartMillis = -1;

    private Paint fillPaint;
    private Paint cursorPaint;

    private Paint markerFillPaint;
    private Paint markerPaint;

    private ViewSimpleSeq viewSequencer;
    RangeBuffer markerHelper = new RangeBuffer();

    private DrawData drawData;
    private boolean active; // the cursor is drawn only while active

    private int currPpq;
    private int measurePpqLen;
    private float[] coords = new float[4];
    /**
     * Set by setCurrPpq and consumed on the next animation frame, so only the latest position
     * between two frames is tested for a boundary.
     */
    private boolean ppqChanged = false;

    private ValueAnimator animator;
    /**
     * Fraction of the current cell covered, from 0 to 1, or -1 when no timing is known.
     */
    private double beatProgress = -1f;

    Path startArcPath;
    Path endArcPath;
    Path startMarkerPath;
    Path endMarkerPath;

    private RectF arcBounds = new RectF();

    private int accentColor;

    private long createdAt;
    private float unitSize;
    private float markerHeight;

    public ViewSeqOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    private void drawMarkers(Canvas canvas) {
        if (!drawData.markersVisible) return;

        // The marker shapes are built once, on first visible use, and then reused.
        if (startMarkerPath == null) {
            createMarkerPaths();
        }

        // Indices outside 0..numCells-1, such as -1, skip the marker.
        if (-1 < drawData.markerStart && drawData.markerStart < drawData.getNumCells()) {
            viewSequencer.getCellRect(drawData.markerStart, 1, coords);
            CellGeometry.inset(0.5f * unitSize, coords);
            float left = coords[0];
            float top = coords[1];
            float bottom = coords[3];

            canvas.drawLine(left, top, left, bottom, markerPaint);

            canvas.save();
            // Shifts the triangle so that its markerHeight-tall body is vertically centred on the
            // cell, with its flat side on the cell's left edge.
            canvas.translate(coords[0], (coords[1] + (coords[3] - coords[1]) / 2f) - markerHeight / 2);
            canvas.drawPath(startMarkerPath, markerFillPaint);
            canvas.restore();

        }

        if (-1 < drawData.markerEnd && drawData.markerEnd < drawData.getNumCells()) {
            viewSequencer.getCellRect(drawData.markerEnd, 1, coords);
            CellGeometry.inset(0.5f * unitSize, coords);
            float right = coords[2];
            float top = coords[1];
            float bottom = coords[3];

            canvas.drawLine(right, top, right, bottom, markerPaint);

            canvas.save();
            // The end triangle is mirrored and points left from the cell's right edge.
            canvas.translate(coords[2], (coords[1] + (coords[3] - coords[1]) / 2f) - markerHeight / 2);
            canvas.drawPath(endMarkerPath, markerFillPaint);
            canvas.restore();
        }
    }

    private void drawCursor(Canvas canvas) {
        if (!active) return;

        if (-1 < beatIndex && beatIndex < drawData.getNumCells()) {
            // Both guards matter: beatStartMillis stays -1 until a boundary, and beatProgress is
            // -1 when the period is not positive.
            if (beatStartMillis > 0 && beatProgress >= 0) {
                viewSequencer.getCellRect(beatIndex, 1, coords);
                CellGeometry.inset(unitSize, coords);

                float left = coords[0];
                float right = coords[2];
                float top = coords[1];
                float bottom = coords[3];

                // Example: a cell from x=100 to x=200 with progress 0.25 puts the cursor at x=125.
                float progressX = left + (right - left) * (float) beatProgress;

                canvas.drawLine(progressX, top, progressX, bottom, cursorPaint);
            }
        }
    }

    private void initPaints(Context context) {
        unitSize = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        markerHeight = unitSize * 15;

        accentColor = context.getResources().getColor(R.color.colorPrimary1);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        animator.addUpdateListener(this);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x30ffffff);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(unitSize * 2f);
        cursorPaint.setColor(0xffffffff);

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(unitSize * 2f);
        markerPaint.setColor(0xffffffff);

        markerFillPaint = new Paint(markerPaint);
        markerFillPaint.setStyle(Paint.Style.FILL);

        createdAt = System.currentTimeMillis();
        // Tags the view with the last two decimal digits of its creation time in milliseconds.
        setTag("Abc" + (createdAt % 100));
    }

    private void createMarkerPaths() {
        float arcRadius = markerHeight * .5f;

        // A square of side markerHeight, centred horizontally on x=0, so the start arc is its
        // right half and the end arc its left half.
        RectF arcRect = new RectF(-markerHeight / 2, 0, markerHeight / 2, markerHeight);

        startArcPath = new Path();
        startArcPath.arcTo(arcRect, 270, 180, true);
        startArcPath.close();

        endArcPath = new Path();
        endArcPath.arcTo(arcRect, 90, 180, true);
        endArcPath.close();

        startMarkerPath = new Path();
        startMarkerPath.moveTo(0, 0);
        // Right-pointing triangle: its flat side runs along x=0 from y=0 to markerHeight, and its
        // tip lies half a marker height to the right.
        startMarkerPath.lineTo(arcRadius, markerHeight / 2);
        startMarkerPath.lineTo(0, markerHeight);
        startMarkerPath.lineTo(0, 0);
        startMarkerPath.close();

        endMarkerPath = new Path();
        endMarkerPath.moveTo(0, 0);
        endMarkerPath.lineTo(0, markerHeight);
        endMarkerPath.lineTo(-arcRadius, markerHeight / 2);
        endMarkerPath.lineTo(0, 0);
        endMarkerPath.close();
    }

    public void stopRepeating() {
        // Replaces the infinite repeat count with 1, so the animator stops issuing frame updates
        // and redraws after a bounded run.
        animator.setRepeatCount(1);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (ppqChanged) {
            if (currPpq % measurePpqLen == 0) {
                beatStartMillis = System.currentTimeMillis();
                // Example: with measurePpqLen 96, position 192 is a boundary and selects cell 2.
                // Position 200 is not, so the previous cell and timer stay.
                beatIndex = currPpq / measurePpqLen;
            }
            ppqChanged = false;
        }

        if (beatStartMillis > 0 && measurePeriodMs > 0) {
            beatProgress = (System.currentTimeMillis() - beatStartMillis) / measurePeriodMs;
            // Capped at 1, so after a full period the cursor waits at the cell's right edge until
            // the next boundary. With a 500 ms period, 250 ms elapsed gives 0.5.
            beatProgress = Math.min(beatProgress, 1f);
        } else {
            beatProgress = -1f;
        }

        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawMarkers(canvas);
        drawCursor(canvas);
    }

    // region setters

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCurrPpq(int currPpq) {
        this.currPpq = currPpq;
        ppqChanged = true;
    }

    public void setDrawData(DrawData drawData) {
        this.drawData = drawData;
    }

    public void setMeasurePeriodMilsec(double measurePeriodMilsec) {
        this.measurePeriodMs = measurePeriodMilsec;
    }

    public void setMeasurePpqLen(int measurePpqLen) {
        this.measurePpqLen = measurePpqLen;
    }

    public void setViewSequencer(ViewSimpleSeq viewSequencer) {
        this.viewSequencer = viewSequencer;
    }

    // endregion
}
