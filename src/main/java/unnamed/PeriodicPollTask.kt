/*
 * Once the fragment's view lifecycle is started, refreshes its view model every 500 ms in an
 * endless loop that only cancellation ends.
 */
package unnamed

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class PeriodicPollTask(val host: OscillatorFragment) {

    suspend fun start() {
        host.viewLifecycleOwner.whenStarted {
            poll()
        }
    }

    // Refreshes the view model every 500 ms until cancelled
    private suspend fun poll() {
        while (true) {
            delay(500.milliseconds)
            host.getViewModel().refresh()
        }
    }
}
