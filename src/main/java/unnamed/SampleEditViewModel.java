package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sellavo.seqvence.audioprocess.ApiFloatArray32;
import com.sellavo.seqvence.audioprocess.ApiSampleInfo;
import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiVoiceParams;
import com.sellavo.seqvence.audioprocess.NativeApi;

/**
 * The drum pad sample panel's model (SampleRecorderFragment): the pad padIndex of the drum kit
 * module channelIndex, its voice's parameters (floatValues: 0 attack and 1 decay in seconds, 8
 * stop on release, 23 pan -500..500, 24 and 25 the fractions trimmed from the start and the end,
 * 27 its exclusive group, 29 its gain) and its sample as the engine holds them. tick() reads them
 * from the engine into the data the panel's views observe; setParameter and applyChanges write a
 * changed value back into the kit's sampler state in the engine.
 */
public final class SampleEditViewModel extends ViewModel {
    /** The drum kit's module id (-1 for none) and the active pad. */
    public int channelIndex = -1;
    public int padIndex;
    public ApiFloatArray32 floatValues;
    public ApiSampleInfo sampleInfo;
    /** The kit's sampler state as last read, which setParameter changes and applyChanges writes. */
    public ApiSamplerState2 state;
    public final TaggedHolder engine = new TaggedHolder(GrooveboxController.get().soundGenerator);

    /** The attack knob's value (0..1). */
    public final MutableLiveData<Float> trackFilterStates = new MutableLiveData<>();
    /** The decay knob's value (0..1). */
    public final MutableLiveData<Float> drumFilterStates = new MutableLiveData<>();
    /** The pan knob's value (0..1, 0.5 centre). */
    public final MutableLiveData<Float> headerHeightDp = new MutableLiveData<>();
    /** The pad's sample as the sample button shows it ("Empty" for none, "Assets/..." for the app's own). */
    public final MutableLiveData<String> sampleNames = new MutableLiveData<>();
    /** The start knob's value (the start trim). */
    public final MutableLiveData<Float> loopState = new MutableLiveData<>();
    /** The end knob's value (1 less the end trim). */
    public final MutableLiveData<Float> attackState = new MutableLiveData<>();
    /** The trims and envelope the waveform draws. */
    public final MutableLiveData<EnvelopeData> releaseState = new MutableLiveData<>();
    /** The sample's waveform. */
    public final MutableLiveData<short[]> filterState = new MutableLiveData<>();
    /** The sample's length in frames. */
    public final MutableLiveData<Integer> reverseState = new MutableLiveData<>();
    /** Whether the pad has a sample. */
    public final MutableLiveData<Boolean> stretchState = new MutableLiveData<>();
    /** The pad's number as the selected pad button shows it. */
    public final MutableLiveData<String> pitchBendState = new MutableLiveData<>();
    /** The pad's name (its group's name, else its sample's file name). */
    public final MutableLiveData<String> pitchState = new MutableLiveData<>();

    public boolean getIsActive() {
        return sampleInfo != null && sampleInfo.isActive == 1;
    }

    /** A knob's 0..1 as a time of up to max seconds, finer at the short end. */
    public static float scaleKnobValue(float knob, float max) {
        return knob * knob * max;
    }

    /** The knob position that shows a time of up to max seconds. */
    public static float knobFromValue(float value, float max) {
        return (float) Math.sqrt(Math.max(value, 0.0F) / max);
    }

    /** The voice id of the active pad: the channel of its group's first region. */
    public int voiceId() {
        if (state == null || padIndex < 0 || padIndex >= state.groups.size()) {
            return -1;
        }
        ApiSamplerGroup group = state.groups.get(padIndex);
        int region = group.regions.isEmpty() ? -1 : group.regions.get(0);
        return region >= 0 && region < state.regions.size() ? state.regions.get(region).sfzParams.lochan : group.sfzParams.lochan;
    }

    /** Reads the pad's voice and sample from the engine and publishes them. */
    public void tick() {
        if (channelIndex < 0) {
            return;
        }
        ApiSamplerState2 current = new ApiSamplerState2();
        NativeApi.GetSamplerState(channelIndex, current);
        state = current;
        ApiVoiceParams voice = current.findVoiceParamsFromId(voiceId());
        if (voice == null && voiceId() >= 0) {
            // A pad whose voice has no parameters yet starts from neutral ones (no trims, centred).
            voice = new ApiVoiceParams();
            voice.voiceId = voiceId();
            current.voiceParams.add(voice);
        }
        floatValues = voice == null ? null : voice.params;
        ApiSampleInfo info = new ApiSampleInfo();
        NativeApi.GetSampleInfo(channelIndex, padIndex, 0, info);
        sampleInfo = info;
        boolean active = getIsActive();
        stretchState.setValue(active);
        pitchBendState.setValue(String.valueOf(padIndex + 1));
        String path = info.filePath == null ? "" : info.filePath;
        String name = !active || path.contains("silence_70cca5.ogg") ? "Empty" : path.replace("files7cffee04b571", "Assets");
        sampleNames.setValue(name);
        ApiSamplerGroup group = padIndex < current.groups.size() ? current.groups.get(padIndex) : null;
        String padName = group != null && !group.sfzParams.name.isEmpty() ? group.sfzParams.name : path.substring(path.lastIndexOf('/') + 1);
        pitchState.setValue(padName);
        filterState.setValue(info.waveform);
        reverseState.setValue(info.numFrames);
        if (floatValues != null) {
            float[] values = floatValues.values;
            trackFilterStates.setValue(knobFromValue(values[0], 3.0F));
            drumFilterStates.setValue(knobFromValue(values[1], 9.0F));
            headerHeightDp.setValue((values[23] + 500.0F) / 1000.0F);
            loopState.setValue(values[24]);
            attackState.setValue(1.0F - values[25]);
            float rate = ScriptUtils.sScale;
            float attack = values[0] > 0.0F ? 1.0F / (values[0] * rate) : 1.0F;
            float release = values[1] > 0.0F ? 1.0F / (values[1] * rate) : 0.0F;
            releaseState.setValue(new EnvelopeData(values[24], values[25], attack, release));
        }
    }

    /** Parameter index of the active pad's voice takes the value (in the state applyChanges writes). */
    public void setParameter(int index, float value) {
        if (state == null) {
            return;
        }
        ApiVoiceParams voice = state.findVoiceParamsFromId(voiceId());
        if (voice != null) {
            voice.params.values[index] = value;
        }
    }

    /** The changed state goes to the engine. */
    public void applyChanges() {
        if (state != null && channelIndex >= 0) {
            ApiSamplerState2 copy = new ApiSamplerState2();
            ApiSamplerState2.copy(copy, state);
            engine.setModuleState(channelIndex, copy);
        }
    }
}
