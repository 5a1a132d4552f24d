package unnamed;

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
        parameterNames[25] = string;
        int[] resourceIds = {};
        ArrayList list = new ArrayList();
        for (int iteration = 0; iteration <= 25; iteration++) {
            int resourceId = resourceIds[iteration];
            String label = HashUtils2.label(iteration, string);
            list.add(new SynthParameter(iteration, resourceId, parameterNames[iteration], label));
        }
        list.add(new SynthParameter(39, 2131296872, "Effect", ""));
        list.add(new SynthParameter(40, 2131296870, "Drive", ""));
        PARAMETERS = list;
    }
}
