/*
 * Keeps an ordered list of change observers with no duplicates and notifies each of them except an
 * optional sender. While notifyObservers is looping, register and unregister calls go into two
 * pending lists instead of the live list, so the running iterator is not disturbed. After the
 * loop, pending removals are applied first, then pending additions that are not already present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Observable {
    private ArrayList<ChangeObserver> mRemoveLater = new ArrayList<>();
    private ArrayList<ChangeObserver> mAddLater = new ArrayList<>();
    private boolean mIsIterating = false;
    protected List<ChangeObserver> m_Observers = new ArrayList();

    /**
     * Lets callers unregister without checking whether the observable exists.
     */
    public static void unregisterNotNull(Observable observable, ChangeObserver changeObserver) {
        if (observable != null) {
            observable.unregisterObserver(changeObserver);
        }
    }

    public void clearObservers() {
        this.m_Observers.clear();
        this.mAddLater.clear();
        this.mRemoveLater.clear();
    }

    public int getNumObservers() {
        return this.m_Observers.size();
    }

    public void notifyObservers(int i, Object obj, ChangeObserver changeObserver) {
        Iterator<ChangeObserver> it = this.m_Observers.iterator();
        this.mIsIterating = true;
        while (it.hasNext()) {
            ChangeObserver next = it.next();
            // The sender is skipped by identity, so an observer is never notified of its own
            // change; passing null notifies everyone.
            if (next != changeObserver) {
                next.onModelChanged(this, i, obj);
            }
        }
        this.mIsIterating = false;
        // Apply registrations and removals deferred while notifying.
        if (this.mRemoveLater.size() > 0) {
            for (ChangeObserver removed : this.mRemoveLater) {
                this.m_Observers.remove(removed);
            }
            this.mRemoveLater.clear();
        }
        // Because additions come after removals, an observer that is unregistered and then
        // registered again during one notification ends up registered.
        if (this.mAddLater.size() > 0) {
            for (ChangeObserver added : this.mAddLater) {
                if (!this.m_Observers.contains(added)) {
                    this.m_Observers.add(added);
                }
            }
            this.mAddLater.clear();
        }
    }

    public void registerObserver(ChangeObserver changeObserver) {
        if (this.mIsIterating) {
            if (!this.mAddLater.contains(changeObserver)) {
                this.mAddLater.add(changeObserver);
            }
        } else if (!this.m_Observers.contains(changeObserver)) {
            this.m_Observers.add(changeObserver);
        }
    }

    public void unregisterObserver(ChangeObserver changeObserver) {
        if (this.mIsIterating) {
            // Dropping a pending addition means an observer registered and then unregistered
            // during the same notification is not added afterwards.
            this.mAddLater.remove(changeObserver);
            this.mRemoveLater.add(changeObserver);
        } else {
            this.m_Observers.remove(changeObserver);
        }
    }
}
