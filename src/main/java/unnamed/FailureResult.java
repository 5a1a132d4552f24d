package unnamed;

/** The track already has that lane. */
public final class FailureResult implements AutomationResult {
}
