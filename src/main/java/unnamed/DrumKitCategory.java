package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

/** A drum kit generator: its sampler state holds one group per pad (none until a kit is loaded). */
public final class DrumKitCategory extends Instrument {
    public ApiSamplerState2 samplerState = new ApiSamplerState2();

    public DrumKitCategory(int id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public int getType() {
        return 1;
    }
}
