package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The view model of the Simplicity song maker (FragmentSimplicity): the first six combinator
 * tracks of the open project, the selected one, and the first pattern of that track shown one bar
 * (16 steps) at a time, as steps or as a piano roll. Edits go into the pattern's note buffer, which
 * is what Playback plays.
 */
public final class MixerController extends ViewModel {
    public static final int TRACK_COUNT = 6;
    public static final int STEPS = 16;
    /** The note a step gets when it is switched on. */
    public static final int DEFAULT_NOTE = 60;

    public final MutableLiveData soundState = new MutableLiveData(new SoundState());
    public final MutableLiveData trackType = new MutableLiveData();
    public final MutableLiveData soundEnabled = new MutableLiveData(Boolean.FALSE);
    /** The tracks the selector bar shows (CombTrack, at most six). */
    public final MutableLiveData tracks = new MutableLiveData(new ArrayList());
    public final MutableLiveData selectedTrack = new MutableLiveData(0);
    public final MutableLiveData editorMode = new MutableLiveData(SequencerMode.STEPS);
    public final MutableLiveData barCount = new MutableLiveData(1);
    public final MutableLiveData selectedBar = new MutableLiveData(0);
    public final MutableLiveData playingBar = new MutableLiveData(-1);
    /** One flag per selector item: the track is there and not muted. */
    public final MutableLiveData trackEnabled = new MutableLiveData();
    public final MutableLiveData knobValues = new MutableLiveData();
    public final MutableLiveData modulationTarget = new MutableLiveData(ModulationTarget.VELOCITY);
    /** The 16 StepStates of the selected bar. */
    public final MutableLiveData steps = new MutableLiveData();
    /** Step to note of the selected bar's note-ons. */
    public final MutableLiveData pianoRollNotes = new MutableLiveData();
    public final MutableLiveData playing = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData playheadStep = new MutableLiveData(-1);
    public final MutableLiveData tempo = new MutableLiveData();
    public final float[] velocityDrag = new float[STEPS];
    public final float[] pitchDrag = new float[STEPS];
    public final int[] velocityLevels = {16, 32, 48, 64, 80, 96, 112, 127};
    public final BeatTimer beatTimer = new BeatTimer();

    public MixerController() {
        refreshUi();
    }

    public static TrackManager getTrackManager() {
        return GrooveboxController.get().sequencerState.trackManager;
    }

    public static ClockState getClock() {
        return GrooveboxController.get().sequencerState.clock;
    }

    private static int intValue(MutableLiveData data, int fallback) {
        Integer value = (Integer) data.getValue();
        return value != null ? value : fallback;
    }

    /** The note buffer of the track's first pattern, or null. */
    public static SortedRecordBuffer patternBuffer(int trackIndex) {
        CombTrack track = getTrackManager().getTrackAt(trackIndex);
        CombPattern pattern = track != null ? track.getPattern(0) : null;
        return pattern != null ? GrooveboxController.get().sequencerState.patterns.findBuffer(pattern.bufferIndex) : null;
    }

    /** Reads the tracks and the transport again and shows the selected track. */
    public final void refreshUi() {
        TrackManager manager = getTrackManager();
        ArrayList shown = new ArrayList();
        ArrayList<Boolean> enabled = new ArrayList<>();
        for (int i = 0; i < TRACK_COUNT; i++) {
            CombTrack track = manager.getTrackAt(i);
            if (track != null) {
                shown.add(track);
            }
            enabled.add(track != null && !track.muted);
        }
        tracks.setValue(shown);
        trackEnabled.setValue(enabled);
        tempo.setValue(GrooveboxController.get().sequencerState.tempo);
        updatePlayState();
        int selected = intValue(selectedTrack, 0);
        loadTrack(selected < shown.size() ? selected : 0);
    }

    public final void updatePlayState() {
        boolean started = GrooveboxController.get().playbackEngine.started;
        if (!Boolean.valueOf(started).equals(playing.getValue())) {
            playing.setValue(started);
        }
    }

    /** Shows the track: its type, sound, bars, steps, notes and knobs. */
    public final void loadTrack(int trackIndex) {
        selectedTrack.setValue(trackIndex);
        CombTrack track = getTrackManager().getTrackAt(trackIndex);
        Instrument instrument = track != null ? GrooveboxController.get().sequencerState.instruments.getInstrument(track.id) : null;
        trackType.setValue(instrument != null ? InstrumentInfo.fromInstrument(instrument) : null);
        soundEnabled.setValue(instrument != null);
        showSounds(instrument == null, null, null);
        SortedRecordBuffer buffer = patternBuffer(trackIndex);
        int barLength = getClock().barLength;
        int bars = buffer != null ? Math.max(1, buffer.blockSize / barLength) : 1;
        barCount.setValue(bars);
        if (intValue(selectedBar, 0) >= bars) {
            selectedBar.setValue(0);
        }
        ArrayList knobs = new ArrayList();
        if (track != null) {
            ApiParams params = new ApiParams();
            NativeApi.GetParams(track.id, params);
            for (int i = 0; i < 8; i++) {
                knobs.add(new KnobParam("P" + (i + 1), i < params.values.size() ? ((Number) (Object) params.values.get(i)).doubleValue() : 0.0));
            }
        }
        knobValues.setValue(knobs);
        refreshSteps(trackIndex);
    }

    /**
     * The sound selector's lists for the selected track's instrument: its presets folder (the one
     * the presets sheet lists, r5.PresetsSheet.folderOf) as the category, its .json files as presets. The
     * category and preset shown are the given ones, else the first.
     */
    private void showSounds(boolean locked, String categoryId, String presetId) {
        CombTrack track = getTrackManager().getTrackAt(intValue(selectedTrack, 0));
        Instrument instrument = track != null ? GrooveboxController.get().sequencerState.instruments.getInstrument(track.id) : null;
        ArrayList categories = new ArrayList();
        ArrayList presets = new ArrayList();
        android.content.res.AssetManager assets = GrooveboxController.get().assets;
        try {
            if (instrument != null) {
                String folder = r5.PresetsSheet.folderOf(instrument);
                categories.add(new SimplicityPresetCategory(r5.PresetsSheet.PRESETS_FOLDER + folder, folder));
            }
            if (categoryId == null && !categories.isEmpty()) {
                categoryId = ((SimplicityPresetCategory) categories.get(0)).id;
            }
            String[] files = categoryId != null ? assets.list(categoryId) : null;
            for (String file : files != null ? files : new String[0]) {
                if (file.endsWith(".json")) {
                    presets.add(new SoundPreset(categoryId + "/" + file, StringUtils.stripExtension(file)));
                }
            }
        } catch (java.io.IOException e) {
            categories.clear();
        }
        if (presetId == null && !presets.isEmpty()) {
            presetId = ((SoundPreset) presets.get(0)).id;
        }
        String status = "";
        for (Object preset : presets) {
            if (((SoundPreset) preset).id.equals(presetId)) {
                status = ((SoundPreset) preset).name;
            }
        }
        soundState.setValue(new SoundState(status, false, locked, categories, presets, categoryId, presetId));
    }

    /** The category arrows: the previous (-1) or next (1) category, wrapping round. */
    public final void stepCategory(int step) {
        SoundState state = (SoundState) soundState.getValue();
        String id = stepId(state.categories, state.selectedCategoryId, step);
        if (id != null) {
            showSounds(state.locked, id, null);
        }
    }

    /** The preset arrows: the previous (-1) or next (1) preset of the category, wrapping round. */
    public final void stepPreset(int step) {
        SoundState state = (SoundState) soundState.getValue();
        String id = stepId(state.presets, state.selectedPresetId, step);
        if (id != null) {
            showSounds(state.locked, state.selectedCategoryId, id);
            CombTrack track = getTrackManager().getTrackAt(intValue(selectedTrack, 0));
            String name = id.substring(id.lastIndexOf('/') + 1);
            r5.PresetsSheet.load(GrooveboxController.get().context, track.id, StringUtils.stripExtension(name));
        }
    }

    private static String stepId(List items, String selected, int step) {
        if (items.isEmpty()) {
            return null;
        }
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String id = item instanceof SoundPreset ? ((SoundPreset) item).id : ((SimplicityPresetCategory) item).id;
            if (id.equals(selected)) {
                index = i;
            }
        }
        Object item = items.get(Math.floorMod(index + step, items.size()));
        return item instanceof SoundPreset ? ((SoundPreset) item).id : ((SimplicityPresetCategory) item).id;
    }

    /** The steps and piano roll notes of the selected bar, read from the pattern's buffer. */
    public final void refreshSteps(int trackIndex) {
        ArrayList<StepState> states = new ArrayList<>();
        LinkedHashMap<Integer, Integer> notes = new LinkedHashMap<>();
        for (int i = 0; i < STEPS; i++) {
            states.add(EmptyStep.INSTANCE);
        }
        SortedRecordBuffer buffer = patternBuffer(trackIndex);
        if (buffer != null) {
            int stepTicks = getClock().ticksPerStep;
            int barStart = intValue(selectedBar, 0) * STEPS * stepTicks;
            for (Object item : buffer.entries) {
                NoteEvent event = (NoteEvent) item;
                int step = (event.time - barStart) / stepTicks;
                if (event.status == 144 && event.time >= barStart && step < STEPS) {
                    states.set(step, new ActiveStep(noteName(event.note), event.velocity));
                    notes.put(step, event.note);
                    velocityDrag[step] = event.velocity;
                }
            }
        }
        steps.setValue(states);
        pianoRollNotes.setValue(notes);
    }

    public static String noteName(int note) {
        return NoteNameTable.noteNames[note % 12] + (note / 12 - 1);
    }

    /** Removes the notes of the step; returns whether there were any. */
    private boolean clearStep(SortedRecordBuffer buffer, int stepStart, int stepTicks) {
        boolean removed = false;
        Iterator it = buffer.entries.iterator();
        while (it.hasNext()) {
            NoteEvent event = (NoteEvent) it.next();
            if ((event.status == 144 || event.status == 128) && event.time >= stepStart && event.time < stepStart + stepTicks) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Puts a note at the step (note-on and its note-off inside the step) of the selected bar. */
    private void putNote(SortedRecordBuffer buffer, int stepStart, int stepTicks, int note, int velocity) {
        buffer.insertEntry(new NoteEvent(stepStart, 144, note, velocity, 0));
        buffer.insertEntry(new NoteEvent(stepStart + stepTicks - 1, 128, note, 0, 0));
    }

    private int stepStart(int step) {
        return (intValue(selectedBar, 0) * STEPS + step) * getClock().ticksPerStep;
    }

    private void patternChanged(int trackIndex) {
        getTrackManager().notifyTracksLoaded();
        refreshSteps(trackIndex);
    }

    /** A tap on a step: an empty step gets a note, a step with a note is emptied. */
    public final void toggleStep(int step) {
        int trackIndex = intValue(selectedTrack, 0);
        SortedRecordBuffer buffer = patternBuffer(trackIndex);
        if (buffer == null || step < 0 || step >= STEPS) {
            return;
        }
        int stepTicks = getClock().ticksPerStep;
        if (!clearStep(buffer, stepStart(step), stepTicks)) {
            putNote(buffer, stepStart(step), stepTicks, DEFAULT_NOTE, 100);
        }
        patternChanged(trackIndex);
    }

    /** A tap in the piano roll: the note at the step is removed when it is the one tapped, else set. */
    public final void tapNote(int step, int note) {
        int trackIndex = intValue(selectedTrack, 0);
        SortedRecordBuffer buffer = patternBuffer(trackIndex);
        if (buffer == null || step < 0 || step >= STEPS) {
            return;
        }
        Map current = (Map) pianoRollNotes.getValue();
        Object previous = current != null ? current.get(step) : null;
        int stepTicks = getClock().ticksPerStep;
        clearStep(buffer, stepStart(step), stepTicks);
        if (previous == null || (Integer) previous != note) {
            putNote(buffer, stepStart(step), stepTicks, note, 100);
        }
        patternChanged(trackIndex);
    }

    public final void selectTrack(int trackIndex) {
        List shown = (List) tracks.getValue();
        if (trackIndex >= 0 && shown != null && trackIndex < shown.size()) {
            loadTrack(trackIndex);
        }
    }

    /** Mutes or unmutes the track. */
    public final void toggleTrackEnabled(int trackIndex) {
        CombTrack track = getTrackManager().getTrackAt(trackIndex);
        if (track != null && trackIndex < TRACK_COUNT) {
            track.muted = !track.muted;
            refreshUi();
        }
    }

    /** Knob i sets parameter i of the selected track's instrument. */
    public final void setKnob(int index, double value) {
        CombTrack track = getTrackManager().getTrackAt(intValue(selectedTrack, 0));
        if (track != null) {
            EventModify event = new EventModify();
            event.type = 1;
            event.address = track.id;
            event.paramId = index;
            event.value = (float) value;
            GrooveboxController.get().soundGenerator.writeEventModify(event);
        }
    }

    /** Per frame while shown: the playhead step and the playing bar of the selected track. */
    public final void onFrame() {
        updatePlayState();
        CombTrack track = getTrackManager().getTrackAt(intValue(selectedTrack, 0));
        SortedRecordBuffer buffer = patternBuffer(intValue(selectedTrack, 0));
        int step = -1;
        int bar = -1;
        if (GrooveboxController.get().playbackEngine.started && track != null && track.start >= 0 && buffer != null && buffer.blockSize > 0) {
            int position = (GrooveboxController.get().playbackClock.lastFrameId - track.start) % buffer.blockSize;
            int patternStep = Math.max(0, position) / getClock().ticksPerStep;
            bar = patternStep / STEPS;
            step = bar == intValue(selectedBar, 0) ? patternStep % STEPS : -1;
        }
        if (intValue(playheadStep, -1) != step) {
            playheadStep.setValue(step);
        }
        if (intValue(playingBar, -1) != bar) {
            playingBar.setValue(bar);
        }
    }
}
