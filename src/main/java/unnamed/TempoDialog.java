/*
 * Builds an alert dialog around a number picker of tempos. OK writes the picked value to the
 * chart's tempo and, when the dialog's parent is the Simplicity fragment, asks its view model to
 * refresh.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sellavo.seqvence.editors.fragment_simplicity.FragmentSimplicity;

/** Simplicity's tempo: a picker of 40 to 300 BPM that sets the project's tempo (and
 * refreshes the Simplicity screen that shows it as its child). */
public final class TempoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ChartState chart = GrooveboxController.get().sequencerState;
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(40);
        picker.setMaxValue(300);
        // The current tempo is clamped into the picker's range, so a tempo of 320 opens at 300 and
        // one of 20 opens at 40.
        picker.setValue(Math.max(40, Math.min(300, chart.tempo)));
        return new AlertDialog.Builder(requireContext()).setTitle("BPM").setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Only OK writes the tempo, so cancel or dismiss leave it unchanged.
                    chart.tempo = picker.getValue();
                    if (getParentFragment() instanceof FragmentSimplicity) {
                        ((FragmentSimplicity) getParentFragment()).getViewModel().refreshUi();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
