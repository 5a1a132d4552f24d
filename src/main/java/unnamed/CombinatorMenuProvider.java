/*
 * Supplies the combinator's entries of the options menu and acts on them. onCreateMenu inflates
 * the entries once, and onPrepareMenu refreshes their enabled and checked states from the shared
 * edit history and the large-cells setting each time the menu is shown. onMenuItemSelected maps
 * each item id to one action: undo or redo on the shared CommandBus, a toggle of the large-cells
 * preference, the mixer style dialog, or the zip export coroutine. Ids it does not know are left
 * to other handlers.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

/**
 * The combinator's entries of the activity's options menu (added while its view exists): undo and
 * redo of the edit history, large cells, the mixer slider style and the export of all patterns.
 */
public final class CombinatorMenuProvider implements MenuProvider {
    public final FragmentCombinator2 combinator;

    public CombinatorMenuProvider(FragmentCombinator2 combinator) {
        this.combinator = combinator;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_combinator, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        CommandBus history = GrooveboxController.get().commandBus;
        // Undo and redo are enabled only while their stack holds at least one edit.
        menu.findItem(R.id.action_comb_undo).setEnabled(!history.undoStack.isEmpty());
        menu.findItem(R.id.action_comb_redo).setEnabled(!history.redoStack.isEmpty());
        // The checked state comes from the same isPremiumEnabled value the toggle below inverts,
        // so the check mark and the toggle stay in step.
        menu.findItem(R.id.action_comb_large_cells).setChecked(combinator.isPremiumEnabled());
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_comb_undo) {
            GrooveboxController.get().commandBus.undo();
            return true;
        }
        if (id == R.id.action_comb_redo) {
            GrooveboxController.get().commandBus.redo();
            return true;
        }
        if (id == R.id.action_comb_large_cells) {
            // Remembered for the next start, as the view model reads it.
            boolean large = !combinator.isPremiumEnabled();
            // The preference is saved with apply(), which writes it in the background.
            GrooveboxController.get().preferences.preferences.edit().putBoolean("combinator_large_cells", large).apply();
            combinator.getViewModel().largeCellsFlag.setValue(large);
            return true;
        }
        if (id == R.id.action_comb_mixer_style) {
            MixerStyleDialog mixerStyle = new MixerStyleDialog();
            Bundle args = new Bundle();
            // The dialog gets the selected column and the layout flag through its arguments.
            args.putInt("arg_index", combinator.selectedColumn);
            args.putBoolean("arg_border", combinator.isFirstLayout);
            mixerStyle.setArguments(args);
            // The listener is set on the instance, not passed in the arguments.
            mixerStyle.listener = combinator;
            mixerStyle.show(combinator.getChildFragmentManager(), "DialogFragmentMixerStyle");
            return true;
        }
        if (id == R.id.action_comb_export) {
            CombinatorJobs.launchExportZip(combinator);
            return true;
        }
        // Returning false leaves the item to the other menu handlers.
        return false;
    }
}
