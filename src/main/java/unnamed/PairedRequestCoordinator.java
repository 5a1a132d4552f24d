/*
 * Coordinates a primary request and an error request under a shared lock object and reports
 * primary outcomes to an optional parent. Each request's state is an int: 1 running, 2 paused, 3
 * cleared, 4 succeeded, 5 failed. begin starts the error request before the primary. Success or
 * failure of the primary is forwarded to the parent, while outcomes of the error request only
 * update errorState. The primary and error fields are not set by the constructor. Every method
 * except isEquivalentTo dereferences them without a null check.
 */
package unnamed;

public final class PairedRequestCoordinator implements RequestParent, LoadRequest {
    public final Object requestLock;
    public final RequestParent parent;
    public volatile ImageRequest2 primary;
    public boolean isRestarting;
    public int primaryState;
    public int errorState;
    public volatile LoadRequest error;

    @Override
    public void pause() {
        synchronized (requestLock) {
            // Only requests that are not finished are paused. Each state is marked 2 before its
            // request is told to pause.
            if (!CommonHelpers.isFinished(errorState)) {
                errorState = 2;
                error.pause();
            }
            if (!CommonHelpers.isFinished(primaryState)) {
                primaryState = 2;
                primary.pause();
            }
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            return error.isAnyResourceSet() || primary.isAnyResourceSet();
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            isRestarting = false;
            primaryState = 3;
            errorState = 3;
            error.clear();
            primary.clear();
        }
    }

    @Override
    public boolean isRunning() {
        boolean z;
        synchronized (requestLock) {
            z = primaryState == 1;
        }
        return z;
    }

    @Override
    public boolean isEquivalentTo(LoadRequest other) {
        if (other instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator that = (PairedRequestCoordinator) other;
            // Equivalence compares the two child requests pairwise, where null matches only null.
            // Unlike the other methods, it does not take the lock.
            if ((primary == null ? that.primary == null : primary.isEquivalentTo(that.primary)) && (error == null ? that.error == null : error.isEquivalentTo(that.error))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isComplete() {
        boolean z;
        synchronized (requestLock) {
            z = primaryState == 4;
        }
        return z;
    }

    @Override
    public RequestParent getRoot() {
        RequestParent requestCoordinator;
        synchronized (requestLock) {
            requestCoordinator = parent != null ? parent.getRoot() : this;
        }
        return requestCoordinator;
    }

    @Override
    public boolean canNotifyStatusChanged(LoadRequest request) {
        boolean z;
        synchronized (requestLock) {
            // The primary may always notify status changes. The other request may notify only
            // while the primary has not succeeded.
            z = (parent == null || parent.canNotifyStatusChanged(this)) && (request.equals(primary) || primaryState != 4);
        }
        return z;
    }

    @Override
    public boolean isCleared() {
        boolean z;
        synchronized (requestLock) {
            z = primaryState == 3;
        }
        return z;
    }

    @Override
    public void onRequestFailed(LoadRequest request) {
        synchronized (requestLock) {
            // Any request other than the error one is treated as the primary. Its failure sets
            // state 5, is forwarded to the parent, and clears the error request if it is still
            // unfinished.
            if (!request.equals(error)) {
                primaryState = 5;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
                if (!CommonHelpers.isFinished(errorState)) {
                    error.clear();
                }
                return;
            }
            errorState = 5;
        }
    }

    @Override
    public boolean canSetImage(LoadRequest request) {
        boolean z;
        synchronized (requestLock) {
            // Only the primary may set an image, and not while it is paused.
            z = (parent == null || parent.canSetImage(this)) && request.equals(primary) && this.primaryState != 2;
        }
        return z;
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            // clear() resets this flag. A clear reached during error.begin() on the same thread
            // gets through because the monitor is reentrant, and it then stops the primary from
            // starting below.
            isRestarting = true;
            try {
                // For example, with primaryState 4 the error request is not started. It is also
                // not restarted while errorState is 1.
                if (!(primaryState == 4 || errorState == 1)) {
                    errorState = 1;
                    error.begin();
                }
                if (isRestarting && primaryState != 1) {
                    primaryState = 1;
                    primary.begin();
                }
            } finally {
                // The flag is reset in finally, so it stays false even if a begin() call throws.
                isRestarting = false;
            }
        }
    }

    @Override
    public void onRequestSuccess(LoadRequest request) {
        synchronized (requestLock) {
            // Success of any request other than the primary counts as success of the error request
            // and is not forwarded to the parent.
            if (request.equals(primary)) {
                primaryState = 4;
                if (parent != null) {
                    parent.onRequestSuccess(this);
                }
            } else {
                errorState = 4;
            }
        }
    }

    @Override
    public boolean canNotify(LoadRequest request) {
        boolean z;
        synchronized (requestLock) {
            // Notification is allowed only for the primary, and only while neither child has set a
            // resource.
            z = (parent == null || parent.canNotify(this)) && request.equals(primary) && !isAnyResourceSet();
        }
        return z;
    }

    public PairedRequestCoordinator(Object requestLock, RequestParent parent) {
        // Both requests start in state 3, the cleared state, so isCleared() is true until begin()
        // runs.
        this.primaryState = 3;
        this.errorState = 3;
        this.requestLock = requestLock;
        this.parent = parent;
    }
}
