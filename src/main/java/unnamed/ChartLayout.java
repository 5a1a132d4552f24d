/*
 * Lays out a padded viewport as bands and maps points between the 96 by 48 baseRect chart space
 * and view pixels. setBounds stores view size and padding in the shared ViewportBounds. The four
 * margin fields carve bands out of that area, and each compute method writes one band into a RectF
 * the caller supplies. The band from computeBodyRect is the same area the mapping methods scale
 * into, so rects and mapped points line up while bounds and margins stay unchanged.
 */
package unnamed;

import android.graphics.RectF;

public final class ChartLayout {
    public float bottomMargin;
    /**
     * Set true by each setBounds call; nothing in this class reads or clears it.
     */
    public boolean dirty;
    public float leftMargin;
    public float rightMargin;
    public float topMargin;
    /**
     * Chart-space reference for scaleX, scaleY and the mapping methods; mapPointsToChart and
     * mapXCoords divide by its width and height.
     */
    public final RectF baseRect = new RectF(0.0f, 0.0f, 96.0f, 48.0f);
    public final RectF wideRect = new RectF(0.0f, 0.0f, 192.0f, 48.0f);
    public final ViewportBounds bounds;

    public ChartLayout() {
        ViewportBounds viewportBounds = new ViewportBounds();
        viewportBounds.paddingLeft = 0.0f;
        viewportBounds.paddingRight = 0.0f;
        viewportBounds.paddingTop = 0.0f;
        viewportBounds.paddingBottom = 0.0f;
        // Until setBounds runs, the content size is below one, so with zero margins scaleX and
        // scaleY clamp it to 1 and return 96 and 48.
        viewportBounds.width = 0.5f;
        viewportBounds.height = 0.5f;
        this.bounds = viewportBounds;
    }

    /**
     * Writes the strip of height rightMargin that rests on the bottom padding edge, right of
     * leftMargin; height 200, bottom padding 10 and rightMargin 30 put it from y 160 to 190.
     */
    public final void computeTopRect(RectF rectF) {
        ViewportBounds viewportBounds = this.bounds;
        float left = viewportBounds.paddingLeft + this.leftMargin;
        float bottom = viewportBounds.height - viewportBounds.paddingBottom;
        rectF.set(left, bottom - this.rightMargin, viewportBounds.width - viewportBounds.paddingRight, bottom);
    }

    /**
     * Writes the strip of height bottomMargin directly below the topMargin band.
     */
    public final void computeMiddleRect(RectF rectF) {
        ViewportBounds viewportBounds = this.bounds;
        float left = viewportBounds.paddingLeft + this.leftMargin;
        float top = viewportBounds.paddingTop + this.topMargin;
        rectF.set(left, top, viewportBounds.width - viewportBounds.paddingRight, this.bottomMargin + top);
    }

    /**
     * Writes the content band the mapping methods scale into: below the topMargin and bottomMargin
     * bands and above the rightMargin strip.
     */
    public final void computeBodyRect(RectF rectF) {
        // getClass() only forces a NullPointerException when rectF is null.
        rectF.getClass();
        ViewportBounds viewportBounds = this.bounds;
        rectF.set(viewportBounds.paddingLeft + this.leftMargin, viewportBounds.paddingTop + this.topMargin + this.bottomMargin, viewportBounds.width - viewportBounds.paddingRight, viewportBounds.height - viewportBounds.paddingBottom - this.rightMargin);
    }

    /**
     * Like the body band, but it starts right under the topMargin band, so it also covers the
     * bottomMargin strip.
     */
    public final void computeBottomRect(RectF rectF) {
        rectF.getClass();
        ViewportBounds viewportBounds = this.bounds;
        rectF.set(viewportBounds.paddingLeft + this.leftMargin, viewportBounds.paddingTop + this.topMargin, viewportBounds.width - viewportBounds.paddingRight, viewportBounds.height - viewportBounds.paddingBottom - this.rightMargin);
    }

    /**
     * Writes the band of height topMargin at the top padding edge.
     */
    public final void computeHeaderRect(RectF rectF) {
        rectF.getClass();
        ViewportBounds viewportBounds = this.bounds;
        float left = viewportBounds.paddingLeft + this.leftMargin;
        float top = viewportBounds.paddingTop;
        rectF.set(left, top, viewportBounds.width - viewportBounds.paddingRight, this.topMargin + top);
    }

    /**
     * Writes the whole padded area right of leftMargin, ignoring the other margins.
     */
    public final void computeFooterRect(RectF rectF) {
        rectF.getClass();
        ViewportBounds viewportBounds = this.bounds;
        rectF.set(viewportBounds.paddingLeft + this.leftMargin, viewportBounds.paddingTop, viewportBounds.width - viewportBounds.paddingRight, viewportBounds.height - viewportBounds.paddingBottom);
    }

    /**
     * Writes the padded area right of leftMargin and below the topMargin band, down to the bottom
     * padding.
     */
    public final void computeInnerRect(RectF rectF) {
        ViewportBounds viewportBounds = this.bounds;
        rectF.set(viewportBounds.paddingLeft + this.leftMargin, viewportBounds.paddingTop + this.topMargin, viewportBounds.width - viewportBounds.paddingRight, viewportBounds.height - viewportBounds.paddingBottom);
    }

    /**
     * Copies wideRect's coordinates, so callers cannot alter the field itself.
     */
    public final void copyWideRect(RectF rectF) {
        rectF.getClass();
        rectF.set(this.wideRect);
    }

    /**
     * Writes the column of width leftMargin along the left padding, with the same vertical extent
     * as the body band.
     */
    public final void computeSideRect(RectF rectF) {
        ViewportBounds viewportBounds = this.bounds;
        float left = viewportBounds.paddingLeft;
        rectF.set(left, viewportBounds.paddingTop + this.topMargin + this.bottomMargin, this.leftMargin + left, viewportBounds.height - viewportBounds.paddingBottom - this.rightMargin);
    }

    /**
     * Chart units per view pixel across: baseRect width over the content width, clamped to at
     * least 1. Width 400, padding 10 per side and leftMargin 30 give 96 / 350, about 0.274.
     */
    public final float scaleX() {
        ViewportBounds viewportBounds = this.bounds;
        float paddingLeft = viewportBounds.paddingLeft;
        float paddingRight = viewportBounds.paddingRight;
        float contentWidth = Math.max(viewportBounds.width - paddingLeft - paddingRight - this.leftMargin, 1.0f);
        return this.baseRect.width() / contentWidth;
    }

    /**
     * Vertical counterpart of scaleX; the content height removes both paddings and the topMargin,
     * bottomMargin and rightMargin bands.
     */
    public final float scaleY() {
        ViewportBounds viewportBounds = this.bounds;
        float paddingTop = viewportBounds.paddingTop;
        float paddingBottom = viewportBounds.paddingBottom;
        float contentHeight = Math.max(viewportBounds.height - paddingBottom - paddingTop - this.topMargin - this.rightMargin - this.bottomMargin, 1.0f);
        return this.baseRect.height() / contentHeight;
    }

    public final void copyBaseRect(RectF rectF) {
        rectF.getClass();
        rectF.set(this.baseRect);
    }

    // Converts x/y pairs in place from base-rect units to view pixels.
    public final void mapPointsToChart(float[] points, int count) {
        points.getClass();
        ViewportBounds viewportBounds = this.bounds;
        float paddingLeft = viewportBounds.paddingLeft;
        float paddingRight = viewportBounds.paddingRight;
        float paddingTop = viewportBounds.paddingTop;
        float paddingBottom = viewportBounds.paddingBottom;
        // Unlike scaleX and scaleY, these content sizes are not clamped.
        float contentWidth = viewportBounds.width - paddingLeft - paddingRight - this.leftMargin;
        float contentHeight = viewportBounds.height - paddingBottom - paddingTop - this.topMargin - this.rightMargin - this.bottomMargin;
        RectF rectF = this.baseRect;
        float width = rectF.width();
        float height = rectF.height();
        // count is the number of floats, not pairs, and should be even because each step reads
        // index + 1. A 400 by 200 view with no padding and margins left 40, top 20, bottom 10 and
        // right 30 gives 360 by 140 content at (40, 30), so (48, 24) becomes (220, 100).
        for (int index = 0; index < count; index += 2) {
            float x = points[index];
            float y = points[index + 1];
            float originX = this.leftMargin + paddingLeft;
            float viewX = (x - rectF.left) / width * contentWidth + originX;
            float originY = this.topMargin + paddingTop + this.bottomMargin;
            float viewY = (y - rectF.top) / height * contentHeight + originY;
            points[index] = viewX;
            points[index + 1] = viewY;
        }
    }

    // Converts only the x value of each pair in place to view pixels.
    public final void mapXCoords(float[] points, int count) {
        points.getClass();
        ViewportBounds viewportBounds = this.bounds;
        float paddingLeft = viewportBounds.paddingLeft;
        float paddingRight = viewportBounds.paddingRight;
        float contentWidth = viewportBounds.width - paddingLeft - paddingRight - this.leftMargin;
        RectF rectF = this.baseRect;
        float width = rectF.width();
        // Uses the same x formula as mapPointsToChart; odd entries are never written.
        for (int index = 0; index < count; index += 2) {
            float x = points[index];
            float originX = this.leftMargin + paddingLeft;
            points[index] = (x - rectF.left) / width * contentWidth + originX;
        }
    }

    /**
     * Replaces size and padding and marks the layout dirty; margins stay as they were, and the new
     * bounds apply from the next compute or map call.
     */
    public final void setBounds(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        ViewportBounds viewportBounds = this.bounds;
        viewportBounds.width = width;
        viewportBounds.height = height;
        viewportBounds.paddingLeft = paddingLeft;
        viewportBounds.paddingTop = paddingTop;
        viewportBounds.paddingRight = paddingRight;
        viewportBounds.paddingBottom = paddingBottom;
        this.dirty = true;
    }

    // Converts x/y pairs in place from view pixels back to base-rect units.
    public final void mapChartToPoints(float[] points, int count) {
        points.getClass();
        ViewportBounds viewportBounds = this.bounds;
        float paddingLeft = viewportBounds.paddingLeft;
        float paddingRight = viewportBounds.paddingRight;
        float paddingTop = viewportBounds.paddingTop;
        float paddingBottom = viewportBounds.paddingBottom;
        float contentWidth = viewportBounds.width - paddingLeft - paddingRight - this.leftMargin;
        float contentHeight = viewportBounds.height - paddingBottom - paddingTop - this.topMargin - this.rightMargin - this.bottomMargin;
        RectF rectF = this.baseRect;
        float width = rectF.width();
        float height = rectF.height();
        // Inverse of mapPointsToChart: in the same layout (220, 100) gives back (48, 24). A zero
        // content width or height here gives infinite or NaN results.
        for (int index = 0; index < count; index += 2) {
            float x = points[index];
            float y = points[index + 1];
            float chartX = (x - paddingLeft - this.leftMargin) / contentWidth * width + rectF.left;
            float chartY = (y - paddingTop - this.topMargin - this.bottomMargin) / contentHeight * height + rectF.top;
            points[index] = chartX;
            points[index + 1] = chartY;
        }
    }
}
