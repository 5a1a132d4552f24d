package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class DelayedActionCoroutine(private val target: MixerStripMidiLearnBase) {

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
                target.getViewModel().update()
            }
            delay(100.milliseconds)
        }
    }

    suspend fun run() {
        // Runs the polling loop bound to the view lifecycle owner
        da7.i(target.Y()) { pollLastTouch() }
    }
}
