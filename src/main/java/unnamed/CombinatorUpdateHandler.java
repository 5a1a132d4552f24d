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

import com.sellavo.seqvence.app.ActivityMain;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2Cell;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One handler object per observer. kind picks the branch of handle, and each branch casts update
 * to its own type, so passing the wrong type for a kind throws ClassCastException. Every branch
 * returns Unit.INSTANCE, except that an unmatched variant calls Unreachable.fail() and returns
 * null.
 */
public final class CombinatorUpdateHandler implements ValueHandler {
    public final byte kind;
    public final FragmentCombinator2 combinator;
    public CombinatorUpdateHandler(FragmentCombinator2 combinator, byte kind) {
        this.kind = kind;
        this.combinator = combinator;
    }

    @Override
    public final Object handle(Object update) {
        switch (this.kind) {
            case 0: {
                Boolean largeCells = (Boolean) update;
                // Open popups are dismissed first so none stays placed against the cell sizes
                // about to be replaced.
                PopupWindow tooltip = this.combinator.tooltipPopup;
                if (tooltip != null) {
                    tooltip.dismiss();
                }
                PopupWindow midiControllers = this.combinator.midiControllersPopup;
                if (midiControllers != null) {
                    midiControllers.dismiss();
                }
                this.combinator.masterColumn.setLargeCells(this.combinator.isPremiumEnabled());
                int newWidth = this.combinator.getResources().getDimensionPixelSize(
                        this.combinator.isPremiumEnabled() ? R.dimen.comb_sprites_w_expand : R.dimen.comb_sprites_w
                );
                // Every row view gets the same width. setLayoutParams is called again after the
                // width changes in place so the view requests a new layout.
                for (int viewId : this.combinator.rowViewIds) {
                    FrameLayout view = this.combinator.getView().findViewById(viewId);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = newWidth;
                    view.setLayoutParams(params);
                }

                for (ColumnView column : this.combinator.columns) {
                    column.setLargeCells(this.combinator.isPremiumEnabled());
                }

                // The options menu is rebuilt so its items match the new cell size.
                this.combinator.getActivity().invalidateOptionsMenu();
                return Unit.INSTANCE;
            }

            case 1: {
                Integer destId = (Integer) ((Event) update).getContent();
                // Null content means there is nothing to act on, so no sheet is shown.
                if (destId != null) {
                    int destination = destId.intValue();
                    String title = this.combinator.getString(R.string.title_editor_patterns);
                    // getClass() on a cast value acts as a null check in this handler: a null
                    // value throws NullPointerException here instead of later.
                    title.getClass();
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putInt("dest_id", destination);
                    args.putBoolean("close_on_choice", true);
                    PresetSheet sheet = new PresetSheet();
                    sheet.setArguments(args);
                    sheet.show(this.combinator.getParentFragmentManager(), "SheetPresets");
                }
                return Unit.INSTANCE;
            }

            case 2: {
                List updates = (List) update;
                updates.getClass();
                List columns = this.combinator.columns;
                // All columns refresh their cells before any preview is applied, so the bitmaps
                // set below are the last write to each cell in this pass.
                int i = 0;
                int size = columns.size();
                while (i < size) {
                    int index = i;
                    ((ColumnView) columns.get(index)).refreshCells();
                    i = index + 1;
                }

                i = 0;
                size = updates.size();
                while (i < size) {
                    int index = i;
                    PreviewUpdate updatess = (PreviewUpdate) updates.get(index);
                    int columnIndex = updatess.columnIndex;
                    // Updates whose column or cell index is out of range are skipped. For example,
                    // columnIndex 5 with four columns is ignored.
                    if (columnIndex >= 0 && columnIndex < columns.size()) {
                        ColumnView thisColmn = (ColumnView) columns.get(updatess.columnIndex);
                        int k = updatess.cellIndex;
                        Bitmap previewBitmap = updatess.bitmap;
                        if (k >= 0) {
                            if (k < thisColmn.getCells().size()) {
                                ((ViewComb2Cell) thisColmn.getCells().get(k)).setPreviewBitmap(previewBitmap);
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
                    // The click time and the master indicator are updated once, before any
                    // per-column blink.
                    this.combinator.lastClickTime = System.currentTimeMillis();
                    this.combinator.masterColumn.setMidiInputActivityVisible(true);
                    int i = 0;
                    int size = columnss.size();
                    while (i < size) {
                        int index = i++;
                        // States are read on every pass. A column with no matching state entry, or
                        // with a null entry, does not blink, so a states list shorter than the
                        // columns is tolerated.
                        List states = (List) this.combinator.getViewModel().cellStatesSubject.getValue();
                        ColumnItem cell = null;
                        if (states != null && index >= 0 && index < states.size()) {
                            cell = (ColumnItem) states.get(index);
                        }
                        if (cell != null && cell.midiActive) {
                            ((ColumnView) columnss.get(index)).setMidiActivityBlink(true);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 4: {
                if (((Event) update).getContent() != null) {
                    Coroutines.launch(
                            FipsMode.getLifecycleScope(this.combinator.getViewLifecycleOwner()),
                            null,
                            new SuspendFileTask(this.combinator, null, (byte) 0),
                            3);
                }
                return Unit.INSTANCE;
            }

            case 5: {
                List cellS = (List) update;
                cellS.getClass();
                List columnsss = this.combinator.columns;
                int i = 0;
                int size = cellS.size();
                // The loop runs over the items, not the columns. Items beyond the column count are
                // ignored, and columns beyond the item count keep their previous title and icon.
                while (i < size) {
                    int index = i++;
                    if (index < 0 || index >= columnsss.size()) {
                        continue;
                    }
                    ColumnView column = (ColumnView) columnsss.get(index);
                    ColumnItem channel = (ColumnItem) cellS.get(index);
                    // A null item leaves its column unchanged.
                    if (channel != null) {
                        String title = channel.title;
                        column.setTitle(title);
                        int trackIndex = this.combinator.settings.resolveIndex(channel.trackId);
                        // icon per channel type
                        int icon;
                        // The icon is chosen by the ordinal of the type. Any ordinal above 3
                        // aborts through Unreachable.fail(), so a new type needs its own case
                        // here.
                        switch (channel.type.ordinal()) {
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
                                Unreachable.fail();
                                return null;
                        }
                        column.bindTrack(icon, trackIndex, title, channel.midiActive);
                        // Every column gets the same painter, picked by selectedColumn, together
                        // with the shared isFirstLayout border flag.
                        column.setMixerPainter((MixerPainter) MixerPainters.entries.get(this.combinator.selectedColumn));
                        column.setDrawBorder(this.combinator.isFirstLayout);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                List volumes = (List) update;
                volumes.getClass();
                List columnsssss = this.combinator.columns;
                // The last entry is the master volume, so the loop stops one short. For example, 5
                // values set columns 0 to 3 and the fifth goes to the master. An empty list gives
                // size -1 and no iterations.
                for (int i = 0, size = volumes.size() - 1; i < size; i++) {
                    if (i >= 0 && i < columnsssss.size()) {
                        ColumnView column = (ColumnView) columnsssss.get(i);
                        Float value = (Float) volumes.get(i);
                        // A null value leaves that column's knob unchanged.
                        if (value != null) {
                            column.setVolumeKnobValue(value);
                        }
                    }
                }

                // A null last entry leaves the master volume unchanged.
                Float finalValue = (Float)CollectionsUtil.lastOrNull(volumes);
                if (finalValue != null) {
                    this.combinator.masterColumn.setVolume(finalValue);
                }

                return Unit.INSTANCE;
            }
            case 7: {
                MidiFileStructure midiFileStructure = (MidiFileStructure) ((Event) update).getContent();
                if (midiFileStructure != null) {
                    // The job reports back through a new handler of kind 12, so whatever it
                    // delivers must be an ImageRequest.
                    TrackJobFactory.create(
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
                    boolean isRecordingMode = AppContainer.getInstance().settings.midiInputEnabled;
                    // With MIDI input on, only modes 3 and 5 reset the columns. With it off, any
                    // mode does. Both loops run the same reset.
                    if (isRecordingMode && (mode == 3 || mode == 5)) {
                        int i = 0;
                        int size = track.size();
                        while (i < size) {
                            int index = i++;
                            ColumnView thisColumn = (ColumnView) track.get(index);
                            // Progress is cleared and blinking stopped before the cell states are
                            // redrawn.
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
                    ClockState clock = AppContainer.getInstance().engine.clock;
                    clock.getClass();
                    // The new position is applied only while the clock has a positive beat count.
                    // Otherwise the update is dropped without reaching the columns.
                    if (clock.beats > 0) {
                        this.combinator.cellRatioCalculator.apply(ppq);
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
                // A range selection replaces any column selection with rows a to b. No selection
                // clears both, passing -1, -1. Any other Selection subtype aborts.
                if (update1 instanceof RangeSelection) {
                    this.combinator.clearColumnSelection();
                    RangeSelection select = (RangeSelection) update1;
                    this.combinator.selectRow(select.a, select.b);
                } else if (update1.equals(NoSelection.INSTANCE)) {
                    this.combinator.clearColumnSelection();
                    this.combinator.selectRow(-1, -1);
                } else {
                    Unreachable.fail();
                    return null;
                }

                return Unit.INSTANCE;
            }
            case 11: {
                List cellcc = (List) ((Event) update).getContent();
                if (cellcc != null) {
                    List cc = this.combinator.columns;

                    for (BlinkingIndexes cell : (List<BlinkingIndexes>) cellcc) {
                        int count = cc.size();
                        int a = cell.a;
                        // Entries whose column index falls outside the current columns are
                        // skipped.
                        if (a >= 0 && a < count) {
                            ColumnView column = (ColumnView) cc.get(a);
                            column.setBlinkingIndexes(cell.b);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                ImageRequest imageRequest = (ImageRequest) update;
                imageRequest.getClass();
                TrackEditorFragment vm = this.combinator.getViewModel();
                Uri uri = vm.fileUri;
                // The image task starts only when a file URI exists and neither the track nor the
                // cell index is -1.
                if (uri != null && vm.selectedTrackIndex != -1 && vm.selectedCellIndex != -1) {
                    Coroutines.launch(DurationUtils.getViewModelScope(vm), null, new UriImageTask(vm, uri, imageRequest, null, (byte) 1), 3);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                CellMenuRequest menuRequest = (CellMenuRequest) ((Event) update).getContent();
                if (menuRequest != null) {
                    int colId = menuRequest.a;
                    int rowId = menuRequest.b;

                    // The listener is built before the bounds check but is used only if a popup is
                    // created.
                    ValueHolder listener = new ValueHolder(this.combinator, menuRequest, (byte) 15);

                    Rect rect = this.combinator.getCellBounds(colId, rowId);
                    // If the cell has no bounds, no popup is shown and pendingPopup keeps its
                    // value.
                    if (rect != null) {
                        ArrayList<MenuItem2> arrayList = new ArrayList<>();

                        List enabler = menuRequest.c;
                        int i = 0;
                        int size = enabler.size();
                        while (i < size) {
                            int index = i++;
                            Object value = enabler.get(index);
                            int enabId = ((Number)value).intValue();
                            String title = (String) ((Map) this.combinator.columnTypeTitles.getValue()).get(enabId);
                            // Ids with no title in columnTypeTitles are listed as "-" rather than
                            // being dropped.
                            if (title == null) {
                                title = "-";
                            }
                            arrayList.add(new MenuItem2(enabId, title));
                        }

                        // The new popup is stored in tooltipPopup, which is what kind 0 dismisses
                        // on a layout change.
                        this.combinator.tooltipPopup = PopupLayout.create(
                                this.combinator.getView(),
                                rect,
                                arrayList,
                                menuRequest.e,
                                SequencerUtils.getScreenBounds(this.combinator.getView()),
                                listener
                        );

                        this.combinator.pendingPopup = null;
                    }
                }

                return Unit.INSTANCE;
            }
            case 14: {
                if ((Boolean) update) {
                    Object activity = this.combinator.getActivity();
                    Context context;
                    // The review flow runs only when the host activity is ActivityMain. Otherwise
                    // the request is ignored.
                    if (activity instanceof ActivityMain) {
                        context = (ActivityMain) activity;
                    } else {
                        context = null;
                    }
                    if (context != null) {
                        Context applicationContext = context.getApplicationContext();
                        // The service is given the application context when available, falling
                        // back to the activity context if it is null.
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
                Coroutines.launch(DurationUtils.getViewModelScope(vm0), null, new StateMachineLambda(vm0, mode0, null, (byte) 17), 3);
                return Unit.INSTANCE;
            }
            case 16: {
                Boolean mode1 = (Boolean) update;
                // Only the options menu depends on this value here.
                this.combinator.getActivity().invalidateOptionsMenu();
                return Unit.INSTANCE;
            }
            case 17: {
                EditMode state = (EditMode) update;
                this.combinator.getActivity().invalidateOptionsMenu();
                state.getClass();
                List column = this.combinator.columns;
                boolean active;
                // An ActiveState turns edit mode on and InactiveEditMode turns it off. Anything
                // else aborts with the columns left unchanged.
                if (state instanceof ActiveState) {
                    active = true;
                } else if (state.equals(InactiveEditMode.INSTANCE)) {
                    active = false;
                } else {
                    Unreachable.fail();
                    return null;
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
                    Playback settings2 = AppContainer.getInstance().settings;
                    EventRegistry events = AppContainer.getInstance().events;
                    TrackManager tracks1 = AppContainer.getInstance().engine.tracks;
                    // Nothing happens while MIDI input is disabled; in particular, events are not
                    // cleared.
                    if (!settings2.started) {
                        return Unit.INSTANCE;
                    } else {
                        // Events are cleared before the blinking list is rebuilt.
                        events.clear();
                        ArrayList<BlinkingIndexes> array = new ArrayList<>();
                        int i = 0;
                        for (int count = tracks1.trackList.size(); i < count; i++) {
                            int k = i;
                            CombTrack track = tracks1.getTrackAt(i);
                            if (track != null) {
                                int patternIndex = track.patternIndex;
                                // Only tracks whose patternIndex lies within their cells get an
                                // entry. Each entry pairs the track index with the slots for that
                                // pattern.
                                if (patternIndex >= 0 && patternIndex < track.cells.size()) {
                                    List set = ArrayUtilsKt.getSlots(patternIndex);
                                    array.add(new BlinkingIndexes(k, set));
                                }
                            }
                        }

                        vm1.selectionSubject.onNext(new Event(array));
                        // pendingTrack is reset and the renderer refreshed only after the list is
                        // published.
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

                    // The dialog opens with the same selectedColumn and isFirstLayout values that
                    // kind 5 applies to the columns.
                    Editor dialog = new Editor(this.combinator, (byte)10);
                    MixerStyleDialog mixerStyle = new MixerStyleDialog();
                    Bundle args = new Bundle();
                    args.putInt("arg_index", index);
                    args.putBoolean("arg_border", isBorder);
                    mixerStyle.setArguments(args);
                    mixerStyle.listener = dialog;
                    mixerStyle.show(this.combinator.getChildFragmentManager(), "DialogFragmentMixerStyle");
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any kind not listed above, including values above 19, treats update as an
                // ExportResult.
                ExportResult value00 = (ExportResult) update;
                value00.getClass();
                // A message opens the progress dialog. Success, failure and cancellation all
                // dismiss it and publish ExportIdle. ExportIdle itself is ignored here, so
                // publishing it causes no further change in this branch.
                if (value00 instanceof ExportMessage) {
                    String message = ((ExportMessage) value00).message;
                    ExportProgressDialog dialog0 = new ExportProgressDialog();
                    Bundle args = new Bundle();
                    args.putString("arg_message", message);
                    dialog0.setArguments(args);
                    dialog0.show(this.combinator.getParentFragmentManager(), "ExportProgressDialog");
                } else {
                    boolean succeeded = value00 instanceof ExportSuccess;
                    if (succeeded) {
                        this.combinator.dismissExportProgressDialog();
                        File file = ((ExportSuccess) value00).file;
                        Context context = this.combinator.requireContext();
                        String title = this.combinator.getString(R.string.share_pattern);
                        title.getClass();
                        FileSharer.shareFile(context, file, title);
                        this.combinator.getViewModel().scaleSubject.onNext(ExportIdle.INSTANCE);
                        // After the file is shared, a second file task (kind 1) runs in the view
                        // lifecycle scope.
                        Coroutines.launch(
                                FipsMode.getLifecycleScope(this.combinator.getViewLifecycleOwner()),
                                null,
                                new SuspendFileTask(this.combinator, null, (byte) 1),
                                3);
                    } else if (value00 instanceof ExportFailedEvent) {
                        this.combinator.dismissExportProgressDialog();
                        Toast.makeText(this.combinator.requireContext(), "Export failed", Toast.LENGTH_SHORT).show();
                        this.combinator.getViewModel().scaleSubject.onNext(ExportIdle.INSTANCE);
                    } else if (value00.equals(ExportCancelled.INSTANCE)) {
                        this.combinator.dismissExportProgressDialog();
                        this.combinator.getViewModel().scaleSubject.onNext(ExportIdle.INSTANCE);
                    } else if (!value00.equals(ExportIdle.INSTANCE)) {
                        Unreachable.fail();
                        return null;
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
