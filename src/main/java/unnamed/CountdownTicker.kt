package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** What CountdownTicker.tickOnce answers: uses remain (PreviewSuccess) or the limit is used up (Done). */
sealed interface Outcome

/** remaining is the number of uses left, or null when the asking coroutine was cancelled. */
data class PreviewSuccess(val remaining: Int?) : Outcome

object Done : Outcome

/**
 * Counts uses against a limit of 10, keeping the count in [preferences].
 */
class CountdownTicker(
    val preferences: LastTabPreferences,
) {
    suspend fun tickOnce(): Outcome {
        // A cancelled scope yields PreviewSuccess(null), so callers go ahead as if uses remain.
        if (!currentCoroutineContext().isActive) return PreviewSuccess(null)
        val next = withContext(Dispatchers.IO) { preferences.preferences.getInt(TRIAL_NAG_COUNTDOWN, 0) }
        // A stored count of 7 leaves 3 uses; 10 or more gives Done.
        val remaining = 10 - next
        return if (remaining > 0) PreviewSuccess(remaining) else Done
    }

    /** Increments the stored count and returns how many uses remain, never below zero. */
    suspend fun tickAndAdvance(): Int? {
        if (!currentCoroutineContext().isActive) return null
        // The stored count rises by one per call, even past 10.
        val next = withContext(Dispatchers.IO) { preferences.preferences.getInt(TRIAL_NAG_COUNTDOWN, 0) } + 1
        withContext(Dispatchers.IO) { preferences.preferences.edit().putInt(TRIAL_NAG_COUNTDOWN, next).apply() }
        return maxOf(0, 10 - next)
    }

    companion object {
        const val TRIAL_NAG_COUNTDOWN = "trial_nag_countdown"
    }
}
