package unnamed;

/** Key of a pattern editor page: the track id and the pattern slot. */
public final class PatternKey {
    public final int trackId;
    public final int slot;

    public PatternKey(int trackId, int slot) {
        this.trackId = trackId;
        this.slot = slot;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PatternKey)) {
            return false;
        }
        PatternKey key = (PatternKey) other;
        return trackId == key.trackId && slot == key.slot;
    }

    @Override
    public int hashCode() {
        return trackId * 31 + slot;
    }
}
