/*
 * Observer that redraws a launcher fragment's button grid; the variant byte picks the kind of
 * value it expects. Variant 0 takes a GridConfig and sets each button's text, icon and click or
 * touch handlers. Any other variant takes a GridSnapshot and sets the track and scene labels plus
 * the buttons' text, icons and colours. Both walk fragment.buttonGroups as rows of buttons and
 * look up cells by row and column, so the grid shape comes from the views, not from the data.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.sellavo.seqvence.editors.fragment_aurora.launchers.LauncherButtonView;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

public final class LauncherGridUpdater implements Observer {
    public final byte variant;
    public final LauncherFragment fragment;

    public LauncherGridUpdater(LauncherFragment launcherFragment, byte b) {
        this.variant = b;
        this.fragment = launcherFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final int variant = this.variant;
        final LauncherFragment launcherFragment = this.fragment;
        switch (variant) {
            case 0: {
                // The cast is unchecked: any value other than a GridConfig throws
                // ClassCastException.
                GridConfig prefs = (GridConfig) obj;
                int size = launcherFragment.buttonGroups.size();
                for (int row = 0; row < size; row++) {
                    List list = (List) launcherFragment.buttonGroups.get(row);
                    int size2 = list.size();
                    for (int column = 0; column < size2; column++) {
                        LauncherButtonView button = (LauncherButtonView) list.get(column);
                        // getOrNull returns null past the end of either array, so buttons with no
                        // matching cell are handled as EmptyCell and cleared.
                        Cell[] cellArr = ArraysKt.getOrNull(prefs.cells, row);
                        Cell cell = cellArr != null ? ArraysKt.getOrNull(cellArr, column) : null;
                        if (cell == null) {
                            cell = EmptyCell.INSTANCE;
                        }
                        if (cell instanceof EmptyCell) {
                            button.setText("");
                            button.setIcon(0);
                            // Removing both listeners stops a reused button from firing the action
                            // of an earlier cell.
                            button.setOnClickListener(null);
                            button.setOnTouchListener(null);
                        } else if (cell instanceof ActionCellState) {
                            button.setText("");
                            button.setOnTouchListener(null);
                            // Copies are needed because the lambda can capture only effectively
                            // final locals, and the loop counters keep changing.
                            final int scene = row;
                            final int track = column;
                            button.setOnClickListener(v -> launcherFragment.getViewModel().onClipPressed(scene, track));
                        } else if (cell instanceof SampleCell) {
                            SampleCell sampleCell = (SampleCell) cell;
                            button.setText(sampleCell.label);
                            button.setIcon(0);
                            button.setOnTouchListener(null);
                            button.setOnClickListener(v -> launcherFragment.getViewModel().onSamplePressed(sampleCell));
                        } else if (cell instanceof MidiCell) {
                            MidiCell midiCell = (MidiCell) cell;
                            button.setText(midiCell.label);
                            button.setIcon(0);
                            button.setOnTouchListener(new TouchFeedbackListener(launcherFragment, midiCell, midiCell));
                        } else {
                            // Any other Cell subtype fails here, so each new subtype needs its own
                            // branch.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return;
            }
            default: {
                // Its value is read as the int colour for active or enabled cells; getIdleColor
                // supplies the other colour.
                Lazy callback = launcherFragment.firstLazy;
                GridSnapshot snapshot = (GridSnapshot) obj;
                // Throws NullPointerException on a null snapshot before any view is changed.
                snapshot.getClass();
                Iterable iterable = launcherFragment.getBinding().trackLabels();
                Iterator it = iterable.iterator();
                int rowIndex = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextRowIndex = rowIndex + 1;
                    // Guard for index overflow: past Integer.MAX_VALUE items the counter wraps
                    // negative and throwIndexOverflow throws ArithmeticException, so the throw
                    // null is never reached.
                    if (rowIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    TextView textView = (TextView) next;
                    // Track label views pair with snapshot.rowLabels by position; a view without a
                    // matching label keeps its old text and colour.
                    TrackLabel rowLabel = ArraysKt.getOrNull(snapshot.rowLabels, rowIndex);
                    if (rowLabel != null) {
                        textView.setText(rowLabel.name);
                        textView.setBackgroundColor(launcherFragment.getIdleColor());
                    }
                    rowIndex = nextRowIndex;
                }
                Iterable iterable2 = launcherFragment.getBinding().sceneLabels();
                Iterator it2 = iterable2.iterator();
                int columnIndex = 0;
                while (it2.hasNext()) {
                    Object next = it2.next();
                    int nextColumnIndex = columnIndex + 1;
                    if (columnIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    TextView textView2 = (TextView) next;
                    // Scene label views pair with snapshot.columnLabels the same way.
                    SceneLabel columnLabel = ArraysKt.getOrNull(snapshot.columnLabels, columnIndex);
                    if (columnLabel != null) {
                        textView2.setText(columnLabel.name);
                        textView2.setBackgroundColor(launcherFragment.getIdleColor());
                    }
                    columnIndex = nextColumnIndex;
                }
                int size3 = launcherFragment.buttonGroups.size();
                for (int row = 0; row < size3; row++) {
                    List list2 = (List) launcherFragment.buttonGroups.get(row);
                    int size4 = list2.size();
                    for (int column = 0; column < size4; column++) {
                        LauncherButtonView launcherButtonView = (LauncherButtonView) list2.get(column);
                        // A missing cell falls back to BlankCell, which clears text and icon and
                        // paints the idle colour.
                        CellBase[] cellBaseArr = ArraysKt.getOrNull(snapshot.cells, row);
                        CellBase cellBase = cellBaseArr != null ? ArraysKt.getOrNull(cellBaseArr, column) : null;
                        if (cellBase == null) {
                            cellBase = BlankCell.INSTANCE;
                        }
                        if (cellBase instanceof BlankCell) {
                            launcherButtonView.setText("");
                            launcherButtonView.setIcon(0);
                            ((Number) callback.getValue()).intValue();
                            launcherButtonView.setBackgroundColor(launcherFragment.getIdleColor());
                        } else if (cellBase instanceof PatternCell) {
                            launcherButtonView.setText("");
                            PatternCell patternCell = (PatternCell) cellBase;
                            boolean active = patternCell.active;
                            int activeColor = ((Number) callback.getValue()).intValue();
                            int idleColor = launcherFragment.getIdleColor();
                            launcherButtonView.setBackgroundColor(active ? activeColor : idleColor);
                            if (patternCell.isUsed) {
                                // Used patterns get one of two icons depending on active; unused
                                // ones lose their icon.
                                launcherButtonView.setIcon(active ? 2131231019 : 2131230996);
                            } else {
                                launcherButtonView.setIcon(0);
                            }
                        } else if (cellBase instanceof TrackFilterCell) {
                            // Only the background changes: the lazy colour when enabled, otherwise
                            // idle; text and icon keep their previous values.
                            boolean enabled = ((TrackFilterCell) cellBase).enabled;
                            int color = ((Number) callback.getValue()).intValue();
                            int idleColor = launcherFragment.getIdleColor();
                            if (!enabled) {
                                color = idleColor;
                            }
                            launcherButtonView.setBackgroundColor(color);
                        } else if (cellBase instanceof TextCell) {
                            // Sets text and clears the icon but leaves the background colour as it
                            // was.
                            launcherButtonView.setText(((TextCell) cellBase).text);
                            launcherButtonView.setIcon(0);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
            }
        }
    }
}
