package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sellavo.seqvence.editors.fragment_xy_controller.FragmentXYController1

class XYControllerJob(
    private val controller: FragmentXYController1,
    private val kind: Byte,
) {

    suspend fun drainLoop() {
        // Has no delay of its own; the loop ends only when drainQueue throws.
        while (true) {
            controller.drainQueue()
        }
    }

    suspend fun awaitStarted() {
        val ua = controller.viewLifecycleOwner
        // The new instance uses kind 0 and is tied to the view lifecycle: it drains while the view
        // is started.
        val kotlinEngine = XYControllerJob(controller, 0.toByte())
        ua.repeatOnLifecycle(Lifecycle.State.STARTED) { kotlinEngine.drainLoop() }
    }
}
