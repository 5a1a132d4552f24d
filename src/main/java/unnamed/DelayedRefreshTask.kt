package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Thin delay façade for [FxChainFragment].
 * Contains only timing logic — all actual state changes are delegated to the controller's public methods.
 */
class DelayedRefreshTask(private val controller: FxChainFragment) {

    /** Kind 0/1/2: the highlights' timeouts, 4: the poll, 5: a reload after a change; in the view's scope. */
    fun launch(kind: Int): Job = controller.viewLifecycleOwner.lifecycleScope.launch {
        when (kind) {
            0 -> clearFirstHighlightAfterDelay()
            1 -> clearSecondHighlightAfterDelay()
            2 -> clearSecondHighlightAfterLongDelay()
            4 -> pollSelectionWhenStarted()
            else -> clearSelectionAfterDelay()
        }
    }

    /** After 4 seconds, clear the first highlight. */
    suspend fun clearFirstHighlightAfterDelay() { delay(4_000); controller.clearFirstHighlight() }

    /** After 5 seconds, clear the second highlight. */
    suspend fun clearSecondHighlightAfterDelay() { delay(5_000); controller.clearSecondHighlight() }

    /** After 10 seconds, clear the second highlight. */
    suspend fun clearSecondHighlightAfterLongDelay() { delay(10_000); controller.clearSecondHighlight() }

    /** Continuous poll (100ms): the chain and its knobs as the engine has them now. */
    suspend fun pollSelection() {
        // The first check waits one interval, so a selection made at start is not cleared at once.
        delay(100.milliseconds)
        // This loop never ends by itself; it stops only when the coroutine is cancelled at one of
        // its delays.
        while (true) {
            controller.getViewModel().load()
            delay(100.milliseconds)
        }
    }

    /** Starts pollSelection when the view is in the STARTED lifecycle state. */
    suspend fun pollSelectionWhenStarted() = controller.viewLifecycleOwner.whenStarted { pollSelection() }

    /** After 300ms, read the chain again. */
    suspend fun clearSelectionAfterDelay() { delay(300.milliseconds); controller.getViewModel().load() }
}
