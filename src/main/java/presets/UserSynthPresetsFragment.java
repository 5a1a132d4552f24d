/*
 * Gives the user synth folder and its name base, and builds a preset from the engine's parameters
 * for destId. The effect's id, type and hint come from the instrument's effect state when it has
 * one.
 */
package presets;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;

import org.json.JSONObject;

import serialization.SynthPresetWriter;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.Instrument;

/**
 * The User tab of ActivityPresetsSynth: the user's synth presets (user_preset_synth); Save writes
 * the synth's parameters in the engine, with the kind of its effect state.
 */
public class UserSynthPresetsFragment extends PresetListFragment {

    @Override
    protected String userFolder() {
        return "user_preset_synth";
    }

    @Override
    protected String nameBase() {
        return "SynthPreset";
    }

    @Override
    protected JSONObject current() {
        ApiParams params = new ApiParams();
        NativeApi.GetParams(destId, params);
        Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(destId);
        // A missing instrument, or one without EffectStateWithTiming, leaves id, type and hint at
        // the defaults of a new ApiEffectState.
        ApiEffectState loaded = instrument instanceof EffectStateWithTiming ? ((EffectStateWithTiming) instrument).effectState : null;
        ApiEffectState state = new ApiEffectState();
        if (loaded != null) {
            state.id = loaded.id;
            state.type = loaded.type;
            state.hint = loaded.hint;
        }
        // Enabled is always 1, whatever the loaded state held.
        state.enabled = 1;
        // Kept in the engine's order. PresetsSheet.apply sends the entry at index i as paramId i.
        state.params.addAll(params.values);
        return SynthPresetWriter.toJson(state);
    }
}
