/*
 * Holds the colors, paints and preallocated rects and float arrays used to draw a range of drum
 * pad rows, so drawing needs no new objects. The constructor sizes the line buffer from rowCount
 * and scales the stroke by screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Paints and scratch buffers of the drum editor's pad rows (ViewEditorNotes draws with them): row
 * lines, the highlighted pad, the pad numbers and sample names.
 */
public final class RowPainter implements HorizontalPainter {
    public final ChartLayout transform;
    public final int firstRow;
    public final int rowCount;
    public final int backgroundColor = 0xFF1A1A1A;
    public final int activeColor = 0xFFFFFFFF;
    public final int inactiveColor = 0xFF8A8A8A;
    public final float textScale;
    public final RectF rowRect = new RectF();
    public final RectF selectedRect = new RectF();
    public final RectF clipRect = new RectF();
    public final float[] linePoints;
    /**
     * Four floats are enough for a single line's two endpoints.
     */
    public final float[] tempPoints = new float[4];
    public final Paint linePaint = new Paint();
    public final Paint highlightPaint = new Paint();
    public final Paint selectedRowPaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RowPainter(ChartLayout transform, int firstRow, int rowCount, int rowColor, Context context) {
        this.transform = transform;
        this.firstRow = firstRow;
        this.rowCount = rowCount;
        // The buffer has four floats for each of rowCount + 1 entries, so 16 rows give 68 floats.
        this.linePoints = new float[(rowCount + 1) * 4];
        this.textScale = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0x33FFFFFF);
        // A stroke of density pixels is one density-independent pixel wide.
        linePaint.setStrokeWidth(textScale);
        highlightPaint.setColor(rowColor);
        selectedRowPaint.setColor(0xFF3A3A3A);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
