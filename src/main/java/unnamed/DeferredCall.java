/*
 * Carries one state-change notification, a boolean and a long time, to be delivered later as a
 * Runnable. Kind 0 delivers it to the playerEventListener of a TimedListenerHolder target; every
 * other kind treats the target itself as a VideoListener.
 */
package unnamed;

public final class DeferredCall implements Runnable {

    public final byte kind;
    public final Object target;
    public final long time;
    public final boolean flag;

    public DeferredCall(Object target, boolean flag, long time, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public final void run() {
        final byte localKind = this.kind;
        final long localTime = this.time;
        final boolean localFlag = this.flag;
        final Object localTarget = this.target;

        switch (localKind) {
            case 0:
                final TimedListenerHolder holder = (TimedListenerHolder) localTarget;
                holder.playerEventListener.onStateChanged(localFlag, localTime);
                break;

            // Any kind other than 0 casts the target to VideoListener, so a target of another type
            // fails with ClassCastException when run.
            default:
                final VideoListener callback = (VideoListener) localTarget;
                callback.onStateChanged(localFlag, localTime);
                break;
        }
    }
}
