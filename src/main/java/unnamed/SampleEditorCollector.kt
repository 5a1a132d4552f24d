package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

/**
 * The sampler slot's sample editor poll (SampleEditorFragment), every 200 ms while its view is
 * started: the recorder's state, then the slot's sample and region as the engine holds them (not
 * within 300 ms of the user's own turn of a knob).
 */
internal class SampleEditorCollector(private val fragment: SampleEditorFragment) {

    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                val controller = fragment.getViewModel()
                controller.inputChannel.refresh()
                if (System.currentTimeMillis() > fragment.lastKnobTouchMillis + 300) {
                    controller.refreshSampleInfo()
                    controller.notifyStateChanged()
                }
                delay(200)
            }
        }
    }
}
