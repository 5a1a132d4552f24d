/*
 * Displays one track of the combinator grid as a column: a header, eight pattern cells, a
 * selection marker and a volume slider, while a data provider supplies the track and its patterns.
 * The constructor inflates the layout, finds every required view and wires the header, cell and
 * slider listeners. A provider must be set before any method that reads the track, since
 * getDataProvider throws until then. Cell taps go to the fragment listener, which opens the
 * pattern editor, launches a cell or selects it, and drags carry a copy payload.
 * refreshCellStates, setRelativeProgress and the blink animator redraw cell state, and
 * getNumSlotsSafe caps each per-pattern loop.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2Cell;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewTrackHeader;
import com.sellavo.seqvence.editors.view.SingleMixerSliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The column is the listener for its own cells and the update listener of its blink animator, so
 * animator frames arrive in onAnimationUpdate.
 */
public final class ColumnView extends FrameLayout implements CellListener, ValueAnimator.AnimatorUpdateListener {
    public final ColumnBinding binding;
    public ColumnDataProvider dataProvider;
    public EventRegistry combEventsProcessor;
    /**
     * -1 means no column is assigned, and the header and title click handlers ignore taps while it
     * is negative.
     */
    public int columnIndex = -1;
    /**
     * Row that shows the playback progress bar; -1 or any value outside the slot range shows none
     * (see setRelativeProgress).
     */
    public int progressIndex = -1;
    public CombinatorColumnListener listener;
    /**
     * Recreated in bindTrack for each track color and null until the first bindTrack, so every use
     * checks for null.
     */
    public ValueAnimator blinkAnimator;
    public List<ViewComb2Cell> cells;
    public int currPpq;
    /**
     * Becomes true on the first setCurrPpq call and is not reset anywhere in this class.
     */
    public boolean ppqSet;
    /**
     * -1 until bindTrack stores the track color, which setRelativeProgress later applies to the
     * progress cell.
     */
    public int trackColor = -1;
    /**
     * While true, refreshCellStates only clears overlays, and onAnimationUpdate tints the cells
     * listed in blinkingIndexes.
     */
    public boolean blinking;
    /**
     * Cell indexes to blink, replaced as a whole by setBlinkingIndexes and emptied by
     * stopBlinking.
     */
    public final ArrayList<Integer> blinkingIndexes = new ArrayList<>();
    public boolean editModeActive = false;
    /**
     * -1 selects no cell, since refreshCellStates compares it with row indexes that start at 0.
     */
    public int selectedRow = -1;

    public ColumnView(Context context) {
        super(context, null, 0);

        // Built before any view is looked up. It is attached to the slider only once every
        // required view has been found. It writes the slider value as the volume (parameter 0)
        // of the mixer strip of this column's track, as the master column does for the master.
        SliderListener mixListener = (control, value) -> {
            // The track is looked up on each slider change, so the write follows the current
            // columnIndex; with no track nothing is written.
            CombTrack track = getDataProvider().getTrack(columnIndex);
            if (track != null) {
                EventModify event = new EventModify();
                event.type = 1;
                event.address = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.mixerPinIndexOfModule(track.id));
                event.paramId = 0;
                event.value = value;
                GrooveboxController.get().soundGenerator.writeEventModify(event);
            }
        };

        LayoutInflater.from(context).inflate(2131493123, this);
        // missingId always holds the id currently being looked up, so a null lookup falls through
        // to the throw at the end, which names that first missing view.
        int missingId = 2131296505;
        TextView titleView = (TextView) ViewBindings.findChildViewById(this, 2131296505);
        if (titleView != null) {
            missingId = 2131296599;
            ViewComb2Cell cell0 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296599);
            if (cell0 != null) {
                missingId = 2131296600;
                ViewComb2Cell cell1 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296600);
                if (cell1 != null) {
                    missingId = 2131296601;
                    ViewComb2Cell cell2 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296601);
                    if (cell2 != null) {
                        missingId = 2131296602;
                        ViewComb2Cell cell3 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296602);
                        if (cell3 != null) {
                            missingId = 2131296603;
                            ViewComb2Cell cell4 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296603);
                            if (cell4 != null) {
                                missingId = 2131296604;
                                ViewComb2Cell cell5 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296604);
                                if (cell5 != null) {
                                    missingId = 2131296605;
                                    ViewComb2Cell cell6 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296605);
                                    if (cell6 != null) {
                                        missingId = 2131296606;
                                        ViewComb2Cell cell7 = (ViewComb2Cell) ViewBindings.findChildViewById(this, 2131296606);
                                        if (cell7 != null) {
                                            missingId = 2131297210;
                                            View selectionView = ViewBindings.findChildViewById(this, 2131297210);
                                            if (selectionView != null) {
                                                missingId = 2131297480;
                                                ViewTrackHeader trackHeader = (ViewTrackHeader) ViewBindings.findChildViewById(this, 2131297480);
                                                if (trackHeader != null) {
                                                    missingId = 2131297483;
                                                    SingleMixerSliderView mixerSlider = (SingleMixerSliderView) ViewBindings.findChildViewById(this,
                                                            2131297483);
                                                    if (mixerSlider != null) {
                                                        binding = new ColumnBinding(this, titleView, cell0, cell1, cell2, cell3, cell4,
                                                                cell5, cell6, cell7, selectionView, trackHeader, mixerSlider);

                                                        getBinding().trackHeader.setOnClickListener(v -> {
                                                            if (columnIndex >= 0 && listener != null) {
                                                                ((FragmentCombinator2) listener).handleTrackClick(columnIndex);
                                                            }
                                                        });
                                                        // Returns true only when the context menu was
                                                        // requested, so an unhandled long press is not
                                                        // consumed.
                                                        getBinding().trackHeader.setOnLongClickListener(v -> {
                                                            if (columnIndex >= 0 && listener != null) {
                                                                ((FragmentCombinator2) listener).openTrackContextMenu(columnIndex);
                                                                return true;
                                                            }
                                                            return false;
                                                        });
                                                        getBinding().titleView.setOnClickListener(v -> {
                                                            if (columnIndex >= 0 && listener != null) {
                                                                ((FragmentCombinator2) listener).handleTrackClick(columnIndex);
                                                            }
                                                        });

                                                        context.getColor(2131099701);
                                                        // The slider listener is attached only now, after
                                                        // every required view has been found.
                                                        getBinding().mixerSlider.setListener(mixListener);

                                                        // The list order defines each cell's row: cell0 is
                                                        // row 0 and cell7 is row 7.
                                                        setCells(new ArrayList<>(Arrays.asList(
                                                                getBinding().cell0, getBinding().cell1, getBinding().cell2, getBinding().cell3,
                                                                getBinding().cell4, getBinding().cell5, getBinding().cell6, getBinding().cell7
                                                        )));

                                                        int n = getCells().size();

                                                        for (int i = 0; i < n; i++) {
                                                            ViewComb2Cell cell = getCells().get(i);
                                                            // Each cell gets its row index, this column as its
                                                            // click listener and its own drag listener for
                                                            // drops.
                                                            cell.setIndex(i);
                                                            cell.setListener(this);
                                                            cell.setOnDragListener(new CombCellDragListener());
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into the resource's
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    /**
     * getClass() throws NullPointerException if binding is null, so callers get either a non-null
     * binding or an exception.
     */
    private ColumnBinding getBinding() {
        ColumnBinding binding = this.binding;
        binding.getClass();
        return binding;
    }

    /**
     * Number of cells that have a pattern behind them: the smaller of the track's pattern count
     * and the cell count, or 0 with no track. For example, 12 patterns and 8 cells give 8, and 3
     * patterns give 3. Each per-pattern loop uses this count, so patterns.get(i) and
     * getCells().get(i) stay in range.
     */
    private int getNumSlotsSafe() {
        CombTrack t = getDataProvider().getTrack(columnIndex);
        int p = (t != null) ? t.patterns.size() : 0;
        return Math.min(p, getCells().size());
    }

    /**
     * Clears the preview of each cell that has a pattern; cells past the pattern count are left as
     * they are.
     */
    public final void resetCells() {
        int n = getNumSlotsSafe();
        for (int i = 0; i < n; i++) {
            getCells().get(i).clearPreview();
        }
    }

    /**
     * Decides per tap. A used (active) pattern opens the editor when the editor is unlocked and
     * idle, and otherwise launches that cell. An unused cell is passed to onCellClicked for
     * selection.
     */
    public final void onCellClick(int cellIndex) {
        CombinatorColumnListener listener = this.listener;
        if (listener != null) {
            int columnIndex = this.columnIndex;
            FragmentCombinator2 combinator = (FragmentCombinator2) listener;
            // clicks within 500 ms of the last handled one are ignored
            if (System.currentTimeMillis() - combinator.lastClickTime >= 500L) {
                combinator.getViewModel();
                // Whether a cell is used is read from the track manager, not from the data
                // provider, and a missing track or pattern counts as unused.
                CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(columnIndex);
                CombPattern pattern;
                boolean used;
                if (track != null && (pattern = track.getPattern(cellIndex)) != null) {
                    used = pattern.active;
                } else {
                    used = false;
                }
                if (used) {
                    if (!combinator.isEditorLocked() && combinator.getViewModel().editorState.getValue() == EditorLaunchState.IDLE) {
                        // The state moves to opening before the activity starts. A second click
                        // during the launch then fails the IDLE check and does not start a
                        // second editor.
                        combinator.getViewModel().editorState.setValue(EditorLaunchState.OPENING);
                        Context context = combinator.requireContext();
                        // The pattern editor (ActivityEditor) is started by its class name.
                        Intent intent = new Intent().setClassName(context, "com.sellavo.seqvence.editors.feature_super_editors.editor.ActivityEditor");
                        intent.putExtra("trackIndex", columnIndex);
                        intent.putExtra("patternIndex", cellIndex);
                        combinator.startActivity(intent);
                        return;
                    }
                    // The editor is locked or not idle, so the cell is launched instead, after
                    // rechecking that the index is in range and the pattern is still active.
                    TrackEditorFragment viewModel = combinator.getViewModel();
                    TrackManager model = GrooveboxController.get().sequencerState.trackManager;
                    CombTrack modelTrack = model.getTrackAt(columnIndex);
                    if (modelTrack != null) {
                        ArrayList steps = modelTrack.patterns;
                        if (cellIndex >= 0 && cellIndex < steps.size()) {
                            if (((CombPattern) steps.get(cellIndex)).active) {
                                viewModel.launchCell(columnIndex, cellIndex);
                            }
                        }
                    }
                    // All columns of the combinator refresh their cell states after the launch,
                    // not only this one.
                    ArrayList columns = combinator.columns;
                    int size = columns.size();
                    for (int i = 0; i < size; i++) {
                        ((ColumnView) columns.get(i)).refreshCellStates();
                    }
                } else {
                    combinator.getViewModel().onCellClicked(columnIndex, cellIndex);
                }
            }
        }
    }

    /**
     * A double tap or the edit button of a large cell: edit mode starts (the cells show their
     * EDIT badge for a few seconds) and the tap is handled as in edit mode, which opens the
     * pattern editor for a used cell.
     */
    @Override
    public final void onCellEditClick(int cellIndex) {
        if (listener != null) {
            ((FragmentCombinator2) listener).getViewModel().stateSubject.setValue(new ActiveState(System.currentTimeMillis()));
            onCellClick(cellIndex);
        }
    }

    /**
     * The cell is always selected through onCellClicked first. A drag then starts only for an
     * in-range active step, so empty cells are selected but never dragged.
     */
    public final void startCellDrag(ViewComb2Cell targetCell, int rowIndex) {
        // Without a track the method returns at once, before any selection.
        CombTrack track = getDataProvider().getTrack(columnIndex);
        if (track == null) return;

        CombinatorColumnListener listener = this.listener;
        if (listener != null) {
            ((FragmentCombinator2) listener).getViewModel().onCellClicked(columnIndex, rowIndex);
        }

        // The range checks run before patterns.get, so an out-of-range row never indexes the list.
        boolean isValidActiveCell = (rowIndex >= 0) && (rowIndex < getNumSlotsSafe()) && ((CombPattern) track.patterns.get(rowIndex)).active;
        if (!isValidActiveCell) return;

        // The payload format is copy:<column>:<row>, so column 2, row 5 gives copy:2:5.
        String dragPayloadText = "copy:" + columnIndex + ":" + rowIndex;
        ClipData dragContent = new ClipData(
                "dragCell",
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                new ClipData.Item(dragPayloadText)
        );

        // No local state and no flags are passed, so the payload travels only in the ClipData.
        targetCell.startDragAndDrop(dragContent, new View.DragShadowBuilder(targetCell), null, 0);
    }

    /**
     * Applies a track's icon, color, title and MIDI state to the header, slider and cells, and
     * rebuilds the blink animator for the new color.
     */
    public final void bindTrack(int trackIcon, int trackColor, String trackTitle, boolean midiActive)     {
        // Throws NullPointerException for a null title before any state changes.
        trackTitle.getClass();
        this.trackColor = trackColor;
        int n = getNumSlotsSafe();
        for (int i = 0; i < n; i++) {
            ViewComb2Cell cell = getCells().get(i);
            cell.setTrackColor(this.trackColor);
            cell.invalidateCell();
        }

        // The old animator is stopped with repeat count 0 and loses its update listeners, so it
        // can no longer call onAnimationUpdate once replaced.
        ValueAnimator anim = blinkAnimator;
        if (anim != null) {
            anim.setRepeatCount(0);
            ValueAnimator animator = blinkAnimator;
            if (animator != null) {
                animator.cancel();
            }
            ValueAnimator animator1 = blinkAnimator;
            if (animator1 != null) {
                animator1.removeAllUpdateListeners();
            }
        }

        // Fades between the full track color and the same color at alpha 128, at 500 ms per pass
        // with 10 reversing repeats. That makes 11 passes, 5.5 s in total, ending on the
        // half-alpha color. Only setBlinkingIndexes starts it.
        ValueAnimator animator = ValueAnimator.ofArgb(this.trackColor, androidx.core.graphics.ColorUtils.setAlphaComponent(this.trackColor, 128));
        blinkAnimator = animator;
        if (animator != null) {
            animator.setDuration(500L);
            animator.setRepeatCount(10);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(this);
        }

        getBinding().trackHeader.setIcon(trackIcon);
        getBinding().trackHeader.setIconTint(this.trackColor);
        getBinding().trackHeader.setTitle(trackTitle);
        getBinding().trackHeader.setMidiActiveState(midiActive);
        getBinding().mixerSlider.setColor(this.trackColor);
    }

    /**
     * Writes the peak levels straight into the slider's fields, and invalidate makes the slider
     * redraw with them.
     */
    public final void setMixerRange(float left, float right) {
        SingleMixerSliderView slider = getBinding().mixerSlider;
        slider.peakLeft = left;
        slider.peakRight = right;
        slider.invalidate();
    }

    /**
     * blinking is cleared before end() because end() delivers a last update; with the flag off,
     * onAnimationUpdate leaves the cells alone.
     */
    public final void stopBlinking() {
        blinking = false;
        blinkingIndexes.clear();
        int n = getNumSlotsSafe();
        for (int i = 0; i < n; i++) {
            ViewComb2Cell cell = getCells().get(i);
            cell.setIsBlinking(false);
        }
        ValueAnimator animator = blinkAnimator;
        if (animator != null) {
            animator.end();
        }
    }

    /**
     * Redraws selection, used and overlay state and edit badges from the current fields and track.
     */
    public final void refreshCellStates() {
        int n = getNumSlotsSafe();
        for (int i = 0; i < n; i++) {
            ViewComb2Cell cell = getCells().get(i);
            // A row is selected only when it equals selectedRow, so -1 clears every highlight.
            cell.setSelected1(i == selectedRow);
        }
        final CombTrack track = getDataProvider().getTrack(columnIndex);
        if (track != null) {
            if (!blinking) {
                int steps = getNumSlotsSafe();
                for (int i = 0; i < steps; i++) {
                    CombPattern step = (CombPattern) track.patterns.get(i);
                    ViewComb2Cell cell = getCells().get(i);
                    // An active pattern gets the overlay only when it is the track's active slot
                    // and is not the progress row. With activeSlot 2, progressIndex 2 shows no
                    // overlay on row 2, and progressIndex 3 shows it.
                    if (step.active) {
                        cell.setIsUsed(true);
                        if (progressIndex == i) {
                            cell.setOverlayActive(false);
                        }
                        else if (i == track.activeSlot) {
                            cell.setOverlayActive(true);
                        }
                        else {
                            cell.setOverlayActive(false);
                        }
                    } else {
                        cell.setIsUsed(false);
                        cell.setOverlayActive(false);
                    }
                    cell.invalidateCell();
                }
            } else {
                // While blinking, overlays are cleared and the used state is left as it was.
                int steps = getNumSlotsSafe();
                for (int i = 0; i < steps; i++) {
                    ViewComb2Cell cell = getCells().get(i);
                    cell.setOverlayActive(false);
                    cell.invalidateCell();
                }
            }
        }

        int stepsVital = getNumSlotsSafe();
        for (int i = 0; i < stepsVital; i++) {
            ViewComb2Cell vital = getCells().get(i);
            vital.setShowEditBadge(editModeActive);
        }

        // Invalidates every cell, including those past the pattern count that the loops above
        // skip.
        int cellCount = getCells().size();
        for (int i = 0; i < cellCount; i++) {
            ViewComb2Cell cell = getCells().get(i);
            cell.invalidateCell();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until setCells has run; the constructor calls
     * it, so the list is set after construction.
     */
    public List<ViewComb2Cell> getCells() {
        List<ViewComb2Cell> list = cells;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cells");
            throw null;
        }
        return list;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public EventRegistry getCombEventsProcessor() {
        return combEventsProcessor;
    }

    /**
     * Throws UninitializedPropertyAccessException until setDataProvider is called, so every method
     * that reads the track needs a provider first.
     */
    public ColumnDataProvider getDataProvider() {
        ColumnDataProvider dataProvider = this.dataProvider;
        if (dataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataProvider");
            throw null;
        }
        return dataProvider;
    }

    public boolean getEditModeActive() {
        return editModeActive;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * Runs for each frame of the blink animator but acts only while blinking. Each listed index
     * within the cell list is marked blinking and tinted with the frame's ARGB color, and indexes
     * out of range are skipped.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        Object animatedValue = animation.getAnimatedValue();
        animatedValue.getClass();
        // ofArgb yields Integer values, so the cast holds.
        int color = (Integer) animatedValue;
        if (blinking) {
            ArrayList<Integer> indexes = blinkingIndexes;
            int j = indexes.size();
            for (int i = 0; i < j; i++) {
                Object element = indexes.get(i);
                element.getClass();
                int idx = (Integer) element;
                if (idx >= 0 && idx < getCells().size()) {
                    ViewComb2Cell cell = getCells().get(idx);
                    cell.setIsBlinking(true);
                    ViewComb2Cell cell1 = getCells().get(idx);
                    cell1.setColorBlinking(color);
                }
            }
        }
    }

    /**
     * On a first call, while blinking is still false, a non-empty list refreshes the normal used
     * and overlay state, then sets blinking and starts the animator. An empty list stops blinking
     * and then refreshes, so the normal state returns.
     */
    public void setBlinkingIndexes(List<Integer> indexes) {
        indexes.getClass();
        ArrayList<Integer> arrayList = blinkingIndexes;
        arrayList.clear();
        // The caller's list is copied, so later changes to it do not affect blinking.
        arrayList.addAll(indexes);

        if (!blinkingIndexes.isEmpty()) {
            refreshCellStates();
            blinking = true;
            ValueAnimator animator = blinkAnimator;
            if (animator != null) {
                animator.start();
            }
        } else {
            stopBlinking();
            refreshCellStates();
        }
    }

    public void setCells(List<ViewComb2Cell> list) {
        list.getClass();
        cells = list;
    }

    public void setColumnIndex(int value) {
        columnIndex = value;
    }

    public void setColumnSelectedState(boolean selected) {
        getBinding().selectionView.setSelected(selected);
    }

    public void setCombEventsProcessor(EventRegistry combEventsProcessor) {
        this.combEventsProcessor = combEventsProcessor;
    }

    public void setCurrPpq(int value) {
        currPpq = value;
        ppqSet = true;
    }

    public void setDataProvider(ColumnDataProvider dataProvider) {
        dataProvider.getClass();
        this.dataProvider = dataProvider;
    }

    public void setDrawBorder(boolean draw) {
        getBinding().mixerSlider.setDrawBorder(draw);
    }

    /**
     * Refreshing reapplies the edit badge to each cell that has a pattern.
     */
    public void setEditModeActive(boolean isActive) {
        editModeActive = isActive;

        refreshCellStates();
    }

    /**
     * Large mode fixes the slider width to a dimension resource and hides cells 6 and 7, leaving
     * six visible. Normal mode uses -1 (MATCH_PARENT) for the width and shows all cells.
     */
    public void setLargeCells(boolean large) {
        View slider = getBinding().mixerSlider;
        ViewGroup.LayoutParams sliderParams = getBinding().mixerSlider.getLayoutParams();
        sliderParams.width = large ? getResources().getDimensionPixelSize(2131165277) : -1;
        slider.setLayoutParams(sliderParams);

        int index = 0;
        for (ViewComb2Cell viewComb2Cell : getCells()) {
            viewComb2Cell.setLargeCells(large);
            viewComb2Cell.setVisibility(large && index >= 6 ? GONE : VISIBLE);

            ViewGroup.LayoutParams layoutParams = viewComb2Cell.getLayoutParams();
            layoutParams.getClass();
            // Each cell's layout params must be LinearLayout params, or the cast throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.weight = large ? 0.34666666F : 0.26F;
            viewComb2Cell.setLayoutParams(params);
            index++;
        }

        // Badges are reapplied after the layout change, only for cells that have a pattern.
        int steps = getNumSlotsSafe();
        for (int i = 0; i < steps; i++) {
            ViewComb2Cell vital = getCells().get(i);
            vital.setShowEditBadge(editModeActive);
        }
    }

    public void setListener(CombinatorColumnListener listener) {
        listener.getClass();
        this.listener = listener;
    }

    public void setMidiActivityBlink(boolean active) {
        getBinding().trackHeader.setMidiActivityBlink(active);
    }

    public void setMixerPainter(ShapeRenderer painter) {
        painter.getClass();
        getBinding().mixerSlider.setMixerPainter(painter);
    }

    /**
     * Shows the progress bar on row progressIndex with value relP and clears it on every other
     * row. A negative relP or a progressIndex outside the slot range clears it everywhere. For
     * example, with 4 patterns, progressIndex 1 and relP 0.4, cell 1 shows 0.4 and cells 0, 2 and
     * 3 show none.
     */
    public void setRelativeProgress(float relP) {
        boolean inRange = false;
        float v = relP;

        if (v >= 0f) {
            int steps = getNumSlotsSafe();
            int progIndex = progressIndex;
            if (progIndex >= 0 && progIndex < steps) {
                inRange = true;
            } else {
                v = 0f;
                inRange = false;
            }
        } else {
            v = 0f;
            inRange = false;
        }

        int steps = getNumSlotsSafe();

        for (int i = 0; i < steps; i++) {
            if (i == progressIndex && inRange) {
                ViewComb2Cell cell = getCells().get(i);
                cell.setTrackColor(trackColor);
                cell.setIsProgress(true);
                cell.setProgressValue(v);
            } else {
                ViewComb2Cell cell = getCells().get(i);
                cell.setIsProgress(false);
            }
        }
    }

    /**
     * Refreshing redraws the selection highlight for the new row.
     */
    public void setSelectedRow(int row) {
        selectedRow = row;
        refreshCellStates();
    }

    public void setTitle(String title) {
    }

    public void setVolumeKnobValue(double value) {
        getBinding().mixerSlider.setSliderValue((float) value);
    }
}
