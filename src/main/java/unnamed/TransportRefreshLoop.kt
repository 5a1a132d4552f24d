package unnamed

import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class TransportRefreshLoop(
    private val transport: FragmentTransport,
    private val modeCtl: Byte
) {

    suspend fun run(parent: CoroutineScope) {
        // Mode 0 keeps refreshing until cancelled; delay is where cancellation takes effect.
        if (modeCtl == 0.toByte()) {
            // Обновляет транспорт каждые 200 мс, пока корутина не отменена
            while (true) {
                transport.transportViewModel.refresh()
                delay(200.milliseconds)
            }
        } else {
            // Any other mode runs the mode-0 loop under the view lifecycle owner.
            runWithLifecycle(transport.viewLifecycleOwner) {
                TransportRefreshLoop(transport, 0).run(this)
            }
        }
    }
}
