package unnamed;

import androidx.lifecycle.ViewModelKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback whose action is chosen by kind: 0 plays a chord, 1 starts a scene export, 2 dismisses a
 * toast, 3 folds flow context elements, 4 and any other value find text matches. target must be of
 * the type that kind casts it to, or invoke throws ClassCastException.
 */
public final class TaggedInvoker implements TwoArgFunction {

    public final byte kind;
    public final Object target;

    public TaggedInvoker(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                ScaleSelectionFragment fragment = (ScaleSelectionFragment) this.target;
                int index = (Integer) p1;
                String tabText = (String) p2;

                LazyRef vmLazy = fragment.viewModelLazy;
                ScaleSelectionViewModel vmState = (ScaleSelectionViewModel) vmLazy.getValue();

                // An index outside the chord list gives null, so nothing plays, but the fragment
                // is still refreshed below.
                ChordItem fallback = (ChordItem) CollectionsUtil.getOrNull(index, vmState.chords);
                if (fallback != null) {
                    ScaleSelectionViewModel viewModel = (ScaleSelectionViewModel) vmLazy.getValue();
                    String name = fallback.name;
                    ArrayList list = viewModel.chords;
                    Iterator it = list.iterator();
                    // Look the chord up again by name. The first chord with that name wins, and no
                    // match leaves nothing to play.
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (((ChordItem) next).name.equals(name)) {
                                fallback = (ChordItem) next;
                                break;
                            }
                        } else {
                            fallback = null;
                            break;
                        }
                    }

                    if (fallback != null) {
                        // Stop the chord that is still playing before starting the new one
                        BaseJob previous = viewModel.chordPlayer;
                        if (previous != null) {
                            previous.cancel(null);
                        }
                        viewModel.chordPlayer = Coroutines.launch(
                            ViewModelKt.getViewModelScope(viewModel),
                            null,
                            new PlayChordCoroutine(viewModel, fallback, name, null, (byte) 3),
                            3
                        );
                    }
                }

                fragment.refresh();
                return unit;
            }
            case 1: {
                OverlayHost host = (OverlayScreen) this.target;
                int sceneIndex = (Integer) p1;
                String requestKey = (String) p2;

                // The export is launched in the view lifecycle scope, and invoke returns without
                // waiting for it.
                Coroutines.launch(
                    LifecycleScopes.getLifecycleScope(host.getViewLifecycle()),
                    null,
                    new SceneExportTask(host, sceneIndex, requestKey, null, (byte) 1),
                    3
                );
                return unit;
            }
            case 2: {
                // A null or non-Boolean first argument throws on unboxing before the dismissal
                // happens.
                ToastPresenter presenter = (ToastPresenter) this.target;
                ((Boolean) p1).booleanValue();
                String toastId = (String) p2;
                presenter.dismiss();
                return unit;
            }
            case 3: {
                FlowContextCollector collector = (FlowContextCollector) this.target;
                int acc = (Integer) p1;
                ContextElement elem = (ContextElement) p2;
                ContextKey key = elem.getKey();
                ContextElement curr = collector.config.get(key);

                // Any element other than the job must be the very instance the collector holds. A
                // mismatch returns Integer.MIN_VALUE, which stays negative through any later
                // increments.
                if (key != JobKey.Key) {
                    if (elem != curr) {
                        return Integer.MIN_VALUE;
                    }
                    return acc + 1;
                }

                CoroutineJob expectedChild = (CoroutineJob) curr;
                CoroutineJob item = (CoroutineJob) elem;
                CoroutineJob actualChild = null;
                // Climb through scoped jobs until the expected job or a non-scoped job is reached
                while (item != null) {
                    if (item == expectedChild || !(item instanceof ScopedJob)) {
                        actualChild = item;
                        break;
                    }
                    // Volatile read of the parent link, so a parent set on another thread is seen.
                    ParentRef parentRef = (ParentRef) UnsafeAccess.unsafe.getObjectVolatile((ScopedJob) item, BaseJob.offset);
                    item = parentRef != null ? parentRef.getParent() : null;
                }

                // Ending on a different job means the value came from another coroutine, and it is
                // rejected rather than counted.
                if (actualChild != expectedChild) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + actualChild + ", expected child of " + expectedChild + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }

                // The job key is counted only when the collector's own context holds a job.
                // Otherwise the scoped chain ended at null.
                if (expectedChild != null) {
                    return acc + 1;
                }
                return acc;
            }
            case 4: {
                char[] charsToFind = (char[]) this.target;
                CharSequence text = (CharSequence) p1;
                int startIndex = (Integer) p2;

                // Case-sensitive search. A hit is returned as (index, 1) because exactly one
                // character matched.
                int matchIndex = StringHelper.indexOfAny(text, charsToFind, startIndex, false);
                if (matchIndex < 0) {
                    return null;
                }
                Integer num = matchIndex;
                Integer num2 = 1;
                return new GridCell(num, num2);
            }
            default: {
                List strings = (List) this.target;
                CharSequence input = (CharSequence) p1;
                int startIndex = (Integer) p2;

                GridCell result;

                // A single string goes straight to indexOfWord. Any other size, including an empty
                // list, uses the position scan below, and an empty list finds nothing.
                if (strings.size() == 1) {
                    int size = strings.size();
                    if (size == 0) {
                        FatalReporter.fatal("List is empty.");
                        result = null;
                    } else if (size != 1) {
                        WarningReporter.warn("List has more than one element.");
                        result = null;
                    } else {
                        String match = (String) strings.get(0);
                        int matchIndex = StringHelper.indexOfWord(input, match, startIndex, 4);
                        if (matchIndex >= 0) {
                            result = new GridCell(matchIndex, match);
                        } else {
                            result = null;
                        }
                    }
                } else {
                    // A negative start is clamped to 0 rather than rejected.
                    int adjustedStart = startIndex;
                    if (startIndex < 0) {
                        adjustedStart = 0;
                    }
                    IndexProgression progression = new IndexRange(adjustedStart, input.length(), 1);

                    if (input instanceof String) {
                        int step = progression.step;
                        int end = progression.last;
                        // Skip the scan when the progression is empty: ascending with start past
                        // last, or descending with last past start.
                        if ((step <= 0 || adjustedStart > end) && (step >= 0 || end > adjustedStart)) {
                            result = null;
                        } else {
                            int idx = adjustedStart;
                            while (true) {
                                // Candidates are tried in list order and the first hit wins, not
                                // the longest. With ["a", "ab"] over "ab", the result is "a" at 0.
                                Iterator iterator = strings.iterator();
                                String resMatch = null;
                                while (true) {
                                    if (iterator.hasNext()) {
                                        Object obj = iterator.next();
                                        String candidate = (String) obj;
                                        String sub = (String) input;
                                        int length = candidate.length();
                                        // An empty candidate matches at the first scanned index
                                        // that is no greater than the text length.
                                        if (candidate.regionMatches(0, sub, idx, length)) {
                                            resMatch = (String) obj;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                if (resMatch != null) {
                                    Integer num3 = idx;
                                    result = new GridCell(num3, resMatch);
                                    break;
                                }
                                if (idx == end) {
                                    result = null;
                                    break;
                                }
                                idx += step;
                            }
                        }
                    } else {
                        int step = progression.step;
                        int end = progression.last;
                        if ((step <= 0 || adjustedStart > end) && (step >= 0 || end > adjustedStart)) {
                            result = null;
                        } else {
                            int idx = adjustedStart;
                            // Other CharSequence types follow the same first-hit rule, but through
                            // regionMatchesIgnoring.
                            while (true) {
                                Iterator iterator = strings.iterator();
                                String resMatch = null;
                                while (true) {
                                    if (iterator.hasNext()) {
                                        Object obj = iterator.next();
                                        String candidate = (String) obj;
                                        int length = candidate.length();
                                        if (StringHelper.regionMatchesIgnoring(candidate, 0, input, idx, length, false)) {
                                            resMatch = (String) obj;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                if (resMatch != null) {
                                    Integer num3 = idx;
                                    result = new GridCell(num3, resMatch);
                                    break;
                                }
                                if (idx == end) {
                                    result = null;
                                    break;
                                }
                                idx += step;
                            }
                        }
                    }
                }

                // Callers get (position, match length) rather than the string. For example, "ab"
                // found at 3 gives (3, 2).
                if (result != null) {
                    Object position = result.first;
                    String matched = (String) result.second;
                    Integer matchLength = matched.length();
                    return new GridCell(position, matchLength);
                }
                return null;
            }
        }
    }
}
