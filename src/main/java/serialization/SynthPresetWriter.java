package serialization;

import com.sellavo.seqvence.audioprocess.ApiEffectState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes a synth preset: the JSON of an effect state, as EffectStateJson.loadEffectState reads it. */
public final class SynthPresetWriter {

    private SynthPresetWriter() {
    }

    /** Null when the state can't be written. */
    public static JSONObject toJson(ApiEffectState state) {
        try {
            JSONObject json = new JSONObject();
            json.put("version", 1);
            json.put("id", state.id);
            json.put("type", state.type);
            json.put("hint", state.hint);
            json.put("enabled", state.enabled);
            JSONArray params = new JSONArray();
            for (Float value : state.params) {
                params.put(value.doubleValue());
            }
            json.put("params", params);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
