package unnamed;

/**
 * Adds a sampler track (custom: it plays the user's own samples) or a rompler track to the
 * combinator; undo removes it. See AddTrackCommand.
 */
public final class AddSamplerTrackCommand implements UndoableEdit {
    public final int trackId;
    public final String title;
    public final boolean custom;
    public Instrument instrument;
    public String name;

    public AddSamplerTrackCommand(int trackId, String title, boolean custom) {
        this.trackId = trackId;
        this.title = title;
        this.custom = custom;
    }

    public void prepare() {
        SamplerCategory sampler = new SamplerCategory(trackId, System.currentTimeMillis());
        sampler.custom = custom;
        instrument = sampler;
        name = AddTrackCommand.defaultName();
    }

    @Override
    public void redo() {
        AddTrackCommand.addTrack(instrument, name);
    }

    @Override
    public void undo() {
        AddTrackCommand.removeTrack(trackId);
    }
}
