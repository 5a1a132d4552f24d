/*
 * Handles drag-and-drop on one combinator grid cell. A drag is accepted only when it carries plain
 * text. Entering a cell highlights it, and leaving or ending the drag resets its look. On drop,
 * the "copy:<track>:<pattern>" clip is parsed into a source slot, and the drop is classed as
 * ignored, needing an upgrade, or allowed. An allowed drop copies that slot's pattern data into
 * the target cell's column and index, recorded as one traced "Move pattern" command. The cell
 * reaches the fragment through its ColumnView listener and that column's FragmentCombinator2
 * listener.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;

import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2Cell;

public final class CombCellDragListener implements View.OnDragListener {
    // Reads the source position from a "copy:<track>:<pattern>" clip; {-1, -1} if there is none.
    public static int[] parseDropPosition(DragEvent dragEvent) {
        int[] ints = new int[] {-1, -1};
        if (dragEvent.getClipData() != null) {
            ClipData clipData = dragEvent.getClipData();
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                CharSequence text = item.getText();
                String value = text.toString();
                String[] list = value.split(":");
                // Only exactly three colon-separated parts with "copy" first are read; for example
                // "copy:2:5" gives {2, 5}, while "paste:2:5" or "copy:2" leaves {-1, -1}; a
                // non-numeric index makes parseInt throw NumberFormatException.
                if (list.length >= 1 && list[0].equals("copy") && list.length == 3) {
                    int track = Integer.parseInt(list[1].trim());
                    int pos = Integer.parseInt(list[2].trim());
                    ints[0] = track;
                    ints[1] = pos;
                }
            }
        }

        return ints;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        // The codes are the DragEvent constants: 1 started, 2 location, 3 drop, 4 ended, 5
        // entered, 6 exited.
        int action = dragEvent.getAction();
        ViewComb2Cell cell = (ViewComb2Cell) view;
        Log.d("Comb2CellDragListener", "onDrag: " + action);
        boolean shouldMove;
        switch(action) {
            case 1:
                ClipDescription description = dragEvent.getClipDescription();
                String[] list = new String[] { "text/plain" };
                // Returning false here tells the framework this view wants no further events for
                // this drag, so drags without a plain-text description never reach the drop
                // branch.
                if (!description.hasMimeType(list[0])) {
                    return false;
                }

                if (cell != null) {
                    cell.setDragOver();
                }

                return true;
            case 2:
                return true;
            case 3:
                // A negative index means the clip was not a valid copy clip, so the drop is
                // consumed without changes and only the cell's drag look is reset.
                int[] position = parseDropPosition(dragEvent);
                int trackIdx = position[0];
                int patternIdx = position[1];
                if (trackIdx >= 0 && patternIdx >= 0) {
                    if (cell != null) {
                        CellListener listener = cell.listener;
                        if (listener != null) {
                            int index = cell.index;
                            // The cell's listener must be a ColumnView and its listener a
                            // FragmentCombinator2, otherwise these casts throw ClassCastException.
                            ColumnView column = (ColumnView) listener;
                            CombinatorColumnListener callbacks = column.listener;
                            if (callbacks != null) {
                                int columnIdx = column.columnIndex;
                                FragmentCombinator2 fragment = (FragmentCombinator2) callbacks;
                                fragment.getViewModel();
                                boolean validSource;
                                if (trackIdx >= 0 && patternIdx >= 0) {
                                    validSource = true;
                                } else {
                                    validSource = false;
                                }

                                MoveAllowed allowed = MoveAllowed.INSTANCE;
                                MoveIgnored ignored = MoveIgnored.INSTANCE;
                                Object result;
                                // Dropping onto the same slot is ignored; a non-premium user
                                // targeting column 4 or higher, or index 4 or higher, gets
                                // NeedUpgrade; for example, a non-premium drop onto column 1,
                                // index 4 opens the notice dialog, and anything else is allowed.
                                if (trackIdx == columnIdx && patternIdx == index || !validSource) {
                                    result = ignored;
                                } else if (!GrooveboxController.get().billing.isPremium() && (columnIdx >= 4 || index >= 4)) {
                                    result = new NeedUpgrade(UpgradeReason.MAX_4_PATTERNS);
                                } else {
                                    result = allowed;
                                }

                                if (result.equals(allowed)) {
                                    int row = trackIdx;
                                    int col = patternIdx;
                                    fragment.getViewModel();
                                    if (trackIdx != columnIdx || patternIdx != index) {
                                        shouldMove = true;
                                    } else {
                                        shouldMove = false;
                                    }

                                    if (shouldMove && trackIdx >= 0 && patternIdx >= 0) {
                                        shouldMove = true;
                                    } else {
                                        shouldMove = false;
                                    }

                                    if (shouldMove) {
                                        // The trace is begun before the tracks change and pushed
                                        // to the command bus only after every step below succeeds.
                                        CommandBus metricsReporter = GrooveboxController.get().commandBus;
                                        TraceBuilder traceBuilder = new TraceBuilder("Move pattern", TraceCategory.DEFAULT, ChangeSize.LITTLE);
                                        traceBuilder.begin();
                                        TrackManager tracks = GrooveboxController.get().sequencerState.trackManager;
                                        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
                                        // The source track comes from the clip's track index and
                                        // the target from this column's index; if either is
                                        // missing, or no pattern data can be built, nothing
                                        // changes and no trace is pushed.
                                        CombTrack sourceTrack = trackManager.getTrackAt(row);
                                        if (sourceTrack != null) {
                                            trackManager = GrooveboxController.get().sequencerState.trackManager;
                                            CombTrack targetTrack = trackManager.getTrackAt(columnIdx);
                                            if (targetTrack != null) {
                                                ClipboardParams pattern = SequencerUtils.buildPatternData(sourceTrack, col);
                                                if (pattern != null) {
                                                    // The source slot is updated first, the pattern is
                                                    // written into the target slot, and then the target
                                                    // slot is flagged, markers refreshed and listeners
                                                    // notified, so observers see the finished state.
                                                    tracks.updateSlot(row, col, true);
                                                    SequencerUtils.applyPatternToTrack(targetTrack, index, pattern);
                                                    tracks.flagSlot(targetTrack.id, index);
                                                    tracks.refreshMarkers();
                                                    tracks.notifyTracksLoaded();
                                                    int sourceTrackId = tracks.getTrackId(row);
                                                    int targetTrackId = tracks.getTrackId(columnIdx);
                                                    // The engine drops the notes still sounding on
                                                    // both tracks, each by its track id.
                                                    EventRegistry.addEvent(sourceTrackId);
                                                    EventRegistry.addEvent(targetTrackId);
                                                    traceBuilder.end();
                                                    metricsReporter.push(traceBuilder);
                                                }
                                            }
                                        }
                                    }
                                } else if (result instanceof NeedUpgrade) {
                                    // The notice dialog is shown and no track is touched.
                                    fragment.showNoticeDialog();
                                } else if (!result.equals(ignored)) {
                                    throw new kotlin.NoWhenBranchMatchedException();
                                }
                            }
                        }
                    }

                    // A drop always resets the cell and returns true, whether the pattern moved,
                    // was ignored, or needed an upgrade.
                    if (cell != null) {
                        cell.endDrag();
                    }

                    return true;
                }

                if (cell != null) {
                    cell.endDrag();
                }

                return true;
            case 4:
                if (cell != null) {
                    cell.endDrag();
                }

                return true;
            case 5:
                // The parsed position is discarded here; entering only switches the cell into its
                // drag look.
                parseDropPosition(dragEvent);
                if (cell != null) {
                    cell.beginDrag();
                    return true;
                }

                return true;
            case 6:
                // Exiting restores the same highlighted state set at drag start, then forces a
                // redraw.
                if (cell != null) {
                    cell.setDragOver();
                }

                if (cell != null) {
                    cell.invalidate();
                }

                return true;
            default:
                // Returning false for unknown actions leaves them to the default handling.
                return false;
        }
    }
}
