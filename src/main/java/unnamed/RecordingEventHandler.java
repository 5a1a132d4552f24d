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

public final class RecordingEventHandler implements ChangeObserver {

    public final ArrayList scratchList = new ArrayList<>();

    public boolean isRecording;

    public final LinkedList recentEvents = new LinkedList<>();

    public TraceBuilder recordingTrack;

    public final LinkedHashMap trackMaskCache = new LinkedHashMap<>();

    public final LinkedHashMap noteEventsByTrack = new LinkedHashMap<>();

    public static int getStepSize(int gridMode, TimeSignature timeSignature) {
        switch (gridMode) {
            case 0:
                return 1;

            case 1:
                return timeSignature.ticksPerBeat / timeSignature.stepsPerBeat / 2;

            case 2:
                return timeSignature.ticksPerBeat / timeSignature.stepsPerBeat;

            case 3:
                return timeSignature.ticksPerBeat / timeSignature.stepsPerBeat << 1;

            default:
                return timeSignature.ticksPerBeat / timeSignature.stepsPerBeat;
        }
    }

    public final int findTickOffset(GeneratorEvent event, TimeSignature timeSignature,
                                double tempo, double scale) {
        SequencerSettings settings = AppEngine.getInstance().sequencerSettings;
        double beatLength = 60.0 / tempo / timeSignature.ticksPerBeat * scale;
        long adjustedTick = event.timestamp - 240L;
        Iterator iterator = this.recentEvents.descendingIterator();
        GeneratorEvent matched;
        long tickBase;
        int barBase;
        while (true) {
            if (iterator.hasNext()) {
                GeneratorEvent candidate = (GeneratorEvent)iterator.next();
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
            tickBase = settings.startTime;
            barBase = 0;
        }
        return MiscUtils2.roundToInt((adjustedTick - tickBase) / beatLength + barBase);
    }

    @Override
    public final void onModelChanged(Observable observable, int arg, Object input) {
        SoundGeneratorEvents soundEvents = AppEngine.getInstance().soundGeneratorEvents;
        LinkedHashMap maskCache = this.trackMaskCache;
        LinkedHashMap noteEventsMap = this.noteEventsByTrack;
        boolean needsTemporaryDestination = false;
        boolean tempDestUsed = false;
        boolean gridDataChanged = false;
        if (observable == soundEvents) {
            if (arg == 4 && input instanceof GeneratorEvent) {
                GeneratorEvent event = (GeneratorEvent)input;
                TrackManager trackManager = AppEngine.getInstance().chartState.trackManager;
                SequencerSettings settings = AppEngine.getInstance().sequencerSettings;
                TrackManager trackManagerCopy = AppEngine.getInstance().chartState.trackManager;
                boolean recordingEnabled = settings.recordEnabled && settings.playing;
                int destId = event.destId;
                if (destId == 94) {
                    LinkedList list = this.recentEvents;
                    list.add(event);
                    while (list.size() > 4)
                        list.remove();
                }
                else if (recordingEnabled) {
                    int eventType = event.type;
                    if (eventType == 2) {
                        int moduleId = AddressUtils.combTrackModuleIdFromDestId(destId);
                        CombTrack combTrack;
                        CombPattern pattern;
                        if (moduleId != -1 && moduleId < 90
                                && (combTrack = trackManagerCopy.findTrackById(moduleId)) != null
                                && (pattern = combTrack.getPattern(combTrack.currentPattern)) != null) {
                            if (combTrack.findDestination(event.type, event.destId) == null &&
                                    combTrack.destinations.size() < 5) {
                                int patchId = event.destId;
                                int destinationAddress = event.status;
                                String tag = "tempDest";
                                String dest1 = LabelUtils.labelOf(destinationAddress, "");
                                String dest2 = LabelUtils.labelOf(event.status, "");
                                combTrack.addDestination(patchId, destinationAddress, tag, dest1, dest2);
                                if (combTrack.findDestination(event.destId, event.status) == null)
                                    return;
                                needsTemporaryDestination = true;
                            }
                            int intVal = pattern.findAutomationBuffer(event.destId, event.status);
                            if (intVal != -1) {
                                ChartState chartState = AppEngine.getInstance().chartState;
                                SortedRecordBuffer customRecords = ((RecordBufferStore) AppEngine.getInstance().chartState.buffers
                                        .automationBuffers).getByIndex(intVal);
                                if (customRecords != null && event.type == 2) {
                                    TimeSignature timeSignature = chartState.timeSignature;
                                    int tickOffset = this.findTickOffset(event, timeSignature,
                                            chartState.tempo, ScriptUtils.sScale);
                                    if (tickOffset >= -3) {
                                        if (tickOffset <= 0)
                                            tickOffset = 0;
                                        float weight = Math.max(0.0f, Math.min(event.value, 1.0f));
                                        int alignedTick = (tickOffset + 3) / 6 * 6;
                                        int wrappedTick = alignedTick % customRecords.length;
                                        AutomationPoint newEntry = new AutomationPoint(wrappedTick, weight, event.status);
                                        customRecords.insertRecord(newEntry);
                                        tempDestUsed = true;
                                    }
                                }
                            }
                        }
                    }
                    else if (eventType == 1) {
                        int moduleId = AddressUtils.combTrackModuleIdFromDestId(destId);
                        if (moduleId != -1) {
                            CombTrack combTrack = trackManagerCopy.findTrackById(moduleId);
                            if (combTrack != null) {
                                CombPattern combPattern = combTrack.getPattern(combTrack.currentPattern);
                                if (combPattern != null) {
                                    TrackInfo trackInfo = combTrack.getTrackInfo();
                                    if (trackInfo != null) {
                                        int sourceTypeId = combPattern.noteBufferId;
                                        if (sourceTypeId != -1) {
                                            boolean recordingActive = trackInfo.usesVoiceMask();
                                            ChartState chartState = AppEngine.getInstance().chartState;
                                            SortedRecordBuffer noteRecords = ((RecordBufferStore) AppEngine.getInstance().chartState.buffers
                                                    .noteBuffers).getById(sourceTypeId);
                                            if (noteRecords != null) {
                                                ArrayList existingNotes = noteRecords.entries;
                                                TimeSignature timeSignature = chartState.timeSignature;
                                                boolean valid = true;
                                                int tickOffset = this.findTickOffset(event,
                                                        timeSignature, chartState.tempo,
                                                        ScriptUtils.sScale);
                                                int gridStep = getStepSize(chartState.gridMode,
                                                        timeSignature);
                                                int fineStep = getStepSize(1, timeSignature);
                                                if (tickOffset < -gridStep / 2)
                                                    return;
                                                if (tickOffset <= 0)
                                                    tickOffset = 0;

                                                if (event.type == 1) {
                                                    int status = event.status;
                                                    int noteNumber = event.noteNumber;
                                                    NoteEvent newNote = new NoteEvent(tickOffset, status, noteNumber, event.velocity, event.pitchBend);
                                                    switch (status) {

                                                        case 144: {
                                                            int trackId = event.destId;
                                                            if (!noteEventsMap.containsKey(trackId))
                                                                noteEventsMap.put(trackId, new ArrayList<>());
                                                            List trackNotes = (List)noteEventsMap.get(trackId);
                                                            if (trackNotes == null)
                                                                break;
                                                            Iterator iterator1 = trackNotes.iterator();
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
                                                            List trackNotes = (List)noteEventsMap.get(event.destId);
                                                            NoteEvent recordedNote = null;
                                                            if (trackNotes != null) {
                                                                Iterator iterator1 = trackNotes.iterator();
                                                                while (iterator1.hasNext()) {
                                                                    NoteEvent noteData = (NoteEvent)iterator1.next();
                                                                    if (noteData.note == noteNumber) {
                                                                        iterator1.remove();
                                                                        recordedNote = noteData;
                                                                    }
                                                                }
                                                            }
                                                            if (recordedNote != null) {
                                                                if (recordingActive) {
                                                                    int trackId = event.destId;
                                                                    if (!maskCache.containsKey(trackId)) {
                                                                        // Voice flags are read once per track and cached.
                                                                        boolean[] mask = null;
                                                                        if (trackId >= 0 && trackId < 4) {
                                                                            mask = new boolean[16];
                                                                            for (int voice = 0; voice < 16; voice++) {
                                                                                mask[voice] = false;
                                                                            }
                                                                            ApiFloatArray32 array = new ApiFloatArray32();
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
                                                                        int step = recordedNote.stepMode == 1 ? fineStep : gridStep;
                                                                        recordedNote.stepMode = 0;
                                                                        newNote.stepMode = 0;
                                                                        int noteIndex = recordedNote.note - 36;
                                                                        if (noteIndex >= 0 && noteIndex < voiceMask.length) {
                                                                            int bufferSize = noteRecords.length;
                                                                            recordedNote.tick = (recordedNote.tick +
                                                                                    (step / 2)) / step * step % bufferSize;
                                                                            newNote.tick = (newNote.tick +
                                                                                    step / 2) / step * step - 1;
                                                                            newNote.tick = newNote.tick % bufferSize;
                                                                            if (recordedNote.tick == newNote.tick + 1) {
                                                                                newNote.tick = recordedNote.tick +
                                                                                        step - 1;
                                                                            } else if (recordedNote.tick >
                                                                                    newNote.tick + 1) {
                                                                                newNote.tick = bufferSize - 1;
                                                                            }
                                                                            if (recordedNote.tick < newNote.tick && newNote.tick < bufferSize) {
                                                                                if (!voiceMask[noteIndex]) {
                                                                                    newNote.tick = recordedNote.tick + 5;
                                                                                }
                                                                                this.scratchList.clear();
                                                                                StringUtils.collectOverlapping(recordedNote.tick, recordedNote.note, newNote.tick, existingNotes, this.scratchList);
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
                                                                    int bufferSize = noteRecords.length;
                                                                    int step = recordedNote.stepMode == 1 ? fineStep : gridStep;
                                                                    recordedNote.stepMode = 0;
                                                                    newNote.stepMode = 0;
                                                                    recordedNote.tick = (recordedNote.tick +
                                                                            (step / 2)) / step * step % bufferSize;
                                                                    newNote.tick = (newNote.tick +
                                                                            step / 2) / step * step - 1;
                                                                    newNote.tick = newNote.tick % bufferSize;
                                                                    if (recordedNote.tick == newNote.tick + 1) {
                                                                        newNote.tick = recordedNote.tick +
                                                                                step - 1;
                                                                    } else if (recordedNote.tick >
                                                                            newNote.tick + 1) {
                                                                        newNote.tick = bufferSize - 1;
                                                                    }
                                                                    if (recordedNote.tick < newNote.tick && newNote.tick < bufferSize) {
                                                                        this.scratchList.clear();
                                                                        StringUtils.collectOverlapping(recordedNote.tick, recordedNote.note, newNote.tick, existingNotes, this.scratchList);
                                                                        existingNotes.removeAll(this.scratchList);
                                                                        this.scratchList.clear();
                                                                        noteRecords.insertEntry(recordedNote);
                                                                        noteRecords.insertEntry(newNote);
                                                                        valid = true;
                                                                    } else {
                                                                        valid = false;
                                                                    }
                                                                }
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
                if (needsTemporaryDestination) {
                    trackManager.updateDestinations();
                    trackManager.markChanged();
                    trackManager.notifyObservers(512, (Object)null, (Object)null);
                }
                if (gridDataChanged) {
                    trackManager.markChanged();
                    AppEngine.getInstance();
                }
                if (tempDestUsed)
                    trackManager.markChanged();
            }
        }
        else if (observable == AppEngine.getInstance().sequencerSettings && arg == 1) {
            int command = (Integer)input;
            boolean isStartCommand = command == 5 || command == 1;
            boolean isStopCommand = command == 6 || command == 2;
            if (this.isRecording) {
                if (this.isRecording && isStopCommand) {
                    this.isRecording = false;
                    noteEventsMap.clear();
                    maskCache.clear();
                    TraceBuilder recording = this.recordingTrack;
                    if (recording == null)
                        return;
                    recording.stop();
                    AppEngine.getInstance().traceRecorder.record(recording);
                    this.recordingTrack = null;
                }
            }
            else if (isStartCommand) {
                this.isRecording = true;
                noteEventsMap.clear();
                maskCache.clear();
                this.recordingTrack = new TraceBuilder("Recording");
                this.recordingTrack.start();
                SoundGenerator soundGenerator = AppEngine.getInstance().soundGenerator;
                if (!soundGenerator.isProFeature()) {
                    soundGenerator.isLowLatencyFeature();
                }
            }
        }
    }

}
