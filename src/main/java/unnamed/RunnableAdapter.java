/*
 * Runs one of two deferred actions, chosen by kind: 0 performs a ScheduledWork target, and any
 * other kind runs an ActionOwner's pending action when both owner and action are present.
 */
package unnamed;

public final class RunnableAdapter implements Task2 {
    public final byte kind;
    public final Object target;

    /**
     * target must match kind, or the cast in run throws ClassCastException.
     */
    public RunnableAdapter(Object target,byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ScheduledWork) target).perform();
                return;
            default:
                ActionOwner owner = (ActionOwner) target;
                if (owner != null) {
                    DeferredAction action = owner.getPendingAction();
                    if (action != null) {
                        action.run();
                    }
                }
        }
    }
}
