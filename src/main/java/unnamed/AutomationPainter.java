package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Draws the automation lane: the time grid with its bar numbers (RulerRenderer), the lane's value
 * line from point to point (held after the last one to the lane's end), each point as a dot, the
 * selected ones in the selection colour, and the lasso rect. Value 1 is the top of the body.
 */
public final class AutomationPainter {
    public final ChartLayout transform;
    public final RulerRenderer grid;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint lassoPaint = new Paint();
    public final float radius;
    private final float[] points = new float[4];
    private final RectF clip = new RectF();

    /** colors: selected point, (unused), lasso, (unused). */
    public AutomationPainter(ChartLayout transform, float strokeWidth, int color, int[] colors, GridInfo gridInfo, Context context) {
        this.transform = transform;
        this.grid = new RulerRenderer(transform, gridInfo, strokeWidth, context);
        this.radius = 4.0f * strokeWidth;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f * strokeWidth);
        linePaint.setColor(color);
        pointPaint.setColor(color);
        selectedPaint.setColor(colors[0]);
        lassoPaint.setColor(colors[2]);
    }

    private void map(float step, float value) {
        points[0] = step;
        points[1] = 1.0f - value;
        transform.mapPointsToChart(points, 2);
    }

    public void draw(Canvas canvas, RenderParams params) {
        grid.draw(canvas, params.selectionState);
        transform.computeBodyRect(clip);
        int save = canvas.save();
        canvas.clipRect(clip);
        try {
            ArrayList lane = params.renderState.points;
            for (int i = 0; i < lane.size(); i++) {
                RecordEntry point = (RecordEntry) lane.get(i);
                map(point.key, point.weight);
                float x = points[0];
                float y = points[1];
                float nextStep = i + 1 < lane.size() ? ((RecordEntry) lane.get(i + 1)).key : params.renderState.length;
                float nextValue = i + 1 < lane.size() ? ((RecordEntry) lane.get(i + 1)).weight : point.weight;
                map(nextStep, nextValue);
                canvas.drawLine(x, y, points[0], points[1], linePaint);
            }
            for (Object item : lane) {
                RecordEntry point = (RecordEntry) item;
                map(point.key, point.weight);
                boolean selected = params.selectionState.items.contains(point.key);
                canvas.drawCircle(points[0], points[1], radius, selected ? selectedPaint : pointPaint);
            }
            if (params.lassoRect != null) {
                canvas.drawRect(params.lassoRect, lassoPaint);
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
