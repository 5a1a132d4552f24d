package unnamed;

import java.util.ArrayList;

/**
 * The project model the sequencer plays: the combinator tracks, the note and automation buffers,
 * the scene regions, the instruments, the time signature, the key, the tempo and what drives
 * playback.
 */
public final class ChartState extends Observable {
    public final TrackManager trackManager;
    /** The note store (primary) and the automation store (secondary) of the project. */
    public final StateSlot storage;
    public final StateSlot secondaryStorage;
    public final ClipRepository patterns;
    public final ClipRepository clips;
    public final RegionList arrangement;
    public final PresetMap instruments = new PresetMap();
    public ClockState clock = new ClockState(4, 4, 4);
    public KeySettings keySettings = new KeySettings(0, 0);
    public int tempo = 120;
    /** How recorded notes snap (RecordingEventHandler.getStepSize): 0 none, 1 half a step, 2 a step, 3 two steps. */
    public int gridMode = 2;
    public ViewMode playMode;
    /** The performance sliders' mappings (MappingFile, by slot index), as the version 7 file keeps them. */
    public final ArrayList auroraMappings = new ArrayList();

    public ChartState(TrackManager trackManager, StateSlot storage, StateSlot secondaryStorage, RegionList arrangement) {
        this.trackManager = trackManager;
        this.storage = storage;
        this.secondaryStorage = secondaryStorage;
        this.patterns = (ClipRepository) storage.primary;
        this.clips = (ClipRepository) storage.secondary;
        this.arrangement = arrangement;
    }

    /** Empties the project before another one is loaded: no tracks, instruments, buffers or regions, 4/4 at 120. */
    public void reset() {
        trackManager.tracks.clear();
        instruments.instruments.clear();
        trackManager.markers.clear();
        patterns.reset();
        clips.reset();
        ((ArrayList) arrangement.regions).clear();
        auroraMappings.clear();
        clock = new ClockState(4, 4, 4);
        keySettings = new KeySettings(0, 0);
        tempo = 120;
    }
}
