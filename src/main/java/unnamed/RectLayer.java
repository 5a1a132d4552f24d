/*
 * Draws filled, antialiased rectangles for a chart. draw accepts only RectItems, clips the canvas
 * to the body rectangle that the ChartLayout computes, and hands the list to drawRects. drawRects
 * maps each ColoredRect from chart units to canvas points and fills it with a colour looked up by
 * index. The Paint, coordinate array and RectF are allocated once and reused for every rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public final class RectLayer implements CanvasRenderer {
    public final ChartLayout scene;
    public final float strokeWidth;
    public final MultiTypeHolder colorMap;
    public final Paint paint;
    public final RectF clipBounds;
    public final float[] coords;
    public final RectF rect;

    public final void drawRects(Canvas canvas, ArrayList arrayList) {
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            ColoredRect coloredRect = (ColoredRect) arrayList.get(index);
            index++;
            int left = coloredRect.left;
            this.coords[0] = left;
            int top = coloredRect.top;
            this.coords[1] = top;
            this.coords[2] = left + coloredRect.width;
            // Each rectangle is one unit tall: before mapping, its corners are (left, top) and
            // (left + width, top + 1).
            this.coords[3] = top + 1;
            this.scene.mapPointsToChart(this.coords, 4);
            float[] points = this.coords;
            float rectLeft = points[0];
            float rectTop = points[1];
            float rectRight = points[2];
            float rectBottom = points[3];
            this.rect.set(rectLeft, rectTop, rectRight, rectBottom);
            float halfStroke = this.strokeWidth * 0.5f;
            RectF rectF = this.rect;
            // Insetting by half the stroke on each side shrinks the rectangle by strokeWidth in
            // total. For example, a stroke of 2 turns a 10-pixel-wide rectangle into 8, leaving
            // gaps between neighbours.
            rectF.inset(halfStroke, halfStroke);
            int color = this.colorMap.getAttrAt(coloredRect.color);
            this.paint.setColor(color);
            canvas.drawRect(this.rect, this.paint);
        }
    }

    public RectLayer(ChartLayout chartLayout, float strokeWidth, MultiTypeHolder colorMap) {
        this.scene = chartLayout;
        this.strokeWidth = strokeWidth;
        this.colorMap = colorMap;
        this.paint = new Paint();
        this.clipBounds = new RectF();
        this.coords = new float[4];
        this.rect = new RectF();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas, RenderItem renderItem) {
        if (!(renderItem instanceof RectItems)) {
            return;
        }
        ChartLayout chartLayout = this.scene;
        RectF bounds = this.clipBounds;
        chartLayout.computeBodyRect(bounds);
        int saveCount = canvas.save();
        canvas.clipRect(this.clipBounds);
        RectItems rectItems = (RectItems)renderItem;
        try {
            this.drawRects(canvas, rectItems.items);
        }
        finally {
            // Restoring in finally undoes the clip even if drawing throws, so later renderers get
            // an unclipped canvas.
            canvas.restoreToCount(saveCount);
        }
    }
}
