/*
 * Draws a layer over the combinator cells: a white progress line inside the playing cell, and a
 * fill over the cell tied to the selected list entry. Cell rectangles come from the ViewCombCells
 * given to setViewCells, so both layers line up, and setViewCells and setDrawData must both be
 * called before drawing. Playback state arrives through setters that only store values, so the
 * caller must invalidate for the changes to show.
 */
package com.sellavo.seqvence.editors.fragment_combinator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import combinator.CombDrawData;

import co.seqvence.seqvence2.pad.free.R;

import model.CellData;

import entries.ListEntry;

public class ViewCombOverlay extends View {

    private Paint fillPaint, strokePaint;
    private float cornerRadius;
    private float density;

    private ViewCombCells cells;
    private CombDrawData drawData;

    /**
     * -1 means no position has been reported yet; the progress line needs a value of 0 or more.
     */
    private double elapsedRelative = -1;
    private boolean active;

    private float[] cellRect = new float[4];
    private int highlightedIndex = -1;
    private int measureCount = -1;

    public ViewCombOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        density = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        cornerRadius = 2 * density;

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(0xFFFFFFFF);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // This colour has a zero alpha byte, so until onDraw picks a colour the fill is fully
        // transparent.
        fillPaint.setColor(0xFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Position marker inside the playing cell, across its repeats
        if (active && measureCount > -1 && elapsedRelative >= 0 && highlightedIndex >= 0 && highlightedIndex < drawData.grid.cells.size()) {
            cells.computeBounds(highlightedIndex, cellRect);

            CellData cell = drawData.grid.cells.get(highlightedIndex);
            int repeats = drawData.grid.getLayout().getRepeats(cell);
            if (repeats > 0) {
                // The line sweeps the cell's height once over all its repeats, e.g. repeats 4,
                // measureCount 6, elapsed 0.5 → (6 % 4 + 0.5) / 4 = 0.625, so it sits 62.5% of the
                // way down.
                float repeatAlpha = ((float) (measureCount % repeats) + (float) elapsedRelative) / repeats;
                float lineY = cellRect[1] + repeatAlpha * (cellRect[3] - cellRect[1]);
                canvas.drawLine(cellRect[0] + 2 * density, lineY, cellRect[2] - 2 * density, lineY, strokePaint);
            }
        }

        ListEntry selectedEntry = null;
        // Takes the first entry whose id equals the selected id.
        for (int i = 0, len = drawData.entries.size(); i < len; i++) {
            ListEntry entry = drawData.entries.get(i);
            if (entry.id == drawData.selectedId) {
                selectedEntry = entry;
                break;
            }
        }
        int entryIndex = -1;
        if (selectedEntry != null) {
            // The entry's own cell index wins; without one, the playing highlighted cell is used,
            // and -1 marks no cell.
            entryIndex = selectedEntry.cellIndex != -1 ?
                    selectedEntry.cellIndex :
                    highlightedIndex != -1 ?
                            highlightedIndex :
                            -1;
        }
        // Alpha is zero here, so every cell except the selected one is painted fully transparent
        // and only that one shows the accent colour.
        int emptyColor = 0xFFFFFF;
        for (int i = 0; i < drawData.grid.cells.size(); i++) {
            cells.computeBounds(i, cellRect);
            int color = i == entryIndex ? drawData.accent.getColor() : emptyColor;
            fillPaint.setColor(color);
            canvas.drawRoundRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3], cornerRadius, cornerRadius, fillPaint);
        }
    }

    public void setDrawData(CombDrawData drawData) {
        this.drawData = drawData;
    }

    public void setElapsedRelative(double elapsedRelative) {
        this.elapsedRelative = elapsedRelative;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDisplayHighlighedIndex(int index) {
        highlightedIndex = index;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public void setViewCells(ViewCombCells cells) {
        this.cells = cells;
    }
}
