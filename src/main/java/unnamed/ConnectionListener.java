/*
 * Turns connection callbacks into events on a ConnectionStateMachine. Most callbacks do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectionListener implements Listener3 {
    public final ConnectionStateMachine callback;
    /**
     * Set by onRetry and not read in this class.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Once set, later failures and retries dispatch nothing more.
     */
    public final AtomicBoolean errorReported = new AtomicBoolean(false);

    public ConnectionListener(ConnectionStateMachine stateMachine) {
        this.callback = stateMachine;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRetry(int code) {
        // A retry is reported to the state machine as a FAILURE, sharing the once-only flag with
        // onFailure.
        this.started.set(true);
        if (!this.errorReported.get()) {
            this.errorReported.set(true);
            callback.dispatch(ConnectionEvents.FAILURE);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onFailure() {
        if (!errorReported.get()) {
            errorReported.set(true);
            callback.dispatch(ConnectionEvents.FAILURE);
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onCancel() {
        // Not guarded by any flag, so every cancel dispatches CANCEL.
        callback.dispatch(Commands.CANCEL);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onDestroy() {
    }
}
