/*
 * Base for per-constraint controllers. setWorkSpecs keeps the ids of the specs a subclass matches,
 * registers with the shared ConstraintTracker while that list is non-empty, and reports the
 * tracked state to a ConstraintController. The default matchesConstraint accepts specs whose
 * constraint state is 5, and the default isConstrained treats a ConstraintState as constrained
 * unless it is both enabled and ready.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class WorkConstraintsTracker {
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    public ConstraintController callback;
    public final ConstraintTracker tracker;
    public Object currentState;

    public WorkConstraintsTracker(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public boolean matchesConstraint(WorkSpec spec) {
        return spec.constraints.state == 5;
    }

    public boolean isConstrained(Object state) {
        ConstraintState s = (ConstraintState) state;
        return !s.enabled || !s.ready;
    }

    public final void setWorkSpecs(Collection workSpecs) {
        // Rebuilt from scratch, so ids from an earlier call are dropped.
        matchingWorkSpecIds.clear();
        for (Object obj : workSpecs) {
            WorkSpec spec = (WorkSpec) obj;
            if (matchesConstraint(spec)) {
                matchingWorkSpecIds.add(spec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            // With no matching specs this tracker stops listening.
            tracker.removeListener(this);
        } else {
            ConstraintTracker trackerRef = tracker;
            synchronized (trackerRef.lock) {
                // add's result decides whether this is a new registration, and only a new one
                // snapshots state and notifies inside the lock.
                boolean added = trackerRef.listeners.add(this);
                if (added) {
                    // The first listener triggers fetching the initial state and onActive, so
                    // tracking starts only once someone listens.
                    if (trackerRef.listeners.size() == 1) {
                        trackerRef.currentValue = trackerRef.getInitialState();
                        ChordLogger logger = ChordLogger.getInstance();
                        String tag = ConstraintTracker.TAG;
                        String className = trackerRef.getClass().getSimpleName();
                        Object state = trackerRef.currentValue;
                        logger.debug(tag, String.format("%s: initial state = %s", className, state));
                        trackerRef.onActive();
                    }
                    currentState = trackerRef.currentValue;
                    notifyCallback(callback, currentState);
                }
            }
        }
        // Runs on every path. On a new registration the callback therefore hears the same state
        // twice, and after removal notifyCallback returns early because the list is empty.
        notifyCallback(callback, currentState);
    }

    public final void notifyCallback(ConstraintController callback, Object state) {
        // No-op when no ids match or no callback is set.
        if (!matchingWorkSpecIds.isEmpty() && callback != null) {
            // A null state counts as not met. For example, enabled=true with ready=false is
            // constrained, so every id goes to onAllConstraintsNotMet.
            if (state == null || isConstrained(state)) {
                ArrayList<String> ids = matchingWorkSpecIds;
                synchronized (callback.lock) {
                    WorkConstraintsListener l = callback.listener;
                    if (l != null) {
                        l.onAllConstraintsNotMet(ids);
                    }
                }
            } else {
                ArrayList<String> ids = matchingWorkSpecIds;
                synchronized (callback.lock) {
                    // Only ids the controller reports as met are passed to onAllConstraintsMet,
                    // which may receive an empty list.
                    ArrayList<String> met = new ArrayList<>();
                    for (String id : ids) {
                        if (callback.isMet(id)) {
                            ChordLogger.getInstance().debug(ConstraintController.TAG, "Constraints met for " + id);
                            met.add(id);
                        }
                    }
                    WorkConstraintsListener l = callback.listener;
                    if (l != null) {
                        l.onAllConstraintsMet(met);
                    }
                }
            }
        }
    }
}
