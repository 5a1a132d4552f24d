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
 * the cell (showPopup) for the options of menuRequest.c, and for a used cell a "more" button
 * (1000) that lists the options of menuRequest.d in a bottom sheet. Option ids: 0 new pattern,
 * 1 edit, 2 delete, 3 copy, 4 paste; 5 import a MIDI file, 6 share as MIDI, 7 export as MIDI,
 * 8 clear, 9 transpose, 10 length.
 */
public final class CellMenuListener implements SelectionListener {
    public final FragmentCombinator2 combinator;
    public final CellMenuRequest request;

    public CellMenuListener(FragmentCombinator2 combinator, CellMenuRequest request) {
        this.combinator = combinator;
        this.request = request;
    }

    public static PopupWindow showPopup(View anchor, Rect anchorRect, ArrayList<MenuItem2> items, boolean hasActivePreset, Rect parentBounds, SelectionListener listener) {
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(2131493130, null);

        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Not focusable, so the window behind keeps key input while the popup is open.
        boolean focusable = false;

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, focusable);
        popupWindow.setOnDismissListener(listener::onRefresh);

        popupWindow.setOutsideTouchable(true);
        // A touch outside the popup closes it and is not passed on.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });

        Integer[] buttonIds = {
                R.id.btn_create_preset,
                R.id.btn_select_factory_preset,
                R.id.btn_view_overwrite,
                R.id.btn_view_settings,
                R.id.btn_view_rename,
                R.id.btn_view_delete
        };

        LinkedHashMap<Integer, MenuItem2> menuMap = new LinkedHashMap<>();
        int itemsSize = items.size();
        // Only the first five items get buttons, in order. The sixth button is kept for the
        // active-preset entry below.
        int min = Math.min(5, itemsSize);
        for (int i = 0; i < min; ++i) {
            Integer buttonId = buttonIds[i];
            MenuItem2 item = items.get(i);
            menuMap.put(buttonId, item);
        }

        if (hasActivePreset) {
            Integer deleteButtonId = buttonIds[5];
            menuMap.put(deleteButtonId, new MenuItem2(1000, Objects.requireNonNull(context.getString(2131886112))));
        }

        // A tap closes the popup, then hands the entry to the listener.
        View.OnClickListener clickListener = v -> {
            MenuItem2 item = menuMap.get(v.getId());
            popupWindow.dismiss();
            if (item != null) {
                listener.onSelected(item.id, item.label);
            }
        };

        // Buttons with no menu entry are set to GONE, so they take no room in the row.
        for (Integer buttonId : buttonIds) {
            View button = popupView.findViewById(buttonId);
            if (button != null) {
                MenuItem2 item = menuMap.get(button.getId());
                if (item != null) {
                    button.setVisibility(View.VISIBLE);
                    if (button instanceof Button) {
                        Button btn = (Button) button;
                        btn.setText(item.label);
                    }
                    button.setOnClickListener(clickListener);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        }

        float density = anchor.getContext().getResources().getDisplayMetrics().density;
        int parentTop = parentBounds.top;
        int parentBottom = parentBounds.bottom;
        int buttonSize = anchor.getContext().getResources().getDimensionPixelSize(2131165345);

        int itemCount = hasActivePreset ? items.size() + 1 : items.size();
        int totalWidth = itemCount * buttonSize;

        // Centers the row on the anchor. An anchor from 100 to 300 with four 48 px buttons gives
        // 200 - 96 = 104.
        int xOffset = ((anchorRect.left + anchorRect.right) / 2) - (totalWidth / 2);

        float popupYPosition;
        float anchorTop = anchorRect.top;
        float margin = 72.0F * density;

        // Show above the anchor when there is room, otherwise below it within the parent bounds
        if (anchorTop > parentTop + margin) {
            // At density 2, the popup goes above only when the anchor top is more than 144 px
            // below the parent top, and it then sits 128 px above the anchor.
            popupYPosition = anchorTop - density * 64.0F;
        } else {
            // Below the anchor, the popup sits 6 dp under the anchor bottom but no lower than 72
            // dp above the parent bottom. At density 2 that is 12 px and 144 px.
            popupYPosition = Math.min(6.0F * density + anchorRect.bottom, parentBottom - margin);
        }

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, Math.round(popupYPosition));
        return popupWindow;
    }

    @Override
    public void onSelected(int id, String label) {
        FragmentCombinator2 t = this.combinator;
        int track = request.a;
        int slot = request.b;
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

    /** The bottom sheet with the cell's further options (menuRequest.d). */
    public void showMoreOptions() {
        Context context = combinator.requireContext();
        List ids = request.d;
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
        int b = request.b;
        int a = request.a;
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
                viewModel.selectedTrackIndex = a;
                viewModel.selectedCellIndex = b;
                t.pickerLauncher.launch(new String[]{"*/*"});
                return;
            }
            case 6:
                CombinatorJobs.exportMidi(t, a, b);
                return;
            case 7:
                CombinatorJobs.exportWithProgress(t, a, b);
                return;
            case 8: {
                CommandBus n0 = GrooveboxController.get().sessionState;
                // The clear is applied to both the pattern and the engine between begin and end.
                // The action is pushed onto the undo stack only after end.
                TraceBuilder rw1 = new TraceBuilder("Clear pattern", TraceCategory.DEFAULT, ChangeSize.LITTLE);
                rw1.begin();
                TrackManager a1 = GrooveboxController.get().sequencerState.trackManager;
                a1.updateSlot(a, b, false);
                a1.notifyTracksLoaded();
                int j = a1.getTrackId(a);
                // The engine drops the notes of the track that still sound.
                EventRegistry.addEvent(j);
                rw1.end();
                n0.push(rw1);
                return;
            }
            case 9: {
                TransposeDialogFragment og = new TransposeDialogFragment();
                og.listener = semitones -> CombinatorJobs.transposePattern(a, b, semitones);
                og.show(t.getChildFragmentManager(), "DialogFragmentTranspose");
                return;
            }
            case 10: {
                TrackManager tracks = GrooveboxController.get().sequencerState.trackManager;
                CombTrack gz1 = tracks.getTrackAt(a);
                CombPattern sy1 = gz1 != null ? gz1.getPattern(b) : null;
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
                        text -> { CombinatorJobs.setPatternBars(a, b, (String) text); return kotlin.Unit.INSTANCE; }, 112);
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
