/*
 * Builds, once at class load, the list of parameter mappings: 26 entries pairing indexes 0 to 25
 * with a name, a knob resource ID and a label, followed by two entries at indexes 39 and 40.
 */
package unnamed;

import com.sellavo.seqvence.R;

import java.util.ArrayList;

public abstract class SynthParameters {
    public static final ArrayList PARAMETERS;

    static {
        String[] parameterNames = new String[26];
        parameterNames[0] = "Oscillator Mix";
        parameterNames[1] = "Osc Coarse Tune";
        parameterNames[2] = "Osc Fine Tune";
        parameterNames[3] = "Glide";
        parameterNames[4] = "Glide Time";
        parameterNames[5] = "Auto Bend";
        parameterNames[6] = "Filter Frequency";
        parameterNames[7] = "Filter Resonance";
        parameterNames[8] = "Filter Envelope";
        parameterNames[9] = "Filter LFO Level";
        parameterNames[10] = "Filter Velocity";
        parameterNames[11] = "Filter Attack";
        parameterNames[12] = "Filter Decay";
        parameterNames[13] = "Filter Sustain";
        parameterNames[14] = "Filter Release";
        parameterNames[15] = "Amp Attack";
        parameterNames[16] = "Amp Decay";
        parameterNames[17] = "Amp Sustain";
        parameterNames[18] = "Amp Release";
        parameterNames[19] = "LFO Frequency";
        parameterNames[20] = "Vibrato";
        parameterNames[21] = "Noise Level";
        parameterNames[22] = "Octave";
        parameterNames[23] = "Tuning";
        String string = "";
        parameterNames[24] = string;
        // Indexes 24 and 25 have knobs but blank names.
        parameterNames[25] = string;
        // The knob that shows each parameter: the oscillator page's and the knobs page's, the
        // others by the value format KnobMappingFragment gives their knob.
        int[] resourceIds = {R.id.knobOscMix, R.id.knobOscCoarse, R.id.knobOscFine, R.id.knobGlide, R.id.knobGlideTime,
                R.id.knobAutoBend, R.id.knobFilterFreq, R.id.knobFilterRes, R.id.knobFilterEnv, R.id.knobFilterLfo,
                R.id.knobFilterVelocity, R.id.knobFilterAttack, R.id.knobFilterDecay, R.id.knobFilterSustain,
                R.id.knobFilterRelease, R.id.knobAttack, R.id.knobDecay, R.id.knobSustain, R.id.knobRelease, R.id.knobLfoFreq,
                R.id.knobVibrato, R.id.knobNoise, R.id.knobOctave, R.id.knobTuning, R.id.knobOsc1Type, R.id.knobOsc2Type};
        ArrayList list = new ArrayList();
        // The inclusive bound 25 must match the 26 slots of both arrays; adding a parameter means
        // growing both arrays and the bound together.
        for (int iteration = 0; iteration <= 25; iteration++) {
            int resourceId = resourceIds[iteration];
            // The label comes from HashUtils2.concat applied to the index.
            String label = HashUtils2.concat(iteration, string);
            list.add(new ParamMapping(iteration, resourceId, parameterNames[iteration], label));
        }
        // These two use literal resource IDs and empty labels, and indexes 26 to 38 have no entry,
        // so list position equals parameter index only for the first 26 entries.
        list.add(new ParamMapping(39, 2131296872, "Effect", ""));
        list.add(new ParamMapping(40, 2131296870, "Drive", ""));
        PARAMETERS = list;
    }
}
