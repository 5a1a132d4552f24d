/*
 * Positions knob children on a fixed 360 by 485 design grid picked by the layoutType attribute,
 * then scales that grid uniformly into the view's real size. Each onLayout pass runs one
 * layoutTypeN method, which resets rowY, builds design-unit rectangles row by row through
 * layoutRow, scales them with scaleRects and hands them to layoutChildren. The same pass fills
 * bounds and rowBottoms, which dispatchDraw reads for the optional guide lines, so guides depend
 * on a layout having run.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import co.seqvence.seqvence2.pad.free.R;

public class KnobLayout extends ViewGroup {
    private int layoutType;
    private int lineColor;
    private boolean showGuides;
    private Paint guidePaint;
    private final RectF bounds = new RectF();

    /**
     * Flat x0,y0,x1,y1 list for Canvas.drawLines; three-row guides use 32 floats and two-row
     * guides 24.
     */
    private float[] lineVertices = new float[64];
    float scale;
    float offsetX;
    float offsetY;
    /**
     * All layout constants below are in these design units; computeScale maps them to pixels.
     */
    final float designWidth = 360;
    final float designHeight = 485;
    private RectF[] knobRects;
    /**
     * Running y in design units: layoutRow places its row 6 units below it, then moves it to that
     * row's bottom.
     */
    private float rowY;
    private float[] rowBottoms = null;

    private RectF knobSize = new RectF();


    public KnobLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnobLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KnobLayout);
        // Indices are positions in the KnobLayout styleable array; the default type -1 matches no
        // onLayout case, so children are never positioned.
        layoutType = array.getInteger(2, -1);
        lineColor = array.getColor(0, 0xffff0000);
        showGuides = array.getBoolean(1, false);
        array.recycle();


        float unitSize = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(unitSize);
        guidePaint.setColor(lineColor);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        switch (layoutType) {
            case 0:
                layoutType0(changed, l, t, r, b);
                break;
            case 1:
                layoutType1(changed, l, t, r, b);
                break;
            case 2:
                layoutType2(changed, l, t, r, b);
                break;
            case 3:
                layoutType3(changed, l, t, r, b);
                break;
            case 4:
                layoutType4(changed, l, t, r, b);
                break;
            default:
                break;
        }
    }


    /**
     * Lays one row of numKnobs equal knobs across the 328-unit span from x 16 to 344, storing them
     * from offset. Style 1 uses a 93x134 knob, any other style 111.4x169.
     */
    private void layoutRow(int distorion, RectF[] rectsmake, int offset, int numKnobs) {
        if (distorion == 1) {
            knobSize.set(0, 0, 93f, 134f);
        } else {
            knobSize.set(0, 0, 111.4f, 169f);
        }

        // Knobs that cannot fit at full width shrink to an equal share: four style-1 knobs get 328
        // / 4 = 82 instead of 93.
        float dx = (328 / (float) numKnobs);
        if (dx < knobSize.width()) {
            knobSize.right = dx;
        }
        // Equal gaps before, between and after the knobs: three style-1 knobs give (328 - 279) / 4
        // = 12.25, so lefts at 28.25, 133.5 and 238.75.
        float gap = (328 - numKnobs * knobSize.width()) / (numKnobs + 1);
        float bottom = 0;
        float x = 0;
        for (int i = 0; i < numKnobs; i++) {
            RectF rect = new RectF();
            x = rect.left = gap + 16 + i * (gap + knobSize.right);
            rect.top = rowY + 6;
            rect.right = x + knobSize.width();
            bottom = rect.bottom = rect.top + knobSize.height();
            rectsmake[offset + i] = rect;
        }

        // The next row starts from this row's bottom; with numKnobs 0 the loop is skipped and rowY
        // drops to 0.
        rowY = bottom;
    }

    /**
     * Takes the smaller ratio so the whole design fits undistorted. For 1000x970 the ratios are
     * 2.78 and 2, so scale 2 and offsetX (1000 - 720) / 2 = 140; when width limits, the design
     * sits at the top.
     */
    private void computeScale(float w, float h) {
        float w1 = w / designWidth;
        float h1 = h / designHeight;
        if (w1 <= h1) {
            scale = w1;
            offsetX = 0;
            offsetY = 0;
        } else {
            scale = h1;
            offsetY = 0;
            offsetX = (w - h1 * designWidth) / 2;
        }
    }

    /**
     * Margins are accepted but never read, since children are placed only from knobRects.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw so the children paint over the guides.
        if (showGuides) {
            drawGuides(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private void drawGuides(Canvas canvas) {
        // Type 3 has a bar between its first two rows and gets its own guide shape; every other
        // type uses the continuous style.
        switch (layoutType) {
            case 3:
                drawThreeRowGuides(canvas);
                break;
            default:
                drawTwoRowGuides(canvas);
                break;

        }
    }

    private void drawThreeRowGuides(Canvas canvas) {
        if (knobRects == null) {
            return;
        }
        // Side lines run from the top to the first row line, and again from the bar's top at index
        // 4 to the last row line, leaving the sides open beside the bar.
        lineVertices[0] = lineVertices[2] = bounds.left;
        lineVertices[1] = bounds.top;
        lineVertices[3] = rowBottoms[0];

        lineVertices[4] = lineVertices[6] = bounds.right;
        lineVertices[5] = bounds.top;
        lineVertices[7] = rowBottoms[0];

        lineVertices[8] = lineVertices[10] = bounds.left;
        lineVertices[9] = knobRects[4].top;
        lineVertices[11] = rowBottoms[rowBottoms.length - 1];

        lineVertices[12] = lineVertices[14] = bounds.right;
        lineVertices[13] = knobRects[4].top;
        lineVertices[15] = rowBottoms[rowBottoms.length - 1];

        lineVertices[16] = bounds.left;
        lineVertices[17] = bounds.top;
        lineVertices[18] = bounds.right;
        lineVertices[19] = bounds.top;

        for (int i =0; i < rowBottoms.length; i++) {
            lineVertices[20 + i * 4] = bounds.left;
            lineVertices[20 + 1 + i * 4] = rowBottoms[i];
            lineVertices[20 + 2 + i * 4] = bounds.right;
            lineVertices[20 + 3 + i * 4] = rowBottoms[i];
        }

        // drawLines counts floats, not lines: 20 for the five fixed segments plus 4 per row line,
        // 32 for three rows.
        int count = 4 * 5 + rowBottoms.length * 4 ;
        canvas.drawLines(lineVertices, 0, count, guidePaint);
    }

    private void drawTwoRowGuides(Canvas canvas) {
        // Side lines run unbroken from the top of bounds to the last row line, then the top edge
        // follows.
        lineVertices[0] = lineVertices[2] = bounds.left;
        lineVertices[1] = bounds.top;
        lineVertices[3] = rowBottoms[rowBottoms.length - 1];
        lineVertices[4] = lineVertices[6] = bounds.right;
        lineVertices[5] = bounds.top;
        lineVertices[7] = rowBottoms[rowBottoms.length - 1];
        lineVertices[8] = bounds.left;
        lineVertices[10] = bounds.right;
        lineVertices[9] = lineVertices[11] = bounds.top;

        for (int i = 0; i < rowBottoms.length; i++) {
            lineVertices[12 + i * 4] = bounds.left;
            lineVertices[12 + 1 + i * 4] = rowBottoms[i];
            lineVertices[12 + 2 + i * 4] = bounds.right;
            lineVertices[12 + 3 + i * 4] = rowBottoms[i];
        }
        // 12 floats for the three fixed segments plus 4 per row line, 24 for three rows.
        int count = 3 * 4 + rowBottoms.length * 4;
        canvas.drawLines(lineVertices, 0, count, guidePaint);
    }

    private void layoutChildren(RectF[] knobRects) {
        // A child count different from the type's rectangle count skips positioning every child.
        if (knobRects.length != getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RectF r = knobRects[i];
            // Each edge is rounded on its own, so touching knobs, as in a gapless row of four,
            // meet without gap or overlap.
            int l = Math.round(r.left);
            int t = Math.round(r.top);
            int r1 = Math.round(r.right);
            int b = Math.round(r.bottom);
            int w = r1 - l;
            int h = b - t;
            // Children are re-measured exactly only when their rounded size changed.
            if (w != child.getMeasuredWidth() || h != child.getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            child.layout(l, t, r1, b);

        }
    }

    /**
     * Four small knobs, a full-width 36-unit bar 32 units lower, then rows of three and two; at
     * scale 1 the first row spans y 22 to 156 and the bar 188 to 224.
     */
    private void layoutType3(boolean changed, int l, int t, int r, int b) {
        computeScale(r - l, b - t);
        knobRects = new RectF[10];

        rowY = 16;
        layoutRow(1, knobRects, 0, 4);
        RectF r1 = new RectF();
        r1.left = 16;
        r1.top = rowY + 32;
        r1.right = 344;
        r1.bottom = r1.top + 36;
        knobRects[4] = r1;
        rowY = r1.bottom;
        layoutRow(1, knobRects, 5, 3);
        layoutRow(1, knobRects, 8, 2);
        scaleRects(knobRects, scale);
        layoutChildren(knobRects);
        bounds.set(16, 16, 344, 469);
        scaleRect(bounds, scale);
        rowBottoms = new float[3];
        rowBottoms[0] = 16 * scale + knobRects[0].bottom;
        rowBottoms[1] = knobRects[5].bottom - 10 * scale;
        rowBottoms[2] = knobRects[8].bottom + 24 * scale;
    }


    /**
     * Two large knobs, then three and two small ones; at scale 1 rows end at y 191, 331 and 471,
     * giving rowBottoms 181, 321 and 495.
     */
    private void layoutType0(boolean changed, int l, int t, int r, int b) {
        computeScale(r - l, b - t);
        knobRects = new RectF[7];
        rowY = 16;

        layoutRow(2, knobRects, 0, 2);
        layoutRow(1, knobRects, 2, 3);
        layoutRow(1, knobRects, 5, 2);
        scaleRects(knobRects, scale);
        layoutChildren(knobRects);
        bounds.set(16, 16, 344, 469);
        scaleRect(bounds, scale);
        rowBottoms = new float[3];
        rowBottoms[0] = knobRects[0].bottom - 10 * scale;
        rowBottoms[1] = knobRects[2].bottom - 10 * scale;
        rowBottoms[2] = knobRects[5].bottom + 24 * scale;
    }

    /**
     * Like type 0, but the last row holds four knobs narrowed to 82 units each.
     */
    private void layoutType2(boolean changed, int l, int t, int r, int b) {
        computeScale(r - l, b - t);
        knobRects = new RectF[9];
        rowY = 16;

        layoutRow(2, knobRects, 0, 2);
        layoutRow(1, knobRects, 2, 3);
        layoutRow(1, knobRects, 5, 4);
        scaleRects(knobRects, scale);
        layoutChildren(knobRects);
        bounds.set(16, 16, 344, 469);
        scaleRect(bounds, scale);
        rowBottoms = new float[3];
        rowBottoms[0] = knobRects[0].bottom - 10 * scale;
        rowBottoms[1] = knobRects[2].bottom - 10 * scale;
        rowBottoms[2] = knobRects[5].bottom + 24 * scale;
    }

    /**
     * One large knob centred by gaps of (328 - 111.4) / 2 = 108.3, then two rows of two small
     * knobs.
     */
    private void layoutType4(boolean changed, int l, int t, int r, int b) {
        computeScale(r - l, b - t);
        knobRects = new RectF[5];
        rowY = 16;
        layoutRow(2, knobRects, 0, 1);
        layoutRow(1, knobRects, 1, 2);
        layoutRow(1, knobRects, 3, 2);
        scaleRects(knobRects, scale);
        layoutChildren(knobRects);
        bounds.set(16, 16, 344, 469);
        scaleRect(bounds, scale);
        rowBottoms = new float[3];
        rowBottoms[0] = knobRects[0].bottom - 10 * scale;
        rowBottoms[1] = knobRects[1].bottom - 10 * scale;
        rowBottoms[2] = knobRects[3].bottom + 24 * scale;
    }


    /**
     * Three rows of small knobs: three, three and two.
     */
    private void layoutType1(boolean changed, int l, int t, int r, int b) {
        computeScale(r - l, b - t);
        knobRects = new RectF[8];
        rowY = 16;
        layoutRow(1, knobRects, 0, 3);
        layoutRow(1, knobRects, 3, 3);
        layoutRow(1, knobRects, 6, 2);
        scaleRects(knobRects, scale);
        layoutChildren(knobRects);
        bounds.set(16, 16, 344, 469);
        scaleRect(bounds, scale);
        rowBottoms = new float[3];
        rowBottoms[0] = knobRects[0].bottom - 10 * scale;
        rowBottoms[1] = knobRects[3].bottom - 10 * scale;
        rowBottoms[2] = knobRects[6].bottom + 24 * scale;
    }

    /**
     * Design units become pixels as value * scale plus the centring offset: with scale 2 and
     * offsetX 140, left 16 becomes 172.
     */
    private void scaleRect(RectF r, float scale) {
        r.left = r.left * scale + offsetX;
        r.top = r.top * scale + offsetY;
        r.right = offsetX + r.right * scale;
        r.bottom = offsetY + r.bottom * scale;
    }

    private void scaleRects(RectF[] rects, float scale) {
        for (int i = 0; i < rects.length; i++) {
            RectF r = rects[i];
            r.left = r.left * scale + offsetX;
            r.top = r.top * scale + offsetY;
            r.right = offsetX + r.right * scale;
            r.bottom = offsetY + r.bottom * scale;
        }
    }
}
