package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes version 7 project files (ModelFile7): tempo, time signature, key, the
 * combinator's tracks and patterns (CommonUtils converts them), which of their modules are drum
 * kits, the arrangement's regions (the
 * arranger's slots), and the pattern files of seq/ and
 * seq1/ (ProjectLoader reads them, FormatBuilder names them).
 */
public final class ExceptionTransparency {

    /**
     * The chart state is expected to be reset. seq/ and seq1/ note files (M) fill the note store,
     * automation files (A) the automation store, each at the id its file name gives; other files
     * are not part of a version 7 project and are skipped.
     */
    public static void loadVersion7(ChartState chartState, String json, List sequences, List sequences1) {
        ModelFile7 model = (ModelFile7) ProjectJson.format.decodeFromString(ModelFile7.Companion.serializer(), json);
        putBuffers(chartState, sequences);
        putBuffers(chartState, sequences1);
        chartState.tempo = model.tempo != null ? model.tempo : 120;
        chartState.clock = new ClockState(model.numerator != null ? model.numerator : 4, model.denominator != null ? model.denominator : 4,
                model.subdivision != null ? model.subdivision : 4);
        chartState.keySettings = new KeySettings(model.scaleKey != null ? model.scaleKey : 0, model.scaleType != null ? model.scaleType : 0);
        if (model.combModel != null) {
            CommonUtils.fillFromProto(chartState.trackManager, model.combModel);
        }
        // Each track's instrument, as the add-track commands make it: the file lists the modules
        // of the drum kits (drumsAffinityModules); the others are synths.
        long now = System.currentTimeMillis();
        for (Object item : chartState.trackManager.tracks) {
            int id = ((CombTrack) item).id;
            chartState.instruments.instruments.add(model.drumsAffinityModules.contains(id) ? new DrumKitCategory(id, now) : new EffectStateWithTiming(id, now));
        }
        chartState.auroraMappings.addAll(model.auroraMappings);
        if (model.arrModel != null && model.arrModel.slots != null) {
            for (Object item : model.arrModel.slots) {
                ArrangerSlotFile7 slot = (ArrangerSlotFile7) item;
                chartState.arrangement.addRegion(new Range(slot.start, slot.length, slot.trackId));
            }
        }
    }

    private static void putBuffers(ChartState chartState, List entries) {
        for (Object item : entries) {
            if (item instanceof NoteOnEvent) {
                NoteOnEvent notes = (NoteOnEvent) item;
                chartState.patterns.put(notes.sequenceId, notes.pattern);
            } else if (item instanceof ResetAction) {
                ResetAction automation = (ResetAction) item;
                chartState.clips.put(automation.sequenceId, automation.pattern);
            }
        }
    }

    /** The chart state as the text of a version 7 model file (what FormatBuilder saves as model.json). */
    public static String getProjectName(ChartState chartState) {
        ModelFile7 model = new ModelFile7();
        model.version = 7;
        model.tempo = chartState.tempo;
        model.numerator = chartState.clock.numerator;
        model.denominator = chartState.clock.denominator;
        model.subdivision = chartState.clock.subdivision;
        if (chartState.keySettings != null) {
            model.scaleKey = chartState.keySettings.keyName;
            model.scaleType = chartState.keySettings.keyMode;
        }
        model.combModel = CommonUtils.convertToRecord(chartState.trackManager);
        for (int id : chartState.instruments.getIds()) {
            if (chartState.instruments.getInstrument(id) instanceof DrumKitCategory) {
                model.drumsAffinityModules.add(id);
            }
        }
        ArrayList slots = new ArrayList();
        for (Object item : (ArrayList) chartState.arrangement.regions) {
            Range region = (Range) item;
            slots.add(new ArrangerSlotFile7(region.first, region.length, region.trackId));
        }
        model.arrModel = new ArrangerModelFile7(1, slots);
        model.auroraMappings.addAll(chartState.auroraMappings);
        return ProjectJson.format.encodeToString(ModelFile7.Companion.serializer(), model);
    }
}
