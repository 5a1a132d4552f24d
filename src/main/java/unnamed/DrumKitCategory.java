package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

/** A drum kit generator: its sampler state holds one group per pad. */
public final class DrumKitCategory extends Instrument {
    public ApiSamplerState2 samplerState;

    public DrumKitCategory(int id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public int getType() {
        return 1;
    }
}
