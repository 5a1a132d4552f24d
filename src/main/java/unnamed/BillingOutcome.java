package unnamed;

/** How a paywall purchase attempt ended: SUCCESS (the store's flow was shown) or a BillingFailure. */
public class BillingOutcome {
    public static final BillingOutcome SUCCESS = new BillingOutcome();

    BillingOutcome() {
    }
}
