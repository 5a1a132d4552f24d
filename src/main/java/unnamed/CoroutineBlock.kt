package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The synth knob pages' jobs, in the view's scope: kind 2 a MIDI learn's ten seconds, 4 the poll. */
class CoroutineBlock(private val target: KnobMappingFragment) {

    fun launch(kind: Int): Job = target.viewLifecycleOwner.lifecycleScope.launch {
        if (kind == 2) {
            // A learn that hears no CC ends, as the mixer strip's does.
            delay(10000)
            target.resetLearnState()
        } else {
            // Reads the engine every 100 ms while the page is started.
            target.viewLifecycleOwner.whenStarted {
                while (true) {
                    target.getSynthViewModel().refresh()
                    delay(100)
                }
            }
        }
    }
}
