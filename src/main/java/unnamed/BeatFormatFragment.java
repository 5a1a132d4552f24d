/*
 * Inflates the beat-format knob panel, maps its two knob views to parameter numbers 1 and 2, and
 * turns knob positions into readout text. The beat knob's readout is derived from its progress
 * value.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavo.seqvence.R;

public class BeatFormatFragment extends KnobParamFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frag = inflater.inflate(R.layout.beat_format_fragment, container, false);
        // The id-to-parameter map is rebuilt on every inflation and filled before bindKnobs
        // receives the new view.
        knobIds = new SparseArray<>();
        knobIds.put(R.id.beat_format_fragment_beat_knob, 1);
        knobIds.put(R.id.beat_format_fragment_swing_knob, 2);
        bindKnobs(frag);
        return frag;
    }

    @Override
    public final String formatValue(AbstractKnobView knob, double progress) {
        if (knob.getId() == R.id.beat_format_fragment_beat_knob) {
            // Progress is doubled and printed with two decimals, so progress 0.25 reads "0.50 of
            // beat".
            return String.format("%.2f of beat", Double.valueOf(progress * 2.0));
        } else {
            return String.format("", Double.valueOf(progress * 100));
        }
    }
}
