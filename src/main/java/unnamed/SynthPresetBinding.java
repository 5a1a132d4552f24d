package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.sellavo.seqvence.R;

/** The views of the synth's preset panel (SynthPresetFragment, layout synth_preset). */
public final class SynthPresetBinding {
    public final LinearLayout root;
    public final View presetSelector;
    public final View buttonSavePreset;
    public final View buttonRandomAll;
    public final View buttonRandomEnvelope;
    public final View buttonRandomOsc;
    public final View buttonRandomTune;
    public final View buttonRandomFilter;
    public final View buttonRandomAmp;

    public SynthPresetBinding(LinearLayout root) {
        this.root = root;
        presetSelector = root.findViewById(R.id.presetSelector);
        buttonSavePreset = root.findViewById(R.id.buttonSavePreset);
        buttonRandomAll = root.findViewById(R.id.buttonRandomAll);
        buttonRandomEnvelope = root.findViewById(R.id.buttonRandomEnvelope);
        buttonRandomOsc = root.findViewById(R.id.buttonRandomOsc);
        buttonRandomTune = root.findViewById(R.id.buttonRandomTune);
        buttonRandomFilter = root.findViewById(R.id.buttonRandomFilter);
        buttonRandomAmp = root.findViewById(R.id.buttonRandomAmp);
    }

    public static SynthPresetBinding bind(View view) {
        return new SynthPresetBinding((LinearLayout) view);
    }
}
