/*
 * Forwards a stored payload and a task's status to a ResultObserver, with kind choosing how
 * dispatch treats the payload. dispatch and onResult cast the target to ResultObserver, so a
 * target of another type throws ClassCastException. A null target makes both of them do nothing,
 * and onProgress never acts on anything.
 */
package unnamed;

public final class CallbackTask extends CallbackStub {
    public final byte kind;
    public final CallbackTarget target;
    public final Object payload;

    public CallbackTask(CallbackTarget target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    private final void resetLevel(int level) {
    }

    private final void updateLevel(int level) {
    }

    @Override
    public final void dispatch() {
        int kind = this.kind;
        Object obj = this.payload;
        ResultObserver observer = (ResultObserver)this.target;
        // Kind 0 delivers the payload as a TaskResult, even when it is null. Any other kind treats
        // it as a TaskUpdate and skips a null one.
        switch (kind) {
            case 0:
                if (observer != null) {
                    observer.deliverResult((TaskResult)obj);
                }
                return;
            default:
                if (observer != null) {
                    TaskUpdate update = (TaskUpdate) obj;
                    if (update != null) {
                        observer.deliverUpdate(update);
                    }
                }
        }
    }

    @Override
    public final void onResult(StatusHolder task) {
        int kind = this.kind;
        ResultObserver observer = (ResultObserver)this.target;
        // Both branches report the task's status in the same way, so kind does not change what
        // onResult does.
        switch (kind) {
            case 0:
                if (observer != null) {
                    observer.reportStatus(task.getStatus());
                }
                return;
            default:
                if (observer != null) {
                    observer.reportStatus(task.getStatus());
                }
        }
    }

    @Override
    public final void onProgress(int h) {
        int i = this.kind;
    }

}
