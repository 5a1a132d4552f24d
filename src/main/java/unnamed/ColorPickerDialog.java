/*
 * Builds the picker's content in code: a GridLayout of 57 square swatches, eight per row, each
 * filled with the palette colour at its index and given a CombinatorClickHandler of kind 3 that
 * carries that index. The grid becomes the view of an AlertDialog titled with the track colour
 * string.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The track colour picker: the palette's colours as swatches; a tap answers
 * "track_color_picker_result" (color_index = the palette index) to the fragment that showed it.
 */
public final class ColorPickerDialog extends DialogFragment {
    /** The palette's size (MultiTypeHolder kind 28). */
    public static final int COLOR_COUNT = 57;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp times density: at density 2.0 a swatch is 64 px, with 4 px margins and 16
        // px of grid padding.
        int size = (int) (32 * density);
        int margin = (int) (2 * density);
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(8);
        grid.setPadding(margin * 4, margin * 4, margin * 4, margin * 4);
        // 57 swatches fill seven rows of eight and put one on an eighth row.
        for (int i = 0; i < COLOR_COUNT; i++) {
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(GrooveboxController.get().trackPalette.getAttrAt(i));
            swatch.setOnClickListener(new CombinatorClickHandler(this, i, (byte) 3));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        return new AlertDialog.Builder(requireContext()).setTitle(com.sellavo.seqvence.R.string.comb_track_color).setView(grid).create();
    }
}
