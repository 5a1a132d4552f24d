/*
 * Draws the combinator cells as a grid of rounded tiles laid out by the rows and columns in
 * CombDrawData. After the last cell it adds a "+" tile, but only while there are fewer than 8
 * cells. onDraw walks the cells in order, and for each one drawCell gets the tile rectangle from
 * computeBounds, outlines it by highlight and cursor state, then asks drawContent and drawSamples
 * to fill the inner area. setDrawData must be called before the first draw, because drawData is
 * read without a check. The float arrays are scratch buffers shared across methods, so each method
 * overwrites them and no caller may rely on their contents.
 */
package com.sellavo.seqvence.editors.fragment_combinator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import combinator.CombDrawData;

import events.CombEvent;
import events.NoteEvent;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.view.CellGeometry;
import com.sellavo.seqvence.editors.view.CellPainter;

import grid.GridMetrics;

import model.AutomationEntry;
import model.CellData;
import model.Clip;
import model.EngineTrack;
import model.Lane;

import app.AppContext;

import java.util.List;

public class ViewCombCells extends View {


    private float cornerRadius;
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint selectedStrokePaint;
    private Paint gridPaint;
    private Paint labelPaint;
    private Paint accentPaint;
    private Paint plusPaint;
    private Paint dimPaint;

    private Rect bounds = new Rect();
    /**
     * Holds the current tile as left, top, right, bottom; drawCell shrinks it in place step by
     * step, so each inset adds to the earlier ones.
     */
    private float[] cellRect = new float[4];
    private float[] tempRect = new float[4];
    private float[] scratchRect = new float[4];

    /**
     * Set from outside and used only while the engine play state is 1; -1 matches no cell.
     */
    private int highlightedIndex = -1;

    // reusable arrays
    private float[] samples = new float[32];
    /**
     * Needs four floats per entry of samples (32 × 4 = 128), because each bucket becomes one line
     * segment.
     */
    private float[] lineBuffer = new float[128];

    private CombDrawData drawData;
    private CellPainter painter;
    private float scale;

    private int textColor, gridColor, lineColor;
    private int baseColor;
    private int highlightColor;
    private int colorWhite;

    private Drawable addIcon, editIcon;


    public ViewCombCells(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    @Override
    public void postInvalidateOnAnimation() {
        super.postInvalidateOnAnimation();
    }

    // Plots the first automation entry's note values as horizontal bars in the left third of the cell
    private void drawSamples(Lane lane, CellData cell, Canvas canvas, float[] r, boolean isSelected) {
        // With no automation entries there is nothing to plot, and drawContent then keeps the full
        // width for the clip preview.
        if (cell.entries.size() == 0) return;
        for (int i = 0; i < 4; i++) tempRect[i] = r[i];
        // Narrows the copy to the left 33% of the cell; drawContent starts its preview at that
        // same 33% mark when entries exist, so the two regions meet without overlapping.
        tempRect[2] = r[0] + (r[2] - r[0]) * 0.33f;

        AutomationEntry entry = cell.entries.get(0);
        EngineTrack automationTrack = lane.getSong().getTrack(entry.trackIndex);
        if (automationTrack == null) return;
        Clip automationClip = automationTrack.getClip(entry.clipIndex);
        if (automationClip == null) return;

        // The buckets are shared by every cell in a frame, so they are cleared first to keep
        // values from the previously drawn cell out of this plot.
        for (int i = 0; i < samples.length; i++) samples[i] = 0f;

        int sampleSize = samples.length;
        float normMul = 1f / automationClip.content.getLength();

        List<CombEvent> events = automationClip.content.getEvents();

        for (int i = 0; i < events.size(); i++) {
            CombEvent ev = events.get(i);
            // Only events of type 4 are cast to NoteEvent and sampled; all others are ignored.
            if (ev.type != 4) continue;
            NoteEvent ne = (NoteEvent) ev;
            // Maps a position to one of 32 buckets by its fraction of the clip length, e.g. length
            // 4, position 1 → (int)(1 × 0.25 × 32) = 8; a later event in the same bucket
            // overwrites an earlier one.
            int idx = (int) (ne.position * normMul * sampleSize);
            if (idx >= 0 && idx < sampleSize) {
                samples[idx] = (float) ne.value;
            }
        }

        float h = tempRect[3] - tempRect[1];
        float w = tempRect[2] - tempRect[0];

        int n = 0;
        for (int i = 0, len = samples.length; i < len; i++) {
            // Bucket i becomes a horizontal line at i/32 of the height, running from the left edge
            // for value × width, so an empty bucket gives a zero-length line.
            float y = tempRect[1] + i * (h / len);
            lineBuffer[n++] = tempRect[0];
            lineBuffer[n++] = y;
            lineBuffer[n++] = tempRect[0] + samples[i] * w;
            lineBuffer[n++] = y;
        }

        int color = isSelected ? highlightColor : lineColor;
        gridPaint.setColor(color);
        canvas.drawLines(lineBuffer, 0, n, gridPaint);
    }

    private void drawAddButton(Canvas canvas) {
        // The add tile takes the slot whose index equals the cell count, i.e. the first free
        // position after the last cell.
        if (drawData.grid.cells.size() < 8) {
            computeBounds(drawData.grid.cells.size(), cellRect);
            CellGeometry.inset(scale, cellRect);
            strokePaint.setColor(baseColor);
            strokePaint.setStrokeWidth(2 * scale);
            canvas.drawRoundRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3], cornerRadius, cornerRadius, strokePaint);
            plusPaint.setColor(highlightColor);
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline until the glyph is vertically centred on the tile.
            float yOffset = (plusPaint.descent() + plusPaint.ascent()) * .5f;
            canvas.drawText("+", (cellRect[0] + cellRect[2]) / 2, (cellRect[1] + cellRect[3]) / 2 - yOffset, plusPaint);
        }
    }

    private void drawContent(Lane lane, CellData cell, Canvas canvas, float[] r, boolean isSelected) {
        for (int i = 0; i < 4; i++) tempRect[i] = r[i];
        CellGeometry.inset(scale, tempRect);
        // Adds 2dp of top margin for the preview on top of the inset.
        tempRect[1] += 2 * scale;
        if (cell.entries.size() > 0) {
            tempRect[0] = r[0] + (r[2] - r[0]) * 0.33f;
        }

        GridMetrics grid = lane.getSong().getGridMetrics();

        EngineTrack track = lane.getSong().getTrack(cell.trackIndex);
        if (track != null) {
            Clip clip = track.getClip(cell.clipIndex);
            if (clip != null) {
                clip.content.getLength();
                // The painter is chosen by the cell's track index: 201 draws notes, 203 draws the
                // grid and 202 draws velocity; any other index draws no preview.
                if (cell.trackIndex == 201) {
                    painter.drawNotes(clip.content, grid, canvas, tempRect, scale, isSelected);
                } else if (cell.trackIndex == 203) {
                    painter.drawGrid(clip.content, lane.getSong(), grid, canvas, tempRect, scale);
                } else if (cell.trackIndex == 202) {
                    painter.drawVelocity(clip.content, canvas, grid, tempRect, isSelected);
                }
            }
        }
    }

    private void drawCell(Lane lane, CellData cell, Canvas canvas, int cellIndex) {

        computeBounds(cellIndex, cellRect);

        CellGeometry.inset(scale, cellRect);

        boolean isHighlighted;

        // While play state is 1 the highlight follows the index pushed by
        // setDisplayHighlighedIndex; otherwise it follows the grid's selected index.
        int currentIndex = AppContext.getInstance().engine.getPlayState() == 1 ?
                highlightedIndex :
                drawData.grid.getSelectedIndex();


        fillPaint.setColor(baseColor);
        canvas.drawRoundRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3], cornerRadius, cornerRadius, fillPaint);

        // isHighlighted is also passed to the content and sample painters, so the whole cell
        // switches to selected colours together.
        if (isHighlighted = (cellIndex == currentIndex)) {

            CellGeometry.inset(1 * scale, cellRect);

            strokePaint.setColor(highlightColor);
            strokePaint.setStrokeWidth(2 * scale);
            canvas.drawRoundRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3],
                    cornerRadius, cornerRadius, strokePaint);
        }


        // The cursor cell gets a dimmed fill plus a white 2dp outline, drawn over any highlight
        // outline; the two states are checked independently.
        if (cellIndex == drawData.cursorIndex) {
            canvas.drawRoundRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3], cornerRadius, cornerRadius, dimPaint);
            canvas.drawRoundRect(cellRect[0], cellRect[1], cellRect[2], cellRect[3], cornerRadius, cornerRadius, selectedStrokePaint);
        }


        // The content area lies 2dp further in than the outlines (3dp when highlighted), so the
        // preview does not cover the strokes.
        CellGeometry.inset(2 * scale, cellRect);
        drawContent(lane, cell, canvas, cellRect, isHighlighted);
        drawSamples(lane, cell, canvas, cellRect, isHighlighted);


        if (drawData.editMode.isEnabled()) {

            CellGeometry.inset(1 * scale, cellRect);

            // In edit mode an 18dp square of highlight colour with the edit icon is stamped in the
            // content area's top-left corner, after the content so it stays on top.
            float size = 18 * scale;
            fillPaint.setColor(highlightColor);
            canvas.drawRect(cellRect[0], cellRect[1], cellRect[0] + size,
                    cellRect[1] + size, fillPaint);
            editIcon.setBounds((int) cellRect[0], (int) cellRect[1], (int) (cellRect[0] + size),
                    (int) (cellRect[1] + size));
            editIcon.draw(canvas);
        }

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        float defaultTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_14);
        float textSize = defaultTextSize;
        float customTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_12);

        float smallText = context.getResources().getDimensionPixelSize(R.dimen.text_size_14);

        highlightColor = context.getResources().getColor(R.color.colorPrimary3);
        colorWhite = context.getResources().getColor(R.color.colorWhite);
        baseColor = context.getResources().getColor(R.color.colorPrimary1a);
        textColor = context.getResources().getColor(R.color.colorTextSecondary);
        gridColor = context.getResources().getColor(R.color.colorTextTertiary);
        lineColor = context.getResources().getColor(R.color.colorPrimary3);

        // One dp expressed in pixels; every stroke width, inset and radius below is a multiple of
        // it.
        scale = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        cornerRadius = 2 * scale;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(highlightColor);

        dimPaint = new Paint();
        dimPaint.setAntiAlias(true);
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setColor(context.getResources().getColor(R.color.colorTextTertiary));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Copying strokePaint carries over its anti-aliasing and STROKE style, so the selection
        // and grid paints only override colour and width.
        selectedStrokePaint = new Paint(strokePaint);
        selectedStrokePaint.setColor(colorWhite);
        selectedStrokePaint.setStrokeWidth(2 * scale);

        gridPaint = new Paint(strokePaint);
        gridPaint.setStrokeWidth(1 * scale);
        gridPaint.setColor(gridColor);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setColor(textColor);

        accentPaint = new Paint(fillPaint);
        accentPaint.setColor(baseColor);

        plusPaint = new Paint();

        plusPaint.setAntiAlias(true);
        plusPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        plusPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_24));
        plusPaint.setTextAlign(Paint.Align.CENTER);
        plusPaint.setColor(textColor);

        painter = new CellPainter(context);

        addIcon = context.getDrawable(R.drawable.ic_add_white_svg_24dp);
        editIcon = context.getDrawable(R.drawable.ic_mode_edit_primary1a_18dp_svg);
    }


    /**
     * Turns a cell index into its tile rectangle in view pixels, taking row and column from
     * drawData; e.g. with zero padding, a 400×200 view, 4 columns and 2 rows, the cell at row 1,
     * column 2 gets [200, 100, 300, 200]. The overlay calls this too, so both views share the same
     * geometry.
     */
    public void computeBounds(int cellIndex, float[] area) {

        int row = drawData.getRow(cellIndex);
        int column = drawData.getColumn(cellIndex);

        getPaddedBounds(bounds);

        float cellWidth = (bounds.right - bounds.left) / drawData.columns;
        float cellHeight = (bounds.bottom - bounds.top) / drawData.rows;

        area[0] = bounds.left + cellWidth * column;
        area[1] = bounds.top + cellHeight * row;
        area[2] = area[0] + cellWidth;
        area[3] = area[1] + cellHeight;
    }

    public void getPaddedBounds(Rect bounds) {
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = getWidth() - getPaddingRight();
        bounds.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < drawData.grid.cells.size(); i++) {
            CellData cell = drawData.grid.cells.get(i);
            // The grid is passed as the lane, so cell lookups go through it to reach the song and
            // its tracks.
            drawCell(drawData.grid, cell, canvas, i);
        }

        // Drawn last, after every cell.
        drawAddButton(canvas);

    }

    public void setDrawData(CombDrawData drawData) {
        this.drawData = drawData;
    }

    /**
     * Only stores the index; the caller must trigger a redraw.
     */
    public void setDisplayHighlighedIndex(int index) {
        highlightedIndex = index;
    }

    /**
     * Unlike the plain setters, this also updates the painter's colour and schedules a redraw.
     */
    public void setColorHighlight(int color) {
        highlightColor = color;
        painter.setHighlightColor(color);
        postInvalidateOnAnimation();
    }
}
