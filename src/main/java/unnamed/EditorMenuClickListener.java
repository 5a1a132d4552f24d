/*
 * Handles clicks on the editor bar, with one listener per button, told apart by the action byte
 * given at construction. Each branch reads the current state from the container's
 * PatternViewModel. It then shows a popup, a dialog or a snackbar, or changes the shared
 * GrooveboxController state. Picks made in the popups go back into the view model through
 * selectPattern, or into onPatternMenu. onPatternMenu maps menu item ids to the transpose, clear,
 * delete and clear-automation operations.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import com.sellavo.seqvence.editors.feature_super_editors.editor.FragmentEditorContainer;

import java.util.List;

/**
 * The editor bar's buttons (FragmentEditorContainer): 0 the lane chooser, 1 the pattern's length in
 * bars, 2 a new pattern in the empty slot, 3 and 6 the pattern's menu, 4 back.
 */
public final class EditorMenuClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Any value other than 0, 1, 2 and 4 falls to the pattern-menu
     * branch.
     */
    public final byte action;
    public final FragmentEditorContainer container;

    public EditorMenuClickListener(FragmentEditorContainer fragment, byte b) {
        this.action = b;
        this.container = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case 0: {
                // When there is no menu state yet, the click does nothing.
                MenuItems state = (MenuItems) this.container.getViewModel().menuItemsState.getValue();
                if (state != null) {
                    List patterns = state.items;
                    if (patterns.isEmpty()) {
                        EditorContainerBinding binding = this.container.binding;
                        // With no patterns to pick, a short snackbar is shown instead of a menu
                        // that would only hold the notes entry.
                        Snackbar.make(binding.root, 2131886465, Snackbar.LENGTH_SHORT).show();
                    } else {
                        Context context = this.container.requireContext();
                        TextView anchor = this.container.binding.patternSelector;
                        PopupMenu popupMenu = new PopupMenu(context, anchor);
                        android.view.Menu menu = popupMenu.getMenu();
                        // Id and order 0 are kept for the notes entry, so list entries start at 1.
                        // The entry at list position p gets id p+1.
                        menu.add(0, 0, 0, "Notes");
                        int i = 0;
                        for (Object item : patterns) {
                            int i2 = i + 1;
                            // index overflow
                            if (i < 0) {
                                // i can only go negative if the loop counts past Integer.MAX_VALUE
                                // entries.
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            PatternDisplayInfo patternDisplayInfo = (PatternDisplayInfo) item;
                            // Shows the full name when it is non-empty, and otherwise the short
                            // name. For example, the third entry in the list gets id and order 3.
                            menu.add(0, i2, i2, patternDisplayInfo.fullName.length() > 0 ? patternDisplayInfo.fullName : patternDisplayInfo.shortName);
                            i = i2;
                        }
                        // The lane picked: 0 the notes, then the automation lanes in order.
                        popupMenu.setOnMenuItemClickListener(picked -> {
                            // The item id is passed on unchanged, so selectPattern receives 0 for
                            // the notes, or an entry's position plus one.
                            this.container.getViewModel().selectPattern(picked.getItemId());
                            return true;
                        });
                        popupMenu.show();
                    }
                }
                break;
            }
            case 1: {
                PatternViewModel viewModel = this.container.getViewModel();
                int length = viewModel.getPatternLength();
                // A zero or negative barLength would cause a division by zero, so the ceiling
                // below falls back to 1. For example, length 17 with 16 steps per bar gives
                // (17+15)/16 = 2 bars, and length 0 gives max(1, 0) = 1.
                int stepsPerBar = viewModel.gridStyle.barLength;
                // whole bars needed to hold the pattern, at least one
                int bars = stepsPerBar > 0 ? Math.max(1, (length + stepsPerBar - 1) / stepsPerBar) : 1;
                Context context = this.container.requireContext();
                String title = this.container.getString(2131886510);
                String barsText = String.valueOf(bars);
                // Track and slot are copied now, so the confirm callback writes to the pattern
                // that was open at click time.
                int trackIndex = viewModel.trackIndex;
                int patternSlot = viewModel.patternSlot;
                // As the grid's cell menu sets it: 1 to 64 bars.
                Preconditions2.showTextInputDialogDefaults(context, title, barsText, "Bars", null, null, "Enter a valid number of bars (1-64)",
                        text -> {
                            // Trims the text before parsing. For example, " 8 " passes, while "0",
                            // "65" and "8.5" fail. A non-number parses to null and fails.
                            Integer entered = kotlin.text.StringsKt.toIntOrNull(((String) text).trim());
                            return entered != null && entered >= 1 && entered <= 64;
                        },
                        text -> { CombinatorJobs.setPatternBars(trackIndex, patternSlot, (String) text); return kotlin.Unit.INSTANCE; }, 112);
                break;
            }
            case 2: {
                PatternViewModel viewModel = this.container.getViewModel();
                int trackIndex = viewModel.trackIndex;
                int patternSlot = viewModel.patternSlot;
                // Premium status is read on every click, so an unlock takes effect without
                // building a new listener.
                boolean unlocked = GrooveboxController.get().billing.isPremium();
                // without unlocking, only the first four tracks and pattern slots are allowed
                if (!unlocked && (trackIndex >= 4 || patternSlot >= 4)) {
                    Context context = this.container.requireContext();
                    // Locked slots only get a dialog whose single button dismisses it; no pattern
                    // is created.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(2131886274);
                    builder.setMessage(2131886273);
                    builder.setPositiveButton(2131886490, (dialog, which) -> dialog.dismiss());
                    builder.create().show();
                } else {
                    PatternViewModel viewModel2 = this.container.getViewModel();
                    int slot = viewModel2.patternSlot;
                    TrackManager store = GrooveboxController.get().sequencerState.trackManager;
                    // The view model's track index is turned into the store's track id. A negative
                    // id skips the whole update.
                    int id = store.getTrackId(viewModel2.trackIndex);
                    if (id >= 0) {
                        // The store calls run first and updateLockState runs last, so the lock
                        // state is worked out after the slot is flagged and the store is
                        // refreshed.
                        store.flagSlot(id, slot);
                        store.ensureSlotsBound();
                        store.refreshMarkers();
                        store.notifyTracksLoaded();
                        viewModel2.updateLockState();
                    }
                }
                break;
            }
            case 4:
                // Finishes the hosting activity, which closes the whole editor.
                this.container.requireActivity().finish();
                break;
            default: {
                // 3 (landscape) and 6 (portrait): the pattern's menu, for the notes or an automation lane.
                PatternDisplayInfo pattern = (PatternDisplayInfo) this.container.getViewModel().selectedPatternState.getValue();
                if (pattern != null) {
                    // Notes patterns inflate one menu resource, and automation lanes inflate the
                    // other.
                    boolean show = pattern.sequenceType == SequenceType.NOTES;
                    Context context = this.container.requireContext();
                    // Anchored to the clicked button itself, while the lane chooser anchors to the
                    // pattern selector.
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    android.view.Menu menu = popupMenu.getMenu();
                    int menuRes = show ? 2131623939 : 2131623940;
                    popupMenu.getMenuInflater().inflate(menuRes, menu);
                    // Hides this item in whichever menu contains it. findItem returns null when
                    // the item is missing, so the null check covers the menu without it.
                    MenuItem item = menu.findItem(2131296338);
                    if (item != null) {
                        item.setVisible(false);
                    }
                    // The listener returns onPatternMenu's result, so an unmatched id is reported
                    // as unhandled.
                    popupMenu.setOnMenuItemClickListener(picked -> this.onPatternMenu(picked.getItemId()));
                    popupMenu.show();
                }
                break;
            }
        }
    }

    /** The pattern menu: transpose (the transpose dialog), clear or delete the pattern, clear the automation lane. */
    public final boolean onPatternMenu(int itemId) {
        PatternViewModel viewModel = this.container.getViewModel();
        // Ids are checked in turn against R.id constants. Any other id returns false.
        if (itemId == com.sellavo.seqvence.R.id.editor_menu_transpose) {
            TransposeDialogFragment dialog = new TransposeDialogFragment();
            // The piano roll's selection moves, or the whole pattern when nothing is selected.
            dialog.listener = semitones -> {
                // The lane is looked up when the dialog confirms, not when it opens. If that
                // container does not hold a NotesEditorFragment, the transpose does nothing.
                androidx.fragment.app.Fragment lane = this.container.requireParentFragment().getChildFragmentManager().findFragmentById(2131296756);
                if (lane instanceof NotesEditorFragment) {
                    ((NotesEditorFragment) lane).getNotesViewModel().transposeSelection(semitones);
                }
            };
            // Shown on the container's own child fragment manager under a fixed tag.
            dialog.show(this.container.getChildFragmentManager(), "DialogFragmentTranspose");
            return true;
        }
        if (itemId == com.sellavo.seqvence.R.id.editor_menu_clear) {
            viewModel.clearPattern();
            return true;
        }
        if (itemId == com.sellavo.seqvence.R.id.editor_menu_delete) {
            // Only delete is followed by updateLockState, as in the new-pattern branch. Clearing
            // leaves the lock state as it is.
            viewModel.deletePattern();
            viewModel.updateLockState();
            return true;
        }
        if (itemId == com.sellavo.seqvence.R.id.editor_menu_clear_automation) {
            viewModel.clearAutomation();
            return true;
        }
        return false;
    }
}
