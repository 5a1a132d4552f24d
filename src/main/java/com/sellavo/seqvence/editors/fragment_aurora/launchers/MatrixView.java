/*
 * Draws a touchable launch grid and turns touches on it into controller calls. The grid has a
 * header row of track labels, a sidebar column of scene labels, and a body of 6 rows by 4 columns.
 * Callers supply a required GridConfig and an optional GridSnapshot, whose labels and cells take
 * precedence over the config. They also supply the active scene index, the active-cell array and
 * two filter-state arrays, and each setter asks for a redraw. onDraw, hitTest and
 * computeCellBounds each derive the same geometry from the view size, padding, density and the
 * header and sidebar dp sizes. A finger going down records its cell in pressedPointers, moves the
 * ripple there and dispatches a press; lifting or cancelling dispatches a tap, which releases MIDI
 * notes.
 */
package com.sellavo.seqvence.editors.fragment_aurora.launchers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.graphics.drawable.DrawableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;

import unnamed.ActionCellState;
import unnamed.Cell;
import unnamed.CellBase;
import kotlin.ranges.RangesKt;
import unnamed.EmptyCell;
import unnamed.GridConfig;
import unnamed.GridSnapshot;
import unnamed.MatrixListener;
import unnamed.MidiCell;
import unnamed.MiscUtils2;
import unnamed.SampleCell;
import unnamed.SceneLabel;
import unnamed.SequenceEditorListener;
import unnamed.TextCell;
import unnamed.TrackFilterCell;
import unnamed.TrackLabel;
import unnamed.BlankCell;
import unnamed.PatternCell;

public final class MatrixView extends View {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    /**
     * Display density; every dp size used here is multiplied by it: header, sidebar, cell inset,
     * text size and icon size.
     */
    public final float density;
    /**
     * onDraw fills a header, sidebar, pattern or filter cell with this color when that cell's
     * active flag is true.
     */
    public final int inactiveColor;
    /**
     * Fill used when a cell's active flag is false, and always used for text and MIDI cells.
     */
    public final int activeColor;
    public final Paint fillPaint;
    /**
     * This paint is center-aligned, so drawCenteredText passes the horizontal middle of the cell
     * as the x position.
     */
    public final Paint textPaint;
    /**
     * The SRC_IN color filter repaints every icon bitmap in the text color while keeping the
     * icon's own alpha, so play and stop icons match the labels.
     */
    public final Paint iconPaint;

    /**
     * Required layout. While it is null, onDraw paints only the background, hitTest returns null
     * and presses and taps do nothing.
     */
    public GridConfig config;
    /**
     * Optional runtime data. Any label or cell it supplies overrides both the config entry and the
     * separate arrays below.
     */
    public GridSnapshot state;
    public MatrixListener listener;
    public float headerHeightDp = 48f;
    public float sidebarWidthDp = 48f;
    /**
     * -1 means that no scene row is highlighted.
     */
    public int activeSceneIndex = -1;
    /**
     * Indexed by body column, one entry for each of the 4 columns. Each value is the body row
     * whose pattern shows as playing, or -1 for none. It is read only where the snapshot has no
     * PatternCell.
     */
    public int[] activeCells = new int[]{-1, -1, -1, -1};
    /**
     * Indexed by track column and read only where the snapshot has no track label. An index
     * outside the array counts as true.
     */
    public boolean[] trackFilterStates = new boolean[]{true, true, true, true};
    /**
     * Indexed by a SampleCell's drumIndex and read only where the snapshot has no TrackFilterCell.
     * An index outside the array counts as true.
     */
    public boolean[] drumFilterStates = new boolean[]{true, true, true, true};

    /**
     * Maps a pointer id to the (row, column) cell it went down on, so that the release goes to
     * that same cell even if the finger moved. Insertion order is kept, so cancel releases cells
     * in press order.
     */
    public final LinkedHashMap<Integer, Pair<Integer, Integer>> pressedPointers = new LinkedHashMap<>();
    /**
     * Created on first access and then reused for every pressed cell. It may hold null when the
     * theme gives no drawable.
     */
    public final Lazy rippleDrawable;
    /**
     * The play and stop bitmaps are rendered once, on first draw of a pattern cell.
     */
    public final Lazy playIcon;
    public final Lazy stopIcon;

    public MatrixView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // The lazies are set up before density is assigned, but they run only on first access
        // after construction, so getIconSizePx sees the final density.
        rippleDrawable = LazyKt.lazy(() -> createRippleDrawable(context, this));
        density = getResources().getDisplayMetrics().density;
        inactiveColor = -13421773;
        activeColor = -14869219;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the text and icon paints use it too.
        fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(1);
        textPaint.setColor(-1711276033);
        // 11dp text, so at density 2 the text is 22px.
        textPaint.setTextSize(11.0f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint = new Paint(1);
        iconPaint.setColorFilter(new PorterDuffColorFilter(-1711276033, PorterDuff.Mode.SRC_IN));
        playIcon = LazyKt.lazy(() -> createPlayIcon(context, this));
        stopIcon = LazyKt.lazy(() -> createStopIcon(context, this));
    }

    public final void setListener(final MatrixListener target) {
        listener = target;
    }

    /**
     * Asks for both a layout and a redraw, because a new config can change every cell.
     */
    public final void setConfig(final GridConfig gridConfig) {
        config = gridConfig;
        requestLayout();
        invalidate();
    }

    /**
     * Only a redraw is needed; the snapshot does not change geometry.
     */
    public final void setState(final GridSnapshot gridState) {
        state = gridState;
        invalidate();
    }

    /**
     * Skips the redraw when the same index is set again.
     */
    public final void setActiveSceneIndex(final int sceneIndex) {
        if (activeSceneIndex != sceneIndex) {
            activeSceneIndex = sceneIndex;
            invalidate();
        }
    }

    /**
     * Keeps the caller's array itself. Later writes into that array appear only at the next redraw
     * that something else triggers.
     */
    public final void setActiveCells(final int[] active) {
        activeCells = active;
        invalidate();
    }

    public final void setTrackFilterStates(final boolean[] states) {
        trackFilterStates = states;
        invalidate();
    }

    public final void setDrumFilterStates(final boolean[] states) {
        drumFilterStates = states;
        invalidate();
    }

    /**
     * No redraw is requested here. The new size takes effect at the next draw and the next hit
     * test.
     */
    public final void setHeaderHeightDp(float value) {
        headerHeightDp = value;
    }

    public final void setSidebarWidthDp(float value) {
        sidebarWidthDp = value;
    }

    public final int[] getActiveCells() {
        return activeCells;
    }

    public final int getActiveSceneIndex() {
        return activeSceneIndex;
    }

    public final GridConfig getConfig() {
        return config;
    }

    public final boolean[] getDrumFilterStates() {
        return drumFilterStates;
    }

    public final float getHeaderHeightDp() {
        return headerHeightDp;
    }

    public final MatrixListener getListener() {
        return listener;
    }

    public final float getSidebarWidthDp() {
        return sidebarWidthDp;
    }

    public final GridSnapshot getState() {
        return state;
    }

    public final boolean[] getTrackFilterStates() {
        return trackFilterStates;
    }

    /**
     * 24dp rounded to whole pixels, for example 48px at density 2. It sets both sides of each icon
     * bitmap.
     */
    private final int getIconSizePx() {
        return MiscUtils2.roundFloatToInt(24f * density);
    }

    private final Bitmap getPlayIcon() {
        return (Bitmap)playIcon.getValue();
    }

    private final Bitmap getStopIcon() {
        return (Bitmap)stopIcon.getValue();
    }

    private final Drawable getRippleDrawable() {
        return (Drawable)rippleDrawable.getValue();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The background also shows through the 1dp gaps between cells and in skipped body cells.
        canvas.drawColor(-15592942);
        GridConfig gridConfig = config;
        if (gridConfig == null) {
            return;
        }
        GridSnapshot gridState = state;
        // When either content dimension is zero or negative, only the background is drawn.
        final int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth > 0) {
            if (contentHeight > 0) {
                int headerHeightPx = MiscUtils2.roundFloatToInt(headerHeightDp * density);
                int sidebarWidthPx = MiscUtils2.roundFloatToInt(sidebarWidthDp * density);
                // Example: content width 496px with a 48dp sidebar at density 2 (96px) leaves
                // 400px, so each column is 100px wide.
                int gridWidth = contentWidth - sidebarWidthPx;
                // Clamped to 0 when the sidebar is wider than the content. The columns then have
                // zero width, and the box check below skips them.
                final float columnWidth = (gridWidth < 0 ? 0 : gridWidth) / 4.0f;
                int gridHeight = contentHeight - headerHeightPx;
                final float rowHeight = (gridHeight < 0 ? 0 : gridHeight) / 6.0f;
                // Each cell shrinks by 1dp on every side, leaving a 2dp gap between neighbours.
                float inset = 1.0f * density;

                // Row 0 is the track header, column 0 the scene sidebar.
                for(int i = 0; i < 7; ++i) {
                    float top;
                    float height;
                    // Row 0 takes the header height, and rows 1 to 6 stack below it, each
                    // rowHeight tall.
                    if (i == 0) {
                        top = (float)getPaddingTop();
                        height = (float)headerHeightPx;
                    } else {
                        top = getPaddingTop() + headerHeightPx + (float)(i - 1) * rowHeight;
                        height = rowHeight;
                    }

                    for(int j = 0; j < 5; ++j) {
                        float left;
                        float width;
                        // Column 0 takes the sidebar width, and columns 1 to 4 follow it, each
                        // columnWidth wide.
                        if (j == 0) {
                            left = (float)getPaddingLeft();
                            width = (float)sidebarWidthPx;
                        } else {
                            left = getPaddingLeft() + sidebarWidthPx + (float)(j - 1) * columnWidth;
                            width = columnWidth;
                        }

                        float cellLeft = left + inset;
                        float cellRight = left + width - inset;
                        float cellTop = top + inset;
                        float cellBottom = top + height - inset;
                        // Skips a cell whose inset box is empty, as happens when its row height or
                        // column width is 0.
                        if (!(cellRight <= cellLeft) && !(cellBottom <= cellTop)) {
                            // Header row: column j is track j - 1.
                            if (i == 0 && 1 <= j && j < 5) {
                                String label = "";
                                int trackIndex = j - 1;
                                TrackLabel track = gridState != null ? ArraysKt.getOrNull(gridState.rowLabels, trackIndex) : null;
                                boolean active;
                                // A snapshot label forces the inactive fill. Without one, the
                                // track filter state decides.
                                if (track != null) {
                                    active = false;
                                } else {
                                    active = trackIndex >= 0 && trackIndex < trackFilterStates.length ? trackFilterStates[trackIndex] : true;
                                }

                                fillPaint.setColor(active ? inactiveColor : activeColor);
                                canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, fillPaint);
                                if (track != null) {
                                    label = track.name;
                                } else {
                                    // The config track name is used only when the snapshot has no
                                    // label for this track.
                                    TrackLabel trackLabel = ArraysKt.getOrNull(gridConfig.tracks, trackIndex);
                                    if (trackLabel != null) {
                                        label = trackLabel.name;
                                    }
                                }

                                // An empty label is not drawn.
                                if (label.length() > 0) {
                                    drawCenteredText(canvas, label, cellLeft, cellTop, cellRight, cellBottom);
                                }
                            } else if (j == 0 && 1 <= i && i < 7) {
                                // Sidebar column: row i is scene i - 1.
                                String label = "";
                                int sceneIndex = i - 1;
                                SceneLabel row = gridState != null ? ArraysKt.getOrNull(gridState.columnLabels, sceneIndex) : null;
                                // A row is highlighted only when the snapshot has no label for it
                                // and it matches activeSceneIndex.
                                boolean isActive = row == null && activeSceneIndex == sceneIndex;
                                fillPaint.setColor(isActive ? inactiveColor : activeColor);
                                canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, fillPaint);
                                if (row != null) {
                                    label = row.name;
                                } else {
                                    SceneLabel scene = ArraysKt.getOrNull(gridConfig.scenes, sceneIndex);
                                    if (scene != null) {
                                        label = scene.name;
                                    }
                                }

                                if (label.length() > 0) {
                                    drawCenteredText(canvas, label, cellLeft, cellTop, cellRight, cellBottom);
                                }
                            } else {
                                // Body cell (i - 1, j - 1). getOrNull returns null for an index
                                // outside the array, so rows or columns missing from either source
                                // are simply absent.
                                CellBase[] stateRow = gridState != null ? ArraysKt.getOrNull(gridState.cells, i - 1) : null;
                                CellBase runtime = stateRow != null ? ArraysKt.getOrNull(stateRow, j - 1) : null;
                                Cell[] specRow = ArraysKt.getOrNull(gridConfig.cells, i - 1);
                                Cell spec = specRow != null ? ArraysKt.getOrNull(specRow, j - 1) : null;
                                // A cell missing from the config counts as empty.
                                if (spec == null) {
                                    spec = EmptyCell.INSTANCE;
                                }

                                // Skipped cells keep only the background. Any cell absent from the
                                // config is skipped, whatever the snapshot holds there.
                                if (runtime instanceof BlankCell || spec instanceof EmptyCell) {
                                    continue;
                                }

                                // Pattern cells come from the snapshot as a PatternCell, or from
                                // the config as an ActionCellState when the snapshot has none.
                                if (runtime instanceof PatternCell || spec instanceof ActionCellState) {
                                    PatternCell playback = runtime instanceof PatternCell ? (PatternCell)runtime : null;
                                    int columnIndex = j - 1;
                                    // Example: with activeCells {-1, 2, -1, -1}, the cell at i =
                                    // 3, j = 2 has columnIndex 1 and 2 == i - 1, so it is active
                                    // and shows the stop icon.
                                    boolean active = playback != null ? playback.active : (columnIndex >= 0 && columnIndex < activeCells.length ? activeCells[columnIndex] : -1) == i - 1;
                                    fillPaint.setColor(active ? inactiveColor : activeColor);
                                    canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, fillPaint);
                                    // Without a snapshot cell the icon is always drawn. With one,
                                    // the icon is drawn only when isUsed is true, and otherwise
                                    // only the fill shows.
                                    if (!(playback != null ? playback.isUsed : true)) {
                                        continue;
                                    }

                                    Bitmap icon = active ? getStopIcon() : getPlayIcon();
                                    float centerX = (cellLeft + cellRight) / 2.0f;
                                    float centerY = (cellTop + cellBottom) / 2.0f;
                                    // The bitmap is centered on the cell by offsetting half its
                                    // width and height.
                                    canvas.drawBitmap(icon, centerX - (float)icon.getWidth() / 2.0f, centerY - (float)icon.getHeight() / 2.0f, iconPaint);
                                } else {
                                    // A TrackFilterCell in the snapshot or a SampleCell in the
                                    // config draws as a toggle. A TextCell or a MidiCell draws as
                                    // a label, and any other kind draws nothing.
                                    boolean isFilter = runtime instanceof TrackFilterCell;
                                    if (!isFilter && !(spec instanceof SampleCell)) {
                                        boolean isText = runtime instanceof TextCell;
                                        if (isText || spec instanceof MidiCell) {
                                            // Text and MIDI cells have no active state and always
                                            // use this fill.
                                            fillPaint.setColor(activeColor);
                                            canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, fillPaint);
                                            String label;
                                            // Snapshot text wins over the MIDI label, and an empty
                                            // string is drawn when neither exists.
                                            TextCell text = isText ? (TextCell)runtime : null;
                                            if (text != null) {
                                                label = text.text;
                                            } else {
                                                MidiCell midi = spec instanceof MidiCell ? (MidiCell)spec : null;
                                                if (midi != null) {
                                                    label = midi.label;
                                                } else {
                                                    label = "";
                                                }
                                            }

                                            drawCenteredText(canvas, label, cellLeft, cellTop, cellRight, cellBottom);
                                        }
                                    } else {
                                        // The drum index defaults to 0 when a snapshot filter cell
                                        // sits over a config cell that is not a SampleCell.
                                        int drumIndex = spec instanceof SampleCell ? ((SampleCell)spec).drumIndex : 0;
                                        TrackFilterCell filter = isFilter ? (TrackFilterCell)runtime : null;
                                        // The snapshot's enabled flag wins. Otherwise the drum
                                        // filter array decides, and an index outside it counts as
                                        // active.
                                        boolean active = filter != null ? filter.enabled : (drumIndex >= 0 && drumIndex < drumFilterStates.length ? drumFilterStates[drumIndex] : true);
                                        fillPaint.setColor(active ? inactiveColor : activeColor);
                                        canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, fillPaint);
                                        String label = "";
                                        SampleCell drum = spec instanceof SampleCell ? (SampleCell)spec : null;
                                        if (drum != null) {
                                            label = drum.label;
                                        }

                                        // The label is drawn even when it is empty, unlike the
                                        // header and sidebar labels.
                                        drawCenteredText(canvas, label, cellLeft, cellTop, cellRight, cellBottom);
                                    }
                                }
                            }
                        }
                    }
                }

                // The ripple is drawn last so it sits on top of the cell it was moved to.
                Drawable drawable = getRippleDrawable();
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // A disabled view returns false, so its touches are not consumed.
        if (!isEnabled()) {
            return false;
        }

        // Masked action codes: 0 is ACTION_DOWN and 5 is ACTION_POINTER_DOWN; 1 is ACTION_UP and 6
        // is ACTION_POINTER_UP; 3 is ACTION_CANCEL; 2 is ACTION_MOVE and 4 is ACTION_OUTSIDE.
        switch(event.getActionMasked()) {
            case 0:
            case 5:
                // The action index selects the pointer that changed, so each finger is tracked by
                // its own id.
                int pointerIndex = event.getActionIndex();
                int pointerId = event.getPointerId(pointerIndex);
                Pair<Integer, Integer> cell = hitTest(event.getX(pointerIndex), event.getY(pointerIndex));
                // With no config or no content area there is no cell. The event is still consumed
                // by the final return.
                if (cell == null) {
                    break;
                }

                pressedPointers.put(pointerId, cell);
                int pressedRow = ((Number)cell.getFirst()).intValue();
                int pressedColumn = ((Number)cell.getSecond()).intValue();
                // The ripple is placed on the pressed cell's inset box, with its hotspot at the
                // finger.
                Rect bounds = computeCellBounds(pressedRow, pressedColumn);
                Drawable drawable = getRippleDrawable();
                if (drawable != null) {
                    drawable.setBounds(bounds);
                    drawable.setHotspot(event.getX(pointerIndex), event.getY(pointerIndex));
                    // Setting a non-empty state set on the drawable starts its pressed feedback.
                    drawable.setState(new int[]{16842919, 16842910});
                }

                invalidate();
                // The press goes out on finger-down. The matching release goes out from
                // dispatchCellTap on finger-up.
                dispatchCellPress(pressedRow, pressedColumn);
                break;
            case 1:
            case 6:
                int upIndex = event.getActionIndex();
                // remove returns null for a pointer that went down outside the grid, and then no
                // tap is sent.
                Pair<Integer, Integer> released = pressedPointers.remove(event.getPointerId(upIndex));
                // The ripple is cleared only when the last tracked finger lifts, so it stays
                // visible while others are still down.
                if (pressedPointers.isEmpty()) {
                    Drawable clearDrawable = getRippleDrawable();
                    if (clearDrawable != null) {
                        clearDrawable.setState(new int[0]);
                    }
                }

                invalidate();
                if (released != null) {
                    dispatchCellTap(((Number)released.getFirst()).intValue(), ((Number)released.getSecond()).intValue());
                }

                // ACTION_UP is the last finger leaving. Calling performClick here lets
                // accessibility services see the click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    super.performClick();
                    return true;
                }
                break;
            case 3:
                // On cancel, each held cell gets its tap, so held MIDI notes are released rather
                // than left sounding.
                for (Map.Entry<Integer, Pair<Integer, Integer>> entry : pressedPointers.entrySet()) {
                    Pair<Integer, Integer> cancelled = entry.getValue();
                    dispatchCellTap(((Number)cancelled.getFirst()).intValue(), ((Number)cancelled.getSecond()).intValue());
                }

                // The map is cleared only after the loop, since removing entries while iterating
                // over entrySet would fail.
                pressedPointers.clear();
                Drawable clearDrawable = getRippleDrawable();
                if (clearDrawable != null) {
                    clearDrawable.setState(new int[0]);
                }

                invalidate();
                break;
            // Moves and outside events change nothing, so a finger that slides keeps its original
            // cell.
            case 2:
            case 4:
        }

        // While enabled, every event is reported as consumed so that later events of the gesture
        // keep coming here.
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final boolean verifyDrawable(final Drawable who) {
        return who == getRippleDrawable() || super.verifyDrawable(who);
    }

    /**
     * Draws text centered in both directions within the given box, using textPaint.
     */
    public final void drawCenteredText(final Canvas canvas, final String text, final float left, final float top, final float right, final float bottom) {
        Paint paint = textPaint;
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down.
        // For example, ascent -20 and descent 5 place it 7.5px below the box center.
        float baseline = (top + bottom) / 2.0f - (paint.descent() + paint.ascent()) / 2.0f;
        canvas.drawText(text, (left + right) / 2.0f, baseline, paint);
    }

    /**
     * Maps a point to a (row, column) pair with row in 0 to 6 and column in 0 to 4, using the same
     * geometry as onDraw. It returns null only when there is no config or no content area.
     */
    private final Pair<Integer, Integer> hitTest(final float x, final float y) {
        GridConfig gridConfig = config;
        if (gridConfig == null) {
            return null;
        } else {
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            if (contentWidth > 0) {
                if (contentHeight > 0) {
                    int headerHeightPx = MiscUtils2.roundFloatToInt(headerHeightDp * density);
                    int sidebarWidthPx = MiscUtils2.roundFloatToInt(sidebarWidthDp * density);
                    int gridWidth = contentWidth - sidebarWidthPx;
                    float columnWidth = (gridWidth < 0 ? 0 : gridWidth) / 4.0f;
                    int gridHeight = contentHeight - headerHeightPx;
                    float rowHeight = (gridHeight < 0 ? 0 : gridHeight) / 6.0f;
                    int i;
                    // Any y above the bottom of the header, top padding included, gives row 0.
                    if (y < (float)(getPaddingTop() + headerHeightPx)) {
                        i = 0;
                    } else {
                        // Example: header 96px, no padding, rowHeight 100 and y = 350 give (350 -
                        // 96) / 100 = 2.54, truncated to 2, plus 1, so row 3. Clamping sends the
                        // bottom padding to row 6.
                        i = RangesKt.coerceIn((int)((y - getPaddingTop() - headerHeightPx) / rowHeight) + 1, 0, 6);
                    }

                    int j;
                    // Columns work the same way: x = 250 with a 96px sidebar and 100px columns
                    // gives 1.54, truncated to 1, plus 1, so column 2.
                    if (x < (float)(getPaddingLeft() + sidebarWidthPx)) {
                        j = 0;
                    } else {
                        j = RangesKt.coerceIn((int)((x - getPaddingLeft() - sidebarWidthPx) / columnWidth) + 1, 0, 4);
                    }

                    return new Pair<>(i, j);
                }
            }

            return null;
        }
    }

    /**
     * Gives the inset box of a cell, matching onDraw's layout, as a Rect for the ripple bounds. It
     * returns an empty Rect when there is no config or no content area.
     */
    private final Rect computeCellBounds(final int row, final int column) {
        GridConfig gridConfig = config;
        if (gridConfig == null) {
            return new Rect();
        } else {
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            if (contentWidth > 0) {
                if (contentHeight > 0) {
                    int headerHeightPx = MiscUtils2.roundFloatToInt(headerHeightDp * density);
                    int sidebarWidthPx = MiscUtils2.roundFloatToInt(sidebarWidthDp * density);
                    int gridWidth = contentWidth - sidebarWidthPx;
                    float columnWidth = (gridWidth < 0 ? 0 : gridWidth) / 4.0f;
                    int gridHeight = contentHeight - headerHeightPx;
                    float rowHeight = (gridHeight < 0 ? 0 : gridHeight) / 6.0f;
                    float inset = 1.0f * density;
                    float top;
                    float height;
                    if (row == 0) {
                        top = (float)getPaddingTop();
                        height = (float)headerHeightPx;
                    } else {
                        top = (float)(headerHeightPx + getPaddingTop()) + (float)(row - 1) * rowHeight;
                        height = rowHeight;
                    }

                    float left;
                    float width;
                    if (column == 0) {
                        left = (float)getPaddingLeft();
                        width = (float)sidebarWidthPx;
                    } else {
                        left = (float)(sidebarWidthPx + getPaddingLeft()) + (float)(column - 1) * columnWidth;
                        width = columnWidth;
                    }

                    // Each edge is truncated to whole pixels, so the Rect can differ by up to a
                    // pixel from the float box that onDraw fills.
                    return new Rect((int)(left + inset), (int)(top + inset), (int)(left + width - inset), (int)(top + height - inset));
                }
            }

            return new Rect();
        }
    }

    /**
     * Routes a press by its position in the grid. The corner cell (0, 0) falls into the body
     * branch with row index -1, finds no config cell and does nothing.
     */
    private final void dispatchCellPress(final int row, final int column) {
        GridConfig gridConfig = config;
        if (gridConfig == null) {
            return;
        }

        // Header press: the controller gets the track index, column - 1.
        if (row == 0 && 1 <= column && column <= 4) {
            MatrixListener target = listener;
            // The listener is cast to SequenceEditorListener, so any listener set on this view has
            // to be one.
            if (target != null) {
                ((SequenceEditorListener)target).getController().onTrackPressed(column - 1);
            }
        } else if (column == 0 && 1 <= row && row <= 6) {
            // Sidebar press selects scene row - 1.
            MatrixListener target = listener;
            if (target != null) {
                ((SequenceEditorListener)target).getController().select(row - 1);
            }
        } else {
            // Body presses read only the config cell; the snapshot does not affect what is
            // dispatched.
            int rowIndex = row - 1;
            Cell[] specRow = ArraysKt.getOrNull(gridConfig.cells, rowIndex);
            Cell spec = specRow != null ? ArraysKt.getOrNull(specRow, column - 1) : null;
            if (spec == null) {
                spec = EmptyCell.INSTANCE;
            }

            if (spec instanceof ActionCellState) {
                MatrixListener target = listener;
                if (target != null) {
                    ((SequenceEditorListener)target).getController().onClipPressed(rowIndex, column - 1);
                }
            } else if (spec instanceof SampleCell) {
                MatrixListener target = listener;
                if (target != null) {
                    ((SequenceEditorListener)target).getController().onSamplePressed((SampleCell)spec);
                }
            } else if (spec instanceof MidiCell) {
                MatrixListener target = listener;
                if (target != null) {
                    // The note pressed here is released by dispatchCellTap on finger-up or cancel.
                    byte note = ((MidiCell)spec).note;
                    ((SequenceEditorListener)target).getController().press(note);
                }
            }
        }
    }

    /**
     * Called on finger-up and on cancel. Only MIDI cells act, releasing their note. The cell is
     * looked up again in the current config, so a config swapped while a finger is held decides
     * what gets released.
     */
    public final void dispatchCellTap(final int row, final int column) {
        GridConfig gridConfig = config;
        if (gridConfig != null) {
            Cell[] specRow = ArraysKt.getOrNull(gridConfig.cells, row - 1);
            Cell spec = specRow != null ? ArraysKt.getOrNull(specRow, column - 1) : null;
            if (spec == null) {
                spec = EmptyCell.INSTANCE;
            }

            if (spec instanceof MidiCell) {
                MatrixListener target = listener;
                if (target != null) {
                    byte note = ((MidiCell)spec).note;
                    ((SequenceEditorListener)target).getController().release(note);
                }
            }

        }
    }

    /**
     * Renders the drawable for this resource id into a square bitmap getIconSizePx wide. It runs
     * once, through the playIcon lazy.
     */
    public static final Bitmap createPlayIcon(Context context, MatrixView view) {
        return DrawableKt.toBitmap(context.getDrawable(2131230996), view.getIconSizePx(), view.getIconSizePx(), null);
    }

    /** The press feedback: the theme's selectable background, drawn over the pressed cell. */
    public static final Drawable createRippleDrawable(Context context, MatrixView view) {
        // Reads the theme's selectableItemBackground, then recycles the TypedArray as soon as the
        // drawable has been taken.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        // The theme may give no drawable, so every user of the ripple checks for null.
        if (drawable != null) {
            // The callback lets the ripple's animation invalidate this view, and verifyDrawable
            // accepts it.
            drawable.setCallback(view);
        }
        return drawable;
    }

    /**
     * Same rendering as the play icon, for the stop drawable, through the stopIcon lazy.
     */
    public static final Bitmap createStopIcon(Context context, MatrixView view) {
        return DrawableKt.toBitmap(context.getDrawable(2131231019), view.getIconSizePx(), view.getIconSizePx(), null);
    }
}
