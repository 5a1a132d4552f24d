/*
 * Runnable that passes a stored timestamp and key to the fetch callback held in the owner's
 * storage. If a renew task exists and is currently running, the run does nothing.
 */
package unnamed;

public final class DeferredFetchTask implements Runnable {
    public final FetchController owner;
    public final long timestamp;
    public final String key;

    public DeferredFetchTask(FetchController owner, long timestamp, String key) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public final void run() {
        FetchStorage storage = this.owner.storage;
        RenewTask renewing = storage.renewTask;

        if (renewing != null && renewing.running.get()) {
            return;
        }

        // The callback is looked up when run executes, not at construction, so it is whatever the
        // storage holds at that moment; any other type fails the cast.
        FetchCallback entry = (FetchCallback) storage.callbackHolder.callback;
        entry.onFetch(this.timestamp, this.key);
    }
}
