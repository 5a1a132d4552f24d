/*
 * Draws the chart's event markers: a baseline across the top of the area, then one vertical line
 * per qualifying event with a short horizontal tick at its top. draw clips the canvas to the top
 * rectangle and picks one of two filters. drawHomeEvents keeps only events on the highlighted row
 * from both lists and draws them with one paint. drawAllEvents draws the host list with linePaint
 * and the cohost list with shadowLinePaint. Both filters fill the shared eventList and hand it to
 * drawEventLines, which writes into two preallocated vertex buffers.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds reusable rectangles, a list and vertex buffers, so each frame allocates nothing, but one
 * instance must not draw from two threads at once.
 */
public final class EventLineRenderer implements CanvasRenderer {
    public final ChartLayout chartArea;
    public final float baseLineWidth;
    public final boolean filterByHome;
    /**
     * 16384 floats hold 4096 line segments of four coordinates each, which caps the markers drawn
     * per call.
     */
    public final float[] lineVertices;
    public final float[] shadowVertices;
    public final Paint linePaint;
    public final android.graphics.RectF drawBounds;
    public final android.graphics.RectF safeBounds;
    public final ArrayList eventList;
    public final Paint shadowLinePaint;
    public final Paint baselinePaint;

    public EventLineRenderer(ChartLayout chartLayout, float lineWidth, boolean filterByHome, int baseColor, int[] shadowColors) {
        this.baseLineWidth = lineWidth;
        this.filterByHome = filterByHome;
        this.lineVertices = new float[16384];
        this.shadowVertices = new float[16384];
        this.linePaint = new Paint();
        // Only a four-entry shadowColors array supplies the shadow color, through its first entry;
        // any other length falls back to the fixed constant.
        int shadowLineColor = (shadowColors.length == 4) ? shadowColors[0] : -788529153;
        this.drawBounds = new android.graphics.RectF();
        this.safeBounds = new android.graphics.RectF();
        this.eventList = new ArrayList();
        this.chartArea = chartLayout;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(baseColor);

        // Copying linePaint keeps stroke style, anti-aliasing and width, so the copies differ only
        // in the property set after each.
        this.shadowLinePaint = new Paint(linePaint);
        shadowLinePaint.setColor(shadowLineColor);
        this.baselinePaint = new Paint(linePaint);
        baselinePaint.setStrokeWidth(2.0f * lineWidth);
    }

    @Override
    public final void draw(Canvas canvas, RenderItem params) {
        if (!(params instanceof CanvasParams)) {
            return;
        }
        CanvasParams canvasParams = (CanvasParams) params;
        ChartLayout chartArea = this.chartArea;
        android.graphics.RectF drawBounds = this.drawBounds;
        chartArea.computeTopRect(drawBounds);
        // The baseline is drawn before the clip is applied, so its doubled stroke is not cut off
        // at the top edge.
        canvas.drawLine(0.0f, drawBounds.top, drawBounds.right, drawBounds.top, baselinePaint);
        // Starting the lines six stroke widths below the baseline keeps the tallest marker from
        // touching it.
        float lineTop = drawBounds.top + 6.0f * baseLineWidth;
        float lineBottom = drawBounds.bottom;
        int saveCount = canvas.save();
        canvas.clipRect(drawBounds);
        try {
            if (filterByHome) {
                drawHomeEvents(canvas, canvasParams, lineTop, lineBottom);
            } else {
                drawAllEvents(canvas, canvasParams, lineTop, lineBottom);
            }
        } finally {
            // Restoring in finally removes the clip even if a drawing helper throws, so later
            // renderers on the same canvas are not clipped.
            canvas.restoreToCount(saveCount);
        }
    }

    public final void drawHomeEvents(Canvas canvas, CanvasParams params, float top, float bottom) {
        android.graphics.RectF safeBounds = this.safeBounds;
        safeBounds.set(chartArea.baseRect);
        // Event times are compared against baseRect's horizontal extent, widened by one unit on
        // each side after truncation to int, so events on the edges are kept.
        int minX = (int) safeBounds.left - 1;
        int maxX = (int) safeBounds.right + 1;
        ArrayList eventList = this.eventList;
        eventList.clear();
        // Host and cohost matches go into one list, so both are drawn with linePaint in a single
        // pass.
        for (NoteEvent event : (List<NoteEvent>) params.hostEvents) {
            if (event.status == 0x90 && event.time >= minX && event.time <= maxX && event.note == params.highlightedRow) {
                eventList.add(event);
            }
        }
        for (NoteEvent event : (List<NoteEvent>) params.cohostEvents) {
            if (event.status == 0x90 && event.time >= minX && event.time <= maxX && event.note == params.highlightedRow) {
                eventList.add(event);
            }
        }
        drawEventLines(canvas, eventList, linePaint, top, bottom);
        // Clearing after drawing leaves the shared list empty for the next call.
        eventList.clear();
    }

    public final void drawAllEvents(Canvas canvas, CanvasParams params, float top, float bottom) {
        android.graphics.RectF safeBounds = this.safeBounds;
        safeBounds.set(chartArea.baseRect);
        int minX = (int) safeBounds.left - 1;
        int maxX = (int) safeBounds.right + 1;
        ArrayList eventList = this.eventList;
        eventList.clear();
        for (NoteEvent event : (List<NoteEvent>) params.hostEvents) {
            if (event.status == 0x90 && event.time >= minX && event.time <= maxX) {
                eventList.add(event);
            }
        }
        // The host list is drawn and cleared before the cohost list is collected, because both
        // reuse eventList.
        drawEventLines(canvas, eventList, linePaint, top, bottom);
        eventList.clear();
        for (NoteEvent event : (List<NoteEvent>) params.cohostEvents) {
            if (event.status == 0x90 && event.time >= minX && event.time <= maxX) {
                eventList.add(event);
            }
        }
        drawEventLines(canvas, eventList, shadowLinePaint, top, bottom);
        eventList.clear();
    }

    public final void drawEventLines(Canvas canvas, ArrayList events, Paint paint, float top, float bottom) {
        // A velocity of 127 reaches the top; for top 0 and bottom 254 the scale is 2, so velocity
        // 64 ends at y 126.
        float scale = (bottom - top) / 127.0f;
        int lineIndex = 0;
        int shadowIndex = 0;
        // Each event yields a vertical line up to its value and a short horizontal tick at that height.
        for (Object obj : events) {
            NoteEvent event = (NoteEvent) obj;
            // Stops once a buffer has no room for four more floats, so events past the 4096th are
            // silently dropped.
            if (lineIndex > lineVertices.length - 4 || shadowIndex > shadowVertices.length - 4) {
                break;
            }
            float x = event.time;
            float y = bottom - event.velocity * scale;
            lineVertices[lineIndex] = x;
            lineVertices[lineIndex + 1] = bottom;
            lineVertices[lineIndex + 2] = x;
            lineVertices[lineIndex + 3] = y;
            // The tick is first stored as a single point at the line's top and is reshaped only
            // after the x mapping.
            shadowVertices[shadowIndex] = x;
            shadowVertices[shadowIndex + 1] = y;
            shadowVertices[shadowIndex + 2] = x;
            shadowVertices[shadowIndex + 3] = y;
            lineIndex += 4;
            shadowIndex += 4;
        }
        // Only the first lineIndex entries are filled, so only that many are passed for mapping
        // and drawing.
        chartArea.mapXCoords(lineVertices, lineIndex);
        canvas.drawLines(lineVertices, 0, lineIndex, paint);
        chartArea.mapXCoords(shadowVertices, shadowIndex);
        int count = shadowIndex / 4;
        // The offsets are added after mapXCoords, so they stay in stroke-width units instead of
        // passing through the x mapping: each tick is moved down half a stroke and extended four
        // stroke widths to the right of its line.
        for (int i = 0; i < count; i++) {
            int j = i << 2;
            shadowVertices[j + 1] += 0.5f * baseLineWidth;
            shadowVertices[j + 3] += 0.5f * baseLineWidth;
            shadowVertices[j + 2] = shadowVertices[j] + 4.0f * baseLineWidth;
        }
        canvas.drawLines(shadowVertices, 0, shadowIndex, paint);
    }
}
