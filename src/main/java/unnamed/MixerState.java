package unnamed;

/**
 * Where a copied automation lane goes on the track it is pasted to: found (it resolves), the
 * address of the lane and whether that lane has to be created first.
 */
public final class MixerState {
    public final boolean found;
    public final int address;
    public final boolean needsCreate;

    public MixerState(boolean found, int address, boolean needsCreate) {
        this.found = found;
        this.address = address;
        this.needsCreate = needsCreate;
    }

    /** Does not resolve. */
    public MixerState() {
        this(false, -1, false);
    }
}
