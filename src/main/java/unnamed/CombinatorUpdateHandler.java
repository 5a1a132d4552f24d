/*
 * Turns LiveData values from FragmentCombinator2's view models into UI changes on that fragment.
 * invoke sends each value to the branch for kind. A branch either changes the fragment's shared
 * state directly or starts work through CombinatorJobs. The shared state includes the columns
 * list, masterColumn, tooltipPopup, menuPopup, columnSelection and lastClickTime. Some branches
 * open a sheet, popup or dialog instead. Kind 7 hands CombinatorJobs a new handler of kind 12, so
 * choosing a MIDI track feeds back into this class. Most branches that index into columns check
 * the bounds first, so a list longer than the columns skips the extra entries without failing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import r5.PresetsSheet;

/**
 * One handler object per observer (FragmentCombinator2 observes its view models' LiveData with
 * `new CombinatorUpdateHandler(this, kind)::invoke`). kind picks the branch of invoke, and each
 * branch casts update to its own type, so passing the wrong type for a kind throws
 * ClassCastException. Every branch returns Unit.INSTANCE, except that an unmatched variant throws
 * NoWhenBranchMatchedException.
 */
public final class CombinatorUpdateHandler implements Function1<Object, Object> {
    /**
     * Values 0 to 19 have their own branches. Every other byte, negative ones included, goes to
     * the default export-result branch.
     */
    public final byte kind;
    public final FragmentCombinator2 combinator;
    public CombinatorUpdateHandler(FragmentCombinator2 combinator, byte kind) {
        this.kind = kind;
        this.combinator = combinator;
    }

    @Override
    public final Object invoke(Object update) {
        switch (this.kind) {
            case 0: {
                Boolean largeCells = (Boolean) update;
                // Both popups are dismissed before the cell sizes change. The new cell size comes
                // from isPremiumEnabled(), not from the value that was delivered.
                PopupWindow tooltip = this.combinator.tooltipPopup;
                if (tooltip != null) {
                    tooltip.dismiss();
                }
                PopupWindow midiControllers = this.combinator.menuPopup;
                if (midiControllers != null) {
                    midiControllers.dismiss();
                }
                this.combinator.masterColumn.setLargeCells(this.combinator.isPremiumEnabled());
                // The row width is one of two dimension resources, chosen by the same premium
                // check.
                int newWidth = this.combinator.getResources().getDimensionPixelSize(
                        this.combinator.isPremiumEnabled() ? R.dimen.comb_sprites_w_expand : R.dimen.comb_sprites_w
                );
                for (int viewId : this.combinator.rowViewIds) {
                    // Every id in rowViewIds must exist in the fragment's view. A missing id
                    // leaves view null, and getLayoutParams then throws.
                    FrameLayout view = this.combinator.getView().findViewById(viewId);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = newWidth;
                    view.setLayoutParams(params);
                }

                for (Object column : this.combinator.columns) {
                    ((ColumnView) column).setLargeCells(this.combinator.isPremiumEnabled());
                }

                // The options menu is rebuilt so its items match the new cell size.
                this.combinator.getActivity().invalidateOptionsMenu();
                return Unit.INSTANCE;
            }

            case 1: {
                // A null event content does nothing. Otherwise the content is the destination id
                // given to the presets sheet.
                Integer destId = (Integer) ((Event) update).getContent();
                if (destId != null) {
                    int destination = destId.intValue();
                    String title = this.combinator.getString(R.string.title_editor_patterns);
                    title.getClass();
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putInt("dest_id", destination);
                    // close_on_choice is always true here, and the sheet is shown in the parent
                    // fragment manager under the tag SheetPresets.
                    args.putBoolean("close_on_choice", true);
                    PresetsSheet sheet = new PresetsSheet();
                    sheet.setArguments(args);
                    sheet.show(this.combinator.getParentFragmentManager(), "SheetPresets");
                }
                return Unit.INSTANCE;
            }

            case 2: {
                List updates = (List) update;
                updates.getClass();
                List columns = this.combinator.columns;
                int i = 0;
                // All columns are reset before any preview is applied, so a column with no entry
                // in updates ends up with no previews.
                int size = columns.size();
                while (i < size) {
                    int index = i;
                    ((ColumnView) columns.get(index)).resetCells();
                    i = index + 1;
                }

                i = 0;
                size = updates.size();
                while (i < size) {
                    int index = i;
                    PreviewUpdate updatess = (PreviewUpdate) updates.get(index);
                    int columnIndex = updatess.columnIndex;
                    // An entry is ignored if its column index or cell index is out of range. For
                    // example, with 4 columns, columnIndex 4 is skipped. A cellIndex equal to that
                    // column's cell count is also skipped.
                    if (columnIndex >= 0 && columnIndex < columns.size()) {
                        ColumnView thisColmn = (ColumnView) columns.get(updatess.columnIndex);
                        int k = updatess.cellIndex;
                        Bitmap previewBitmap = updatess.bitmap;
                        if (k >= 0) {
                            if (k < thisColmn.getCells().size()) {
                                thisColmn.getCells().get(k).setPreviewBitmap(previewBitmap);
                            }
                        }
                    }

                    i = index + 1;
                }

                return Unit.INSTANCE;
            }

            case 3: {
                if (((Event) update).getContent() != null) {
                    List columnss = this.combinator.columns;
                    // The time is recorded and the master column shows MIDI input activity. Only
                    // the columns whose track header is selected then blink.
                    this.combinator.lastClickTime = System.currentTimeMillis();
                    this.combinator.masterColumn.setMidiInputActivityVisible(true);
                    int i = 0;
                    int size = columnss.size();
                    while (i < size) {
                        int index = i++;
                        // The cell states are read again on each pass. A state list shorter than
                        // columns, or a null entry, leaves that column without a blink.
                        List states = (List) this.combinator.getViewModel().cellStatesSubject.getValue();
                        TrackHeader cell = null;
                        if (states != null && index >= 0 && index < states.size()) {
                            cell = (TrackHeader) states.get(index);
                        }
                        if (cell != null && cell.isSelected) {
                            ((ColumnView) columnss.get(index)).setMidiActivityBlink(true);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 4: {
                if (((Event) update).getContent() != null) {
                    // A track was added: the columns scroll to the end, where it shows.
                    CombinatorJobs.launchSceneMenuCoroutine(this.combinator, 0);
                }
                return Unit.INSTANCE;
            }

            case 5: {
                List cellS = (List) update;
                cellS.getClass();
                List columnsss = this.combinator.columns;
                int i = 0;
                // The loop follows the header list but skips indexes beyond the columns. For
                // example, 5 headers with 3 columns updates columns 0 to 2. A null header leaves
                // its column unchanged.
                int size = cellS.size();
                while (i < size) {
                    int index = i++;
                    if (index < 0 || index >= columnsss.size()) {
                        continue;
                    }
                    ColumnView column = (ColumnView) columnsss.get(index);
                    TrackHeader channel = (TrackHeader) cellS.get(index);
                    if (channel != null) {
                        String title = channel.name;
                        column.setTitle(title);
                        // The header's colour is mapped through settings.getAttrAt, and the result
                        // is passed to bindTrack as its second argument.
                        int trackIndex = this.combinator.settings.getAttrAt(channel.color);
                        // icon per channel type
                        int icon;
                        // The icon is chosen by the ordinal of the type. Any ordinal above 3
                        // throws NoWhenBranchMatchedException, so a new type needs its own case
                        // here.
                        switch (channel.info.ordinal()) {
                            case 0:
                                icon = 2131230947;
                                break;
                            case 1:
                                icon = 2131231027;
                                break;
                            case 2:
                                icon = 2131231021;
                                break;
                            case 3:
                                icon = 2131230975;
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        column.bindTrack(icon, trackIndex, title, channel.isSelected);
                        // Every column gets the same painter and border flag, both taken from the
                        // fragment's selectedColumn and isFirstLayout. Kind 19 passes these two
                        // values to the mixer style dialog.
                        column.setMixerPainter(MixerPainters.painters.get(this.combinator.selectedColumn));
                        column.setDrawBorder(this.combinator.isFirstLayout);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                List volumes = (List) update;
                volumes.getClass();
                List columnsssss = this.combinator.columns;
                // The loop stops before the last element, which goes to the master column. For
                // example, [0.5, 0.7, 0.9] sets columns 0 and 1 to 0.5 and 0.7, and the master to
                // 0.9. An empty list gives a bound of -1 and a null last element, so nothing
                // changes. A one-element list sets only the master.
                for (int i = 0, size = volumes.size() - 1; i < size; i++) {
                    if (i >= 0 && i < columnsssss.size()) {
                        ColumnView column = (ColumnView) columnsssss.get(i);
                        Float value = (Float) volumes.get(i);
                        if (value != null) {
                            column.setVolumeKnobValue(value);
                        }
                    }
                }

                Float finalValue = (Float) CollectionsKt.lastOrNull(volumes);
                if (finalValue != null) {
                    this.combinator.masterColumn.setVolume(finalValue);
                }

                return Unit.INSTANCE;
            }
            case 7: {
                MidiFileStructure midiFileStructure = (MidiFileStructure) ((Event) update).getContent();
                if (midiFileStructure != null) {
                    // The choice of track is reported back through a new handler of kind 12, so
                    // whatever it delivers must be a MidiTrackChoice.
                    CombinatorJobs.chooseMidiTrack(
                            this.combinator,
                            midiFileStructure,
                            new CombinatorUpdateHandler(this.combinator, (byte) 12)
                    );
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Integer integer = (Integer) ((Event)update).getContent();
                if (integer != null) {
                    int mode = integer.intValue();
                    List track = this.combinator.columns;
                    boolean isRecordingMode = GrooveboxController.get().playbackEngine.started;
                    // While the engine is started, only modes 3 and 5 reset the columns. While it
                    // is stopped, any mode resets them. For example, started with mode 2 does
                    // nothing.
                    if (isRecordingMode && (mode == 3 || mode == 5)) {
                        int i = 0;
                        int size = track.size();
                        while (i < size) {
                            int index = i++;
                            ColumnView thisColumn = (ColumnView) track.get(index);
                            // Setting progressIndex to -1, stopping the blinks and refreshing
                            // states returns each column to its idle display.
                            thisColumn.progressIndex = -1;
                            thisColumn.stopBlinking();
                            thisColumn.refreshCellStates();
                        }
                    } else if (!isRecordingMode) {
                        int i = 0;
                        int size = track.size();
                        while (i < size) {
                            int index = i++;
                            ColumnView btrack = (ColumnView) track.get(index);
                            btrack.progressIndex = -1;
                            btrack.stopBlinking();
                            btrack.refreshCellStates();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Integer ppqx = (Integer) ((Event) update).getContent();
                if (ppqx != null) {
                    final int ppq = ppqx.intValue();
                    ClockState clock = GrooveboxController.get().sequencerState.clock;
                    clock.getClass();
                    // A clock numerator of 0 or less drops the update. Otherwise the ratio
                    // calculator restarts at the ppq value before each column receives it.
                    if (clock.numerator > 0) {
                        this.combinator.cellRatioCalculator.restartAtBeat(ppq);
                        List t = this.combinator.columns;
                        int i = 0;
                        int size = t.size();
                        while (i < size) {
                            int index = i++;
                            ((ColumnView) t.get(index)).setCurrPpq(ppq);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Selection update1 = (Selection) update;
                update1.getClass();
                // A selected cell selects its row in its column only. No selection clears both,
                // passing -1, -1. Any other Selection subtype aborts.
                if (update1 instanceof CellPosition) {
                    this.combinator.clearColumnSelection();
                    CellPosition select = (CellPosition) update1;
                    this.combinator.selectRow(select.trackIndex, select.stepIndex);
                } else if (update1.equals(NoSelection.INSTANCE)) {
                    this.combinator.clearColumnSelection();
                    this.combinator.selectRow(-1, -1);
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }

                return Unit.INSTANCE;
            }
            case 11: {
                List cellcc = (List) ((Event) update).getContent();
                if (cellcc != null) {
                    List cc = this.combinator.columns;

                    // The event content is cast to a list of BlinkingIndexes without a check. An
                    // entry whose track index is outside the columns is skipped.
                    for (BlinkingIndexes cell : (List<BlinkingIndexes>) cellcc) {
                        int count = cc.size();
                        int a = cell.trackIndex;
                        if (a >= 0 && a < count) {
                            ColumnView column = (ColumnView) cc.get(a);
                            column.setBlinkingIndexes(cell.slotIndexes);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                MidiTrackChoice imageRequest = (MidiTrackChoice) update;
                imageRequest.getClass();
                TrackEditorFragment vm = this.combinator.getViewModel();
                Uri uri = vm.fileUri;
                // The import runs only when a file URI exists and neither the track nor the cell
                // index is -1.
                if (uri != null && vm.selectedTrackIndex != -1 && vm.selectedCellIndex != -1) {
                    CombinatorJobs.importMidiTrack(vm, imageRequest);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                CellMenuRequest menuRequest = (CellMenuRequest) ((Event) update).getContent();
                if (menuRequest != null) {
                    int colId = menuRequest.trackIndex;
                    int rowId = menuRequest.slotIndex;

                    CellMenuListener listener = new CellMenuListener(this.combinator, menuRequest);

                    // If the fragment has no bounds for the cell, no popup is shown and
                    // columnSelection is left as it was.
                    Rect rect = this.combinator.getCellBounds(colId, rowId);
                    if (rect != null) {
                        ArrayList<MenuItem2> arrayList = new ArrayList<>();

                        List enabler = menuRequest.optionIds;
                        int i = 0;
                        int size = enabler.size();
                        while (i < size) {
                            int index = i++;
                            Object value = enabler.get(index);
                            int enabId = ((Number)value).intValue();
                            // Each option id is looked up in the column type titles. An id with no
                            // title is shown as "-".
                            String title = (String) this.combinator.getColumnTypeTitles().get(enabId);
                            if (title == null) {
                                title = "-";
                            }
                            arrayList.add(new MenuItem2(enabId, title));
                        }

                        // The popup is kept in tooltipPopup, so a later kind 0 update can dismiss
                        // it.
                        this.combinator.tooltipPopup = PopupLayout.showPresetPopup(
                                this.combinator.getView(),
                                rect,
                                arrayList,
                                menuRequest.hasPattern,
                                SequencerUtils.getScreenBounds(this.combinator.getView()),
                                listener
                        );

                        this.combinator.columnSelection = null;
                    }
                }

                return Unit.INSTANCE;
            }
            case 14: {
                // The value is unboxed, so a null update throws NullPointerException instead of
                // being treated as false.
                if ((Boolean) update) {
                    Object activity = this.combinator.getActivity();
                    Context context;
                    // The review flow runs only when the fragment is shown in an activity.
                    // Otherwise the request is ignored.
                    if (activity instanceof FragmentActivity) {
                        context = (FragmentActivity) activity;
                    } else {
                        context = null;
                    }
                    if (context != null) {
                        Context applicationContext = context.getApplicationContext();
                        // The review manager uses the application context when there is one and
                        // the activity otherwise. The completion listener also receives the
                        // activity.
                        Context appContext = applicationContext == null ? context : applicationContext;
                        InAppReviewManager manager = new InAppReviewManager(appContext);
                        Task task = manager.requestReviewFlow();
                        task.addOnCompleteListener(new ReviewFlowListener(manager, context, (byte) 0));
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                String mode0 = (String) update;
                mode0.getClass();
                TrackEditorFragment vm0 = this.combinator.getViewModel();
                // The delivered string is passed unchanged to the save job, together with the view
                // model.
                CombinatorJobs.saveProjectAs(vm0, mode0);
                return Unit.INSTANCE;
            }
            case 16: {
                Boolean mode1 = (Boolean) update;
                // Only the options menu is rebuilt. The delivered value plays no part.
                this.combinator.getActivity().invalidateOptionsMenu();
                return Unit.INSTANCE;
            }
            case 17: {
                EditMode state = (EditMode) update;
                // The menu is invalidated before the state is checked, so an unmatched state still
                // rebuilds the menu before the branch throws.
                this.combinator.getActivity().invalidateOptionsMenu();
                state.getClass();
                List column = this.combinator.columns;
                boolean active;
                // ActiveState turns edit mode on for every column and InactiveEditMode turns it
                // off. The same flag is applied to all columns.
                if (state instanceof ActiveState) {
                    active = true;
                } else if (state.equals(InactiveEditMode.INSTANCE)) {
                    active = false;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }

                int i = 0;
                int size = column.size();
                while (i < size) {
                    int index = i++;
                    ((ColumnView) column.get(index)).setEditModeActive(active);
                }

                return Unit.INSTANCE;
            }
            case 18: {
                if (((Event) update).getContent() != null) {
                    TrackEditorFragment vm1 = this.combinator.getViewModel();
                    Playback settings2 = GrooveboxController.get().playbackEngine;
                    EventRegistry events = GrooveboxController.get().eventRegistry;
                    TrackManager tracks1 = GrooveboxController.get().sequencerState.trackManager;
                    // While the engine is not started, the event is ignored.
                    if (!settings2.started) {
                        return Unit.INSTANCE;
                    } else {
                        // The event registry is cleared, and then a blink entry is built for each
                        // track. For example, a track with activeSlot 2 and 5 patterns gives an
                        // entry (track index, [2]). A track with activeSlot -1, or a null track,
                        // gives none.
                        events.clear();
                        ArrayList<BlinkingIndexes> array = new ArrayList<>();
                        int i = 0;
                        for (int count = tracks1.tracks.size(); i < count; i++) {
                            int k = i;
                            CombTrack track = tracks1.getTrackAt(i);
                            if (track != null) {
                                int patternIndex = track.activeSlot;
                                // Only tracks whose active slot lies within their cells get an
                                // entry. Each entry pairs the track index with that slot.
                                if (patternIndex >= 0 && patternIndex < track.patterns.size()) {
                                    List set = CollectionsKt.listOf(patternIndex);
                                    array.add(new BlinkingIndexes(k, set));
                                }
                            }
                        }

                        // The list is published wrapped in an Event, and only afterwards are the
                        // engine's beat index set to -1 and its mode reset.
                        vm1.statusSubject.setValue(new Event(array));
                        settings2.beatIndex = -1;
                        settings2.mode.reset();
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                if (((Event) update).getContent() != null) {
                    final int index = this.combinator.selectedColumn;
                    final boolean isBorder = this.combinator.isFirstLayout;

                    MixerStyleDialog mixerStyle = new MixerStyleDialog();
                    Bundle args = new Bundle();
                    args.putInt("arg_index", index);
                    args.putBoolean("arg_border", isBorder);
                    mixerStyle.setArguments(args);
                    // The combinator itself listens for the dialog's result, which is shown in the
                    // child fragment manager.
                    mixerStyle.listener = this.combinator;
                    mixerStyle.show(this.combinator.getChildFragmentManager(), "DialogFragmentMixerStyle");
                }
                return Unit.INSTANCE;
            }
            default: {
                // Each export result has its own handling. ExportMessage opens a progress dialog
                // showing its text. Success, failure and cancellation each dismiss that dialog and
                // set the panel back to ExportIdle. ExportIdle itself does nothing, and any other
                // subtype throws.
                ExportResult value00 = (ExportResult) update;
                value00.getClass();
                if (value00 instanceof ExportMessage) {
                    String message = ((ExportMessage) value00).message;
                    ExportProgressDialog dialog0 = new ExportProgressDialog();
                    Bundle args = new Bundle();
                    args.putString("arg_message", message);
                    dialog0.setArguments(args);
                    dialog0.show(this.combinator.getChildFragmentManager(), "ExportProgressDialog");
                } else {
                    boolean succeeded = value00 instanceof ExportSuccess;
                    if (succeeded) {
                        this.combinator.dismissExportProgressDialog();
                        File file = ((ExportSuccess) value00).file;
                        Context context = this.combinator.requireContext();
                        String title = this.combinator.getString(R.string.share_pattern);
                        title.getClass();
                        FileSharer.shareFile(context, file, title);
                        // ExportIdle is the one result this branch accepts without doing anything.
                        this.combinator.getViewModel().panelSubject.setValue(ExportIdle.INSTANCE);
                        // After the file is shared, a use of the trial export is counted.
                        CombinatorJobs.countExport(this.combinator);
                    } else if (value00 instanceof ExportFailedEvent) {
                        this.combinator.dismissExportProgressDialog();
                        // A failure is reported only through a short toast. The reason is not
                        // shown.
                        Toast.makeText(this.combinator.requireContext(), "Export failed", Toast.LENGTH_SHORT).show();
                        this.combinator.getViewModel().panelSubject.setValue(ExportIdle.INSTANCE);
                    } else if (value00.equals(ExportCancelled.INSTANCE)) {
                        this.combinator.dismissExportProgressDialog();
                        this.combinator.getViewModel().panelSubject.setValue(ExportIdle.INSTANCE);
                    } else if (!value00.equals(ExportIdle.INSTANCE)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
