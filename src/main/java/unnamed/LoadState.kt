package unnamed

/** The loading state ActivityMain reports on a list it asked for (ActivityCallback kind 6). */
sealed class LoadState

object IdleState : LoadState()

object LoadingState : LoadState()

/** The list came back empty: ActivityMain tells the user so. */
object EmptyState : LoadState()
