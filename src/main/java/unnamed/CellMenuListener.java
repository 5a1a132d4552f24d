package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * The options menu of a combinator cell (CombinatorUpdateHandler kind 13): a row of buttons over
 * the cell (PopupLayout.showPresetPopup) for the options of menuRequest.optionIds, and for a used
 * cell a "more" button (1000) that lists the options of menuRequest.moreOptionIds in a bottom
 * sheet. Option ids: 0 new pattern, 1 edit, 2 delete, 3 copy, 4 paste; 5 import a MIDI file,
 * 6 share as MIDI, 7 export as MIDI, 8 clear, 9 transpose, 10 length.
 */
public final class CellMenuListener implements SelectionListener {
    public final FragmentCombinator2 combinator;
    public final CellMenuRequest request;

    public CellMenuListener(FragmentCombinator2 combinator, CellMenuRequest request) {
        this.combinator = combinator;
        this.request = request;
    }

    @Override
    public void onSelected(int id, String label) {
        FragmentCombinator2 t = this.combinator;
        int track = request.trackIndex;
        int slot = request.slotIndex;
        TrackManager manager = GrooveboxController.get().sequencerState.trackManager;
        CombTrack combTrack = manager.getTrackAt(track);
        switch (id) {
            case 0: {
                // Without the full version, only the first four tracks and slots hold patterns.
                boolean unlocked = GrooveboxController.get().billing.isPremium();
                Object result = !unlocked && (track >= 4 || slot >= 4) ? new LimitExceeded(PatternLimit.MAX_4_PATTERNS) : LimitCheckPassed.INSTANCE;
                if (result instanceof LimitExceeded) {
                    t.showNoticeDialog();
                } else if (combTrack != null) {
                    manager.flagSlot(combTrack.id, slot);
                    CombPattern pattern = combTrack.getPattern(slot);
                    // A slot that never held a pattern gets a note buffer of its own.
                    if (pattern != null && pattern.bufferIndex < 0) {
                        pattern.bind(combTrack.id, AddTrackCommand.allocateBuffer());
                    }
                    manager.ensureSlotsBound();
                    manager.refreshMarkers();
                    manager.notifyTracksLoaded();
                }
                return;
            }
            case 1:
                t.openPatternEditor(track, slot);
                return;
            case 2:
                if (combTrack != null) {
                    // The slot's buffers are emptied and the slot no longer holds a pattern.
                    manager.updateSlot(track, slot, true);
                    manager.refreshMarkers();
                    manager.notifyTracksLoaded();
                }
                return;
            case 3:
                if (combTrack != null) {
                    ClipboardHolder.current = SequencerUtils.buildPatternData(combTrack, slot);
                }
                return;
            case 4:
                if (combTrack != null && ClipboardHolder.current instanceof ClipboardParams) {
                    SequencerUtils.applyPatternToTrack(combTrack, slot, (ClipboardParams) ClipboardHolder.current);
                    manager.flagSlot(combTrack.id, slot);
                    manager.refreshMarkers();
                    manager.notifyTracksLoaded();
                }
                return;
            case 1000:
                showMoreOptions();
                return;
            default:
                return;
        }
    }

    /** The bottom sheet with the cell's further options (menuRequest.moreOptionIds). */
    public void showMoreOptions() {
        Context context = combinator.requireContext();
        List ids = request.moreOptionIds;
        ArrayList<String> titles = new ArrayList<>();
        for (Object id : ids) {
            String title = (String) combinator.getColumnTypeTitles().get(id);
            titles.add(title == null ? "-" : title);
        }
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, rowId) -> {
            sheet.dismiss();
            onMoreSelected(((Number) ids.get(position)).intValue());
        });
        sheet.setContentView(list);
        sheet.show();
    }

    public void onMoreSelected(int i) {
        int slot = request.slotIndex;
        int track = request.trackIndex;
        FragmentCombinator2 t = this.combinator;
        // The popup is dismissed and cleared before any item runs, including ids that fall into
        // the else branch.
        PopupWindow window = t.tooltipPopup;
        if (window != null) {
            window.dismiss();
        }
        t.tooltipPopup = null;
        t.columnSelection = null;
        switch (i) {
            case 5: {
                TrackEditorFragment viewModel = t.getViewModel();
                viewModel.selectedTrackIndex = track;
                viewModel.selectedCellIndex = slot;
                t.pickerLauncher.launch(new String[]{"*/*"});
                return;
            }
            case 6:
                CombinatorJobs.exportMidi(t, track, slot);
                return;
            case 7:
                CombinatorJobs.exportWithProgress(t, track, slot);
                return;
            case 8: {
                CommandBus n0 = GrooveboxController.get().commandBus;
                // The clear is applied to both the pattern and the engine between begin and end.
                // The action is pushed onto the undo stack only after end.
                TraceBuilder rw1 = new TraceBuilder("Clear pattern", TraceCategory.DEFAULT, ChangeSize.LITTLE);
                rw1.begin();
                TrackManager a1 = GrooveboxController.get().sequencerState.trackManager;
                a1.updateSlot(track, slot, false);
                a1.notifyTracksLoaded();
                int j = a1.getTrackId(track);
                // The engine drops the notes of the track that still sound.
                EventRegistry.addEvent(j);
                rw1.end();
                n0.push(rw1);
                return;
            }
            case 9: {
                TransposeDialogFragment og = new TransposeDialogFragment();
                og.listener = semitones -> CombinatorJobs.transposePattern(track, slot, semitones);
                og.show(t.getChildFragmentManager(), "DialogFragmentTranspose");
                return;
            }
            case 10: {
                TrackManager tracks = GrooveboxController.get().sequencerState.trackManager;
                CombTrack gz1 = tracks.getTrackAt(track);
                CombPattern sy1 = gz1 != null ? gz1.getPattern(slot) : null;
                // pattern length in ticks, 384 when the cell is empty
                int c1 = sy1 != null ? sy1.getLength() : 384;
                int e = GrooveboxController.get().sequencerState.clock.barLength;
                // This is the number of bars, rounded up and at least 1. For example, 1000 ticks
                // at 384 ticks per bar gives (1000 + 383) / 384 = 3. A bar length of 0 or less
                // falls back to 1.
                int i1 = e > 0 ? Math.max(1, (c1 + e - 1) / e) : 1;
                Context context = t.requireContext();
                String s = t.getString(2131886510);
                Preconditions2.showTextInputDialogDefaults(context, s, String.valueOf(i1), "Bars", null, null, "Enter a valid number of bars (1-64)",
                        text -> {
                            // The validator (the dialog's first callback) accepts what its error text asks for.
                            Integer bars = kotlin.text.StringsKt.toIntOrNull(((String) text).trim());
                            return bars != null && bars >= 1 && bars <= 64;
                        },
                        text -> { CombinatorJobs.setPatternBars(track, slot, (String) text); return kotlin.Unit.INSTANCE; }, 112);
                return;
            }
            default:
                return;
        }
    }

    /** The popup closed: the cell is no longer selected, and the grid refreshes a moment later. */
    @Override
    public void onRefresh() {
        FragmentCombinator2 t = this.combinator;
        t.getViewModel().cellSelectionSubject.setValue(NoSelection.INSTANCE);
        t.tooltipPopup = null;
        // The dismiss time is recorded before the coroutine is launched.
        t.lastUpdateTime = System.currentTimeMillis();
        CombinatorJobs.launchSceneMenuCoroutine(t, 7);
    }
}
