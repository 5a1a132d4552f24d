package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Refreshes an editor transport bar's state (FragmentTransport, FragmentTransportEditor) every
 * 200 ms while its view exists.
 */
class TransportRefreshLoop(private val owner: LifecycleOwner, private val viewModel: () -> TransportViewModel) {

    /** Runs in the view's lifecycle scope, so it is cancelled together with the view. */
    fun launch() {
        owner.lifecycleScope.launch { run() }
    }

    suspend fun run() {
        // Обновляет транспорт каждые 200 мс, пока корутина не отменена
        while (true) {
            viewModel().refresh()
            delay(200.milliseconds)
        }
    }
}
