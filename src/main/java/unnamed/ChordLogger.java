/*
 * Builds guitar chord shapes by backtracking over six strings. generateProgressions lists, for
 * each string, the frets up to value whose pitch class is in the chord plus a muted entry.
 * findChordProgressions tries every combination and keeps those that pass its filters, and
 * scoreProgression ranks the survivors, with lower cost being better. computeFingering takes the
 * cheapest shape, maps the source fingering's pitches onto it and rewrites the source's note
 * events through that map. The instance holds only the fret limit value; the search and scoring
 * methods are static and share state only through the lists passed to them.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * The guitar's chord fingering generator: the playable fingerings of a chord up to fret value
 * (generateProgressions), their scores, and a fingerpicking pattern turned onto a chord
 * (computeFingering). Kind 1 (value 9) is the one the guitar builds.
 */
public final class ChordLogger {
    public final byte kind;
    /**
     * Highest fret tried on each string by generateProgressions.
     */
    public byte value;

    /**
     * Any kind other than 3 sets value to 9; kind 3 leaves value at its default 0, so
     * generateProgressions then offers only fret 0 (open) or muted on each string.
     */
    public ChordLogger(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                break;
            default:
                this.value = 9;
                break;
        }
    }

    /**
     * Depth-first search over strings. At depth d it tries each entry of candidatesByDepth.get(d)
     * in turn (a fret, or null for muted), appends it to currentProgression, recurses and removes
     * it again, so the list is back as it was on return. Only at depth 6 do the filters run, and a
     * shape is added to results only if it passes all of them. Results arrive in candidate-list
     * order. With four candidates per string this reaches 4^6 = 4096 leaves. Start with depth 0
     * and an empty list.
     */
    public static final void findChordProgressions(Set pitchClasses, Chord chordMetadata, ArrayList results, ArrayList candidatesByDepth, int depth, ArrayList currentProgression) {
        // Six entries mean every string has a choice, so candidatesByDepth must hold lists for
        // indices 0 to 5.
        if (depth == 6) {
            List notes = CollectionsKt.filterNotNull(currentProgression);
            // Shapes with fewer than four played (non-null) strings fall through and are dropped.
            if (notes.size() >= 4) {
                // Only fretted strings (fret above 0) count toward the span; open strings are
                // ignored.
                Collection positiveFrets = new ArrayList();
                for (Object fret : notes) {
                    if (((Number) fret).intValue() > 0) {
                        positiveFrets.add(fret);
                    }
                }

                // When no string is fretted, the span test is skipped.
                if (!((List) positiveFrets).isEmpty()) {
                    // Example: frets 0, 2, 7 have span 7 - 2 = 5 and are rejected, while 0, 3, 7
                    // (span 4) pass.
                    int maxFret = ((Number) java.util.Collections.max(positiveFrets)).intValue();
                    Iterator fretIterator = ((Iterable) positiveFrets).iterator();
                    {
                        // Finds the smallest fretted fret by pairwise compareTo; the list is
                        // non-empty here, so the first next() cannot fail.
                        Comparable minFret = (Comparable) fretIterator.next();
                        while (fretIterator.hasNext()) {
                            Comparable next = (Comparable) fretIterator.next();
                            if (minFret.compareTo(next) > 0) {
                                minFret = next;
                            }
                        }

                        int minValue = ((Number) minFret).intValue();
                        // reject shapes spanning more than four frets
                        if (maxFret - minValue > 4) {
                            return;
                        }
                    }
                }

                // The shape is built from a copy of currentProgression, because that list keeps
                // changing as the search backtracks.
                Fingering progression = new Fingering(CollectionsKt.toList(currentProgression));
                // Every chord pitch class must occur among the shape's notes taken mod 12. The
                // first pitch class with no match ends the call without adding the shape, and an
                // empty notes() rejects the shape as well. An empty pitchClasses skips this test.
                if (!pitchClasses.isEmpty()) {
                    for (Object pitchClass : ((Iterable) pitchClasses)) {
                        int degrees = ((Number) pitchClass).intValue();
                        List notes2 = progression.notes();
                        if (notes2.isEmpty()) {
                            return;
                        }

                        Iterator iterator = notes2.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                return;
                            }

                            Object note = iterator.next();
                            if (((Number) note).intValue() % 12 == degrees) {
                                break;
                            }
                        }
                    }
                }

                // Throws NullPointerException when chordMetadata is null; nothing else here reads
                // it.
                chordMetadata.getClass();
                // Collects the indices of played strings in string order; e.g. [3, null, 2, 0, 1,
                // 0] gives 0, 2, 3, 4, 5.
                Collection sortedIndices = new ArrayList();
                for (int index = 0; index <= currentProgression.size() - 1; index++) {
                    if (currentProgression.get(index) != null) {
                        sortedIndices.add(index);
                    }
                }

                // zipWithNext pairs neighbouring indices. For 0, 2, 3, 4, 5 the pair (0, 2)
                // differs by 2 and the shape is rejected, so muted strings are allowed only at the
                // edges.
                List params = CollectionsKt.zipWithNext((Iterable) sortedIndices);
                if (!params.isEmpty()) {
                    // played strings must not be separated by a muted one
                    for (Object interval : params) {
                        Pair interval2 = (Pair) interval;
                        int one = ((Number) interval2.getFirst()).intValue();
                        int three = ((Number) interval2.getSecond()).intValue();
                        if ((three - one) <= 1) {
                            continue;
                        }
                        return;
                    }
                }

                // results collects shapes in search order; they are scored later.
                results.add(progression);
                return;
            }
        } else {
            // The add and remove around the recursive call keep currentProgression at length depth
            // for the caller.
            for (Integer candidate : (List<Integer>) candidatesByDepth.get(depth)) {
                currentProgression.add(candidate);
                findChordProgressions(pitchClasses, chordMetadata, results, candidatesByDepth, depth + 1, currentProgression);
                currentProgression.remove(currentProgression.size() - 1);
            }
        }
    }

    /**
     * Returns a cost, lower being better, built as a weighted sum. It adds 2 per fret of span
     * among fretted strings, 7 if the first note's pitch class is not the root, and 0.7 for each
     * of the six strings not played. It adds 2 per unit between expectedExtendedChords and the
     * played strings at indices 2-5. It then adds either 5 times the change in average fretted
     * fret from previousProgression or, with no previous shape, 0.35 times the average fret. It
     * subtracts 0.8 per open string and 0.3 per played string at indices 0-2.
     */
    public static double scoreProgression(final Fingering progression, Chord chordMetadata, Fingering previousProgression, final int expectedExtendedChords) {
        // frets holds one entry per string, null for muted; indices 0 to 5 are read below, so six
        // entries are needed.
        List notes = progression.frets;
        Collection notes2 = CollectionsKt.filterNotNull(notes);
        Collection notains = new ArrayList();

        int notes3 = ((List) notes2).size();

        int i = 0;
        while (i < notes3) {
            Object item = ((List) notes2).get(i++);
            if (((Number) item).intValue() > 0) {
                notains.add(item);
            }
        }

        // min is the lowest fretted fret and max holds the span above it; both are 0 when no
        // string is fretted.
        Number note = notains.isEmpty() ? null : (Number) java.util.Collections.min(notains);
        int min = note != null ? note.intValue() : 0;
        int max = notains.isEmpty() ? 0 : ((Number) java.util.Collections.max(notains)).intValue() - min;
        Number chord = (Number) CollectionsKt.firstOrNull(progression.notes());
        // True when the first of the shape's notes, mod 12, equals chordMetadata.root; a shape
        // with no notes counts as false and takes the 7-point penalty.
        boolean chord2 = chord != null && chord.intValue() % 12 == chordMetadata.root;

        // Played strings among the three lowest, and among the four highest.
        int basicChordCount = 0;
        for (int index = 0; index <= 2; index++) {
            if (notes.get(index) != null) {
                ++basicChordCount;
            }
        }

        // Index 2 is counted both here and in basicChordCount.
        int extendedChordCount = 0;
        for (int index = 2; index <= 5; index++) {
            if (notes.get(index) != null) {
                ++extendedChordCount;
            }
        }

        // averageOfInt gives NaN for an empty list, which is read as 0 here.
        double average = CollectionsKt.averageOfInt((Iterable) notains);
        double complexityScore = !Double.isNaN(average) ? average : 0.0;
        Iterable contains2;
        // Only fretted frets of the previous shape enter its average; no previous shape, or one
        // with no fretted string, gives NaN and a difference of 0.
        if (previousProgression != null) {
            List prevNotes = CollectionsKt.filterNotNull(previousProgression.frets);
            Collection prevFiltered = new ArrayList();

            int prevSize = prevNotes.size();

            int prevIndex = 0;
            while (prevIndex < prevSize) {
                Object prevNote = prevNotes.get(prevIndex++);
                if (((Number) prevNote).intValue() > 0) {
                    prevFiltered.add(prevNote);
                }
            }
            contains2 = prevFiltered;
        } else {
            contains2 = null;
        }

        if (contains2 == null) {
            contains2 = java.util.Collections.emptyList();
        }

        double previousAverage = CollectionsKt.averageOfInt(contains2);
        double complexityDiff = !Double.isNaN(previousAverage) ? Math.abs(complexityScore - previousAverage) : 0.0;

        double score = (double) max * 2.0 + (!chord2 ? 7.0 : 0.0);
        score = (double) (6 - ((List) notes2).size()) * 0.7 + score;
        // The movement term depends on previousProgression being non-null, not on its having
        // fretted strings, so an all-open previous shape adds 0 rather than 0.35 times the
        // average.
        score = (double) Math.abs(extendedChordCount - expectedExtendedChords) * 2.0 + score + (previousProgression != null ? complexityDiff * 5.0 : 0.35 * complexityScore);

        int openStringCount;
        if (((List) notes2).isEmpty()) {
            openStringCount = 0;
        } else {
            Iterator noteIterator = ((List) notes2).iterator();

            openStringCount = 0;
            while (true) {
                if (!noteIterator.hasNext()) {
                    break;
                }

                Object fret = noteIterator.next();
                if (((Number) fret).intValue() == 0) {
                    ++openStringCount;
                }
            }
        }

        // Example: frets [null, 3, 2, 0, 1, 0], root first, expected 4, no previous shape: 2*2 + 0
        // + 1*0.7 + 0 + 0.35*2 - 2*0.8 - 2*0.3 = 3.2.
        score = score - (double) openStringCount * 0.8;
        return score - (double) basicChordCount * 0.3;
    }

    /**
     * Returns at most 20 shapes for the chord, cheapest first by scoreProgression with the given
     * previous shape and expected count; previousProgression may be null. If no shape passes the
     * filters, the list is empty.
     */
    public final List generateProgressions(Chord chordMetadata, Fingering previousProgression, int expectedExtendedChords) {
        chordMetadata.getClass();
        Iterable items = chordMetadata.intervals;
        Collection pitchClassList = new ArrayList();

        Iterator intervals = items.iterator();
        while (intervals.hasNext()) {
            Object next = intervals.next();
            int interval = ((Number) next).intValue();
            // Pitch class of each chord tone; e.g. root 9 with intervals 0, 4, 7 gives 9, 1, 4.
            // Duplicates collapse in the set below.
            Integer pitchClass = (chordMetadata.root + interval) % 12;
            pitchClassList.add(pitchClass);
        }

        Set pitchClasses = CollectionsKt.toSet((Iterable) pitchClassList);
        Collection candidatesByString = new ArrayList();
        for (int stringIndex = 0; stringIndex <= 5; stringIndex++) {
            // a muted string is always a candidate
            List muted = java.util.Collections.singletonList(null);
            ArrayList playableFrets = new ArrayList();
            // Each string offers the frets 0 to value inclusive whose pitch (open pitch plus fret)
            // falls in the chord; with value 9, ten frets are tested.
            for (int fretValue = 0; fretValue <= this.value; fretValue++) {
                if (pitchClasses.contains((Fingering.openStringNotes[stringIndex] + fretValue) % 12)) {
                    playableFrets.add(fretValue);
                }
            }
            // Muted is listed after the frets, so the search tries fretted and open choices first.
            candidatesByString.add(CollectionsKt.plus((Collection) playableFrets, (Iterable) muted));
        }

        ArrayList indexedItems = new ArrayList();
        findChordProgressions(pitchClasses, chordMetadata, indexedItems, (ArrayList) candidatesByString, 0, new ArrayList());
        // Lowest score first.
        List sortedItems = CollectionsKt.sortedWith(indexedItems, java.util.Comparator.comparingDouble(
                item -> scoreProgression((Fingering) item, chordMetadata, previousProgression, expectedExtendedChords)));
        // The comparator calls scoreProgression on both shapes at each comparison, so a shape's
        // cost must depend only on its arguments. take returns all shapes when fewer than 20 pass.
        return CollectionsKt.take(sortedItems, 20);
    }

    /**
     * Retargets a fingerpicking pattern to chord. It picks the cheapest shape from
     * o.generateProgressions, passing the source fingering as the previous shape and its count of
     * played strings 2 to 5 as the expected count. It then maps each source pitch to a pitch of
     * that shape and rewrites t.events through the map. It returns the rewritten events, the
     * chosen shape and the other candidates (up to 19).
     */
    public static FingeringResult
    computeFingering(ChordLogger o,
                     FingerpickingSource t,
                     Chord chord
    ) {
        // These calls throw NullPointerException for a null argument before any work is done.
        o.getClass();
        t.getClass();
        chord.getClass();
        Fingering source
            = t.fingering;
        // Holds the strings 2 to 5 at which the source has a note. Only their count goes to
        // generateProgressions. Later they index source pitches.
        ArrayList<Integer>
            playableMidiKeys = new ArrayList();
        for (int v = 2; v <= 5; v++) {
            Object pv = source.frets.get(v);
            if (!(pv == null)) {
                playableMidiKeys.
                    add(v);
            }
        }
        List<Fingering>
            generatedProgressions =
            o
                .generateProgressions(chord, source, playableMidiKeys.size());
        // With no candidate shape, the message goes to
        // TaggedDispatcher.throwIllegalArgumentForValue; the null return follows only if that call
        // comes back.
        if (generatedProgressions.isEmpty()) {
            TaggedDispatcher.throwIllegalArgumentForValue(
                "No playable fingering for ".concat(chord.getName()));
            return null;
        }
        // The first entry is the cheapest, by generateProgressions' ordering.
        Fingering sampleProgression =
            CollectionsKt.first(
                generatedProgressions);
        // firstSource and firstTarget are the first pitches from notes() of the source and of the
        // chosen shape; the first source pitch maps to the first target pitch.
        Integer firstInSamp
            = CollectionsKt.firstOrNull(source.notes());
        if (firstInSamp == null) {
            TaggedDispatcher.throwIllegalState(
                "Source fingering has no notes");
            return null;
        }
        int firstSource = firstInSamp.intValue();
        Integer firstInParent = CollectionsKt.firstOrNull(
            sampleProgression.notes());
        if (firstInParent
            == null) {
            TaggedDispatcher.throwIllegalState(
                "Target fingering has no notes");
            return null;
        }
        int firstTarget = firstInParent.intValue();
        ArrayList<Integer>
            tempFirstBools = new ArrayList();
        for (int string = 0; string <= 2; string++) {
            Integer sourcePitch = source.noteAt(string);
            if (!(sourcePitch == null)) {
                tempFirstBools.
                    add(sourcePitch);
            }
        }
        Object next;
        // Looks among the source pitches on strings 0 to 2 for the first one exactly seven
        // semitones above firstSource; next ends as null when none matches. E.g. firstSource 40
        // finds 47 if it is present.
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
        ArrayList<Integer>
            tempSecondBools = new ArrayList();
        for (int string = 0; string <= 2; string++) {
            Integer targetPitch = sampleProgression.noteAt(string);
            if (!(targetPitch == null)) {
                tempSecondBools.
                    add(targetPitch);
            }
        }
        // Runs the same search in the target shape; without a match, parentOctavePos falls back to
        // firstTarget.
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
        int parentOctavePos = (next != null)
            ? ((Integer) next)
                .intValue()
            : firstTarget;
        ArrayList<Integer>
            octavePitches = new ArrayList();
        // Target pitches on strings 2 to 5 are kept in string order; only those above firstTarget
        // become upperOctavePitches, which receive the remaining source pitches.
        for (int string = 2; string <= 5; string++) {
            Integer octavePitch = sampleProgression.noteAt(string);
            if (!(octavePitch == null)) {
                octavePitches.
                    add(octavePitch);
            }
        }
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
        // Source pitches on the strings recorded in playableMidiKeys, in string order; null
        // results from noteAt are skipped.
        fetcher = playableMidiKeys
            .iterator();
        while (fetcher.hasNext()) {
            Object it = fetcher.next();
            int key = ((Number) it).intValue();
            Integer value = key;
            Integer b = source.noteAt(value);
            if (!(b == null)) {
                playableForestKeys.
                    add(b);
            }
        }
        // Map from source pitch to target pitch. The first two entries are fixed before the rest
        // are filled, and each source pitch keeps the first target it is given.
        LinkedHashMap<Integer, Integer> tempAssign =
            new LinkedHashMap<Integer, Integer>();
        Integer firstSampleKey =
            firstSource;
        tempAssign.put(
            firstSampleKey,
            firstTarget);
        // If the pitch seven semitones above was found in the source, it maps to the matching
        // target pitch or else to firstTarget.
        if (sampleOctavePos
            != null) {
            tempAssign.put(
                sampleOctavePos,
                parentOctavePos);
        }
        // i is the position in playableForestKeys and advances even for pitches already mapped, so
        // the pitch at position k takes upperOctavePitches[k]. Past the end it takes the last
        // upper pitch, and with none, firstTarget. E.g. source [A, B, C] with A mapped and upper
        // [P, Q]: B takes Q (index 1), and C takes Q (the last).
        int i = 0;
        fetcher = playableForestKeys
            .iterator();
        while (fetcher.hasNext()) {
            int key2 = ((Number) fetcher.next()).intValue();
            if (!tempAssign.containsKey(
                key2)) {
                Integer mappingValue = CollectionsKt
                    .getOrNull(
                        upperOctavePitches,
                        i
                    );
                if (mappingValue
                    == null) {
                    mappingValue = CollectionsKt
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
        // For each source pitch, a FIFO of the target pitches sent by note-ons not yet matched by
        // a note-off.
        LinkedHashMap<Integer, ArrayDeque<Integer>>
            scanRequests = new LinkedHashMap();
        Iterable<NoteEvent> midiCommands = t.events;
        Collection tempNoteEvents
            = new ArrayList();
        Iterator eventIterator
            = midiCommands.iterator();
        while (eventIterator.hasNext()) {
            Object item = eventIterator.next();
            NoteEvent evt = (NoteEvent) item;
            // Keeps the MIDI status high nibble, dropping the channel. 144 is note-on and 128
            // note-off, and a note-on with velocity 0 counts as note-off, as in MIDI.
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
                // Every note-on source pitch must be in the map; an unmapped one throws
                // IllegalStateException and no result is returned.
                Integer fingeringPitch = tempAssign.get(evt.note);
                if (fingeringPitch
                    == null) {
                    throw new IllegalStateException(
                        ("Source pitch " + evt.note
                            + " not present in fingering"
                        ).
                            toString()
                    );
                }
                int resolvedFingeringValue = fingeringPitch.intValue();
                Integer midiKey = evt.note;
                ArrayDeque<Integer> bucket =
                    (ArrayDeque) scanRequests
                        .get(
                            midiKey);
                if (bucket == null) {
                    bucket = new ArrayDeque();
                    scanRequests
                        .put(
                            midiKey,
                            bucket);
                }
                // The target used is queued so that the matching note-off releases the same pitch.
                bucket.addLast(
                    fingeringPitch);
                handlerResult = new NoteEvent(evt.time, evt.status, resolvedFingeringValue, evt.velocity, evt.flags);
            } else if (noteOff) {
                ArrayDeque<Integer>
                    bucket = scanRequests
                    .get(
                        evt.note);
                // The oldest queued target for this source pitch answers the note-off. With none
                // queued it falls back to the map, and with no mapping it keeps the original note,
                // so an unmatched note-off does not throw.
                Integer resolvedFingeringValue =
                    (bucket == null
                        || bucket.isEmpty())
                        ? null
                        : bucket
                            .removeFirst();
                if (resolvedFingeringValue ==
                    null) {
                    resolvedFingeringValue =
                        tempAssign.get(evt.note);
                    if (resolvedFingeringValue ==
                        null) {
                        resolvedFingeringValue = evt.note;
                    }
                }
                handlerResult = new NoteEvent(evt.time, evt.status, resolvedFingeringValue, evt.velocity, evt.flags);
            } else {
                // Other events are kept as they are.
                handlerResult = new NoteEvent(evt.time, evt.status, evt.note, evt.velocity, evt.flags);
            }
            // The output has one event per input event in the same order, with time, status,
            // velocity and flags carried over.
            tempNoteEvents.add(
                handlerResult);
        }
        List<NoteEvent> resolvedEvents =
            (List<NoteEvent>) tempNoteEvents;
        // drop(..., 1) gives the candidates after the chosen one.
        FingeringResult result = new FingeringResult(
            resolvedEvents,
            sampleProgression,
            CollectionsKt.drop(
                generatedProgressions, 1)
        );
        return result;
    }
}
