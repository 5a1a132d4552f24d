/*
 * Draws an effect chain as six stacked outlined rows and fills the first rows with a title and a
 * status dot taken from the FxPreviewInfo list. setInfos keeps only the last six entries, and
 * setPrimaryColor recolors the dot used for enabled effects; both invalidate so that onDraw runs
 * again. Sizes are given in dp scaled by the display density, with a default size of 96 by 96 dp.
 */
package com.sellavo.seqvence.editors.feature_super_editors.fx_panels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.FxPreviewInfo;
import unnamed.MiscUtils2;

public final class ViewFxChainPreview extends View {
    /**
     * Number of rows drawn and the most entries kept; onDraw and setInfos both rely on it.
     */
    public final byte slotCount;
    public final Paint strokePaint;
    public final Paint textPaint;
    public final Paint dimPaint;
    public final Paint accentPaint;
    /**
     * Empty until setInfos is called, so an unset view draws six empty outlines.
     */
    public List infos;
    public final float density;
    /**
     * Reused for every row on each draw instead of allocating inside onDraw.
     */
    public final RectF rowRect;

    public ViewFxChainPreview(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.slotCount = 6;
        this.infos = CollectionsKt.emptyList();
        float displayDensity = this.getResources().getDisplayMetrics().density;
        this.density = displayDensity;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0F * displayDensity);
        paint.setColor(context.getColor(2131099735));
        paint.setAntiAlias(true);
        this.strokePaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(2131099735));
        paint.setTextSize(10.0F * displayDensity);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setAntiAlias(true);
        this.textPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-7829368);
        this.dimPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(2131099738));
        this.accentPaint = paint;
        this.rowRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = this.getPaddingLeft();
        float top = this.getPaddingTop();
        float right = (float)this.getWidth() - this.getPaddingRight();
        float bottom = (float)this.getHeight() - this.getPaddingBottom();
        float totalWidth = right - left;
        float totalHeight = bottom - top;
        // Nothing is drawn when padding leaves no positive width or height.
        if (!(totalWidth <= 0.0F) && !(totalHeight <= 0.0F)) {
            float rowGap = 3.0F * this.density;
            // Rows share the height left after five gaps: at 96 px, no padding and density 1,
            // rowHeight = (96 - 5 * 3) / 6 = 13.5 px, so row 1 starts at 16.5.
            float rowHeight = (totalHeight - (float)(this.slotCount - 1) * rowGap) / (float)this.slotCount;
            float padX = 5.0F * this.density;
            float dotR = 3.5F * this.density;

            for(byte index = 0; index < this.slotCount; ++index) {
                float rowTop = top + (float)index * (rowHeight + rowGap);
                float rowBottom = rowTop + rowHeight;
                this.rowRect.set(left, rowTop, right, rowBottom);
                canvas.drawRect(this.rowRect, this.strokePaint);
                // Rows past the end of infos stay as empty outlines.
                FxPreviewInfo info = (FxPreviewInfo)CollectionsKt.getOrNull(this.infos, index);
                if (info != null) {
                    // The dot sits at the right edge, inset by padX, and is vertically centered in
                    // its row.
                    float dotCx = right - padX - dotR;
                    float dotCy = rowTop + rowHeight / (float)2;
                    // Enabled effects use dimPaint, whose color setPrimaryColor changes; disabled
                    // ones use accentPaint.
                    Paint dotPaint = info.enabled ? this.dimPaint : this.accentPaint;
                    canvas.drawCircle(dotCx, dotCy, dotR, dotPaint);
                    float textLeft = left + padX;
                    float availableTextWidth = dotCx - dotR - padX - textLeft;
                    float descent = this.textPaint.descent();
                    // ascent is negative, so subtracting the mean of ascent and descent puts the
                    // text's visual middle on the dot's center line.
                    float textBaseline = dotCy - (this.textPaint.ascent() + descent) / (float)2;
                    String text = info.title;
                    // Shorten the title with an ellipsis until it fits before the dot
                    if (!(this.textPaint.measureText(text) <= availableTextWidth)) {
                        String ellipsis = "…";

                        // Tries prefixes from longest to shortest and keeps the first whose width
                        // with the ellipsis fits; if none fits, only the ellipsis is drawn, even
                        // if it overflows.
                        for(int start = text.length(); start > 0; --start) {
                            String candidate = text.substring(0, start) + "…";
                            if (!(this.textPaint.measureText(candidate) > availableTextWidth)) {
                                ellipsis = candidate;
                                break;
                            }
                        }

                        text = ellipsis;
                    }

                    canvas.drawText(text, textLeft, textBaseline, this.textPaint);
                }
            }

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scale = this.density;
        // The desired size is 96 dp each way; resolveSize then yields to an exact or at-most size
        // from the parent.
        int width = MiscUtils2.roundFloatToInt(96.0F * scale);
        int height = MiscUtils2.roundFloatToInt(96.0F * scale);
        this.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public final void setInfos(List<FxPreviewInfo> list) {
        // Keeps the last slotCount entries, so with eight entries the first two are dropped.
        this.infos = CollectionsKt.takeLast(list, this.slotCount);
        this.invalidate();
    }

    public final void setPrimaryColor(int color) {
        // Only enabled-effect dots use dimPaint, so this recolors just those dots.
        this.dimPaint.setColor(color);
        this.invalidate();
    }
}
