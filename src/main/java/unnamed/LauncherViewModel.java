package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The model of the performance launchers (grid and matrix). firstChannel holds the launcher's
 * layout (the GridConfig of the controller's launcher holder, posted again when the options change
 * it), secondChannel what the cells show (GridSnapshot: the names of the first four tracks, the
 * scene labels, which patterns exist and which play, the drum filters), thirdChannel the beats.
 * A clip cell and a scene launch through the same path as the main grid's cells and pins.
 */
public final class LauncherViewModel extends ViewModel implements ChangeObserver {
    public final MutableLiveData firstChannel = new MutableLiveData();
    public final MutableLiveData secondChannel = new MutableLiveData();
    public final MutableLiveData thirdChannel = new MutableLiveData();
    /** Per drum filter (SampleCell.drumIndex): whether its pads play. */
    public final boolean[] drumFilters = new boolean[]{true, true, true, true, true, true, true, true};
    public final Function0<Unit> configListener = () -> {
        firstChannel.setValue(getConfig());
        refresh();
        return Unit.INSTANCE;
    };

    public LauncherViewModel() {
        GrooveboxController controller = GrooveboxController.get();
        ((ArrayList) controller.patchUpgradeService.secondary).add(configListener);
        controller.playbackEngine.registerObserver(this);
        controller.sequencerState.trackManager.registerObserver(this);
        firstChannel.setValue(getConfig());
        refresh();
    }

    public static GridConfig getConfig() {
        return (GridConfig) GrooveboxController.get().patchUpgradeService.primary;
    }

    /** Posts what the cells show now. */
    public final void refresh() {
        GrooveboxController controller = GrooveboxController.get();
        TrackManager tracks = controller.sequencerState.trackManager;
        boolean started = controller.playbackEngine.started;
        GridConfig config = getConfig();
        TrackLabel[] trackLabels = new TrackLabel[4];
        for (int column = 0; column < 4; column++) {
            CombTrack track = tracks.getTrackAt(column);
            trackLabels[column] = track != null ? new TrackLabel(column, track.name) : null;
        }
        CellBase[][] cells = new CellBase[config.cells.length][];
        for (int row = 0; row < cells.length; row++) {
            cells[row] = new CellBase[config.cells[row].length];
            for (int column = 0; column < cells[row].length; column++) {
                Cell spec = config.cells[row][column];
                CombTrack track = tracks.getTrackAt(column);
                if (spec instanceof ActionCellState && track != null) {
                    CombPattern pattern = track.getPattern(row);
                    boolean playing = started && track.start >= 0 && track.activeSlot == row;
                    cells[row][column] = new PatternCell(row, column, pattern != null && pattern.active, playing);
                } else if (spec instanceof SampleCell) {
                    cells[row][column] = new TrackFilterCell(drumFilters[((SampleCell) spec).drumIndex]);
                } else if (spec instanceof MidiCell) {
                    cells[row][column] = new TextCell(((MidiCell) spec).label);
                } else {
                    cells[row][column] = BlankCell.INSTANCE;
                }
            }
        }
        secondChannel.setValue(new GridSnapshot(trackLabels, config.scenes, cells));
    }

    /** A clip cell: launches (or, while playing, queues) the track's pattern of the scene, when it has one. */
    public final void onClipPressed(int scene, int track) {
        CombTrack combTrack = GrooveboxController.get().sequencerState.trackManager.getTrackAt(track);
        CombPattern pattern = combTrack != null ? combTrack.getPattern(scene) : null;
        if (pattern != null && pattern.active) {
            TrackEditorFragment.launchOrQueue(track, scene);
        }
        refresh();
    }

    /** A scene label: launches the scene on every track that is not locked, as a pin of the main grid. */
    public final void select(int scene) {
        CombinatorClickHandler.launchScene(scene);
        refresh();
    }

    /** A track label: mutes or unmutes the track (the flag the grid's track dialog switches). */
    public final void onTrackPressed(int track) {
        CombTrack combTrack = GrooveboxController.get().sequencerState.trackManager.getTrackAt(track);
        if (combTrack != null) {
            combTrack.muted = !combTrack.muted;
        }
        refresh();
    }

    /** A drum filter cell: switches its filter. */
    public final void onSamplePressed(SampleCell cell) {
        drumFilters[cell.drumIndex] = !drumFilters[cell.drumIndex];
        refresh();
    }

    /**
     * A MIDI cell pressed: its note starts on the track that takes the MIDI input (the one picked
     * on the main grid, else the first track), as a note from a MIDI device does.
     */
    public final void press(byte note) {
        int track = midiTrack();
        if (track >= 0) {
            GrooveboxController.get().midiController.sendMidi(track, 144, note, 100);
        }
    }

    /** A MIDI cell released: its note stops. */
    public final void release(byte note) {
        int track = midiTrack();
        if (track >= 0) {
            GrooveboxController.get().midiController.sendMidi(track, 128, note, 0);
        }
    }

    private static int midiTrack() {
        GrooveboxController controller = GrooveboxController.get();
        CombTrack first = controller.sequencerState.trackManager.getTrackAt(0);
        int track = controller.midiController.activeTrackId;
        return track != -1 ? track : first != null ? first.id : -1;
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
        // Playback's beats (code 1) also go out as events; every change redraws the cells.
        if (observable == GrooveboxController.get().playbackEngine && changeType == 1) {
            thirdChannel.setValue(new Event(arg));
        }
        refresh();
    }

    @Override
    public final void onCleared() {
        GrooveboxController controller = GrooveboxController.get();
        ((ArrayList) controller.patchUpgradeService.secondary).remove(configListener);
        controller.playbackEngine.unregisterObserver(this);
        controller.sequencerState.trackManager.unregisterObserver(this);
    }
}
