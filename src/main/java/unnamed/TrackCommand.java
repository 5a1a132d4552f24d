package unnamed;

/**
 * Turns a track's instrument into a sampler (custom: it plays the user's own samples) or a
 * rompler; undo puts the former instrument back. The track keeps its patterns.
 */
public final class TrackCommand implements UndoableEdit {
    public final int trackId;
    public final boolean custom;
    public final boolean keepState;
    public final String title;
    public Instrument previous;
    public Instrument replacement;

    public TrackCommand(int trackId, boolean custom, boolean keepState, String title, Object unusedA, Object unusedB) {
        this.trackId = trackId;
        this.custom = custom;
        this.keepState = keepState;
        this.title = title;
    }

    @Override
    public void redo() {
        PresetMap instruments = GrooveboxController.get().sequencerState.instruments;
        previous = instruments.getInstrument(trackId);
        SamplerCategory sampler = new SamplerCategory(trackId, System.currentTimeMillis());
        sampler.custom = custom;
        replacement = sampler;
        swap(instruments, previous, replacement);
    }

    @Override
    public void undo() {
        swap(GrooveboxController.get().sequencerState.instruments, replacement, previous);
    }

    /** Puts next in the place of current (or adds it) and tells the instrument observers. */
    public static void swap(PresetMap instruments, Instrument current, Instrument next) {
        int index = instruments.instruments.indexOf(current);
        if (index >= 0) {
            instruments.instruments.set(index, next);
        } else if (next != null) {
            instruments.instruments.add(next);
        }
        GrooveboxController.get().mainHandler.post(() -> instruments.notifyObservers(1, next, null));
    }
}
