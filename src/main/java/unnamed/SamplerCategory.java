package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

/** A sampler generator; custom is set when it plays the user's own samples (a Sampler, not a Rompler). */
public final class SamplerCategory extends Instrument {
    public ApiSamplerState2 samplerState = new ApiSamplerState2();
    public boolean custom;

    public SamplerCategory(int id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public int getType() {
        return 2;
    }
}
