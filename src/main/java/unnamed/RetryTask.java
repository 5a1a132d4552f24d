/*
 * Runnable that completes a FutureBase with a RenderResult. It acts only while the owner still
 * holds this task as its value, swaps that value by compare-and-set for the result's resolved
 * value, and completes the owner only if the swap succeeds.
 */
package unnamed;

public final class RetryTask
        implements Runnable {
    public final FutureBase owner;
    public final RenderResult value;

    public RetryTask(FutureBase owner, RenderResult value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        FutureBase owner = this.owner;
        if (owner.value != this) {
            return;
        }
        if (!FutureBase.ATOMIC_HELPER.casValue(owner, this, FutureBase.getFutureValue(this.value))) {
            return;
        }
        FutureBase.complete(this.owner);
    }
}
