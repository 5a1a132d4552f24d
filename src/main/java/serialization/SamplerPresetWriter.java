/*
 * Writes a sampler state into a given JSON object under three keys. Each group becomes its SFZ
 * parameters plus its region indices, and every region becomes its SFZ parameters. The voices'
 * parameter values are packed into one effect state and written through SynthPresetWriter.toJson.
 * The three keys are put only after every part is built, so a JSONException thrown while building
 * leaves json unchanged and fill returns false.
 */
package serialization;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.ApiVoiceParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a sampler preset as Preconditions2.loadSamplerState reads it back: each group's SFZ
 * parameters and regions, each region's SFZ parameters, and effParams, the parameters of the first
 * two voices (32 each) as one effect state.
 */
public final class SamplerPresetWriter {

    private SamplerPresetWriter() {
    }

    /** Fills json from the state; false when it can't be written. */
    public static boolean fill(JSONObject json, ApiSamplerState2 state) {
        try {
            JSONArray groups = new JSONArray();
            for (ApiSamplerGroup group : state.groups) {
                JSONArray regions = new JSONArray();
                // A group holds its regions as boxed indices; they are written as plain ints.
                for (Integer region : group.regions) {
                    regions.put(region.intValue());
                }
                groups.put(new JSONObject().put("sfzParams", sfz(group.sfzParams)).put("regions", regions));
            }
            JSONArray regions = new JSONArray();
            for (ApiSamplerRegion region : state.regions) {
                regions.put(sfz(region.sfzParams));
            }
            // Only enabled is set; the other fields keep the values a new ApiEffectState gives
            // them.
            ApiEffectState effect = new ApiEffectState();
            effect.enabled = 1;
            // At most the first two voices are used, and fewer if the state has fewer. Their
            // values are appended in order: with 32 values each, voice 0 fills params 0 to 31 and
            // voice 1 fills 32 to 63. With no voices, params stays empty.
            for (int voice = 0; voice < Math.min(2, state.voiceParams.size()); voice++) {
                ApiVoiceParams params = state.voiceParams.get(voice);
                for (float value : params.params.values) {
                    effect.params.add(value);
                }
            }
            json.put("groups", groups);
            json.put("regions", regions);
            // toJson returns null if it hits its own JSONException.
            json.put("effParams", SynthPresetWriter.toJson(effect));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Groups and regions are written with the same thirteen keys, and validFlags is stored
     * alongside them rather than used to leave fields out.
     */
    private static JSONObject sfz(ApiSfzParams params) throws JSONException {
        return new JSONObject()
                .put("sample", params.sample)
                .put("name", params.name)
                .put("lokey", params.lokey)
                .put("hikey", params.hikey)
                .put("lochan", params.lochan)
                .put("hichan", params.hichan)
                .put("pitch_keycenter", params.pitch_keycenter)
                .put("detune", params.detune)
                .put("trim_start", params.trim_start)
                .put("trim_end", params.trim_end)
                .put("group", params.group)
                .put("spec_type", params.spec_type)
                .put("validFlags", params.validFlags);
    }
}
