package unnamed;

/** The lane was created. */
public final class SuccessResult implements AutomationResult {
    public static final SuccessResult INSTANCE = new SuccessResult();

    private SuccessResult() {
    }
}
