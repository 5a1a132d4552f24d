/*
 * Captures the collaborators of one transfer together with the request's pending bytes, length
 * limit, resume flag and expiry, all read once at construction.
 */
package unnamed;

public final class TransferSnapshot {
    public final long bytesPending;
    public final CacheStore cache;
    public final ValueProvider3 clock;
    public final long createdAtMillis;
    public final long expiresAt;
    public final long lengthLimit;
    public final SourceStream source;
    public final RetryingRequest target;
    public final boolean allowsResume;
    public final RetryPolicy policy;
    public final Scheduler sink;

    public TransferSnapshot(SourceStream sourceStream, RetryingRequest retryingRequest, CacheStore cacheStore, RetryPolicy retryPolicy, Scheduler scheduler, ValueProvider3 valueProvider3, TransferRequest transferRequest) {
        this.source = sourceStream;
        this.target = retryingRequest;
        this.cache = cacheStore;
        this.policy = retryPolicy;
        this.sink = scheduler;
        // The request's values are copied into primitive fields, so later changes to the request
        // are not reflected in this snapshot.
        this.bytesPending = transferRequest.getPendingBytes();
        this.clock = valueProvider3;
        this.lengthLimit = transferRequest.getLengthLimit();
        // The creation time comes from the system wall clock, not from the injected clock
        // provider.
        this.createdAtMillis = System.currentTimeMillis();
        this.allowsResume = transferRequest.allowsResume();
        this.expiresAt = transferRequest.getExpiresAt();
    }
}
