package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ChordLogger implements ValueApplier, LogLevelHolder {
    public static ChordLogger instance;
    public final byte kind;
    public byte value;

    public ChordLogger(ChordLogger other) {
        this.kind = 4;
        this.value = other.value;
    }

    public ChordLogger(ChannelSnapshot schema, int value) {
        super();
        this.kind = 5;
        this.value = (byte) value;
    }

    public ChordLogger(ChannelSnapshot schema, int value, ChannelSlot slot0, ChannelSlot slot1) {
        super();
        this.kind = 6;
        this.value = (byte) value;
    }

    public ChordLogger(int value, byte kind) {
        this.kind = kind;
        this.value = (byte) value;
    }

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

    public static final void findChordProgressions(Set pitchClasses, ChordSpec chordMetadata, ArrayList results, ArrayList candidatesByDepth, int depth, ArrayList currentProgression) {
        if (depth == 6) {
            ArrayList notes = CollectionsUtil.filterNotNull(currentProgression);
            if (notes.size() >= 4) {
                Collection positiveFrets = new ArrayList();
                for (Object fret : notes) {
                    if (((Number) fret).intValue() > 0) {
                        positiveFrets.add(fret);
                    }
                }

                if (!((List) positiveFrets).isEmpty()) {
                    int maxFret = ((Number) CollectionsUtil.max((List) positiveFrets)).intValue();
                    Iterator fretIterator = ((Iterable) positiveFrets).iterator();
                    if (!fretIterator.hasNext()) {
                        Unreachable.fail();
                        return;
                    } else {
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

                ChordShape progression = new ChordShape(CollectionsUtil.toList(currentProgression));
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

                chordMetadata.getClass();
                NumberProgression range = new NumberRange(0, currentProgression.size() - 1, 1);
                Collection sortedIndices = new ArrayList();
                Iterator indexIterator = range.iterator();

                while (true) {
                    NumberProgressionIterator indexes = (NumberProgressionIterator) indexIterator;
                    if (!indexes.hasMore) {
                        break;
                    }

                    Object index = indexes.next();
                    if (currentProgression.get(((Number) index).intValue()) != null) {
                        sortedIndices.add(index);
                    }
                }

                List params = CollectionsUtil.zipWithNext(sortedIndices);
                if (!params.isEmpty()) {
                    // played strings must not be separated by a muted one
                    for (Object interval : params) {
                        FragmentEntry interval2 = (FragmentEntry) interval;
                        int one = ((Number) interval2.first).intValue();
                        int three = ((Number) interval2.second).intValue();
                        if ((three - one) <= 1) {
                            continue;
                        }
                        return;
                    }
                }

                results.add(progression);
                return;
            }
        } else {
            for (Integer candidate : (List<Integer>) candidatesByDepth.get(depth)) {
                currentProgression.add(candidate);
                findChordProgressions(pitchClasses, chordMetadata, results, candidatesByDepth, depth + 1, currentProgression);
                currentProgression.remove(currentProgression.size() - 1);
            }
        }
    }

    public static ChordLogger getInstance() {
        synchronized (ChordLogger.class) {
            if (ChordLogger.instance == null) {
                ChordLogger.instance = new ChordLogger(3, (byte) 0);
            }

            return ChordLogger.instance;
        }
    }

    public static double scoreProgression(final ChordShape progression, ChordSpec chordMetadata, ChordShape previousProgression, final int expectedExtendedChords) {
        List notes = progression.frets;
        Collection notes2 = CollectionsUtil.filterNotNull(notes);
        Collection notains = new ArrayList();

        int notes3 = ((List) notes2).size();

        int i = 0;
        while (i < notes3) {
            Object item = ((List) notes2).get(i++);
            if (((Number) item).intValue() > 0) {
                notains.add(item);
            }
        }

        Number note = (Number) CollectionsUtil.minOrNull((List) notains);
        int min = note != null ? note.intValue() : 0;
        int max = notains.isEmpty() ? 0 : ((Number) CollectionsUtil.max((List) notains)).intValue() - min;
        Number chord = (Number) CollectionsUtil.firstOrNull(progression.notes());
        boolean chord2 = chord != null && chord.intValue() % 12 == chordMetadata.root.semitone;

        NumberProgression range = new NumberRange(0, 2, 1);
        int basicChordCount;
        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
            Iterator iterator = range.iterator();
            basicChordCount = 0;
            while (true) {
                if (!((NumberProgressionIterator) iterator).hasMore) {
                    break;
                }

                int index = ((NumberProgressionIterator) iterator).nextInt();
                if (notes.get(index) != null) {
                    ++basicChordCount;
                    if (basicChordCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        } else {
            basicChordCount = 0;
        }

        range = new NumberRange(2, 5, 1);
        int extendedChordCount;
        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
            Iterator iterator = range.iterator();
            extendedChordCount = 0;
            while (true) {
                if (!((NumberProgressionIterator) iterator).hasMore) {
                    break;
                }

                int index = ((NumberProgressionIterator) iterator).nextInt();
                if (notes.get(index) != null) {
                    ++extendedChordCount;
                    if (extendedChordCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        } else {
            extendedChordCount = 0;
        }

        double average = CollectionsUtil.average(notains);
        double complexityScore = !Double.isNaN(average) ? average : 0.0;
        Iterable contains2;
        if (previousProgression != null) {
            List prevNotes = CollectionsUtil.filterNotNull(previousProgression.frets);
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
            contains2 = EmptyList.INSTANCE;
        }

        double previousAverage = CollectionsUtil.average(contains2);
        double complexityDiff = !Double.isNaN(previousAverage) ? Math.abs(complexityScore - previousAverage) : 0.0;

        double score = (double) max * 2.0 + (!chord2 ? 7.0 : 0.0);
        score = (double) (6 - ((List) notes2).size()) * 0.7 + score;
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
                    if (openStringCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }

        score = score - (double) openStringCount * 0.8;
        return score - (double) basicChordCount * 0.3;
    }

    public static String truncateTag(String tag) {
        int length = tag.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("");
        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }

        return builder.toString();
    }

    public final void debug(String tag, String message, Throwable... throwable) {
        if (this.value <= 3) {
            if (throwable.length >= 1) {
                Log.d(tag, message, throwable[0]);
            } else {
                Log.d(tag, message);
            }
        }
    }

    public final void error(String tag, String message, Throwable... throwable) {
        if (this.value <= 6) {
            if (throwable.length >= 1) {
                Log.e(tag, message, throwable[0]);
            } else {
                Log.e(tag, message);
            }
        }
    }

    public final List generateProgressions(ChordSpec chordMetadata, ChordShape previousProgression, int expectedExtendedChords) {
        chordMetadata.getClass();
        Iterable items = chordMetadata.quality.intervals;
        Collection pitchClassList = new ArrayList(CollectionUtils.sizeOrDefault(items, 10));

        Iterator intervals = items.iterator();
        while (intervals.hasNext()) {
            Object next = intervals.next();
            int interval = ((Number) next).intValue();
            Integer pitchClass = (chordMetadata.root.semitone + interval) % 12;
            pitchClassList.add(pitchClass);
        }

        Set pitchClasses = CollectionsUtil.toSet((List) pitchClassList);
        NumberProgression stringRange = new NumberRange(0, 5, 1);
        Collection candidatesByString = new ArrayList(CollectionUtils.sizeOrDefault(stringRange, 10));
        Iterator stringIterator = stringRange.iterator();

        while (true) {
            NumberProgressionIterator strings = (NumberProgressionIterator) stringIterator;
            if (!strings.hasMore) {
                break;
            }

            int stringIndex = strings.nextInt();
            // a muted string is always a candidate
            List muted = CollectionsExt.listOfOne(null);
            NumberProgression fretRange = new NumberRange(0, this.value, 1);
            ArrayList playableFrets = new ArrayList();
            Iterator fretIterator = fretRange.iterator();
            while (true) {
                NumberProgressionIterator frets = (NumberProgressionIterator) fretIterator;
                if (!frets.hasMore) {
                    break;
                }

                Object fret = frets.next();
                int fretValue = ((Number) fret).intValue();
                if (pitchClasses.contains((ChordShape.openStringNotes[stringIndex] + fretValue) % 12)) {
                    playableFrets.add(fret);
                }
            }
            candidatesByString.add(CollectionsUtil.plus(playableFrets, muted));
        }

        ArrayList indexedItems = new ArrayList();
        findChordProgressions(pitchClasses, chordMetadata, indexedItems, (ArrayList) candidatesByString, 0, new ArrayList());
        Collection sortedItems = CollectionsUtil.sortedWith(indexedItems, new ScoreComparator(new ChordScorer(this, chordMetadata, previousProgression, expectedExtendedChords), (byte) 0));
        return CollectionsUtil.take(20, sortedItems);
    }

    public final void info(String tag, String message, Throwable... throwable) {
        if (this.value <= 4) {
            if (throwable.length >= 1) {
                Log.i(tag, message, throwable[0]);
            } else {
                Log.i(tag, message);
            }
        }
    }

    @Override
    public final void applyTo(Object obj) {
        switch (kind) {
            case 2:
                ((ByteReceiver) obj).receive(value);
                return;
            case 5:
                ((ChannelCallback) obj).handleUpdate(value);
                return;
            default:
                ((ChannelCallback) obj).handle(value);
                return;
        }
    }

    public final void warn(String tag, String message, Throwable... throwable) {
        if (this.value <= 5) {
            if (throwable.length >= 1) {
                Log.w(tag, message, throwable[0]);
            } else {
                Log.w(tag, message);
            }
        }
    }
}
