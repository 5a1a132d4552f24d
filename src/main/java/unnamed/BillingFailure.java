package unnamed;

/** A purchase attempt that failed, with the store's response code and message. */
public final class BillingFailure extends BillingOutcome {
    public final int code;
    public final String message;

    public BillingFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
