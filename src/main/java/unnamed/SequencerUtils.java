/*
 * Static helpers read and change the combinator model held in the controller's sequencer state.
 * buildPatternData copies a pattern's note clip and each of its automation clips into a
 * ClipboardParams. applyPatternToTrack pastes that back: it first adds any lane the target track
 * lacks, then loads the note bytes and each clip's bytes into the buffers the pattern points to.
 * resolveMixerState decides for each lane address where the lane lives and whether it must be
 * created. buildPatternDisplayInfo turns one editor of a track's pattern into a Success or a
 * Failure, and buildTrackDisplayInfo gathers this for every editor.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import java.util.ArrayList;

/**
 * The sequencer's helpers on the combinator model (moved out of the MIXED FontCallback, where they
 * stood among library code): screen bounds of a view, pattern copy (buildPatternData) and paste
 * (applyPatternToTrack), the display info of a track's patterns and editors, effect parameters.
 */
public final class SequencerUtils {
    private SequencerUtils() {
    }

    /**
     * Chooses where an automation lane for dest and param is kept. For a generator module, the
     * result points at the track's generator address, and its last flag is true when the track has
     * no such lane yet. A mixer destination that is already on the track keeps dest as its
     * address. A missing mixer lane, or a module of neither kind, gives the default MixerState.
     */
    public static final MixerState resolveMixerState(CombTrack track, int dest, int param) {
        int trackId = track.id;
        // The generator lane address is built from the track id alone, with the other parts zero,
        // whatever generator dest names.
        int generatorId = Address.make(trackId, 0, 0, 0);

        int sourceType = Address.module(dest);

        // Case 1: Generator / Source Module
        if (ModuleAddresses.isGeneratorId(sourceType)) {
            // The lookup uses the generator address rather than dest, matching the address the
            // lane would be created under.
            boolean success = hasAutomation(track, generatorId, param);

            if (!success) {
                return new MixerState(true, generatorId, true);
            }

            return new MixerState(true, generatorId, false);
        }

        // Case 2: Mixer / Destination Module
        int mixerType = Address.module(dest);

        if (ModuleAddresses.isMixerId(mixerType)) {
            boolean success = hasAutomation(track, dest, param);

            if (success) {
                return new MixerState(true, dest, false);
            }

            return new MixerState();
        }

        // Case 3: Unknown / Invalid address
        return new MixerState();
    }

    /**
     * Pastes in two passes over the clips. The first pass adds missing lanes, and each addition
     * also gives every pattern of the track a default mapping. This lets the second pass find a
     * clip buffer through indexOfParamSeq before loading each lane's bytes. An out-of-range index
     * does nothing.
     */
    public static final void applyPatternToTrack(CombTrack track, int patternIndex, ClipboardParams patternData) {
        ArrayList<CombPattern> patterns = track.patterns;
        ArrayList<AutomationClip> paramMaps = patternData.automationClips;

        // Validate pattern index
        if (patternIndex >= 0 && patternIndex < patterns.size()) {

            for (AutomationClip entry : paramMaps) {
                PatternNote noteRef = entry.target;
                MixerState resolved = resolveMixerState(track, noteRef.destId, noteRef.channel);

                if (resolved.needsCreate) {
                    addAutomation(
                            track,
                            resolved.address,
                            entry.target.channel,
                            entry.target.destName,
                            entry.target.fullName,
                            entry.target.shortName
                    );
                }
            }

            // The pattern is read after the lanes are added, because addAutomation has already
            // refreshed every pattern of the track, this one included.
            CombPattern pattern = patterns.get(patternIndex);

            ClipRepository clipRepo = GrooveboxController.get().sequencerState.patterns;
            SortedRecordBuffer clipBuffer =
                    clipRepo.findBuffer(pattern.bufferIndex);

            if (clipBuffer != null) {
                // Note bytes are loaded before any automation clip. If the pattern's note buffer
                // is missing, nothing is loaded and the pattern is not marked changed, though
                // lanes added in the first pass remain on the track.
                clipBuffer.load(patternData.data);

                for (AutomationClip entry2 : paramMaps) {
                    PatternNote noteRef = entry2.target;
                    MixerState resolved = resolveMixerState(track, noteRef.destId, noteRef.channel);

                    if (resolved.found) {
                        int paramIndex =
                                indexOfParamSeq(pattern, resolved.address, entry2.target.channel);

                        // -1 means this pattern has no mapping for the lane, so that clip is
                        // dropped.
                        if (paramIndex != -1) {
                            ClipRepository paramRepo =
                                    GrooveboxController.get().sequencerState.clips;

                            SortedRecordBuffer paramBuffer =
                                    paramRepo.findBuffer(paramIndex);

                            if (paramBuffer != null) {
                                paramBuffer.load(entry2.data);
                            }
                        }
                    }
                }

                // The pattern is refreshed and flagged as changed only after all of its clips are
                // loaded.
                pattern.refresh();
                pattern.changed = true;
            }
        }
    }

    /**
     * Checks in order the sign of editorIndex, the track, the editor and the pattern, returning a
     * Failure carrying the arguments at the first check that fails. Editor 0 holding a TrackInfo
     * yields a notes view. An editor holding a PatternNote yields an automation view of the clip
     * its pattern maps to that lane. Anything else yields the "Cannot find matching" failure.
     */
    public static DisplayState buildPatternDisplayInfo(int trackIndex, int combPatIndex, int editorIndex) {
        String argsString = "args: trackIndex: " + trackIndex + ", combPatIndex: " + combPatIndex + ", editorIndex: " + editorIndex;

        if (editorIndex < 0) {
            return new Failure("Invalid editorIndex. " + argsString);
        }

        ClockState clock = GrooveboxController.get().sequencerState.clock;
        CombTrack combTrack = GrooveboxController.get().sequencerState.trackManager.getTrackAt(trackIndex);

        if (combTrack == null) {
            return new Failure("Cannot find combTrack. " + argsString);
        }

        Object arrTrack = null;
        ArrayList arrayTracks = combTrack.notes;
        // The bounds check turns an editor index past the end of the list into the arrTrack
        // failure rather than an exception.
        if (editorIndex >= 0 && editorIndex < arrayTracks.size()) {
            arrTrack = arrayTracks.get(editorIndex);
        }

        if (arrTrack == null) {
            return new Failure("Cannot find arrTrack. " + argsString);
        }

        CombPattern combPattern = combTrack.getPattern(combPatIndex);

        if (combPattern == null) {
            return new Failure("Cannot find combPattern. " + argsString);
        }

        PresetMap presetMap = GrooveboxController.get().sequencerState.instruments;
        // Integer division of bar length by ticks per step: 96 and 24 give 4, any remainder is
        // dropped, and a ticksPerStep of 0 throws ArithmeticException.
        int clockMul = clock.barLength / clock.ticksPerStep;
        // Built in advance as the fall-through result for both cases below.
        Failure errorResult = new Failure("Cannot find matching. " + argsString);

        // =====================
        // CASE 1: NOTES EDITOR
        // =====================
        if (editorIndex == 0 && arrTrack instanceof TrackInfo) {
            TrackInfo info = (TrackInfo) arrTrack;

            // Drum mode picks 16 and other tracks 61; the value is passed on unchanged together
            // with the fixed 36.
            int lastStepIndex = info.isDrumMode() ? 16 : 61;

            PatternDisplayInfo res = new PatternDisplayInfo(
                    SequenceType.NOTES,
                    combPattern.bufferIndex,
                    -1,
                    info.destId,
                    combTrack.color,
                    36,
                    lastStepIndex,
                    info.isDrumMode(),
                    clockMul,
                    info.fullName,
                    info.shortName,
                    trackIndex,
                    combPatIndex
            );

            return new Success(res);
        }

        // =====================
        // CASE 2: AUTOMATION EDITOR
        // =====================
        if (arrTrack instanceof PatternNote) {
            PatternNote note = (PatternNote) arrTrack;

            // The automation view shows the pattern's clip for this lane, found by address and
            // channel; a pattern without that mapping falls through to the failure.
            int paramSeqIndex = indexOfParamSeq(combPattern, note.destId, note.channel);

            if (paramSeqIndex != -1) {
                PatternDisplayInfo res = new PatternDisplayInfo(
                        SequenceType.AUTOMATION,
                        paramSeqIndex,
                        note.channel,
                        note.destId,
                        combTrack.color,
                        -1,
                        -1,
                        false,
                        -1,
                        note.fullName,
                        note.shortName,
                        trackIndex,
                        combPatIndex
                );

                return new Success(res);
            }
        }

        return errorResult;
    }

    /**
     * Stops at the first editor that fails and returns an ErrorState with that editor's message,
     * so one bad editor hides all the others; on success the list keeps editor order.
     */
    public static ResultState buildTrackDisplayInfo(int trackIndex, int combPatIndex) {
        ArrayList<PatternDisplayInfo> displayInfos = new ArrayList<>();

        CombTrack combTrack = GrooveboxController.get().sequencerState.trackManager.getTrackAt(trackIndex);

        if (combTrack == null) {
            return new ErrorState("Invalid trackIndex: " + trackIndex);
        }

        int numOfEditors = combTrack.notes.size();

        for (int i = 0; i < numOfEditors; i++) {
            DisplayState displayInfo = buildPatternDisplayInfo(trackIndex, combPatIndex, i);

            if (displayInfo instanceof Failure) {
                Failure err = (Failure) displayInfo;
                return new ErrorState("disp info erorr: " + err.message);

            } else if (displayInfo instanceof Success) {
                Success suc = (Success) displayInfo;
                displayInfos.add(suc.displayInfo);

            } else {
                // Any DisplayState that is neither Failure nor Success ends in
                // NoWhenBranchMatchedException.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }

        return new TrackDisplayList(displayInfos);
    }

    public static final Rect getScreenBounds(View view) {
        // getClass throws a NullPointerException at once for a null view.
        view.getClass();

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];

        int width = view.getWidth();
        int height = view.getHeight();

        // Right and bottom are one past the view: a view at (10, 20) that is 100 by 50 gives
        // Rect(10, 20, 110, 70).
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Returns null for an out-of-range index, a missing note buffer or a track with no notes lane.
     * Each automation mapping whose clip buffer exists and whose lane is on the track adds a
     * copied lane and its clip bytes; all other mappings are skipped without notice.
     */
    public static final ClipboardParams buildPatternData(CombTrack track, int patternIndex) {
        int index = -1;

        ArrayList<CombPattern> patterns = track.patterns;
        if (patternIndex >= 0 && patternIndex < patterns.size()) {
            index = patternIndex;
        }

        if (index == -1) {
            return null;
        }

        CombPattern pattern = patterns.get(index);
        ArrayList<AutomationClip> paramMaps = new ArrayList<>();

        ClipRepository globalMainRepo = GrooveboxController.get().sequencerState.patterns;

        SortedRecordBuffer mainClip = globalMainRepo.findBuffer(pattern.bufferIndex);

        if (mainClip == null) {
            return null;
        }

        TrackInfo info = getTrackInfo(track);
        if (info == null) {
            return null;
        }

        ArrayList noteRefs = pattern.notes;
        for (Object item : noteRefs) {
            AutomationInfo noteRef = (AutomationInfo) item;
            // In a pattern's mappings, time holds the clip buffer index while index and value hold
            // the lane's address and parameter, which is the same reading indexOfParamSeq uses.
            int paramSeqIndex = noteRef.time;
            ClipRepository paramRepo = GrooveboxController.get().sequencerState.clips;
            SortedRecordBuffer paramClip =
                    paramRepo.findBuffer(paramSeqIndex);

            if (paramClip == null) {
                continue;
            }

            PatternNote note =
                    findAutomation(track, noteRef.index, noteRef.value);

            if (note != null) {
                // The lane is rebuilt as a new PatternNote, so the clipboard does not hold the
                // track's own lane object.
                PatternNote param2 = new PatternNote(note.destId, note.channel, note.destName, note.fullName, note.shortName);
                byte[] cpy2 = paramClip.toBytes();
                paramMaps.add(new AutomationClip(param2, cpy2));
            }
        }

        byte[] cpy = mainClip.toBytes();

        // The notes lane is likewise copied field by field into a new TrackInfo.
        TrackInfo trackInfoCpy =
                new TrackInfo(
                        info.destId,
                        info.destName,
                        info.fullName,
                        info.shortName
                );

        return new ClipboardParams(cpy, trackInfoCpy, paramMaps);
    }

    /**
     * Turns a Failure into an IllegalStateException that names the three indexes; the failure's
     * own message is not carried over.
     */
    public static PatternDisplayInfo getPatternDisplayInfoOrThrow(int trackIndex, int combPatIndex, int editorIndex) {
        DisplayState patternDisplayInfo = buildPatternDisplayInfo(trackIndex, combPatIndex, editorIndex);

        if (patternDisplayInfo instanceof Failure) {
            throw new IllegalStateException("Cannot fetch PatternDisplayInfo trackIndex: " + trackIndex + ", patternIndex: " + combPatIndex + ", editorIndex: " + editorIndex);
        }

        if (patternDisplayInfo instanceof Success) {
            return ((Success) patternDisplayInfo).displayInfo;
        }

        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** The track's notes lane (the TrackInfo among its editors), or null. */
    private static TrackInfo getTrackInfo(CombTrack track) {
        // Returns the first TrackInfo in the editor list, whatever its position in that list.
        for (Object item : track.notes) {
            if (item instanceof TrackInfo) {
                return (TrackInfo) item;
            }
        }
        return null;
    }

    /** The track's automation lane of the parameter, or null. */
    private static PatternNote findAutomation(CombTrack track, int address, int param) {
        for (Object item : track.notes) {
            // Matches on both address and parameter; if there are duplicates, the first one wins.
            if (item instanceof PatternNote && ((PatternNote) item).destId == address && ((PatternNote) item).channel == param) {
                return (PatternNote) item;
            }
        }
        return null;
    }

    private static boolean hasAutomation(CombTrack track, int address, int param) {
        return findAutomation(track, address, param) != null;
    }

    /** The lane goes on the track and, as the version 5 loader gives it, on each of its patterns. */
    static void addAutomation(CombTrack track, int address, int param, String destName, String fullName, String shortName) {
        // The lane is appended, so its editor index equals the size of notes before the call;
        // every pattern then gets a default mapping for it and is refreshed.
        track.notes.add(new PatternNote(address, param, destName, fullName, shortName));
        for (Object pattern : track.patterns) {
            ((CombPattern) pattern).addDefaultMapping(address, param);
            ((CombPattern) pattern).refresh();
        }
    }

    /** The clip buffer of the pattern's automation of the parameter, or -1 when it has none. */
    private static int indexOfParamSeq(CombPattern pattern, int address, int param) {
        // Linear search by address and parameter that returns the time, the clip buffer index, of
        // the first matching mapping.
        for (Object item : pattern.notes) {
            AutomationInfo info = (AutomationInfo) item;
            if (info.index == address && info.value == param) {
                return info.time;
            }
        }
        return -1;
    }
}
