package unnamed;

/**
 * Hands the billing state to the sample loading code, which asks it before it opens a sample that
 * only premium users may load.
 */
public final class SampleLoader {
    public final BillingManager billing;

    public SampleLoader(BillingManager billing) {
        this.billing = billing;
    }
}
