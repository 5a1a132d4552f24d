/*
 * Draws the arranger grid: background, horizontal row lines, vertical bar lines, coloured rounded
 * slots and a playhead. Positions are in scene units, where x shares the unit of slot start, slot
 * length and bar length, and y counts rows. ChartLayout maps scene units to pixels, and
 * visibleRect, recomputed each frame, both clips the canvas and culls items. onSizeChanged passes
 * the size and padding into the layout. Setters store data and request a redraw, and each draw
 * helper reuses pointBuffer so no arrays are allocated while drawing.
 */
package com.sellavo.seqvence.editors.feature_super_editors.arranger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sellavo.seqvence.R;

import java.util.List;

import java.util.Collections;

import unnamed.ChartLayout;
import unnamed.ClockState;
import unnamed.GrooveboxController;
import unnamed.MultiTypeHolder;
import unnamed.Slot;

public final class ViewArrangerEditor extends View {
    
    public List slots;
    public ClockState timeSignature;
    public boolean progressActive;
    public ChartLayout sceneTransformation;
    /**
     * Scratch buffer for up to two points, overwritten by each mapping, so its contents are
     * meaningless between calls.
     */
    public final float[] pointBuffer;
    public final RectF visibleRect;
    public final RectF viewRect;
    public final RectF slotRect;
    public final float unitSize;
    public final MultiTypeHolder colorMap;
    public final Paint backgroundPaint;
    public final Paint gridPaint;
    public final Paint barPaint;
    public final Paint slotPaint;
    public final Paint playheadPaint;
    public float progressPpq;
    
    public ViewArrangerEditor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.sceneTransformation = new ChartLayout();
        this.visibleRect = new RectF();
        this.viewRect = new RectF();
        this.pointBuffer = new float[4];
        this.slotRect = new RectF();
        this.slots = Collections.emptyList();
        this.unitSize = context.getResources().getDimensionPixelSize(R.dimen.groove_width);
        // Slot colours come from the controller's track palette, read once when the view is built.
        this.colorMap = GrooveboxController.get().trackPalette;
        this.backgroundPaint = new Paint();
        this.gridPaint = new Paint();
        this.barPaint = new Paint();
        this.slotPaint = new Paint();
        this.playheadPaint = new Paint();
        // Negative means no playhead; drawPlayhead skips it.
        this.progressPpq = -1.0f;
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(context.getColor(R.color.arranger_background));
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(this.unitSize);
        this.gridPaint.setColor(context.getColor(R.color.arranger_grid));
        this.barPaint.setStyle(Paint.Style.STROKE);
        this.barPaint.setStrokeWidth(this.unitSize * 0.75f);
        this.barPaint.setColor(872415231);
        this.slotPaint.setStyle(Paint.Style.FILL);
        this.slotPaint.setAntiAlias(true);
        this.playheadPaint.setStyle(Paint.Style.STROKE);
        this.playheadPaint.setStrokeWidth(this.unitSize * 2.0f);
        this.playheadPaint.setColor(context.getColor(R.color.color_pattern_arrangement_cursor));
        this.playheadPaint.setAntiAlias(true);
    }
    
    /**
     * Draws bars over the scene range in viewRect. With barLength 384, left 1000 and right 2000,
     * indices 2 through 6 are tried (ticks 768 to 2304), and only lines whose mapped x lands
     * inside visibleRect are drawn. A missing time signature falls back to 384, and a non-positive
     * length draws nothing.
     */
    public final void drawBars(Canvas canvas) {
        ClockState timeSignature = this.timeSignature;
        int timeSignature2 = timeSignature != null ? timeSignature.barLength : 384;
        if (timeSignature2 <= 0) {
            return;
        }
        this.sceneTransformation.copyBaseRect(this.viewRect);
        float height = this.sceneTransformation.wideRect.height();
        RectF rectF = this.viewRect;
        // Clamped at 0 so no bars are drawn before the scene start; if the whole range lies left
        // of 0, max exceeds i and the method returns.
        int max = Math.max(0, (int) (rectF.left / timeSignature2));
        int i = ((int) (rectF.right / timeSignature2)) + 1;
        if (max > i) {
            return;
        }
        while (true) {
            float f = max * timeSignature2;
            final float[] fArr = this.pointBuffer;
            fArr[0] = f;
            fArr[1] = 0.0f;
            fArr[2] = f;
            fArr[3] = height;
            // Only the first point's mapped x is used; the line spans visibleRect vertically.
            this.sceneTransformation.mapPointsToChart(fArr, 4);
            float f2 = fArr[0];
            RectF rectF2 = this.visibleRect;
            if (f2 >= rectF2.left && f2 <= rectF2.right) {
                canvas.drawLine(f2, rectF2.top, f2, rectF2.bottom, this.barPaint);
            }
            if (max == i) {
                return;
            }
            max++;
        }
    }
    
    public final void drawPlayhead(Canvas canvas) {
        if (this.progressActive) {
            float f = this.progressPpq;
            // The playhead needs the active flag and a non-negative position, and it is drawn only
            // if its mapped x lies within visibleRect horizontally.
            if (!(f < 0.0f)) {
                final float[] fArr = this.pointBuffer;
                fArr[0] = f;
                fArr[1] = 0.0f;
                this.sceneTransformation.mapXCoords(fArr, 2);
                float f2 = fArr[0];
                RectF rectF = this.visibleRect;
                if (!(f2 < rectF.left) && f2 <= rectF.right) {
                    canvas.drawLine(f2, rectF.top, f2, rectF.bottom, this.playheadPaint);
                    return;
                }
                return;
            }
        }
    }
    
    public final void drawSlots(Canvas canvas) {
        float f = this.unitSize;
        float f2 = 0.75f * f;
        // The raw list is cast per element, so slots must contain only Slot objects or iteration
        // throws ClassCastException.
        for (Slot slot : (List<Slot>) this.slots) {
            int f3 = slot.start;
            final float[] fArr = this.pointBuffer;
            fArr[0] = f3;
            fArr[1] = slot.row;
            fArr[2] = f3 + slot.length;
            // A slot covers rows row to row + 1 and x from start to start + length.
            fArr[3] = slot.row + 1;
            this.sceneTransformation.mapPointsToChart(fArr, 4);
            float f4 = fArr[0];
            float f5 = fArr[1];
            float f6 = fArr[2];
            float f7 = fArr[3];
            RectF rectF = this.slotRect;
            rectF.set(f4, f5, f6, f7);
            // Insetting by 0.75 unit per side leaves a gap between neighbours; with unitSize 4
            // each slot is 6 px narrower and shorter, with a corner radius of 8 px.
            rectF.inset(f2, f2);
            RectF rectF2 = this.visibleRect;
            // Slots that do not intersect the visible area are skipped, so off-screen slots cost
            // only the mapping.
            if (RectF.intersects(rectF2, rectF)) {
                int attrAt = this.colorMap.getAttrAt(slot.colorIndex);
                Paint paint = this.slotPaint;
                paint.setColor(attrAt);
                canvas.drawRoundRect(rectF, f * 2.0f, f * 2.0f, paint);
            }
        }
    }
    
    /**
     * Draws a line at each whole row from 0 to the truncated scene height inclusive. A height of 8
     * gives 9 lines bounding 8 rows, and a height of 0 still draws the line at row 0.
     */
    public final void drawRows(Canvas canvas) {
        int height = (int) this.sceneTransformation.wideRect.height();
        float width = this.sceneTransformation.wideRect.width();
        if (height < 0) {
            return;
        }
        int i = 0;
        while (true) {
            final float[] fArr = this.pointBuffer;
            fArr[0] = 0.0f;
            float f = i;
            fArr[1] = f;
            fArr[2] = width;
            fArr[3] = f;
            this.sceneTransformation.mapPointsToChart(fArr, 4);
            float f2 = fArr[1];
            RectF rectF2 = this.visibleRect;
            if (f2 >= rectF2.top && f2 <= rectF2.bottom) {
                canvas.drawLine(rectF2.left, f2, rectF2.right, f2, this.gridPaint);
            }
            if (i == height) {
                return;
            } else {
                i++;
            }
        }
    }
    
    public final float getProgressPpq() {
        return this.progressPpq;
    }
    
    public final List<Slot> getSlots() {
        return this.slots;
    }
    
    public final ClockState getTimeSignature() {
        return this.timeSignature;
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When the layout's dirty flag is false, bounds are reset to the full view size with zero
        // padding, replacing the padding applied in onSizeChanged.
        if (!this.sceneTransformation.dirty) {
            this.sceneTransformation.setBounds(getWidth(), getHeight(), 0, 0, 0, 0);
        }
        this.sceneTransformation.computeBottomRect(this.visibleRect);
        // The clip is restored in finally so it cannot leak into later drawing if a helper throws.
        int save = canvas.save();
        canvas.clipRect(this.visibleRect);
        try {
            // Order matters: each later layer paints over the earlier ones, so the playhead stays
            // on top of the slots.
            canvas.drawRect(this.visibleRect, this.backgroundPaint);
            drawRows(canvas);
            drawBars(canvas);
            drawSlots(canvas);
            drawPlayhead(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }
    
    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        ChartLayout matrix = this.sceneTransformation;
        matrix.setBounds(i, i2, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
    
    public final void setProgressActive(boolean z) {
        this.progressActive = z;
        postInvalidateOnAnimation();
    }
    
    public final void setProgressPpq(float f) {
        this.progressPpq = f;
        postInvalidateOnAnimation();
    }
    
    /**
     * The new layout is not given this view's size here; onSizeChanged set bounds only on the
     * previous instance.
     */
    public final void setSceneTransformation(ChartLayout matrix) {
        this.sceneTransformation = matrix;
        postInvalidateOnAnimation();
    }
    
    public final void setSlots(List<Slot> list) {
        this.slots = list;
        postInvalidateOnAnimation();
    }
    
    public final void setTimeSignature(ClockState timeSignature) {
        this.timeSignature = timeSignature;
        postInvalidateOnAnimation();
    }
}
