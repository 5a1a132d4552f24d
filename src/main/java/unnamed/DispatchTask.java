/*
 * Runnable that hands the context and DispatchResult captured at construction to the owner's
 * resultCallback. The callback itself is read from the owner only when run executes, so it is the
 * one the owner holds at that moment.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final CallbackDispatcher owner;

    public DispatchTask(CallbackDispatcher owner, Object context, DispatchResult callback, byte flags) {
        this.flags = flags;
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    public final DispatchResult callback;
    public final byte flags;
    public final Object context;

    @Override
    public final void run() {
        switch (this.flags) {
            case 0:
                // The cast to ResultCallback happens on every run and throws ClassCastException if
                // the owner holds another type.
                CallbackDispatcher uploadHelper = this.owner;
                ((ResultCallback) uploadHelper.resultCallback).accept(context, callback);
                break;

            default:
                CallbackDispatcher dispatcher = this.owner;
                ((ResultCallback) dispatcher.resultCallback).accept(context, callback);
                break;
        }
    }
}
