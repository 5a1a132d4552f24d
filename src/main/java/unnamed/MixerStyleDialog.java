/*
 * Builds the dialog from arguments, fills a radio group with one button per entry in
 * MixerPainters.painters, and routes every radio or checkbox change through updatePainterInfo.
 * That method both refreshes the summary text and pushes the choice to the listener fragment, when
 * one is set.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2ColumnMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the painter style of the combinator's mixer sliders and whether they draw a border; each
 * change is applied to the grid's master column and columns at once.
 */
public final class MixerStyleDialog extends DialogFragment {
    /**
     * When null, changes only update the summary text.
     */
    public FragmentCombinator2 listener;
    /**
     * Index into MixerPainters.painters; out-of-range values display ShapeRenderer.DEFAULT.
     */
    public int selectedIndex;
    public boolean drawBorder = true;

    public RadioGroup rgPainterStyles;
    public CheckBox cbDrawBorder;
    public TextView tvPainterInfo;
    public Button btnClose;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        var view = requireActivity().getLayoutInflater().inflate(2131492933, null);

        var args = getArguments();
        if (args != null) {
            // Without arguments the defaults are the first style and a drawn border.
            selectedIndex = args.getInt("arg_index", 0);
            drawBorder = args.getBoolean("arg_border", true);
        }

        rgPainterStyles = (RadioGroup) view.findViewById(2131297165);
        cbDrawBorder = (CheckBox) view.findViewById(2131296598);
        tvPainterInfo = (TextView) view.findViewById(2131297417);
        btnClose = (Button) view.findViewById(2131296474);

        List<ShapeRenderer> painters = MixerPainters.painters;

        // Clears any views the inflated group already holds, so only the generated buttons remain
        // and indexes line up with ids.
        rgPainterStyles.removeAllViews();
        int size = painters.size();
        for (int i = 0; i < size; i++) {
            var btn = new RadioButton(requireContext());
            // Button ids are offset so that they can be mapped back to the style index
            btn.setId(i + 1000);
            btn.setText(painters.get(i).getName());
            btn.setTextColor(requireContext().getColor(2131099735));
            // Pre-checks the button for the current style.
            btn.setChecked(i == selectedIndex);
            rgPainterStyles.addView(btn);
        }

        // A checked button's id is its style index + 1000.
        rgPainterStyles.setOnCheckedChangeListener((group, checkedId) -> {
            // Example: id 1002 maps to style 2, while an id outside the generated range gives an
            // index that fails the check and is ignored.
            int index = checkedId - 1000;
            if (index >= 0 && index < painters.size()) {
                selectedIndex = index;
                updatePainterInfo();
            }
        });
        // The initial state is set before the listener is attached, so it does not trigger an
        // update.
        cbDrawBorder.setChecked(drawBorder);
        cbDrawBorder.setOnCheckedChangeListener((button, checked) -> {
            drawBorder = checked;
            updatePainterInfo();
        });
        btnClose.setOnClickListener(v -> dismiss());

        // Runs once on open so the text and the fragment reflect the starting state immediately.
        updatePainterInfo();

        // The dialog has no built-in buttons; btnClose is the way to dismiss it.
        var u = new AlertDialog.Builder(requireActivity());
        u.setTitle("Mixer Slider Style");
        u.setView(view);

        return u.create();
    }

    public final void updatePainterInfo() {
        List<ShapeRenderer> painters = MixerPainters.painters;
        ShapeRenderer selected = ShapeRenderer.DEFAULT;
        // Example: with 3 painters and selectedIndex 5, the text shows ShapeRenderer.DEFAULT.
        if (selectedIndex >= 0 && selectedIndex < painters.size()) {
            selected = painters.get(selectedIndex);
        }
        String border = drawBorder ? "Enabled" : "Disabled";
        tvPainterInfo.setText("Active: " + selected.getName() + " | Border: " + border);

        if (listener != null) {
            // Apply the selection to the master column and to every channel column
            FragmentCombinator2 fragment = listener;
            // The index and border flag are also stored on the fragment in selectedColumn and
            // isFirstLayout.
            fragment.selectedColumn = selectedIndex;
            fragment.isFirstLayout = drawBorder;
            ViewComb2ColumnMaster masterColumn = fragment.masterColumn;
            masterColumn.setMixerPainter(selected);
            masterColumn.setDrawBorder(drawBorder);
            ArrayList columns = fragment.columns;
            int size = columns.size();
            // Each entry in columns is cast to ColumnView and receives the same painter and border
            // setting as the master column.
            for (int i = 0; i < size; i++) {
                ColumnView column = (ColumnView) columns.get(i);
                column.setMixerPainter(selected);
                column.setDrawBorder(drawBorder);
            }
        }
    }
}
