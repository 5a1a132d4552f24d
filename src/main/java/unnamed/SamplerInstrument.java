package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

/** A generator that plays samples (a drum kit or a sampler): the sampler state the engine holds for it. */
public abstract class SamplerInstrument extends Instrument {
    public boolean active = true;
    public ApiSamplerState2 samplerState = new ApiSamplerState2();

    public SamplerInstrument(int id, long timestamp) {
        super(id, timestamp);
    }

    public ApiSamplerState2 getState() {
        return samplerState;
    }
}
