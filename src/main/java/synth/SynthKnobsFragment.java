package synth;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.AbstractKnobView;
import unnamed.KnobParamFragment;

/**
 * A page of the synth properties: a knob for each of its parameters of the synth module
 * ("dest_id"), four to a row, named as the synth names them; a turned knob writes its parameter to
 * the engine, and the page reads the engine's values back (KnobParamFragment).
 */
public abstract class SynthKnobsFragment extends KnobParamFragment {

    /** The page's parameters: their indices in the synth module. */
    protected abstract int[] parameters();

    /** The names of the module's parameters, by index. */
    protected String[] names() {
        return getResources().getStringArray(R.array.synth_parameter_names);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] names = names();
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int height = getResources().getDimensionPixelSize(R.dimen.synth_knob_height);
        knobIds = new SparseArray<>();
        LinearLayout row = null;
        int[] parameters = parameters();
        for (int i = 0; i < parameters.length; i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(requireContext());
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            ViewKnobClean knob = new ViewKnobClean(requireContext(), null);
            knob.setId(View.generateViewId());
            knob.label = names[parameters[i]];
            knobIds.put(knob.getId(), parameters[i]);
            row.addView(knob, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        for (int i = parameters.length % 4; i > 0 && i < 4; i++) {
            row.addView(new View(requireContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        bindKnobs(page);
        return page;
    }

    @Override
    public String formatValue(AbstractKnobView knob, double progress) {
        return String.format("%d%%", Math.round(progress * 100));
    }
}
