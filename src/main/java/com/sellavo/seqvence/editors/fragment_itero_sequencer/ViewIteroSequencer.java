/*
 * Draws a 16-step pattern as a square 4 by 4 grid of cells, filling the cells whose steps hold
 * note-on events and outlining every cell with a border whose opacity marks its place in the row.
 * onMeasure makes the view square, onSizeChanged lays out the cell rectangles once per size, and
 * onDraw only paints those cached rectangles. setEvents, setBorderColor and setFillColor change
 * the shared state (activeCells and the two colors) and request a redraw. Until onSizeChanged has
 * run, the rectangles are empty and drawing shows no grid.
 */
package com.sellavo.seqvence.editors.fragment_itero_sequencer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import unnamed.NoteEvent;
import kotlin.collections.CollectionsKt;

public final class ViewIteroSequencer extends View
{
    /**
     * Sixteen steps split into four parts of four make the grid four rows by four columns; step n
     * sits at row n / 4, column n % 4.
     */
    private static final int STEPS_TOTAL = 16;
    private static final int STEPS_PER_PART = 4;

    private static final float BORDER_WIDTH_DP = 1.0f;
    private static final float BORDER_BEAT_ALPHA = 0.87f;
    private static final float BORDER_PART_ALPHA = 0.55f;
    private static final float BORDER_OTHER_ALPHA = 0.3f;

    private static final float CELL_GAP_DP = 2.0f;

    /**
     * Pixel values of CELL_GAP_DP and BORDER_WIDTH_DP at the display density, e.g. 2 dp and 1 dp
     * become 4 px and 2 px at density 2.
     */
    public final float gap;
    public final float strokeWidth;

    public final Paint borderPaint;
    public final Paint fillPaint;
    /**
     * One rectangle per step, allocated once in the constructor and reset in place by
     * onSizeChanged, so onDraw needs no allocation.
     */
    public final RectF[] cells = new RectF[STEPS_TOTAL];
    /**
     * True for steps that hold at least one note-on event; rebuilt from scratch by setEvents.
     */
    public final boolean[] activeCells = new boolean[STEPS_TOTAL];

    public int borderColor = Color.WHITE;
    public int fillColor = Color.WHITE;

    public List events = CollectionsKt.emptyList();

    public ViewIteroSequencer( Context context, @Nullable AttributeSet attributeSet )
    {
        super( context, attributeSet, 0 );

        float density = getResources().getDisplayMetrics().density;

        gap = CELL_GAP_DP * density;
        strokeWidth = BORDER_WIDTH_DP * density;

        Paint paintBorder = new Paint( Paint.ANTI_ALIAS_FLAG );

        paintBorder.setStyle( Paint.Style.STROKE );
        paintBorder.setStrokeWidth( strokeWidth );
        borderPaint = paintBorder;

        Paint paintFill = new Paint( Paint.ANTI_ALIAS_FLAG );

        paintFill.setStyle( Paint.Style.FILL );
        fillPaint = paintFill;

        for ( int index = 0; index < STEPS_TOTAL; ++index )
        {
            cells[index] = new RectF();
        }
    }

    @Override
    public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // Both resolved sizes start from the larger suggested minimum, and the smaller of the two
        // becomes the side, e.g. exact specs of 300 by 500 give a 300 by 300 view.
        int minimumSize = Math.max( getSuggestedMinimumWidth(), getSuggestedMinimumHeight() );
        int widthSize = View.resolveSize( minimumSize, widthMeasureSpec );
        int heightSize = View.resolveSize( minimumSize, heightMeasureSpec );
        int size = Math.min( widthSize, heightSize );

        setMeasuredDimension( size, size );
    }

    @Override
    public final void onSizeChanged( int viewW, int viewH, int oldW, int oldH )
    {
        super.onSizeChanged( viewW, viewH, oldW, oldH );

        float left = getPaddingLeft();
        float top = getPaddingTop();
        int widthWithPadding = viewW - getPaddingLeft() - getPaddingRight();
        int heightWithPadding = viewH - getPaddingTop() - getPaddingBottom();
        // The grid uses the shorter padded side and is centred on the longer one through leftGap
        // and topGap.
        float totalSize = Math.min( widthWithPadding, heightWithPadding );
        float gap2 = 3f * gap;
        // Four cells share a row with three gaps between them, e.g. totalSize 400 and gap 4 give
        // cell (400 - 12) / 4 = 97 and a stride of 101, so the last column ends at 3 * 101 + 97 =
        // 400.
        float cell = (totalSize - gap2 ) / STEPS_PER_PART;                      // cell size
        float leftGap = (widthWithPadding - totalSize ) * 0.5f;
        float topGap = (heightWithPadding - totalSize ) * 0.5f;
        float x0 = left + leftGap;
        float y0 = top + topGap;

        for ( int step = 0; step < STEPS_TOTAL; ++step )
        {
            // e.g. step 6 lands at row 1, column 2.
            int row = step / STEPS_PER_PART;
            int col = step % STEPS_PER_PART;
            float cellStep = cell + gap;
            float cellLeft = x0 + col * cellStep;
            float cellTop = y0 + row * cellStep;

            cells[step].set( cellLeft, cellTop, cellLeft + cell, cellTop + cell );
        }
    }

    @Override
    public final void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );

        int contentFillColor = fillColor;

        fillPaint.setColor( contentFillColor );

        // Fills are painted before borders so each border stays drawn on top of its cell's fill.
        for ( int index = 0; index < STEPS_TOTAL; ++index )
        {
            if ( activeCells[index] )
            {
                canvas.drawRect( cells[index], fillPaint );
            }
        }

        for ( int index = 0; index < STEPS_TOTAL; ++index )
        {
            int contentBorderColor = borderColor;

            // setColor also replaces the paint's alpha with the color's own, so it must come
            // before setAlpha or the per-cell opacity would be lost.
            borderPaint.setColor( contentBorderColor );

            float alpha;

            // Steps 0, 4, 8 and 12 get 0.87 (alpha 221), other even steps such as 6 get 0.55
            // (140), and odd steps get 0.3 (76).
            if ( index % STEPS_PER_PART == 0 )
                alpha = BORDER_BEAT_ALPHA;
            else if ( index % (STEPS_PER_PART / 2) == 0 )
                alpha = BORDER_PART_ALPHA;
            else
                alpha = BORDER_OTHER_ALPHA;

            borderPaint.setAlpha( (int)(255f * alpha) );

            // A stroke is centred on the rectangle edge, so insetting by half the stroke width
            // keeps the whole border inside the cell's bounds.
            float inset = strokeWidth * 0.5f;

            canvas.drawRect(
                    cells[index].left + inset,
                    cells[index].top + inset,
                    cells[index].right - inset,
                    cells[index].bottom - inset,
                    borderPaint );
        }
    }

    public final void setBorderColor( int color )
    {
        // Skipping an unchanged color avoids a needless redraw.
        if ( borderColor == color )
        {
            return;
        }

        borderColor = color;

        invalidate();
    }

    /**
     * Works like setBorderColor, for the color used by active cells.
     */
    public final void setFillColor( int color )
    {
        if ( fillColor == color )
        {
            return;
        }

        fillColor = color;

        invalidate();
    }

    public final void setEvents( List<NoteEvent> events )
    {
        this.events = events;

        // Every cell is cleared first, so steps from a previous event list do not stay lit.
        Arrays.fill( activeCells, 0, activeCells.length, false );

        for ( NoteEvent event : (List<NoteEvent>) this.events )
        {
            // MIDI note-on status
            if ( event.status == 144 )
            {
                // 24 ticks per cell
                int step = event.time / 24;

                // Only steps 0 to 15 are kept, e.g. time 100 gives step 4 while time 384 gives 16
                // and is ignored; several events on one step just mark it once.
                if ( step >= 0 && step < STEPS_TOTAL )
                    activeCells[step] = true;
            }
        }

        invalidate();
    }
}
