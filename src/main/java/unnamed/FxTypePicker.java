/*
 * Builds an AlertDialog that lists every EnumEntry title; a tap looks up the tapped row in the
 * same array and posts that entry's value through the parent fragment manager.
 */
package unnamed;

import com.sellavo.seqvence.R;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** The effect list: a pick answers "requestSelectFx" with the effect type's code (fxType). */
public final class FxTypePicker extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The titles array follows types index for index, so the click's which picks the matching
        // entry.
        EnumEntry[] types = EnumEntry.values();
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            titles[i] = types[i].title;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.fx_chain_add)
                .setItems(titles, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putInt("fxType", types[which].value);
                    getParentFragmentManager().setFragmentResult("requestSelectFx", result);
                })
                .create();
    }
}
