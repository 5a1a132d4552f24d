/*
 * Loads a project folder into a ModelResult. It reads the model JSON text and engine.dat, then
 * loads the pattern files listed under seq/, choosing each file's loader and ids from its name.
 * Patterns from D files are then checked so that each note-on has a note-off 5 units later, and
 * are rebuilt when one does not. The seq/1 folder, here seq1/, is loaded as a separate list. A
 * missing model file, a missing engine.dat, or a seq/ folder that yields no pattern gives a
 * ModelFailure naming the folder; otherwise all parts go into an ArchiveExporter wrapped in
 * ModelSuccess.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Reads a project folder (assets or files) into memory: its model file, engine.dat and the
 * pattern files of seq/ and seq1/. Moved from SharedUtils (loadPatternModel) under the name its
 * callers use.
 */
public final class ProjectLoader {

    /**
     * mode is passed unchanged to every pattern reader. sequencesPath is joined with "/" plus a
     * file or folder name throughout, so it is expected without a trailing slash.
     */
    public static ModelResult loadProject(int mode, Context context, String sequencesPath) {
        String modelJsonPath1 = sequencesPath.concat("/model.json");
        // Paths with the given prefix always use model.json. Other paths use model.json only if a
        // file exists at that path on the filesystem; otherwise they use SeqvenceModel.json.
        String modelJsonPath = !sequencesPath.startsWith("files7cffee04b571") && !new File(modelJsonPath1).exists()
                ? sequencesPath.concat("/SeqvenceModel.json")
                : modelJsonPath1;

        // readAsset returns null when the file cannot be read, which ends the load at once with a
        // failure naming the folder. The model is kept as UTF-8 text and is not parsed here.
        byte[] modelJsonBytes = AssetReader.readAsset(modelJsonPath, context.getAssets());
        if (modelJsonBytes == null) {
            return new ModelFailure("Cannot read model file for ".concat(sequencesPath));
        }
        String modelText = new String(modelJsonBytes, StandardCharsets.UTF_8);
        String engineDatPath = sequencesPath.concat("/engine.dat");
        // engine.dat is required in the same way, and its bytes are kept whole for the result.
        byte[] engineDatBytes = AssetReader.readAsset(engineDatPath, context.getAssets());
        if (engineDatBytes == null) {
            return new ModelFailure("Cannot read engine.dat for ".concat(sequencesPath));
        }

        String sequenceUrl = sequencesPath.concat("/seq");
        // If seq/ cannot be listed, the pattern list stays empty and the load fails below.
        String[] tracksList = AssetReader.listAssets(sequenceUrl, context.getAssets());
        List emptyList = Collections.emptyList();
        List patternList;
        if (tracksList == null) {
            patternList = emptyList;
        } else {
            ArrayList foundPatterns = new ArrayList();
            patternList = foundPatterns;
            for (String track : tracksList) {
                // Only the first letter, upper-cased, picks the route. D, K, P and X go to the
                // id-based loaders, A and M go to the .mid name parsing below, and any other name
                // is skipped.
                char typeChar = Character.toUpperCase(track.charAt(0));
                if (typeChar == 'D' || typeChar == 'K' || typeChar == 'P' || typeChar == 'X') {
                    // The id sits between the first '_' and the first '.' of the file name
                    char fileType = Character.toUpperCase(track.charAt(0));
                    // For example, "K_12.dat" gives id 12. If that span is not a number, parseInt
                    // throws NumberFormatException, which is not caught here.
                    int trackId = Integer.parseInt(track.substring(track.indexOf('_') + 1,
                            track.indexOf('.')));
                    String finalTrack = sequenceUrl + "/" + track;
                    switch (fileType) {
                        case 'D': {
                            // D and K files are both read by loadDrumPattern but wrapped
                            // differently: D as NoteOffEvent and K as PitchEvent. A null read
                            // drops the file without a message.
                            SortedRecordBuffer decodedPattern = PatternLoader.loadDrumPattern(mode, context, finalTrack);
                            if (decodedPattern != null) {
                                foundPatterns.add(new NoteOffEvent(trackId, decodedPattern));
                            }
                            break;
                        }
                        case 'K': {
                            SortedRecordBuffer pattern4 = PatternLoader.loadDrumPattern(mode, context, finalTrack);
                            if (pattern4 != null) {
                                foundPatterns.add(new PitchEvent(trackId, pattern4));
                            }
                            break;
                        }
                        case 'M': {
                            SortedRecordBuffer minimizeSortedRecordBuffer = PatternLoader.loadDrumPattern(mode, context, finalTrack);
                            if (minimizeSortedRecordBuffer != null) {
                                foundPatterns.add(new ResetAction(trackId, minimizeSortedRecordBuffer));
                            }
                            break;
                        }
                        case 'P': {
                            // P files are read with loadPattern and become NoteOnEvent entries
                            // keyed by the id from the name.
                            SortedRecordBuffer value2 = PatternLoader.loadPattern(mode, context, finalTrack);
                            if (value2 != null) {
                                foundPatterns.add(new NoteOnEvent(trackId, value2));
                            }
                            break;
                        }
                        case 'X': {
                            SortedRecordBuffer decodedPattern;
                            // X files are read as raw bytes and decoded by PatternReader with
                            // mode. An IOException is printed and the file is skipped, the same as
                            // a null read.
                            byte[] bytes = PatternLoader.readBytes(context, finalTrack);
                            if (bytes != null) {
                                try {
                                    ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                                    decodedPattern = PatternReader.read(new ByteStreamReader(inputStream), mode);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    decodedPattern = null;
                                }
                            } else {
                                decodedPattern = null;
                            }
                            if (decodedPattern != null) {
                                foundPatterns.add(new GroupAction(trackId, decodedPattern));
                            }
                            break;
                        }
                    }
                    continue;
                }
                if (typeChar != 'A' && typeChar != 'M') {
                    continue;
                }

                // Any folder part before the last '/' or '\' is dropped, so only the bare file
                // name is parsed.
                String pathFile = StringsKt.substringAfterLast(track, '/', track);
                pathFile = StringsKt.substringAfterLast(pathFile, '\\', pathFile);
                FileInfo fileInfo = null;
                if (StringsKt.endsWith(pathFile, ".mid", true)) {
                    // For example, "M3_T2_P5_Bass_Line_7.mid" splits into six parts. It gives
                    // notes, sequence 3, track 2 and pattern 5 (stored as 1 and 4), file id 7, and
                    // name "Bass_Line" from the parts between the pattern and the file id. The T
                    // and P prefixes are optional. Fewer than five parts, or any id that is not a
                    // number, leaves fileInfo null, and the file is skipped.
                    List patternInfo = Arrays.asList(StringsKt.substringBefore(pathFile, ".mid", pathFile).split("_", -1));
                    if (patternInfo.size() >= 5) {
                        String patternInfo2 = (String) patternInfo.get(0);
                        Character firstChar = patternInfo2.length() == 0 ? null : patternInfo2.charAt(0);
                        if (firstChar != null) {
                            // This uses the raw first character, not the upper-cased one. A
                            // lower-case a or m passes the filter above but yields no mode, so
                            // that file is skipped.
                            char fileType = firstChar.charValue();
                            PatternMode patternMode;
                            if (fileType == 'A') {
                                patternMode = PatternMode.AUTOMATION;
                            } else if (fileType == 'M') {
                                patternMode = PatternMode.MIDI_NOTES;
                            } else {
                                patternMode = null;
                            }
                            if (patternMode != null) {
                                Integer sequenceIdInt = StringsKt.toIntOrNull(patternInfo2.substring(1));
                                if (sequenceIdInt != null) {
                                    Integer trackIdInt = StringsKt.toIntOrNull(StringsKt.removePrefix((String) patternInfo.get(1), "T"));
                                    if (trackIdInt != null) {
                                        Integer patternIdInt = StringsKt.toIntOrNull(StringsKt.removePrefix((String) patternInfo.get(2), "P"));
                                        if (patternIdInt != null) {
                                            Integer fileIdInt = StringsKt.toIntOrNull((String) CollectionsKt.last(patternInfo));
                                            if (fileIdInt != null) {
                                                String name = String.join("_", patternInfo.subList(3, patternInfo.size() - 1));
                                                fileInfo = new FileInfo(patternMode, sequenceIdInt.intValue(),
                                                        trackIdInt.intValue() - 1, patternIdInt.intValue() - 1,
                                                        name, fileIdInt.intValue());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (fileInfo != null) {
                    int sequenceId = fileInfo.sequenceId;
                    // The parsed trackNumber becomes the loaded buffer's trackIndex, and the entry
                    // itself is keyed by the sequence id.
                    int fileId = fileInfo.trackNumber;
                    String path = sequenceUrl + "/" + track;
                    // Notes and automation are the only kinds.
                    switch (fileInfo.contentType) {
                        case MIDI_NOTES: {
                            // Notes are read with loadPattern and become NoteOnEvent entries.
                            // Automation is read with loadPatternRaw and becomes ResetAction
                            // entries. A null read skips the file.
                            SortedRecordBuffer loadedPattern = PatternLoader.loadPattern(mode, context, path);
                            if (loadedPattern != null) {
                                loadedPattern.trackIndex = fileId;
                                foundPatterns.add(new NoteOnEvent(sequenceId, loadedPattern));
                            }
                            break;
                        }
                        case AUTOMATION: {
                            SortedRecordBuffer patternRaw = PatternLoader.loadPatternRaw(mode, context, path);
                            if (patternRaw != null) {
                                patternRaw.trackIndex = fileId;
                                foundPatterns.add(new ResetAction(sequenceId, patternRaw));
                            }
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }

        // An empty list here means seq/ was missing or none of its files loaded. Patterns in seq1/
        // are not loaded yet and cannot prevent this failure.
        if (patternList.isEmpty()) {
            return new ModelFailure("patternInfos list is empty for ".concat(sequencesPath));
        }

        ArrayList sequences = new ArrayList();
        // Only NoteOffEvent entries, which come from D files, are checked. All other entries pass
        // through unchanged, in the order they were found.
        for (PatternEntry entry : (List<PatternEntry>) patternList) {
            if (entry instanceof NoteOffEvent) {
                NoteOffEvent action = (NoteOffEvent) entry;
                SortedRecordBuffer givenPattern = action.pattern;
                ArrayList events = givenPattern.entries;
                int size = events.size();
                int pos = 0;
                while (true) {
                    if (pos >= size) {
                        sequences.add(entry);
                        break;
                    }
                    NoteEvent note = (NoteEvent) events.get(pos);
                    pos++;
                    // For each note-on (MIDI status 144), the first event in list order on the
                    // same key with a later time must sit exactly 5 units later. For example, an
                    // on at 100 passes with a follow-up at 105, but fails with one at 110 or with
                    // none. If every note-on passes, the original entry is kept as it is.
                    if (note.status == 144) {
                        // First later event on the same key
                        NoteEvent nextOnKey = null;
                        int count = events.size();
                        for (int j = 0; j < count; j++) {
                            NoteEvent candidate = (NoteEvent) events.get(j);
                            if (candidate.note == note.note && candidate.time > note.time) {
                                nextOnKey = candidate;
                                break;
                            }
                        }
                        if (nextOnKey == null || nextOnKey.time != note.time + 5) {
                            // Rebuild the pattern with a note-off 5 units after every note-on
                            int sequenceId = action.sequenceId;
                            // The rebuilt list keeps only the note-ons. Each is paired with a
                            // note-off (status 128) of velocity 0 at time + 5, so an on at 100
                            // yields an off at 105. Every other event is dropped.
                            ArrayList fixedEvents = new ArrayList();
                            int eventCount = events.size();
                            for (int j = 0; j < eventCount; j++) {
                                NoteEvent noteOn = (NoteEvent) events.get(j);
                                if (noteOn.status == 144) {
                                    NoteEvent fixedNode = new NoteEvent(noteOn.time + 5, 128, noteOn.note, 0, -1);
                                    fixedEvents.add(noteOn);
                                    fixedEvents.add(fixedNode);
                                }
                            }
                            if (fixedEvents.size() > 1) {
                                // The sort compares time only, and List.sort is stable, so events
                                // at equal times keep their list order.
                                fixedEvents.sort((a, b) -> Integer.compare(((NoteEvent) a).time, ((NoteEvent) b).time));
                            }
                            SortedRecordBuffer fixedPattern = new SortedRecordBuffer((byte) 1);
                            fixedPattern.trackIndex = givenPattern.trackIndex;
                            fixedPattern.replaceEntries(fixedEvents);
                            // The rebuilt pattern keeps the sequence id and track index and takes
                            // the entry's place in the list. The break ends the scan, because the
                            // rebuild already covers every note-on.
                            sequences.add(new NoteOffEvent(sequenceId, fixedPattern));
                            break;
                        }
                    }
                }
            } else {
                sequences.add(entry);
            }
        }

        // seq1/ is optional. If it cannot be listed, its list stays empty and the load still
        // succeeds.
        String sequenceModified1 = sequencesPath.concat("/seq1");
        String[] tracksList2 = AssetReader.listAssets(sequenceModified1, context.getAssets());
        List modifiedPatterns = emptyList;
        if (tracksList2 != null) {
            ArrayList loadedPatterns = new ArrayList();
            boolean allParsed = true;
            for (String element : tracksList2) {
                String item2 = StringsKt.substringAfterLast(element, '/', element);
                String replaceChar = StringsKt.substringAfterLast(item2, '\\', item2);
                SequenceInfo sequenceInfo = null;
                if (StringsKt.endsWith(replaceChar, ".mid", true)) {
                    List replacedChar = Arrays.asList(StringsKt.substringBefore(replaceChar, ".mid", replaceChar).split("_", -1));
                    if (replacedChar.size() >= 2) {
                        String replacedChar2 = (String) replacedChar.get(0);
                        Character midiFileName = replacedChar2.length() == 0 ? null : replacedChar2.charAt(0);
                        if (midiFileName != null) {
                            char fileType = midiFileName.charValue();
                            SequenceKind kind;
                            if (fileType == 'A') {
                                kind = SequenceKind.AUTOMATION;
                            } else if (fileType == 'M') {
                                kind = SequenceKind.MIDI_NOTES;
                            } else {
                                kind = null;
                            }
                            if (kind != null) {
                                Integer sequenceIdInt = StringsKt.toIntOrNull(replacedChar2.substring(1));
                                if (sequenceIdInt != null) {
                                    // seq1 names carry the kind letter with the sequence id, then
                                    // a plain track index. For example, "A4_2.mid" gives
                                    // automation, sequence 4 and track index 2, used as is, with
                                    // no T prefix and no minus one as in seq/. Parts after the
                                    // second are ignored.
                                    Integer trackIndexInt = StringsKt.toIntOrNull((String) replacedChar.get(1));
                                    if (trackIndexInt != null) {
                                        sequenceInfo = new SequenceInfo(kind, sequenceIdInt.intValue(), trackIndexInt.intValue());
                                    }
                                }
                            }
                        }
                    }
                }

                // One unparseable file discards the whole folder
                if (sequenceInfo == null) {
                    allParsed = false;
                    break;
                }
                // A file whose name parses but whose read returns null is skipped alone, unlike a
                // bad name.
                int sequenceId4 = sequenceInfo.sequenceId;
                int trackIndex = sequenceInfo.trackIndex;
                String modifiedSequenceUrl1 = sequenceModified1 + "/" + element;
                switch (sequenceInfo.kind) {
                    case MIDI_NOTES: {
                        SortedRecordBuffer loadSequence = PatternLoader.loadPattern(mode, context, modifiedSequenceUrl1);
                        if (loadSequence != null) {
                            loadSequence.trackIndex = trackIndex;
                            loadedPatterns.add(new NoteOnEvent(sequenceId4, loadSequence));
                        }
                        break;
                    }
                    case AUTOMATION: {
                        SortedRecordBuffer loadAutomation = PatternLoader.loadPatternRaw(mode, context, modifiedSequenceUrl1);
                        if (loadAutomation != null) {
                            loadAutomation.trackIndex = trackIndex;
                            loadedPatterns.add(new ResetAction(sequenceId4, loadAutomation));
                        }
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // Only a fully parsed folder replaces the empty list. Patterns already loaded before a
            // bad name are thrown away with the rest.
            if (allParsed) {
                modifiedPatterns = loadedPatterns;
            }
        }

        // The result carries the checked seq/ patterns, the seq1/ patterns, the raw model text and
        // the engine bytes unchanged.
        ArchiveExporter saveData = new ArchiveExporter(sequences, modifiedPatterns, modelText,
                engineDatBytes, (byte) 7);
        ModelSuccess modelParsed = new ModelSuccess(saveData);
        return modelParsed;
    }
}
