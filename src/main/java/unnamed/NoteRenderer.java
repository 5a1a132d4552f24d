/*
 * Draws a CanvasParams frame of the piano roll and ignores any other RenderItem. Each note is an
 * int triple of start tick, key and end tick. mapNote turns the key into a row counted down from
 * noteRange, maps the corners through the layout and leaves the result in the shared rect. The
 * points and rect fields are reused for every note, so each rect must be drawn before the next
 * mapNote call. Drawing is clipped to the layout's body rect: notes first, then the selection
 * outline with its handle, then the lasso fill on top.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Draws the piano roll's notes as rounded bars in the body of the view, selected ones in the
 * selection colour, then the selection's outline and the lasso rect.
 */
public final class NoteRenderer implements CanvasRenderer {
    public final ChartLayout layout;
    public final int noteStart;
    public final int noteRange;
    public final float strokeWidth;
    public final Paint notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint hoverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float cornerX;
    public final float cornerY;
    private final float[] points = new float[4];
    private final RectF rect = new RectF();
    private final RectF clip = new RectF();

    /** colors: selected note, selection outline, lasso, (unused); shadow is the lasso fill. */
    public NoteRenderer(ChartLayout layout, int noteStart, int noteRange, float strokeWidth, int color, int shadow, boolean rounded, int[] colors, float cornerX, float cornerY) {
        this.layout = layout;
        this.noteStart = noteStart;
        this.noteRange = noteRange;
        this.strokeWidth = strokeWidth;
        // Without rounding both radii are zero, so drawRoundRect draws plain rectangles.
        this.cornerX = rounded ? cornerX : 0.0f;
        this.cornerY = rounded ? cornerY : 0.0f;
        notePaint.setColor(color);
        selectedPaint.setColor(colors[0]);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2.0f * strokeWidth);
        outlinePaint.setColor(colors[1]);
        hoverPaint.setColor(shadow);
    }

    private void mapNote(int start, int key, int end) {
        // Example: with noteStart 36, noteRange 48 and key 40, row is 44, so the bar spans rows 43
        // to 44 and ticks start to end + 1, which makes end inclusive.
        int row = noteRange - (key - noteStart);
        points[0] = start;
        points[1] = row - 1;
        points[2] = end + 1;
        points[3] = row;
        layout.mapPointsToChart(points, 4);
        rect.set(points[0], points[1], points[2], points[3]);
        // The half-stroke inset on each side leaves a gap between notes that touch.
        rect.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
    }

    @Override
    public void draw(Canvas canvas, RenderItem item) {
        if (!(item instanceof CanvasParams)) {
            return;
        }
        CanvasParams params = (CanvasParams) item;
        layout.computeBodyRect(clip);
        // restoreToCount in the finally block removes the clip even if drawing throws.
        int save = canvas.save();
        canvas.clipRect(clip);
        try {
            ArrayList notes = params.notes;
            for (int i = 0; i < notes.size(); i++) {
                int[] note = (int[]) notes.get(i);
                mapNote(note[0], note[1], note[2]);
                // A note with no selection flag counts as not selected.
                boolean selected = i < params.selected.size() && (Boolean) params.selected.get(i);
                canvas.drawRoundRect(rect, cornerX, cornerY, selected ? selectedPaint : notePaint);
            }
            int[] bounds = params.pointerBounds;
            if (bounds != null && params.hasHover) {
                // bounds[3] is the highest key, so top is one row above it; bottom is the row of
                // bounds[1], the lowest key.
                int top = noteRange - (bounds[3] - noteStart) - 1;
                int bottom = noteRange - (bounds[1] - noteStart);
                points[0] = bounds[0];
                points[1] = top;
                points[2] = bounds[2] + 1;
                points[3] = bottom;
                layout.mapPointsToChart(points, 4);
                canvas.drawRect(points[0], points[1], points[2], points[3], outlinePaint);
                // The resize handle, where NoteEditGestureHandler finds it: 18 dp right of the selection.
                canvas.drawCircle(points[2] + 18.0f * strokeWidth, (points[1] + points[3]) * 0.5f, 6.0f * strokeWidth, selectedPaint);
            }
            if (params.hoverRect != null) {
                canvas.drawRect(params.hoverRect, hoverPaint);
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
