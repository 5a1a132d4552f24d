package unnamed

import androidx.lifecycle.lifecycleScope
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransport
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/** Refreshes the editor transport bar's state every 200 ms while its view exists. */
class TransportRefreshLoop(private val transport: FragmentTransport) {

    /** Runs in the view's lifecycle scope, so it is cancelled together with the view. */
    fun launch() {
        transport.viewLifecycleOwner.lifecycleScope.launch { run() }
    }

    suspend fun run() {
        // Обновляет транспорт каждые 200 мс, пока корутина не отменена
        while (true) {
            transport.getTransportViewModel().refresh()
            delay(200.milliseconds)
        }
    }
}
