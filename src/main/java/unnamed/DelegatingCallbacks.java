package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSampleInfo;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Each method casts `wrapped` to the one type it needs, so an instance only serves the callbacks
 * that match what it was built with. Any other call throws ClassCastException.
 */
public class DelegatingCallbacks implements WaveformListener {
    public Object wrapped;

    public DelegatingCallbacks(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final void onRecordStop(ViewGroupWaveform p0) {
        ((SampleEditorFragment) wrapped)
            .getViewModel()
            .stopRecording();
    }

    /**
     * The native recorder state picks the action. On 0 a note-on goes out, on 1 recording starts,
     * and any other state does nothing.
     */
    @Override
    public final void onRecordToggle(ViewGroupWaveform p0) {
        SampleInfoController viewModel =
            ((SampleEditorFragment) wrapped)
                .getViewModel();
        ImageTintHolder recorder = viewModel.inputChannel;
        // Throws on a missing input channel before any state is read, even when no recording
        // starts.
        recorder.getClass();
        if (NativeApi.GetRecorderState() == 0) {
            ApiSamplerRegion region =
                viewModel.findCurrentRegion();
            // With no current region the note-on is sent for pitch -1.
            int pitch = -1;
            if (region != null) {
                pitch = region.sfzParams.pitch_keycenter;
            }
            byte[] bytes = viewModel.pitchBuffer;
            // Status 144 is MIDI note-on, sent at velocity 127.
            UiUtils.sendMidiMessage(
                viewModel.sampleId, pitch, 144, bytes, 127);
            ApiSamplerRegion region2 = viewModel.findCurrentRegion();
            if (region2 != null) {
                ApiSampleInfo sampleInfo = viewModel.sampleInfo;
                if (sampleInfo != null) {
                    int numFrames = sampleInfo.numFrames;
                    if (numFrames > 0) {
                        ApiSfzParams sfzParams
                            = region2.sfzParams;
                        // Frames left after trimming, clamped to zero so heavy trims never post a
                        // negative duration.
                        int length
                            = numFrames
                        - sfzParams.trim_start
                        - sfzParams.trim_end;
                        int l = Math.max(length, 0);
                        // Converts frames to milliseconds through sScale, e.g. 96000 / 48000 *
                        // 1000 = 2000.
                        float v = l / ScriptUtils.sScale * 1000.0F;
                        Event event = new Event((long) v);
                        viewModel.pitchEvent.post(event);
                    }
                }
            }
            // Set even when no region or sample info was found and no duration was posted.
            viewModel.noteOn = true;
            return;
        }
        // Queries the native state again rather than reusing the first read.
        if (!(NativeApi.GetRecorderState() == 1)) {
            return;
        }
        recorder.startRecording();
    }

    /**
     * Appends atoms whose position lies in [lo, hi), scanning from start. The first atom at or
     * past hi stops the scan and its index is returned in ScanStop, so a later call can resume
     * there. Running off the end, or a start outside the list, returns ScanEnd. Atoms below lo are
     * skipped without stopping, so stopping early assumes data is sorted by position. Example:
     * positions 0, 10, 20, 30 with lo 10, hi 25 and start 0 collect 10 and 20 and return
     * ScanStop(3).
     */
    public static ScanResult
    collectInRange(int lo,
                   int hi,
                   ArrayList<Mp4Atom> data,
                   ArrayList<Mp4Atom> out,
                   int start
    ) {
        int cur = start;
        while (cur >= 0 && cur < data
            .size()) {
            Mp4Atom a = data.get(cur);
            a.getClass();
            if (a.position
                >= hi) {
                return new ScanStop(cur);
            }
            if (lo <= a.position
                && a.position
                    < hi) {
                out.add(a);
            }
            cur++;
        }
        return ScanEnd.INSTANCE;
    }

    /**
     * Rewrites note events from the source fingering onto the first generated progression for the
     * chord. The remaining progressions are returned as alternatives.
     */
    public static FingeringResult
    computeFingering(DelegatingCallbacks o,
                     FingeringInput t,
                     Chord chord
    ) {
        o.getClass();
        t.getClass();
        chord.getClass();
        Fingering source
            = t.fingering;
        StepProgression range = new StepRange(2, 5, 1);
        // Holds the indexes from StepRange(2, 5, 1) at which the source has a note. Only their
        // count goes to generateProgressions. Later they index source pitches.
        ArrayList<Integer>
            playableMidiKeys = new ArrayList();
        StepIterator rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            int v = rngItr.nextInt();
            Object pv = source.notes.get(v);
            if (!(pv == null)) {
                playableMidiKeys.
                    add(v);
            }
        }
        List<Fingering>
            generatedProgressions =
            ((ChordLogger) o.wrapped)
                .generateProgressions(chord, source, playableMidiKeys.size());
        if (generatedProgressions.isEmpty()) {
            TaggedDispatcher.throwIllegalArgumentForValue(
                "No playable fingering for ".concat(chord.name()));
            return null;
        }
        Fingering sampleProgression =
            (Fingering) ListUtils.first(
                generatedProgressions);
        Integer firstInSamp
            = (Integer) ListUtils.firstOrNull(source.pitches());
        if (firstInSamp == null) {
            TaggedDispatcher.throwIllegalState(
                "Source fingering has no notes");
            return null;
        }
        int firstSource = firstInSamp.intValue();
        Integer firstInParent = (Integer) ListUtils.firstOrNull(
            sampleProgression.pitches());
        if (firstInParent
            == null) {
            TaggedDispatcher.throwIllegalState(
                "Target fingering has no notes");
            return null;
        }
        int firstTarget = firstInParent.intValue();
        range = new StepRange(0, 2, 1);
        ArrayList<Integer>
            tempFirstBools = new ArrayList();
        rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            Integer sourcePitch = source.pitchAt(rngItr.nextInt());
            if (!(sourcePitch == null)) {
                tempFirstBools.
                    add(sourcePitch);
            }
        }
        // Looks among source pitches at indexes 0..2 for one exactly seven semitones above the
        // first. If none is found it stays null and gets no fixed mapping.
        Object next;
        Iterator<Integer> fetcher = tempFirstBools.iterator();
        while (true) {
            if (fetcher.hasNext()) {
                next = fetcher.next();
                int candidate = ((Number) next).intValue();
                if (candidate == firstSource + 7) {
                    break;
                }
                continue;
            }
            next = null;
            break;
        }
        Integer sampleOctavePos = (Integer) next;
        range = new StepRange(0, 2, 1);
        ArrayList<Integer>
            tempSecondBools = new ArrayList();
        rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            Integer targetPitch = sampleProgression.pitchAt(rngItr.nextInt());
            if (!(targetPitch == null)) {
                tempSecondBools.
                    add(targetPitch);
            }
        }
        fetcher = tempSecondBools.iterator();
        do {
            if (fetcher.hasNext()) {
                next = fetcher.next();
                int candidate = ((Number) next).intValue();
                if (candidate == firstTarget + 7) {
                    break;
                }
                continue;
            }
            next = null;
            break;
        } while (true);
        // The target side falls back to its first pitch when no pitch seven above exists.
        int parentOctavePos = (next != null)
            ? ((Integer) next)
                .intValue()
            : firstTarget;
        range = new StepRange(2, 5, 1);
        ArrayList<Integer>
            octavePitches = new ArrayList();
        rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            Integer octavePitch = sampleProgression.pitchAt(rngItr.nextInt());
            if (!(octavePitch == null)) {
                octavePitches.
                    add(octavePitch);
            }
        }
        // Target pitches at indexes 2..5 strictly above the first target pitch, in index order.
        ArrayList<Integer>
            upperOctavePitches = new ArrayList();
        Iterator<Integer> octaveItr
            = octavePitches.iterator();
        while (octaveItr.hasNext()) {
            Integer pv = octaveItr.next();
            int upperPitch = pv.intValue();
            if (upperPitch > firstTarget) {
                upperOctavePitches.
                    add(
                        upperPitch);
            }
        }
        ArrayList<Integer>
            playableForestKeys = new ArrayList();
        fetcher = playableMidiKeys
            .iterator();
        while (fetcher.hasNext()) {
            Object it = fetcher.next();
            int key = ((Number) it).intValue();
            Integer value = key;
            Integer b = source.pitchAt(value);
            if (!(b == null)) {
                playableForestKeys.
                    add(b);
            }
        }
        // Maps each source pitch to a target pitch, keeping insertion order. An already mapped key
        // is never overwritten.
        LinkedHashMap<Integer, Integer> tempAssign =
            new LinkedHashMap<Integer, Integer>();
        Integer firstSampleKey =
            firstSource;
        tempAssign.put(
            firstSampleKey,
            firstTarget);
        if (sampleOctavePos
            != null) {
            tempAssign.put(
                sampleOctavePos,
                parentOctavePos);
        }
        // i advances for every source pitch, mapped or not, so a skipped pitch still uses up a
        // slot. Example: sources 60, 64, 67 with 60 already mapped and upper pitches 72, 76 give
        // 64 to 76. Then 67 finds no third slot and takes the last, also 76. With no upper pitches
        // everything maps to the first target.
        int i = 0;
        fetcher = playableForestKeys
            .iterator();
        while (fetcher.hasNext()) {
            int key2 = ((Number) fetcher.next()).intValue();
            if (!tempAssign.containsKey(
                key2)) {
                Integer mappingValue = (Integer) ListUtils
                    .getOrNull(
                        i,
                        upperOctavePitches
                    );
                if (mappingValue
                    == null) {
                    mappingValue = (Integer) ListUtils
                        .lastOrNull(
                            upperOctavePitches
                        );
                    if (mappingValue
                        == null) {
                        mappingValue = firstTarget;
                    }
                }
                tempAssign.put(
                    key2,
                    mappingValue
                );
            }
            i += 1;
        }
        // For each source pitch, a queue of the target pitches sent at note-on. A note-off
        // releases the oldest open one first.
        LinkedHashMap<Integer, IndexedDeque<Integer>>
            scanRequests = new LinkedHashMap();
        Iterable<NoteEvent> midiCommands = t.events;
        // Only presizes the list. The output keeps one event per input event, in input order.
        Collection tempNoteEvents
            = new ArrayList(
            IterableUtils.sizeOrDefault(midiCommands, 10));
        Iterator eventIterator
            = midiCommands.iterator();
        while (eventIterator.hasNext()) {
            Object item = eventIterator.next();
            NoteEvent evt = (NoteEvent) item;
            // Masking with 240 drops the MIDI channel. 144 is note-on and 128 note-off. A note-on
            // at velocity 0 counts as note-off.
            int command = evt.status & 240;
            boolean noteOn;
            if (command
                == 144 && evt.velocity > 0) {
                noteOn = true;
            } else {
                noteOn = false;
            }
            boolean noteOff;
            if (command
                != 128 && (command
                    != 144 || evt.velocity != 0)) {
                noteOff = false;
            } else {
                noteOff = true;
            }
            NoteEvent handlerResult;
            if (noteOn) {
                Integer fingeringPitch = tempAssign.get(evt.pitch);
                if (fingeringPitch
                    == null) {
                    // A note-on for an unmapped pitch aborts the whole conversion.
                    throw new IllegalStateException(
                        ("Source pitch " + evt.pitch
                            + " not present in fingering"
                        ).
                            toString()
                    );
                }
                int resolvedFingeringValue = fingeringPitch.intValue();
                Integer midiKey = evt.pitch;
                IndexedDeque<Integer> bucket =
                    (IndexedDeque) scanRequests
                        .get(
                            midiKey);
                if (bucket == null) {
                    bucket = new IndexedDeque();
                    scanRequests
                        .put(
                            midiKey,
                            bucket);
                }
                bucket.addLast(
                    fingeringPitch);
                handlerResult = NoteEvent.copy(
                    evt,
                    resolvedFingeringValue,
                    27);
            } else if (noteOff) {
                IndexedDeque<Integer>
                    bucket = scanRequests
                    .get(
                        evt.pitch);
                // A note-off with no open note-on falls back to the mapping, then to its own
                // pitch, so it never throws.
                Integer resolvedFingeringValue =
                    (bucket == null
                        || bucket.isEmpty())
                        ? null
                        : bucket
                            .removeFirst();
                if (resolvedFingeringValue ==
                    null) {
                    resolvedFingeringValue =
                        tempAssign.get(evt.pitch);
                    if (resolvedFingeringValue ==
                        null) {
                        resolvedFingeringValue = evt.pitch;
                    }
                }
                handlerResult = NoteEvent.copy(
                    evt,
                    resolvedFingeringValue,
                    27);
            } else {
                // Other events are kept but copied with 0 where note events get a resolved pitch.
                handlerResult = NoteEvent.copy(
                    evt, 0, 31);
            }
            tempNoteEvents.add(
                handlerResult);
        }
        List<NoteEvent> resolvedEvents =
            (List<NoteEvent>) tempNoteEvents;
        FingeringResult result = new FingeringResult(
            resolvedEvents,
            sampleProgression,
            ListUtils.rest(
                generatedProgressions)
        );
        return result;
    }

    public final void
    sendMidiNote(int midiKey) {
        // Fetched before the zero check. midiKey 0 sends nothing.
        PatternViewModel parent =
            ((DetailFragment) wrapped).getSecondViewModel();
        if (midiKey == 0) {
            return;
        }
        new StepCommand(
            GrooveboxController.get().sequencerState.trackManager,
            GrooveboxController.get().playbackEngine,
            (byte) 0x01
        ).apply(
            parent.trackIndex,
            parent.patternSlot, midiKey);
    }
}

