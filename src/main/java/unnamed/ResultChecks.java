package unnamed;

/**
 * For the hand-written coroutine state machines of the Kotlin files: rethrows the failure that a
 * continuation resumed with.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
