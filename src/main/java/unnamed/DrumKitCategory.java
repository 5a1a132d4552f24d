package unnamed;

/** A drum kit generator: its sampler state holds one group per pad (none until a kit is loaded). */
public final class DrumKitCategory extends SamplerInstrument {

    public DrumKitCategory(int id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public int getType() {
        return 1;
    }
}
