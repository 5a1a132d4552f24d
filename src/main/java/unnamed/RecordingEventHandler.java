/*
 * Listens to two sources: engine events from soundEvents, and the transport's code-1 notices from
 * playbackEngine. Events with destId 94 are kept as up to four timing anchors, which
 * findTickOffset uses to turn an event's timestamp into a tick. Other type-1 events are matched by
 * note number, but only while the transport is started in record mode: a 144 status is held in
 * noteEventsByTrack until a 128 status for the same note closes it. The closed pair is snapped to
 * the grid and written into the active pattern's record buffer, and then the track manager is
 * notified.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiFloatArray32;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.SoundGeneratorEvents;
import com.sellavo.seqvence.audioprocess.module_defines.AddressUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Records the notes played live into the pattern of the track that plays them (its active slot)
 * while the transport plays in record mode: the engine reports each note it got (SoundGenerator
 * events, code 4), and a note-off puts the note in. A recording is one undoable edit, from the
 * start of the transport to its stop. GrooveboxController registers it. The automation recording
 * (event type 2) waits in RecordingEventHandler.2.java.
 */
public final class RecordingEventHandler implements ChangeObserver {

    /**
     * Reused output list for StringUtils.pairNotes; it is emptied before and after each use, so no
     * entries carry over from one note to the next.
     */
    public final ArrayList scratchList = new ArrayList<>();

    /**
     * True from a transport start in record mode to the next stop; it only decides whether the
     * transport branch acts on a start or a stop, since note recording checks the playback state
     * itself.
     */
    public boolean isRecording;

    /**
     * Timing anchors, oldest first: the last events with destId 94, capped at four by
     * onModelChanged and searched newest first by findTickOffset.
     */
    public final LinkedList recentEvents = new LinkedList<>();

    /**
     * Edit opened by begin() at a recording start; at the stop it is ended, pushed to the command
     * bus and dropped, so it is null while not recording.
     */
    public TraceBuilder recordingTrack;

    /**
     * Voice flags per module id, read from the engine at the first closed note of that track in a
     * recording; a null value is cached for ids outside 0 to 3, so notes on those tracks are
     * dropped without asking again.
     */
    public final LinkedHashMap trackMaskCache = new LinkedHashMap<>();

    /**
     * Open notes per destId; each list holds at most one NoteEvent per note number, because a new
     * open first removes any earlier open of the same note.
     */
    public final LinkedHashMap noteEventsByTrack = new LinkedHashMap<>();

    /**
     * Returns the snapping step in ticks: mode 0 gives one tick, 1 half a step, 2 one step, 3 two
     * steps, and any other mode one step. With ticksPerStep 24 these are 1, 12, 24 and 48. An odd
     * ticksPerStep halves down (25 gives 12), and mode 1 needs ticksPerStep of at least 2, because
     * the rounding in onModelChanged divides by the step.
     */
    public static int getStepSize(int gridMode, ClockState timeSignature) {
        switch (gridMode) {
            case 0:
                return 1;

            case 1:
                return timeSignature.ticksPerStep / 2;

            case 2:
                return timeSignature.ticksPerStep;

            case 3:
                return timeSignature.ticksPerStep << 1;

            default:
                return timeSignature.ticksPerStep;
        }
    }

    /**
     * Takes the newest anchor not later than the event's timestamp less 240, and adds the distance
     * past that anchor, measured in ticks, to the anchor's value. With no such anchor the base is
     * scheduleOffsetFrames and tick 0.
     */
    public final int findTickOffset(GeneratorEvent event, ClockState timeSignature,
                                double tempo, double scale) {
        Playback settings = GrooveboxController.get().playbackEngine;
        // Despite its name this is one tick long: 60 / tempo per beat, split over ticksPerBeat,
        // times scale. With tempo 120, ticksPerBeat 96 and scale 48000 it is 250.
        double beatLength = 60.0 / tempo / timeSignature.ticksPerBeat * scale;
        long adjustedTick = event.timestamp - 240L;
        Iterator iterator = this.recentEvents.descendingIterator();
        GeneratorEvent matched;
        long tickBase;
        int barBase;
        while (true) {
            if (iterator.hasNext()) {
                GeneratorEvent candidate = (GeneratorEvent)iterator.next();
                // Null entries and anchors later than the shifted timestamp are skipped; the first
                // remaining one is the newest and is taken.
                if (candidate == null || adjustedTick - candidate.timestamp < 0L)
                    continue;
                matched = candidate;
                break;
            }
            matched = null;
            break;
        }
        if (matched != null) {
            tickBase = matched.timestamp;
            barBase = (int)matched.value;
        }
        else {
            // The stream frame the transport's tick 0 played at.
            tickBase = settings.scheduleOffsetFrames;
            barBase = 0;
        }
        // With a tick of 250, timestamp 10240 shifts to 10000; an anchor at 5000 with value 16
        // gives (10000 - 5000) / 250 + 16 = 36.
        return MiscUtils2.roundToInt((adjustedTick - tickBase) / beatLength + barBase);
    }

    @Override
    public final void onModelChanged(Observable observable, int arg, Object input) {
        SoundGeneratorEvents soundEvents = GrooveboxController.get().soundEvents;
        LinkedHashMap maskCache = this.trackMaskCache;
        LinkedHashMap noteEventsMap = this.noteEventsByTrack;
        boolean gridDataChanged = false;
        if (observable == soundEvents) {
            if (arg == 4 && input instanceof GeneratorEvent) {
                GeneratorEvent event = (GeneratorEvent)input;
                TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
                Playback settings = GrooveboxController.get().playbackEngine;
                TrackManager trackManagerCopy = GrooveboxController.get().sequencerState.trackManager;
                // Recording depends on the playback state read at each event, not on isRecording.
                boolean recordingEnabled = settings.isRecording() && settings.started;
                int destId = event.destId;
                // Anchors are stored whether or not recording is on; remove() drops the oldest
                // until four are left.
                if (destId == 94) {
                    LinkedList list = this.recentEvents;
                    list.add(event);
                    while (list.size() > 4)
                        list.remove();
                }
                else if (recordingEnabled) {
                    int eventType = event.type;
                    // Any failed lookup below ends handling with no change: no module id (-1), no
                    // track, no pattern in the active slot, no track info, no buffer index (-1) or
                    // no buffer.
                    if (eventType == 1) {
                        int moduleId = AddressUtils.combTrackModuleIdFromDestId(destId);
                        if (moduleId != -1) {
                            CombTrack combTrack = trackManagerCopy.findTrackById(moduleId);
                            if (combTrack != null) {
                                CombPattern combPattern = combTrack.getPattern(combTrack.activeSlot);
                                if (combPattern != null) {
                                    TrackInfo trackInfo = combTrack.getTrackInfo();
                                    if (trackInfo != null) {
                                        int sourceTypeId = combPattern.bufferIndex;
                                        if (sourceTypeId != -1) {
                                            // With a voice mask only the 16 masked notes are
                                            // written and unflagged voices get a fixed length;
                                            // without it any note keeps its held length.
                                            boolean recordingActive = trackInfo.usesVoiceMask();
                                            ChartState chartState = GrooveboxController.get().sequencerState;
                                            SortedRecordBuffer noteRecords = chartState.patterns.findBuffer(sourceTypeId);
                                            if (noteRecords != null) {
                                                // The buffer's own entry list, so the removal below
                                                // edits the buffer directly.
                                                ArrayList existingNotes = noteRecords.entries;
                                                ClockState timeSignature = chartState.clock;
                                                boolean valid = true;
                                                int tickOffset = this.findTickOffset(event,
                                                        timeSignature, chartState.tempo,
                                                        ScriptUtils.sScale);
                                                int gridStep = getStepSize(chartState.gridMode,
                                                        timeSignature);
                                                // Half-step snapping, used for an open whose flags
                                                // are 1.
                                                int fineStep = getStepSize(1, timeSignature);
                                                // An event more than half a grid step before tick 0
                                                // is dropped, and one within that half step moves to
                                                // 0: with gridStep 24, -12 becomes 0 and -13 is
                                                // dropped.
                                                if (tickOffset < -gridStep / 2)
                                                    return;
                                                if (tickOffset <= 0)
                                                    tickOffset = 0;

                                                if (event.type == 1) {
                                                    int status = event.status;
                                                    int noteNumber = event.noteNumber;
                                                    // This record serves as the start under status 144
                                                    // and as the end under 128; any other status changes
                                                    // nothing.
                                                    NoteEvent newNote = new NoteEvent(tickOffset, status, noteNumber, event.velocity, event.pitchBend);
                                                    switch (status) {

                                                        case 144: {
                                                            // Opens are keyed by destId, while the mask cache is
                                                            // keyed by module id.
                                                            int trackId = event.destId;
                                                            if (!noteEventsMap.containsKey(trackId))
                                                                noteEventsMap.put(trackId, new ArrayList<>());
                                                            List trackNotes = (List)noteEventsMap.get(trackId);
                                                            if (trackNotes == null)
                                                                break;
                                                            Iterator iterator1 = trackNotes.iterator();
                                                            // Removing an earlier open of the same note makes a
                                                            // retriggered key restart the note.
                                                            while (iterator1.hasNext()) {
                                                                if (((NoteEvent)iterator1.next()).note == newNote.note) {
                                                                    iterator1.remove();
                                                                }
                                                            }
                                                            trackNotes.add(newNote);
                                                            gridDataChanged = false;
                                                            break;
                                                        }
                                                        case 128: {
                                                            // A close takes the open for its note off the list;
                                                            // a close with no open, such as for a key held since
                                                            // before the start cleared the lists, changes
                                                            // nothing.
                                                            List trackNotes = (List)noteEventsMap.get(event.destId);
                                                            NoteEvent recordedNote = null;
                                                            if (trackNotes != null) {
                                                                Iterator iterator1 = trackNotes.iterator();
                                                                while (iterator1.hasNext()) {
                                                                    NoteEvent noteData = (NoteEvent)iterator1.next();
                                                                    // Had several opens matched, the last found would
                                                                    // win; the 144 case keeps it to one.
                                                                    if (noteData.note == noteNumber) {
                                                                        iterator1.remove();
                                                                        recordedNote = noteData;
                                                                    }
                                                                }
                                                            }
                                                            if (recordedNote != null) {
                                                                if (recordingActive) {
                                                                    int trackId = moduleId;
                                                                    if (!maskCache.containsKey(trackId)) {
                                                                        // Voice flags are read once per track and cached.
                                                                        boolean[] mask = null;
                                                                        // Only track ids 0 to 3 get a mask; any other id
                                                                        // caches null.
                                                                        if (trackId >= 0 && trackId < 4) {
                                                                            mask = new boolean[16];
                                                                            // Flags default to off, so a reply shorter than 16
                                                                            // values leaves every voice unflagged, and that mask
                                                                            // is still cached.
                                                                            for (int voice = 0; voice < 16; voice++) {
                                                                                mask[voice] = false;
                                                                            }
                                                                            ApiFloatArray32 array = new ApiFloatArray32();
                                                                            // Reads parameter 8 of the track's voices; each of
                                                                            // the first 16 values above 0.5 flags its voice.
                                                                            NativeApi.GetVoicesParam(trackId, 8, array);
                                                                            if (16 <= array.values.length) {
                                                                                for (int voice = 0; voice < 16; voice++) {
                                                                                    mask[voice] = array.values[voice] > 0.5f;
                                                                                }
                                                                            }
                                                                        }
                                                                        maskCache.put(trackId, mask);
                                                                    }
                                                                    boolean[] voiceMask = (boolean[])maskCache.get(trackId);
                                                                    if (voiceMask != null) {
                                                                        // Both flags are reset to 0 before the records are
                                                                        // stored.
                                                                        int step = recordedNote.flags == 1 ? fineStep : gridStep;
                                                                        recordedNote.flags = 0;
                                                                        newNote.flags = 0;
                                                                        // Notes 36 to 51 map to mask indices 0 to 15; other
                                                                        // notes are not written on a masked track.
                                                                        int noteIndex = recordedNote.note - 36;
                                                                        if (noteIndex >= 0 && noteIndex < voiceMask.length) {
                                                                            int bufferSize = noteRecords.blockSize;
                                                                            // The start rounds to the nearest multiple of step,
                                                                            // with halves rounding up, and wraps into blockSize;
                                                                            // the end rounds the same way but lands one tick
                                                                            // before its multiple. With step 24 and blockSize
                                                                            // 384, a note held from 50 to 100 becomes 48 to 95.
                                                                            recordedNote.time = (recordedNote.time +
                                                                                    (step / 2)) / step * step % bufferSize;
                                                                            newNote.time = (newNote.time +
                                                                                    step / 2) / step * step - 1;
                                                                            // Java's % keeps the sign, so an end rounding to
                                                                            // tick 0 stays -1: with a start of 0 it counts as
                                                                            // zero length, otherwise as wrapped.
                                                                            newNote.time = newNote.time % bufferSize;
                                                                            // Zero length: from 50 to 55 the start is 48 and the
                                                                            // end 47, so the end becomes 48 + 24 - 1 = 71. A
                                                                            // wrapped end, as from 370 to 20 giving 360 and 23,
                                                                            // is cut at blockSize - 1, here 383.
                                                                            if (recordedNote.time == newNote.time + 1) {
                                                                                newNote.time = recordedNote.time +
                                                                                        step - 1;
                                                                            } else if (recordedNote.time >
                                                                                    newNote.time + 1) {
                                                                                newNote.time = bufferSize - 1;
                                                                            }
                                                                            // Rejects a note whose end is not after its start or
                                                                            // passes blockSize, as when one step from a start
                                                                            // near the end runs past a length that is not a step
                                                                            // multiple.
                                                                            if (recordedNote.time < newNote.time && newNote.time < bufferSize) {
                                                                                // An unflagged voice gets 5 ticks from its start,
                                                                                // whatever the held time.
                                                                                if (!voiceMask[noteIndex]) {
                                                                                    newNote.time = recordedNote.time + 5;
                                                                                }
                                                                                // Existing entries that pairNotes collects for this
                                                                                // start, note and end are removed before the new
                                                                                // start and end records are inserted.
                                                                                this.scratchList.clear();
                                                                                StringUtils.pairNotes(recordedNote.time, recordedNote.note, newNote.time, existingNotes, this.scratchList);
                                                                                existingNotes.removeAll(this.scratchList);
                                                                                this.scratchList.clear();
                                                                                noteRecords.insertEntry(recordedNote);
                                                                                noteRecords.insertEntry(newNote);
                                                                                valid = true;
                                                                            } else {
                                                                                valid = false;
                                                                            }
                                                                        } else {
                                                                            valid = false;
                                                                        }
                                                                    } else {
                                                                        valid = false;
                                                                    }
                                                                } else {
                                                                    // The same snapping and checks as the masked path,
                                                                    // for any note number.
                                                                    int bufferSize = noteRecords.blockSize;
                                                                    int step = recordedNote.flags == 1 ? fineStep : gridStep;
                                                                    recordedNote.flags = 0;
                                                                    newNote.flags = 0;
                                                                    recordedNote.time = (recordedNote.time +
                                                                            (step / 2)) / step * step % bufferSize;
                                                                    newNote.time = (newNote.time +
                                                                            step / 2) / step * step - 1;
                                                                    newNote.time = newNote.time % bufferSize;
                                                                    if (recordedNote.time == newNote.time + 1) {
                                                                        newNote.time = recordedNote.time +
                                                                                step - 1;
                                                                    } else if (recordedNote.time >
                                                                            newNote.time + 1) {
                                                                        newNote.time = bufferSize - 1;
                                                                    }
                                                                    if (recordedNote.time < newNote.time && newNote.time < bufferSize) {
                                                                        this.scratchList.clear();
                                                                        StringUtils.pairNotes(recordedNote.time, recordedNote.note, newNote.time, existingNotes, this.scratchList);
                                                                        existingNotes.removeAll(this.scratchList);
                                                                        this.scratchList.clear();
                                                                        noteRecords.insertEntry(recordedNote);
                                                                        noteRecords.insertEntry(newNote);
                                                                        valid = true;
                                                                    } else {
                                                                        valid = false;
                                                                    }
                                                                }
                                                                // Only a written note marks a change; a 144 open
                                                                // never does.
                                                                gridDataChanged = valid;
                                                                break;
                                                            }
                                                            valid = false;
                                                            gridDataChanged = valid;
                                                            break;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The early return for a too-early note skips this notice, which is safe to skip
                // only because it writes nothing.
                if (gridDataChanged) {
                    trackManager.notifyTracksLoaded();
                }
            }
        }
        else if (observable == GrooveboxController.get().playbackEngine && arg == 1) {
            // The transport tells its start and its stop alike (code 1); its state tells which. A
            // recording starts with a start in record mode.
            Playback playback = GrooveboxController.get().playbackEngine;
            boolean isStartCommand = playback.started && playback.isRecording();
            boolean isStopCommand = !playback.started;
            // A start while recording and a stop while idle do nothing, and a start outside record
            // mode starts no recording.
            if (this.isRecording) {
                if (this.isRecording && isStopCommand) {
                    // The flag and both maps are reset before the null check.
                    this.isRecording = false;
                    noteEventsMap.clear();
                    maskCache.clear();
                    TraceBuilder recording = this.recordingTrack;
                    if (recording == null)
                        return;
                    recording.end();
                    // Pushed only after end(), as one object.
                    GrooveboxController.get().commandBus.push(recording);
                    this.recordingTrack = null;
                }
            }
            else if (isStartCommand) {
                this.isRecording = true;
                // Clearing drops opens from before the start and rereads voice masks for this
                // recording.
                noteEventsMap.clear();
                maskCache.clear();
                // begin() runs before any note of this recording is written.
                this.recordingTrack = new TraceBuilder("Recording");
                this.recordingTrack.begin();
                SoundGenerator soundGenerator = GrooveboxController.get().soundGenerator;
                if (!soundGenerator.isProFeature()) {
                    soundGenerator.isLowLatencyFeature();
                }
            }
        }
    }
}
