/*
 * Completion callback that, when one child finishes, tries to make the parent wait on the next
 * child, and finalizes the parent when no child takes the wait.
 */
package unnamed;

public final class CallbackFailureHandler extends CompletionNode {
    public final JobCore channel;
    public final FinishingState call;
    public final ChildNode listener;
    public final Object tag;

    @Override
    public final boolean isOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(final Throwable t) {
        final ChildNode o = JobCore.nextChild(this.listener);
        final JobCore channel = this.channel;
        final FinishingState call = this.call;
        final Object tag = this.tag;
        if (o != null) {
            if (channel.tryWaitForChild(call, o, tag)) {
                return;
            }
        }
        // Closes the call's list with ClosedMarker(2) and then searches again, so a child added
        // between the first search and the close is still found before the state is finalized.
        call.list.close(new ClosedMarker(2), 2);
        final ChildNode o2 = JobCore.nextChild(this.listener);
        if (o2 != null) {
            if (channel.tryWaitForChild(call, o2, tag)) {
                return;
            }
        }
        // Reached only when no next child accepted the wait; finalizeState builds the final state
        // from call and tag, and afterCompletion receives it.
        channel.afterCompletion(channel.finalizeState(call, tag));
    }

    public CallbackFailureHandler(final JobCore channel, final FinishingState call, final ChildNode listener, final Object tag) {
        this.channel = channel;
        this.call = call;
        this.listener = listener;
        this.tag = tag;
    }
}
