package unnamed

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Delayed call to the flag update listener registration.
 */
class DelayedStartupTask {

    /** After 500ms, re-register the flag update listener once. */
    suspend fun start() {
        // If the task is cancelled during this wait, the listener is never registered.
        delay(500.milliseconds)
        AppContainer.instance().activeSceneIndex.registerFlagUpdateListenerApi()
    }
}
