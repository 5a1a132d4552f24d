/*
 * Keeps per-song UI choices in SharedPreferences. The last tab is stored under LAST_TAB_ plus the
 * song id, so song 7 uses LAST_TAB_7, and it reads as 0 when it was never saved. The two flag
 * reads run a PrefsReadSuspendLambda on Dispatchers.IO, told apart by the trailing 1 or 2, and
 * cast its result to Boolean.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val LAST_TAB_KEY = "LAST_TAB"

class LastTabPreferences(
    @JvmField val preferences: SharedPreferences
) {

    suspend fun readFlagOne(): Boolean = withContext(
        Dispatchers.IO,
        PrefsReadSuspendLambda(this, null, 1) as suspend CoroutineScope.() -> Any
    ) as Boolean

    suspend fun readFlagTwo(): Boolean = withContext(
        Dispatchers.IO,
        PrefsReadSuspendLambda(this, null, 2) as suspend CoroutineScope.() -> Any
    ) as Boolean

    fun getLastTab(songId: Int): Int =
        preferences.getInt("${LAST_TAB_KEY}_$songId", 0)

    /** The stored layout choice: ActivityMain inflates its landscape (compact) layout when it is set. */
    fun isLandscape(): Boolean = preferences.getBoolean("LANDSCAPE_LAYOUT", false)

    fun saveLastTab(songId: Int, tabIndex: Int) {
        preferences.edit().apply {
            putInt("${LAST_TAB_KEY}_$songId", tabIndex)
            // apply updates the in-memory value at once and writes to disk in the background.
            apply()
        }
    }

    /** The sample last picked in the sample picker. */
    fun saveLastSamplePath(path: String) {
        preferences.edit().putString("LAST_SAMPLE_PATH", path).apply()
    }

}
