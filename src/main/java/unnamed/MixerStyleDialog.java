package unnamed;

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

public final class MixerStyleDialog extends DialogFragment {
    public KnobChangeListener listener;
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
            selectedIndex = args.getInt("arg_index", 0);
            drawBorder = args.getBoolean("arg_border", true);
        }

        rgPainterStyles = (RadioGroup) view.findViewById(2131297165);
        cbDrawBorder = (CheckBox) view.findViewById(2131296598);
        tvPainterInfo = (TextView) view.findViewById(2131297417);
        btnClose = (Button) view.findViewById(2131296474);

        List<ShapeRenderer> painters = ShapeRendererRegistry.styles;

        rgPainterStyles.removeAllViews();
        int size = painters.size();
        for (int i = 0; i < size; i++) {
            var btn = new RadioButton(this.z0());
            // Button ids are offset so that they can be mapped back to the style index
            btn.setId(i + 1000);
            btn.setText(painters.get(i).getName());
            btn.setTextColor(this.z0().getColor(2131099735));
            btn.setChecked(i == selectedIndex);
            rgPainterStyles.addView(btn);
        }

        rgPainterStyles.setOnCheckedChangeListener(new PainterStyleCheckedListener(painters, this));
        cbDrawBorder.setChecked(drawBorder);
        cbDrawBorder.setOnCheckedChangeListener(new CompoundCheckedListener(this, (byte) 1));
        btnClose.setOnClickListener(new ViewClickListener(this, (byte) 4));

        updatePainterInfo();

        var u = new oy1(requireActivity());
        var u2 = (l6) u.u;
        u2.d = "Mixer Slider Style";
        u2.s = view;

        return u.a();
    }

    public final void updatePainterInfo() {
        List<ShapeRenderer> painters = ShapeRendererRegistry.styles;
        ShapeRenderer selected = BorderStyle.INSTANCE;
        if (selectedIndex >= 0 && selectedIndex < painters.size()) {
            selected = painters.get(selectedIndex);
        }
        String border = drawBorder ? "Enabled" : "Disabled";
        tvPainterInfo.setText("Active: " + selected.getName() + " | Border: " + border);

        if (listener != null) {
            // Apply the selection to the master column and to every channel column
            FragmentCombinator2 fragment = (FragmentCombinator2) listener.target;
            fragment.mPainterIndex = selectedIndex;
            fragment.mDrawBorder = drawBorder;
            ViewComb2ColumnMaster masterColumn = fragment.mMasterColumn;
            masterColumn.setMixerPainter(selected);
            masterColumn.setDrawBorder(drawBorder);
            ArrayList columns = fragment.mColumns;
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                MixerColumnView column = (MixerColumnView) columns.get(i);
                column.setMixerPainter(selected);
                column.setDrawBorder(drawBorder);
            }
        }
    }
}
