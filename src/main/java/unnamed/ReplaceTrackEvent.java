/*
 * Swaps a track's instrument for a fresh one of the same kind, made with the current time. A
 * sampler keeps its custom field, and any other kind becomes EffectStateWithTiming. Undo swaps the
 * previous instrument back.
 */
package unnamed;

/** Gives a track a fresh instrument of the same type (its sound starts over); undo restores the old one. */
public final class ReplaceTrackEvent implements UndoableEdit {
    public final int trackId;
    public final String title;
    public Instrument previous;
    public Instrument replacement;

    public ReplaceTrackEvent(int trackId, String title, Object unused) {
        this.trackId = trackId;
        this.title = title;
    }

    @Override
    public void redo() {
        PresetMap instruments = GrooveboxController.get().sequencerState.instruments;
        // previous is read again on every redo, so after an undo the replacement is rebuilt from
        // whatever instrument the track holds then.
        previous = instruments.getInstrument(trackId);
        long now = System.currentTimeMillis();
        if (previous instanceof DrumKitCategory) {
            replacement = new DrumKitCategory(trackId, now);
        } else if (previous instanceof SamplerCategory) {
            SamplerCategory sampler = new SamplerCategory(trackId, now);
            sampler.custom = ((SamplerCategory) previous).custom;
            replacement = sampler;
        } else {
            replacement = new EffectStateWithTiming(trackId, now);
        }
        TrackCommand.swap(instruments, previous, replacement);
    }

    @Override
    public void undo() {
        TrackCommand.swap(GrooveboxController.get().sequencerState.instruments, replacement, previous);
    }
}
