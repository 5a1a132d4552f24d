/*
 * Draws a timeline track for NoteCursor items onto a Canvas: a background fill, vertical tick
 * lines at a grid step picked from the zoom, a baseline, the cursor's range as either an outlined
 * box or a notched selection shape, an optional round handle, and an optional bounds outline.
 * Positions move between pixel and point units through the ChartLayout's two mapping methods, all
 * sharing the four-float coordBuffer. Each stage saves the canvas, clips to the middle rect, and
 * restores it on both normal and exceptional exit. Items of other types draw nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.sellavo.seqvence.R;

public final class TimelineRenderer2 implements CanvasRenderer {
    public final ChartLayout viewport;
    public final GridInfo scale;
    /**
     * Scale factor applied to every length below, so 6.0f * density is six density units.
     */
    public final float density;
    public final int baselineColor;
    public final int borderColor;
    public final int handleFillColor;
    public final int accentColor;
    public final int trackFillColor;
    public final int tickColor;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Filled by computeMiddleRect during draw and reused by each later stage as the vertical
     * extent.
     */
    public final RectF trackBounds;
    public final RectF handleBounds;
    public final RectF clipBounds;
    /**
     * Shared scratch buffer of two x,y pairs; every mapping writes into it, so each result must be
     * read before the next mapping call overwrites it.
     */
    public final float[] coordBuffer;
    public final Path tickPath;

    public TimelineRenderer2(ChartLayout viewport, GridInfo scale, float density, int baselineColor, Context context) {
        // A null viewport raises NullPointerException through throw null.
        if (viewport == null) throw null;
        this.viewport = viewport;
        this.scale = scale;
        this.density = density;
        this.baselineColor = baselineColor;
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        this.borderColor = context.getColor(R.color.card_background);
        this.trackBounds = new RectF();
        this.handleBounds = new RectF();
        this.clipBounds = new RectF();
        this.coordBuffer = new float[4];
        this.handleFillColor = context.getColor(2131099715);
        this.accentColor = context.getColor(2131099716);
        this.trackFillColor = context.getColor(2131099710);
        this.tickColor = context.getColor(2131099702);
        this.tickPath = new Path();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Default stroke width is one density unit; draw changes width, color and style per stage.
        this.strokePaint.setStrokeWidth(density * 1.0f);
    }

    @Override // unnamed.CanvasRenderer
    public final void draw(Canvas canvas, RenderItem item) {
        if (item == null) throw null;
        if (item instanceof NoteCursor) {
            NoteCursor noteCursor = (NoteCursor) item;
            Paint paint = fillPaint;
            paint.setColor(trackFillColor);
            canvas.drawRect(trackBounds, paint);
            Paint stroke = strokePaint;
            // The coarser of the cursor's zoom and the scale's beat level picks the tick spacing
            // in point units.
            int max = Math.max(noteCursor.zoom, scale.beatLevel);
            int step = scale.ticksForLevel(max);
            if (step >= 0) {
                viewport.computeMiddleRect(trackBounds);
                viewport.computeMiddleRect(clipBounds);
                float[] visibleRange = coordBuffer;
                visibleRange[0] = trackBounds.left;
                visibleRange[1] = 0.0f;
                visibleRange[2] = trackBounds.right;
                visibleRange[3] = 0.0f;
                // Converts the track's left and right pixel edges into point units so the first
                // and last tick can be found by division.
                viewport.mapChartToPoints(visibleRange, 4);
                int firstTick = ((int) coordBuffer[0]) / step;
                // Example: step 4 with edges mapped to 10 and 21 gives firstTick 2 and lastTick 6,
                // so lines sit at points 8, 12, 16, 20 and 24; ticks outside the clip are cut off
                // by clipRect.
                int lastTick = (((int) coordBuffer[2]) / step) + 1;
                stroke.setColor(tickColor);
                stroke.setStrokeWidth(1.5f * density);
                int save = canvas.save();
                try {
                    canvas.clipRect(clipBounds);
                    if (firstTick <= lastTick) {
                        while (true) {
                            int tickValue = firstTick * step;
                            float[] tickCoords = coordBuffer;
                            tickCoords[0] = tickValue;
                            tickCoords[1] = 0.0f;
                            // Maps the tick's point value back to a pixel x so the line can span
                            // the track's full height.
                            viewport.mapPointsToChart(tickCoords, 2);
                            float[] mapped = coordBuffer;
                            float x = mapped[0];
                            canvas.drawLine(x, trackBounds.top, x, trackBounds.bottom, stroke);
                            if (firstTick == lastTick) {
                                break;
                            } else {
                                firstTick++;
                            }
                        }
                    }
                    // Restoring in both paths keeps the clip from leaking into later stages even
                    // when drawing throws.
                    canvas.restoreToCount(save);
                } catch (Throwable e) {
                    canvas.restoreToCount(save);
                    throw e;
                }
            }
            viewport.computeMiddleRect(trackBounds);
            viewport.computeMiddleRect(clipBounds);
            int baselineSave = canvas.save();
            try {
                canvas.clipRect(clipBounds);
                stroke.setColor(baselineColor);
                stroke.setStrokeWidth(2.0f * density);
                // The baseline is a line twice the density wide along the track's bottom edge in
                // the color given at construction.
                canvas.drawLine(trackBounds.left, trackBounds.bottom, trackBounds.right, trackBounds.bottom, stroke);
                canvas.restoreToCount(baselineSave);
            } catch (Throwable e) {
                canvas.restoreToCount(baselineSave);
                throw e;
            }
            int[] range = noteCursor.range;
            // A range is drawn only when it holds exactly two values, start and end in point
            // units.
            if (range != null && range.length == 2) {
                float[] rangeCoords = coordBuffer;
                rangeCoords[0] = range[0];
                rangeCoords[1] = 0.0f;
                rangeCoords[2] = range[1];
                rangeCoords[3] = 0.0f;
                viewport.mapPointsToChart(rangeCoords, 4);
                handleBounds.set(trackBounds);
                handleBounds.left = coordBuffer[0];
                handleBounds.right = coordBuffer[2];
                // Insetting by half a density unit keeps the outline inside the range's pixel
                // edges.
                handleBounds.inset(density * 0.5f, density * 0.5f);
                if (noteCursor.selected) {
                    int rangeStart = range[0];
                    int rangeEnd = range[1];
                    int stepSize = noteCursor.noteLength;
                    // Without a positive note length the whole range counts as one step, so the
                    // shape gets no inner notches.
                    int notchStep = stepSize > 0 ? stepSize : rangeEnd - rangeStart;
                    Path path = tickPath;
                    path.reset();
                    // With an empty or reversed range the path stays reset, and the drawPath calls
                    // below draw nothing.
                    if (rangeEnd > rangeStart && notchStep > 0) {
                        float[] selectionCoords = coordBuffer;
                        selectionCoords[0] = rangeStart;
                        selectionCoords[1] = 0.0f;
                        selectionCoords[2] = rangeEnd;
                        selectionCoords[3] = 0.0f;
                        viewport.mapPointsToChart(selectionCoords, 4);
                        // The shape is pulled in by one density unit on the sides and two on top
                        // and bottom so the border stays inside the track.
                        float left = coordBuffer[0] + (1.0f * density);
                        float right = coordBuffer[2] - (1.0f * density);
                        float top = trackBounds.top + (2.0f * density);
                        float bottom = trackBounds.bottom - (2.0f * density);
                        if (!(right <= left)) {
                            // endsOnStep is true when the range is a whole number of steps, which
                            // gives the right side cut corners instead of square ones.
                            boolean endsOnStep = (rangeEnd - rangeStart) % notchStep == 0;
                            // Counts step boundaries strictly inside the range: range 0 to 16 with
                            // step 4 gives 15 / 4 = 3 notches at 4, 8 and 12, while 0 to 10 gives
                            // 9 / 4 = 2 at 4 and 8.
                            int notchCount = ((rangeEnd - rangeStart) - 1) / notchStep;
                            // Notch depth is six density units, capped at a quarter of the shape's
                            // width so notches cannot overlap on narrow ranges.
                            float min = Math.min(density * 6.0f, Math.abs(right - left) / 4.0f);
                            int index = notchCount + 1;
                            // Index 0 is never used; notch positions sit at indices 1 to
                            // notchCount.
                            float[] notchXs = new float[index];
                            for (int n = 1; n <= notchCount; n++) {
                                float[] notchCoords = coordBuffer;
                                notchCoords[0] = (n * notchStep) + rangeStart;
                                notchCoords[1] = 0.0f;
                                viewport.mapPointsToChart(notchCoords, 2);
                                notchXs[n] = coordBuffer[0];
                            }
                            float startX = left + min;
                            // The outline runs clockwise from the top-left cut corner: along the
                            // top with downward V notches, down the right side, back along the
                            // bottom with upward notches, then up the left side.
                            path.moveTo(startX, top);
                            for (int n = 1; n <= notchCount; n++) {
                                float notchX = notchXs[n];
                                path.lineTo(notchX - min, top);
                                path.lineTo(notchX, top + min);
                                path.lineTo(min + notchX, top);
                            }
                            if (endsOnStep) {
                                float cornerX = right - min;
                                path.lineTo(cornerX, top);
                                path.lineTo(right, top + min);
                                path.lineTo(right, bottom - min);
                                path.lineTo(cornerX, bottom);
                            } else {
                                path.lineTo(right, top);
                                path.lineTo(right, bottom);
                            }
                            // Walks the notches in reverse so the bottom edge is traced right to
                            // left, mirroring the top.
                            while (index > 1) {
                                int previous = index - 1;
                                float notchX = notchXs[previous];
                                path.lineTo(notchX + min, bottom);
                                path.lineTo(notchX, bottom - min);
                                path.lineTo(notchX - min, bottom);
                                index = previous;
                            }
                            path.lineTo(startX, bottom);
                            // The left side always gets cut corners, whatever endsOnStep is.
                            path.lineTo(left, bottom - min);
                            path.lineTo(left, top + min);
                            path.close();
                        }
                    }
                    int selectionSave = canvas.save();
                    try {
                        canvas.clipRect(clipBounds);
                        paint.setColor(553648127);
                        canvas.drawPath(path, paint);
                        stroke.setColor(borderColor);
                        stroke.setStrokeWidth(1.5f * density);
                        stroke.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(path, stroke);
                        canvas.restoreToCount(selectionSave);
                    } catch (Throwable e) {
                        canvas.restoreToCount(selectionSave);
                        throw e;
                    }
                } else {
                    // An unselected range is a filled rectangle outlined in the accent color.
                    int rectSave = canvas.save();
                    try {
                        canvas.clipRect(clipBounds);
                        paint.setColor(handleFillColor);
                        canvas.drawRect(handleBounds, paint);
                        stroke.setColor(accentColor);
                        stroke.setStrokeWidth(1.0f * density);
                        stroke.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(handleBounds, stroke);
                        canvas.restoreToCount(rectSave);
                    } catch (Throwable e) {
                        canvas.restoreToCount(rectSave);
                        throw e;
                    }
                }
                if (noteCursor.showHandle) {
                    float[] handleCoords = coordBuffer;
                    // Reads the x left in coordBuffer[2] by the earlier range mapping, so the dot
                    // sits relative to the range's right end.
                    float rangeRight = handleCoords[2];
                    float offset = 18.0f * density;
                    float dotX = rangeRight + offset;
                    float centerY = trackBounds.centerY();
                    // The dot is drawn 18 density units past that x, centred on the track
                    // vertically, with a radius of half of 24 density units.
                    float radius = (24.0f * density) * 0.5f;
                    int dotSave = canvas.save();
                    try {
                        canvas.clipRect(clipBounds);
                        paint.setColor(accentColor);
                        canvas.drawCircle(dotX, centerY, radius, paint);
                        canvas.restoreToCount(dotSave);
                    } catch (Throwable e) {
                        canvas.restoreToCount(dotSave);
                        throw e;
                    }
                }
            }
            float[] bounds = noteCursor.bounds;
            // Bounds are used as pixel x values directly, without mapping, and apply only when
            // exactly two are given.
            if (bounds != null && bounds.length == 2) {
                handleBounds.set(trackBounds);
                handleBounds.left = bounds[0];
                handleBounds.right = bounds[1];
                handleBounds.inset(density * 0.5f, density * 0.5f);
                int boundsSave = canvas.save();
                try {
                    canvas.clipRect(clipBounds);
                    stroke.setColor(borderColor);
                    stroke.setStrokeWidth(density);
                    stroke.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(handleBounds, stroke);
                    canvas.restoreToCount(boundsSave);
                } catch (Throwable e) {
                    canvas.restoreToCount(boundsSave);
                    throw e;
                }
            }
        }
    }
}
