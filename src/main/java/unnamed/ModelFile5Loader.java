/*
 * Reads a version 5 project into a ChartState. It first stores each decoded pattern event in one
 * of the two clip repositories of the chart's storage slot. It then decodes the model JSON and
 * sets tempo, clock and key settings, using defaults where fields are absent. Each track spec
 * becomes a CombTrack with a notes lane, one instrument chosen by engine base, at least eight
 * patterns bound to clip ids, and automation mappings gathered from all its regions. Tracks and
 * instruments are swapped into the chart state only at the end, and the instruments list keeps the
 * same order as the tracks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Loads a version 5 project (model file ModelFile5 and its seq/ patterns) into the chart state.
 * Moved from PopupLayout (loadProjectState), where R8 had merged it.
 */
public final class ModelFile5Loader {

    /**
     * contextElement is the model file's JSON text, and events are the decoded seq/ pattern
     * events. The events are filed before the JSON is decoded, so the repositories are filled even
     * if decoding later throws.
     */
    public static final void loadVersion5(ChartState chartState, String contextElement, List events) {
        StateSlot cacheHolder = chartState.storage;
        // The model file carries keys this model does not read (scenes, uiState, ...).
        Json json = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });

        // NoteOn patterns go to the secondary repository, while NoteOff and Pitch patterns go to
        // the primary one. Pitch patterns are keyed at sequenceId + 500, so pitch sequence 3 is
        // stored under 503 and does not share a key with NoteOff sequence 3.
        for (Object event : events) {
            if (event instanceof NoteOnEvent) {
                ClipRepository clipRepository = (ClipRepository) cacheHolder.secondary;
                NoteOnEvent noteOn = (NoteOnEvent) event;
                clipRepository.put(noteOn.sequenceId, noteOn.pattern);
            } else if (event instanceof NoteOffEvent) {
                ClipRepository clipRepository = (ClipRepository) cacheHolder.primary;
                NoteOffEvent noteOff = (NoteOffEvent) event;
                clipRepository.put(noteOff.sequenceId, noteOff.pattern);
            } else if (event instanceof PitchEvent) {
                ClipRepository clipRepository = (ClipRepository) cacheHolder.primary;
                PitchEvent pitch = (PitchEvent) event;
                clipRepository.put(pitch.sequenceId + 500, pitch.pattern);
            }
        }

        // Unknown keys are skipped by the Json built above. A malformed string makes the decode
        // throw before any chart field is changed.
        ProjectFile projectData = (ProjectFile) json.decodeFromString(ProjectFile.Companion.serializer(), contextElement);

        Double tempo = projectData.tempo;
        int roundedTempo;
        // Rounds to the nearest integer, so 119.6 becomes 120. An absent tempo also gives 120.
        if (tempo != null) {
            roundedTempo = MathKt.roundToInt(tempo);
        } else {
            roundedTempo = 120;
        }

        chartState.tempo = roundedTempo;

        Integer timeSignatureUpper = projectData.numerator;
        // When the fields are absent, the clock falls back to 4/4 with subdivision 4, and the key
        // settings fall back to key 0 and scale 0.
        int upper = timeSignatureUpper != null ? timeSignatureUpper.intValue() : 4;
        Integer timeSignatureLower = projectData.denominator;
        int lower = timeSignatureLower != null ? timeSignatureLower.intValue() : 4;
        Integer timeSignatureBeat = projectData.subdivision;
        int beat = timeSignatureBeat != null ? timeSignatureBeat.intValue() : 4;
        Integer rangeStart = projectData.scaleKey;
        int start = rangeStart != null ? rangeStart.intValue() : 0;
        Integer rangeEnd = projectData.scaleType;
        int end = rangeEnd != null ? rangeEnd.intValue() : 0;

        chartState.clock = new ClockState(upper, lower, beat);
        chartState.keySettings = new KeySettings(start, end);
        TrackManager trackManager = chartState.trackManager;
        Iterable layerSpecs = projectData.tracks;
        ArrayList tracks = trackManager.tracks;

        ArrayList<CombTrack> layers = new ArrayList<>();
        ArrayList<Instrument> instruments = new ArrayList<>();
        int trackIndex = 0;
        for (Object layerItem : layerSpecs) {
            // trackIndex is incremented before the name is formatted, so names start at T01.
            // Locale.US keeps the digits ASCII, so the twelfth track is named "T12".
            trackIndex++;
            TrackFile5 layerSpec = (TrackFile5) layerItem;
            String trackName = String.format(Locale.US, "T%02d", trackIndex);
            Integer channel = layerSpec.moduleId;
            ArrayList regions = layerSpec.patterns;
            CombTrack combTrack = new CombTrack(channel, trackName);
            combTrack.reset();
            // Its first editor, the notes lane, as AddTrackCommand gives a new track.
            combTrack.notes.add(new TrackInfo(channel, trackName, "Notes", "Notes"));
            // Its instrument, as the add-track commands make it: the engine name's base tells a
            // drum kit, a sampler (the user's samples) and a rompler from a synth; its colour index
            // is the track's colour.
            PersistModel engineName = null;
            // The loop does not break, so if several engine entries share this moduleId, the last
            // one wins.
            for (Object nameItem : projectData.engineNames) {
                if (channel.equals(((PersistModel) nameItem).moduleId)) {
                    engineName = (PersistModel) nameItem;
                }
            }
            long now = System.currentTimeMillis();
            String base = engineName != null ? engineName.base : null;
            // "Sampler" and "Rompler" both give a SamplerCategory, and only "Sampler" marks it
            // custom. "Drums" gives a drum kit. Any other base, or no matching entry at all, gives
            // EffectStateWithTiming. Each track adds exactly one instrument.
            if ("Sampler".equals(base) || "Rompler".equals(base)) {
                SamplerCategory sampler = new SamplerCategory(channel, now);
                sampler.custom = "Sampler".equals(base);
                instruments.add(sampler);
            } else {
                instruments.add("Drums".equals(base) ? new DrumKitCategory(channel, now) : new EffectStateWithTiming(channel, now));
            }
            if (engineName != null && engineName.colorIndex != null) {
                combTrack.color = engineName.colorIndex;
            }
            ArrayList patterns = combTrack.patterns;

            // One pattern per region, named P1, P2, ...
            int patternIndex = 1;
            for (Object regionItem : regions) {
                CombPatternFile5 region = (CombPatternFile5) regionItem;
                CombPattern combPattern = new CombPattern();
                combPattern.name = "P" + patternIndex;
                Boolean enabled = region.isUsed;
                combPattern.active = enabled != null ? enabled.booleanValue() : false;
                // Region type 202 adds the same 500 offset that pitch events were stored under, so
                // such a pattern binds to id setId + 500. Every other type binds to setId
                // unchanged.
                int offset = region.type.intValue() == 202 ? 500 : 0;
                combPattern.bind(channel, region.setId.intValue() + offset);
                patterns.add(combPattern);
                patternIndex++;
            }

            // Pad with empty patterns up to eight
            int patternCount = patterns.size();
            // With three regions, this adds P4 through P8, all inactive and bound to -1. With
            // eight or more regions, nothing is added and nothing is trimmed.
            while (patternCount < 8) {
                CombPattern combPattern = new CombPattern();
                patternCount++;
                combPattern.name = "P" + patternCount;
                combPattern.active = false;
                combPattern.bind(channel, -1);
                patterns.add(combPattern);
            }

            // Collect distinct notes over all regions, keyed by their range
            LinkedHashMap<Pair, PatternNote> notesMap = new LinkedHashMap<>();
            for (Object regionItem : regions) {
                for (Object zoneItem : ((CombPatternFile5) regionItem).automation) {
                    AutomationFile5 zone = (AutomationFile5) zoneItem;
                    int low = zone.destId;
                    int high = zone.paramId;
                    Pair key = new Pair(low, high);
                    String label = zone.destName;
                    String firstWord = "";
                    String labelOrEmpty = label == null ? "" : label;
                    String description = zone.paramName;
                    if (description == null) {
                        description = "";
                    }
                    // firstWord is the trimmed description up to its first space, so "Filter
                    // Cutoff" gives "Filter", and a blank description gives "".
                    String trimmed = StringsKt.trim((CharSequence) description).toString();
                    if (trimmed.length() != 0) {
                        firstWord = StringsKt.substringBefore(trimmed, ' ', trimmed);
                    }
                    notesMap.put(key, new PatternNote(low, high, labelOrEmpty, description, firstWord));
                }
            }

            List notes = CollectionsKt.toList(notesMap.values());
            if (!notes.isEmpty()) {
                // Requires that every region has a pattern slot at the same index, because regions
                // and patterns are paired by position below.
                if (!(regions.size() <= patterns.size())) {
                    throw new IllegalStateException("Check failed.");
                }
                int patternsSize = patterns.size();
                // Every pattern gets one mapping per collected note, including the padded patterns
                // that have no region. The mapping is copied from the region's first zone with the
                // same destId and paramId when one exists, and otherwise is a default mapping.
                for (int i = 0; i < patternsSize; i++) {
                    CombPatternFile5 region = i < regions.size() ? (CombPatternFile5) regions.get(i) : null;
                    CombPattern combPattern = (CombPattern) patterns.get(i);
                    for (Object noteItem : notes) {
                        PatternNote note = (PatternNote) noteItem;
                        AutomationFile5 match = null;
                        if (region != null) {
                            int noteLow = note.destId;
                            int noteHigh = note.channel;
                            for (Object zoneItem : region.automation) {
                                AutomationFile5 zone = (AutomationFile5) zoneItem;
                                Integer zoneLow = zone.destId;
                                if (zoneLow != null && zoneLow.intValue() == noteLow) {
                                    Integer zoneHigh = zone.paramId;
                                    if (zoneHigh != null && zoneHigh.intValue() == noteHigh) {
                                        match = zone;
                                        break;
                                    }
                                }
                            }
                        }

                        if (match != null) {
                            int low = match.destId;
                            int pivot = match.patId;
                            int high = match.paramId;
                            // Any existing mapping for the pair is removed first, so the pattern
                            // ends up holding one mapping per pair. patId becomes the mapping's
                            // third value.
                            combPattern.removeMapping(low, high);
                            AutomationInfo mapping = new AutomationInfo(low, high, pivot);
                            combPattern.notes.add(mapping);
                        } else {
                            combPattern.addDefaultMapping(note.destId, note.channel);
                        }
                    }
                    // Refreshed once per pattern, after all of that pattern's mappings have been
                    // set.
                    combPattern.refresh();
                }

                // The collected notes follow the TrackInfo notes lane in the track's lane list, in
                // first-seen order.
                for (Object noteItem : notes) {
                    PatternNote note = (PatternNote) noteItem;
                    combTrack.notes.add(note);
                }
            }

            layers.add(combTrack);
        }

        // The track list and the instruments are replaced only after every layer has been built,
        // so an exception inside the loop leaves the previous tracks untouched.
        tracks.clear();
        chartState.instruments.instruments.clear();
        tracks.addAll(layers);
        // The instruments are added in the same order as the tracks they were built with.
        chartState.instruments.instruments.addAll(instruments);
    }
}
