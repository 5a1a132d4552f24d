package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.SoundGenerator;

import r5.PresetsSheet;

/**
 * Writes a sampler state to the engine for a drum kit or sampler module (the sample editor's,
 * recorder's and presets' writes), through the sound generator it is given.
 */
public final class TaggedHolder {
    public final SoundGenerator soundGenerator;

    public TaggedHolder(SoundGenerator soundGenerator) {
        this.soundGenerator = soundGenerator;
    }

    /** The module's sampler state becomes this one, in the engine and in its instrument. */
    public void setModuleState(int moduleId, ApiSamplerState2 state) {
        PresetsSheet.loadSamplerState(moduleId, state);
    }
}
