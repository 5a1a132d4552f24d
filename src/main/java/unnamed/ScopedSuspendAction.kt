package unnamed

/**
 * Runs [action] inside [session]: begins it, marks it successful once the action returns and always ends it.
 */
fun scopedSuspendAction(
    session: Provider2,
    action: SuspendAction,
): suspend () -> Any? = {
    session.begin()
    try {
        // If the action throws, markSuccessful is skipped, but end still runs.
        val result = action.run()
        session.markSuccessful()
        result
    } finally {
        session.end()
    }
}
