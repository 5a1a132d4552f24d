package presets;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;

import org.json.JSONObject;

import serialization.SamplerPresetWriter;

/**
 * The User tab of ActivityPresetsSamplerMk3: the user's sampler presets (user_presets_sampler);
 * Save writes the sampler's state in the engine.
 */
public class UserPresetsFragment extends PresetListFragment {

    @Override
    protected String userFolder() {
        return "user_presets_sampler";
    }

    @Override
    protected String nameBase() {
        return "SamplerPreset";
    }

    @Override
    protected JSONObject current() {
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(destId, state);
        JSONObject json = new JSONObject();
        return SamplerPresetWriter.fill(json, state) ? json : null;
    }
}
