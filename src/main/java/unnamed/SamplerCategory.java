package unnamed;

/** A sampler generator; custom is set when it plays the user's own samples (a Sampler, not a Rompler). */
public final class SamplerCategory extends SamplerInstrument {
    public boolean custom;

    public SamplerCategory(int id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public int getType() {
        return 2;
    }
}
