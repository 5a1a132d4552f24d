package unnamed;

/** The sample gate's answer: the sample needs premium. */
public final class LockedSample extends SampleAccessResult {
    public final LockReason reason;

    public LockedSample(LockReason reason) {
        this.reason = reason;
    }
}
