package unnamed;

/** The answer of an automation lane's creation: SuccessResult, FailureResult or CreateNothing. */
public interface AutomationResult {
}
