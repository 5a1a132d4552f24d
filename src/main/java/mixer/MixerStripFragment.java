package mixer;

import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import co.seqvence.seqvence2.pad.free.R;

import synth.SynthKnobsFragment;

/**
 * The mixer strip of the instrument module "dest_id": its volume, pan and three sends, the
 * parameters 0 to 4 of the module's strip in the engine's mixer.
 */
public class MixerStripFragment extends SynthKnobsFragment {

    @Override
    protected int[] parameters() {
        return new int[] {0, 1, 2, 3, 4};
    }

    @Override
    protected String[] names() {
        return getResources().getStringArray(R.array.mixer_strip_parameter_names);
    }

    @Override
    public void onStart() {
        super.onStart();
        int module = Address.module(arguments.getInt("dest_id", -1));
        destId = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.mixerPinIndexOfModule(module));
    }
}
