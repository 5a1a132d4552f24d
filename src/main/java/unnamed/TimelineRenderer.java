/*
 * Draws note events onto a chart canvas for one render item. draw clips to the chart body and
 * draws an optional highlight band. It then draws events with status 144 from the host list,
 * colored by velocity, and from the cohost list with an extra dim overlay, and finally strokes an
 * optional hover rectangle. Each note's row comes from height and offset, and its corners go
 * through transform into chart pixels. The arrays, rect, paints and set are reused for every note,
 * so drawing must stay on one thread.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TimelineRenderer implements CanvasRenderer {
    /**
     * Maps note-space points (time, row) to chart pixels, in place.
     */
    public final ChartLayout transform;
    /**
     * Row formula: y = height - (note - offset). With height 88 and offset 21, note 60 gives y 49,
     * and its rectangle spans 48 to 49 before mapping.
     */
    public final int offset;
    public final int height;
    public final float strokeWidth;
    public final int color;
    public final float cornerX;
    public final float cornerY;
    public final ChannelHolder style;
    /**
     * Reused corner buffer: left, top, right, bottom. Overwritten by mapping for each note.
     */
    public final float[] tempValues;
    public final RectF tempRect;
    public final Paint fillPaint;
    public final Paint dimPaint;
    public final Paint strokePaint;
    public final Paint highlightPaint;
    public final RectF clipRect;
    public final float[] tempHsv;
    /**
     * Cleared at the start and end of each drawItems pass. A note in this set, with more than one
     * row, takes the wide width.
     */
    public final LinkedHashSet selectedItems;
    /**
     * One slot per row, nulled at the start of each drawItems pass.
     */
    public final NoteEvent[] rowSlots;

    /**
     * Width depends on set membership and info.rows. Otherwise info.narrow is used, named wide
     * here.
     */
    public final void drawItems(Canvas canvas, CanvasParams params) {
        SlotInfo info = style.getSlotInfo();
        Set itemSet = selectedItems;
        itemSet.clear();

        itemSet.clear();
        java.util.Arrays.fill(rowSlots, null);

        int rows = info.rows;
        int wide = info.narrow;
        int thirdWidth = info.wide;
        if (rows != 1) {
            java.util.Arrays.fill(rowSlots, null);
        }

        Iterator iterator = params.hostEvents.iterator();
        while (iterator.hasNext()) {
            NoteEvent note = (NoteEvent) iterator.next();
            if (note.status != 144) continue;

            int width = (itemSet.contains(note) && rows > 1) ? thirdWidth : wide;

            int adjustedY = this.height - (note.note - this.offset);

            float[] values = tempValues;
            ChartLayout matrix = this.transform;
            int left = note.time;
            values[0] = (float)left;

            values[1] = (float)(adjustedY - 1);

            float right = (float)(left + width);
            values[2] = right;

            values[3] = (float)adjustedY;
            // Both corners are mapped together, four values as two points.
            matrix.mapPointsToChart(values, 4);

            RectF rect = tempRect;
            rect.set(values[0], values[1], values[2], values[3]);

            Paint paint = fillPaint;
            int velocity = note.velocity;

            float[] scratch = tempHsv;
            scratch.getClass();

            // Brightness scales linearly from 0.2 at velocity 0 to 1.0 at 127, with a floor of
            // 0.4. Velocity 64 gives about 0.60, and any velocity of 31 or below gives 0.4.
            float brightness = Math.max(velocity / 127.0f * 0.8f + 0.2f, 0.4f);

            // The base color is converted again for each note, so value scaling never piles up
            // across notes.
            Color.colorToHSV(color, scratch);
            scratch[2] *= brightness;

            int resultColor = Color.HSVToColor(scratch);
            paint.setColor(resultColor);

            float cornerX = this.cornerX;
            float cornerY = this.cornerY;
            float strokeWidth = this.strokeWidth;

            CommonUtils2.drawRoundedRect(rect, cornerX, cornerY, strokeWidth, canvas, paint);
        }

        // Cohost notes are drawn the same way as host notes, then redrawn with dimPaint over the
        // same rectangle.
        for (NoteEvent note : (List<NoteEvent>) params.cohostEvents) {
            if (note.status != 144) continue;

            int width = (itemSet.contains(note) && rows > 1) ? thirdWidth : wide;

            int adjustedY = this.height - (note.note - this.offset);

            float[] values = tempValues;
            ChartLayout matrix = this.transform;
            int left = note.time;
            values[0] = (float)left;

            values[1] = (float)(adjustedY - 1);

            float right = (float)(left + width);
            values[2] = right;

            values[3] = (float)adjustedY;

            matrix.mapPointsToChart(values, 4);

            RectF rect = tempRect;
            rect.set(values[0], values[1], values[2], values[3]);

            Paint paint = fillPaint;
            int velocity = note.velocity;

            float[] scratch = tempHsv;
            scratch.getClass();

            float brightness = Math.max(velocity / 127.0f * 0.8f + 0.2f, 0.4f);

            Color.colorToHSV(color, scratch);
            scratch[2] *= brightness;

            int resultColor = Color.HSVToColor(scratch);
            paint.setColor(resultColor);

            float cornerX = this.cornerX;
            float cornerY = this.cornerY;
            float strokeWidth = this.strokeWidth;

            CommonUtils2.drawRoundedRect(rect, cornerX, cornerY, strokeWidth, canvas, paint);

            rect.set(values[0], values[1], values[2], values[3]);

            cornerY = this.cornerY;
            strokeWidth = this.strokeWidth;
            paint = dimPaint;
            CommonUtils2.drawRoundedRect(rect, cornerX, cornerY, strokeWidth, canvas, paint);
        }

        itemSet.clear();
    }

    /**
     * highlight holds {x0, y0, x1, y1} in note units. With height 88, offset 21 and {0,60,100,62},
     * the bottom is 49 and the top is 49 - 2 - 1 = 46, so the band covers rows 46 to 49 before
     * mapping.
     */
    public final void drawHighlight(Canvas canvas, int[] highlight) {
        if (highlight != null) {
            ChartLayout matrix = transform;
            matrix.getClass();
            int adjustedY = this.height - (highlight[1] - this.offset);
            int paddedY = adjustedY - (highlight[3] - highlight[1]) - 1;

            float top = (float)paddedY;
            float bottom = (float)adjustedY;
            float[] tmp = tempValues;
            tmp[0] = (float)highlight[0];
            tmp[1] = top;
            tmp[2] = (float)highlight[2];
            tmp[3] = bottom;
            matrix.mapPointsToChart(tmp, 4);
            tmp = tempValues;
            float f1 = tmp[0];
            float f2 = tmp[1];
            float f3 = tmp[2];
            float f4 = tmp[3];
            RectF rect = tempRect;
            rect.set(f1, f2, f3, f4);
            canvas.drawRect(rect, highlightPaint);
        }
    }

    /**
     * colors is optional. With three or more entries, the first three replace the dim, stroke and
     * highlight colors. With null or fewer entries, the built-in defaults are used.
     */
    public TimelineRenderer(ChartLayout matrix, int offset, int height, float strokeWidth, int color, int[] colors, float cornerX, float cornerY, ChannelHolder style) {
        super();

        matrix.getClass();
        this.transform = matrix;
        this.offset = offset;
        this.height = height;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.cornerX = cornerX;
        this.cornerY = cornerY;
        this.style = style;

        tempValues = new float[4];
        tempRect = new RectF();
        fillPaint = new Paint();
        clipRect = new RectF();
        tempHsv = new float[3];

        selectedItems = new LinkedHashSet();

        // Sized by height so there is one slot per row.
        rowSlots = new NoteEvent[this.height];

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(this.color);

        int defaultBackground = -788529153;
        int defaultStroke = -1;
        int defaultTrack = -2130706433;

        int dimColor = defaultBackground;
        int strokeColor = defaultStroke;
        int highlightColor = defaultTrack;

        int[] inputColors = colors;
        if (inputColors != null && inputColors.length >= 3) {
            dimColor = inputColors[0];
            strokeColor = inputColors[1];
            highlightColor = inputColors[2];
        }

        // dimPaint copies fillPaint's fill style and antialiasing, and highlightPaint copies
        // dimPaint in turn. Only the colors differ.
        dimPaint = new Paint(fillPaint);
        dimPaint.setColor(dimColor);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is twice the configured stroke width.
        strokePaint.setStrokeWidth(strokeWidth * 2.0f);
        strokePaint.setColor(strokeColor);

        highlightPaint = new Paint(dimPaint);
        highlightPaint.setColor(highlightColor);
    }

    /**
     * Items that are not CanvasParams are ignored. Clipping is undone in finally through
     * restoreToCount, so the canvas state comes back even if a draw step throws.
     */
    @Override
    public final void draw(Canvas canvas, RenderItem input) {
        input.getClass();

        if (!(input instanceof CanvasParams)) {
            return;
        }

        transform.computeBodyRect(clipRect);

        int save = canvas.save();
        canvas.clipRect(clipRect);

        try {
            drawHighlight(canvas, ((CanvasParams)input).pointerBounds);
            drawItems(canvas, (CanvasParams)input);
            RectF clip = ((CanvasParams)input).hoverRect;

            if (clip != null) {
                canvas.drawRect(clip, strokePaint);
            }

        } finally {
            canvas.restoreToCount(save);
        }
    }
}
