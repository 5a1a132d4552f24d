/*
 * Draws a sequencer grid of cells, with notes as filled spans over one or more cells, a miniature
 * of each note's clip events inside its span, cell number labels and a selection outline. onDraw
 * paints the grid lines first, then each note, then the labels and finally the cursor, so later
 * layers sit on top. Cell positions come from the DrawData row, column and cell-index mapping,
 * scaled into the padded content area by getCellRect. setDrawData must be called before the first
 * draw, and setModel before any note is drawn, because both are read without null checks.
 */
package com.sellavo.seqvence.editors.fragment_seq_simple1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import c4.CombEvent;
import c4.ExtendedNoteEvent;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.view.CellGeometry;

import d2.GridMetrics;

import e4.Clip;
import e4.SequencerModel;

import java.util.List;

import m3.DrawData;
import m3.RangeBuffer;
import m3.SeqNote;

public class ViewSimpleSeq extends View {
    private Paint cellPaint;
    private Paint dimPaint;
    private Paint strokePaint;
    private Paint labelPaint;
    private Paint boldLabelPaint;
    /**
     * Supplies the cell layout, notes, selection and active range; assigned only through
     * setDrawData.
     */
    private DrawData drawData;
    /**
     * Pixel size of one dp, used to scale insets, stroke widths, text offsets and corner spacing.
     */
    private float unit;
    private int gridColor;
    private int cellColor;
    private int selectionColor;
    private Rect contentRect = new Rect();
    private float[] cellRect = new float[4];
    private float[] noteRect = new float[4];
    private float[] spareRect = new float[4];
    /**
     * Grid line endpoints, built on first use by getLineVertices and reused on every later draw.
     */
    private float[] lineVertices = null;
    /**
     * Reused holder for the pieces a note is split into; each piece is a start cell and an end
     * cell stored as a pair.
     */
    private RangeBuffer segments = new RangeBuffer();
    /**
     * Built lazily by buildLabels the first time labels are drawn, and then kept.
     */
    private String[] cellLabels;
    private SequencerModel model;

    public ViewSimpleSeq(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyles(context, attrs, 0);
    }

    /**
     * Each label sits 6 dp right of its cell's left edge, with its baseline 6 dp above the cell
     * bottom.
     */
    private void drawLabels(Canvas canvas) {
        if (cellLabels == null) {
            buildLabels();
        }

        for (int i = 0; i < drawData.getCellCount(); i++) {
            getCellRect(i, 1, cellRect);
            float x = cellRect[0];
            float y = cellRect[3] - unit * 6f;
            canvas.drawText(cellLabels[i], x + unit * 6f, y, labelPaint);
        }
    }

    /**
     * Outlines the selected cell when it is empty; if a note starts there, drawNote has already
     * drawn the outline, so nothing more is drawn.
     */
    private void drawCursor(Canvas canvas) {
        for (int i = 0; i < drawData.notes.size(); i++) {
            SeqNote note = (SeqNote) drawData.notes.get(i);
            if (note.cell == drawData.selectedCell) {
                return;
            }
        }
        // A negative or too-large selection, such as -1 for no selection, draws nothing.
        if (drawData.selectedCell < 0 || drawData.selectedCell >= drawData.getCellCount()) {
            return;
        }

        getCellRect(drawData.selectedCell, 1, cellRect);
        CellGeometry.inset(unit, cellRect);

        strokePaint.setColor(selectionColor);
        strokePaint.setStrokeWidth(unit * 2);
        canvas.drawRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3], strokePaint);
    }

    private void drawGrid(Canvas canvas) {
        strokePaint.setColor(gridColor);
        strokePaint.setStrokeWidth(unit * 1);
        float[] vertices = getLineVertices();
        canvas.drawLines(vertices, strokePaint);
    }

    /**
     * Draws one note piece by piece, so a note that wraps past the end of a row becomes one
     * rectangle per row.
     */
    private void drawNote(Canvas canvas, SeqNote note) {
        drawData.splitRange(note.cell, note.length, segments);
        for (int i = 0; i < segments.count; i++) {
            int segCell = segments.bounds[i * 2];
            int segLength = segments.bounds[i * 2 + 1] - segCell;

            int color = cellColor;

            getCellRect(segCell, segLength, cellRect);
            CellGeometry.inset(unit, cellRect);
            // Keeps the inset rectangle before the selection inset below shrinks cellRect, so the
            // event miniature fills the whole note piece.
            spareRect[0] = cellRect[0];
            spareRect[1] = cellRect[1];
            spareRect[2] = cellRect[2];
            spareRect[3] = cellRect[3];

            // notes outside the active range are drawn translucent
            if (drawData.rangeEnabled) {
                // The segment is outside the range when it starts after rangeEnd, or ends at or
                // before rangeStart.
                if (segCell >= drawData.rangeEnd + 1 ||
                        segCell + segLength <= drawData.rangeStart) {
                    // Keeps the RGB of the note color but sets alpha to 0x40 (about 25%). For
                    // example, with rangeStart 2 and rangeEnd 3, a piece covering cells 4 to 5
                    // starts after the range and is faded, while a piece covering cells 1 to 2
                    // touches cell 2 and stays opaque.
                    color = color & 0x00ffffff | 0x40000000;
                }
            }
            cellPaint.setColor(color);
            canvas.drawRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3],
                    cellPaint);

            if (note.cell == drawData.selectedCell) {
                // The outline is drawn a further 1 dp inside the filled rectangle, since
                // getCellPadding is half a dp.
                CellGeometry.inset(getCellPadding() * 2, cellRect);
                strokePaint.setColor(selectionColor);
                strokePaint.setStrokeWidth(unit * 2);
                canvas.drawRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3],
                        strokePaint);
            }
            drawNoteEvents(canvas, note, segCell - note.cell, segLength, spareRect);
        }
    }


    /**
     * Draws each event of type 1 in the note's clip as a small dark block. The piece's width
     * covers the event ticks of the cells it spans, and its height is split into 16 pitch rows
     * starting at pitch 36.
     */
    private void drawNoteEvents(Canvas canvas,SeqNote note, int startCell, int selectedSize, float[] rect) {
        Clip clip = model.getClipGroup(201).getClip(note.clipId);
        GridMetrics gridMetrics = model.getGridMetrics();
        float gridPiece = gridMetrics.stepsPerBeat * gridMetrics.beatsPerCell;
        // Width of one step: the piece width per cell divided by the number of steps in a cell.
        float gridWidth = ((rect[2] - rect[0]) / selectedSize) / gridPiece;
        float gridHeight = (rect[3] - rect[1]) / 16;
        float margin = unit / 2;

        if (clip != null) {
            List combEvents = clip.sequence.getEvents();
            for (int i = 0; i < combEvents.size(); i++) {
                CombEvent event = (CombEvent) combEvents.get(i);
                if (event.type == 1) {
                    ExtendedNoteEvent noteEvent = (ExtendedNoteEvent) event;
                    int cellTicks = gridMetrics.ticksPerCell;
                    int noteTicks = noteEvent.tick;
                    // Only events whose tick falls in this piece are drawn. The window starts at
                    // startCell cells and is half-open. For example, with 96 ticks per cell,
                    // startCell 1 and size 2, ticks 96 up to 287 are kept.
                    if (startCell * cellTicks <= noteTicks && noteTicks < (startCell + selectedSize) * cellTicks) {
                        float cellY = (noteEvent.pitch - 36) / 16f;
                        float y = cellY * (rect[3] - rect[1]) + rect[1];
                        // Fraction of the way across the piece. In the same example, tick 192
                        // gives (192 - 96) / 192 = 0.5, which is the middle of the piece.
                        float cellX = (noteTicks - startCell * cellTicks) / ((float) selectedSize * cellTicks);
                        float x = cellX * (rect[2] - rect[0]) + rect[0];
                        canvas.drawRect(x + margin, y + margin, x + gridWidth - margin, y + gridHeight - margin, dimPaint);
                    }
                }
            }
        }
    }


    /**
     * Needs rowCount + 1 horizontal and columnCount + 1 vertical lines, each stored as four floats
     * (x1, y1, x2, y2), as Canvas.drawLines expects.
     */
    private float[] getLineVertices() {
        if (lineVertices == null) {
            lineVertices = new float[((drawData.columnCount + 1) + (drawData.rowCount + 1)) * 4];
            int index = 0;
            getContentRect(contentRect);
            int width = contentRect.right - contentRect.left;
            int height = contentRect.bottom - contentRect.top;

            float cellWidth = width / drawData.columnCount;
            float cellHeight = height / drawData.rowCount;

            for (int r = 0; r <= drawData.rowCount; r++) {
                lineVertices[index++] = contentRect.left;
                lineVertices[index++] = contentRect.top + r * cellHeight;

                lineVertices[index++] = contentRect.right;
                lineVertices[index++] = contentRect.top + r * cellHeight;
            }

            // draw "vertical" lines (from top to bottom)
            for (int c = 0; c <= drawData.columnCount; c++) {
                lineVertices[index++] = contentRect.left + c * cellWidth;
                lineVertices[index++] = contentRect.top;

                lineVertices[index++] = contentRect.left + c * cellWidth;
                lineVertices[index++] = contentRect.bottom;
            }
        }

        return lineVertices;
    }

    private void initStyles(Context context, AttributeSet attrs, int defStyleAttr) {
        float boldTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_14);
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_12);
        float cellTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_14);

        gridColor = context.getResources().getColor(R.color.colorPrimary3);
        cellColor = context.getResources().getColor(R.color.color2_500);
        selectionColor = context.getResources().getColor(R.color.colorWhite);
        // Pixels per dp, from a one-dp dimension resource.
        unit = context.getResources().getDimensionPixelSize(R.dimen.onedp);

        cellPaint = new Paint();
        cellPaint.setAntiAlias(true);
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setColor(cellColor);

        // Copies the fill settings of cellPaint but uses translucent black, so event blocks darken
        // the note color under them.
        dimPaint = new Paint(cellPaint);
        dimPaint.setColor(0x60000000);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(gridColor);

        boldLabelPaint = new Paint(labelPaint);
        boldLabelPaint.setAntiAlias(true);
        boldLabelPaint.setTextAlign(Paint.Align.LEFT);
        boldLabelPaint.setTextSize(boldTextSize);
        boldLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        if (isInEditMode()) {
            addDemoData(drawData);
        }
    }

    /**
     * Labels are 1-based cell indexes, stored at the index that getCellIndex gives for each row
     * and column.
     */
    private void buildLabels() {
        cellLabels = new String[drawData.getCellCount()];
        for (int r = 0; r < drawData.rowCount; r++) {
            for (int c = 0; c < drawData.columnCount; c++) {
                int index = drawData.getCellIndex(r, c);
                cellLabels[index] = String.valueOf(index+1);
            }
        }
    }


    /**
     * Fills in a selection on cell 7 and four sample notes, one of which is four cells long. It is
     * used for the layout editor preview.
     */
    public static void addDemoData(DrawData drawData) {
        drawData.selectedCell = 7;

        String[] names = {"D1", "D1", "D3", "D2"};
        int[] cells = {0, 1, 2, 4};
        int[] lengths = {1, 1, 2, 4};
        for (int i = 0; i < cells.length; i++) {
            SeqNote note = new SeqNote(cells[i], lengths[i], 0, names[i]);
            drawData.notes.add(note);
        }
    }

    /**
     * Writes left, top, right and bottom into rect. A size greater than 1 widens the rectangle to
     * the right on the same row only, so callers split notes that wrap into pieces first.
     */
    public void getCellRect(int cell, int size, float[] rect) {
        int row = drawData.getRow(cell);
        int column = drawData.getColumn(cell);

        getContentRect(contentRect);
        int x2 = contentRect.right;
        int x1 = contentRect.left;
        int y2 = contentRect.bottom;
        int y1 = contentRect.top;

        float columnSize = (x2 - x1) / drawData.columnCount;
        float rowSize = (y2 - y1) / drawData.rowCount;

        rect[0] = x1 + column * columnSize;
        rect[1] = y1 + row * rowSize;
        rect[2] = rect[0] + size * columnSize;
        rect[3] = rect[1] + rowSize;
    }

    public void getContentRect(Rect rect) {
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = getWidth() - getPaddingRight();
        rect.bottom = getHeight() - getPaddingBottom();
    }

    /**
     * Half of one dp.
     */
    public float getCellPadding() {
        return 1f * .5f * unit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawGrid(canvas);

        for (int i = 0; i < drawData.notes.size(); i++) {
            drawNote(canvas, (SeqNote) drawData.notes.get(i));
        }

        drawLabels(canvas);
        drawCursor(canvas);
    }

    /**
     * The view does not redraw here; callers must invalidate it after changing the data.
     */
    public void setDrawData(DrawData drawData) {
        this.drawData = drawData;
    }

    public void setModel(SequencerModel model) {
        this.model = model;
    }
}
