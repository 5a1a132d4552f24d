package unnamed;

import java.util.Locale;

/**
 * Adds a drums track (kind 0, one of the four drum slots) or a synth track to the combinator, with
 * its instrument, its notes lane and eight empty pattern slots, each bound to a note buffer of its own. Undo
 * removes them again. prepare() builds the track before execute.
 */
public final class AddTrackCommand implements UndoableEdit {
    public final int trackId;
    public final boolean drums;
    public final String title;
    public Instrument instrument;
    public String name;

    /** A drums track in drum slot trackId. */
    public AddTrackCommand(int trackId, byte kind) {
        this.trackId = trackId;
        this.drums = true;
        this.title = "Add Drums Track";
    }

    /** A synth track. */
    public AddTrackCommand(int trackId, String title) {
        this.trackId = trackId;
        this.drums = false;
        this.title = title;
    }

    public void prepare() {
        long now = System.currentTimeMillis();
        instrument = drums ? new DrumKitCategory(trackId, now) : new EffectStateWithTiming(trackId, now);
        name = defaultName();
    }

    @Override
    public void redo() {
        addTrack(instrument, name);
    }

    @Override
    public void undo() {
        removeTrack(trackId);
    }

    /** The name a new track gets: T and its number, as a loaded project names its unnamed tracks. */
    public static String defaultName() {
        int number = GrooveboxController.get().sequencerState.trackManager.tracks.size() + 1;
        return String.format(Locale.US, "T%02d", number);
    }

    /**
     * Puts the instrument and its track into the project. The tracks' observers hear it at once
     * (501: the grid rebuilds its columns); the instrument's, as when the engine reports a new
     * module, right after.
     */
    public static void addTrack(Instrument instrument, String name) {
        ChartState state = GrooveboxController.get().sequencerState;
        state.instruments.instruments.add(instrument);
        state.trackManager.addTrack(instrument.id, name);
        CombTrack track = state.trackManager.findTrackById(instrument.id);
        // Its first editor, the notes lane (the editors' menu calls it Notes), on the instrument's
        // address, as a project file gives each track.
        track.notes.add(new TrackInfo(instrument.id, name, "Notes", "Notes"));
        for (Object item : track.patterns) {
            CombPattern pattern = (CombPattern) item;
            pattern.bind(track.id, allocateBuffer());
        }
        state.trackManager.refreshMarkers();
        state.trackManager.notifyObservers(501, null, null);
        GrooveboxController.get().mainHandler.post(() -> state.instruments.notifyObservers(1, instrument, null));
    }

    /** Takes the track and its instrument out of the project (the tracks' observers hear 502). */
    public static void removeTrack(int trackId) {
        ChartState state = GrooveboxController.get().sequencerState;
        state.trackManager.removeTrack(trackId);
        Instrument instrument = state.instruments.getInstrument(trackId);
        state.instruments.instruments.remove(instrument);
        state.trackManager.refreshMarkers();
        state.trackManager.notifyObservers(502, null, null);
        state.instruments.notifyObservers(1, instrument, null);
    }

    /** The first free note buffer of the project, created empty and one bar long. */
    public static int allocateBuffer() {
        ChartState state = GrooveboxController.get().sequencerState;
        return state.patterns.allocate(state.clock.barLength);
    }
}
