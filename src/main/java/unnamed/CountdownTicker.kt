package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Counts uses against a limit of 10, keeping the count in [preferences].
 */
class CountdownTicker(
    val scope: TickerScope,
    val preferences: LastTabPreferences,
) {
    suspend fun tickOnce(): Outcome {
        // A cancelled scope yields PreviewSuccess(null), so callers go ahead as if uses remain.
        if (scope.state.isCancelled()) return PreviewSuccess(null)
        val next = withContext(Dispatchers.IO) { preferences.readTrialNagCountdown() }
        // A stored count of 7 leaves 3 uses; 10 or more gives Done.
        val remaining = 10 - next
        return if (remaining > 0) PreviewSuccess(remaining) else Done
    }

    /** Increments the stored count and returns how many uses remain, never below zero. */
    suspend fun tickAndAdvance(): Int? {
        if (scope.state.isCancelled()) return null
        // The stored count rises by one per call, even past 10.
        val next = withContext(Dispatchers.IO) { preferences.readTrialNagCountdown() } + 1
        withContext(Dispatchers.IO) { preferences.saveTrialNagCountdown(next) }
        return maxOf(0, 10 - next)
    }
}
