package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedActionCoroutine(private val target: MixerStripMidiLearnBase) {

    /** Kind 0/1/2: MIDI learn's timeouts (automation badges, CC badges, a learn); 4: the poll. In the view's scope. */
    fun launch(kind: Int): Job = target.viewLifecycleOwner.lifecycleScope.launch {
        when (kind) {
            0 -> clearAfter4s()
            1 -> clearAfter5s()
            2 -> clearAfter10s()
            else -> run()
        }
    }

    /**
     * These three differ only in how long they wait before clearing MIDI learn.
     */
    suspend fun clearAfter4s() {
        delay(4000.milliseconds)
        target.clearMidiLearn()
    }

    suspend fun clearAfter5s() {
        delay(5000.milliseconds)
        target.clearMidiLearn()
    }

    suspend fun clearAfter10s() {
        delay(10000.milliseconds)
        target.clearMidiLearn()
    }

    /**
     * Runs until cancelled, polling every 100 ms; once over 500 ms pass without a touch, update
     * runs each tick. lastTouchTime must be in currentTimeMillis units.
     */
    suspend fun pollLastTouch() {
        while (true) {
            val now = System.currentTimeMillis()
            if (now > (target.lastTouchTime + 500L)) {
                target.getViewModel().refresh()
            }
            delay(100.milliseconds)
        }
    }

    suspend fun run() {
        // Runs the polling loop bound to the view lifecycle owner
        target.viewLifecycleOwner.whenStarted { pollLastTouch() }
    }
}
