package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Paints and scratch buffers of the piano roll's keyboard (ViewEditorNotes draws with them): white
 * and black keys, the row lines, the pressed keys and the C names.
 */
public final class ColumnPainter implements HorizontalPainter {
    public final ChartLayout transform;
    public final int firstRow;
    public final int rowCount;
    /** 1 for the white keys of an octave from C, 0 for the black ones. */
    public final int[] flags = {1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1};
    public final int activeColor = 0xFFE0E0E0;
    public final int inactiveColor = 0xFF202020;
    public final float markerSize;
    public final RectF columnRect = new RectF();
    public final RectF clipRect = new RectF();
    public final float[] linePoints;
    public final float[] tempPoints = new float[4];
    public final Paint linePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint columnPaint = new Paint();
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColumnPainter(ChartLayout transform, int firstRow, int rowCount, int rowColor, int markerColor, Context context) {
        this.transform = transform;
        this.firstRow = firstRow;
        this.rowCount = rowCount;
        this.linePoints = new float[(rowCount + 1) * 4];
        float density = context.getResources().getDisplayMetrics().density;
        this.markerSize = density;
        linePaint.setColor(0x33FFFFFF);
        linePaint.setStrokeWidth(density);
        fillPaint.setColor(rowColor);
        markerPaint.setColor(markerColor);
        textPaint.setColor(0xFF606060);
        textPaint.setTextSize(10.0f * density);
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /** Names the C keys (C1 is key 24). */
    public void drawNote(Canvas canvas, RectF rect, int key) {
        if (key % 12 == 0 && rect.height() > textPaint.getTextSize()) {
            canvas.drawText("C" + (key / 12 - 1), rect.right - markerSize * 4.0f, rect.centerY() - (textPaint.descent() + textPaint.ascent()) * 0.5f, textPaint);
        }
    }
}
