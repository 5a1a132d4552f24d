package unnamed

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Thin delay façade for [FxChainFragment].
 * Contains only timing logic — all actual state changes are delegated to the controller's public methods.
 */
class DelayedRefreshTask(private val controller: FxChainFragment) {

    /** After 4 seconds, clear the first highlight. */
    suspend fun clearFirstHighlightAfterDelay() { delay(4_000); controller.clearFirstHighlight() }

    /** After 5 seconds, clear the second highlight. */
    suspend fun clearSecondHighlightAfterDelay() { delay(5_000); controller.clearSecondHighlight() }

    /** After 10 seconds, clear the second highlight. */
    suspend fun clearSecondHighlightAfterLongDelay() { delay(10_000); controller.clearSecondHighlight() }

    /** Continuous poll (100ms): clear the selection while any step of any group is selected. */
    suspend fun pollSelection() {
        // The first check waits one interval, so a selection made at start is not cleared at once.
        delay(100.milliseconds)
        // This loop never ends by itself; it stops only when the coroutine is cancelled at one of
        // its delays.
        while (true) {
            val vm = controller.viewModel
            // A null track list compares unequal to true, so it counts as nothing selected.
            if (vm.trackList.value?.any { group -> group.steps.isNotEmpty() && group.steps.any { it.selected } } == true)
                // A selection therefore lasts at most about one 100ms interval.
                vm.clearSelection()
            delay(100.milliseconds)
        }
    }

    /** Starts pollSelection when the view is in the STARTED lifecycle state. */
    suspend fun pollSelectionWhenStarted() = controller.viewLifecycleOwner.whenStarted { pollSelection() }

    /** After 300ms, clear the selection. */
    suspend fun clearSelectionAfterDelay() { delay(300.milliseconds); controller.viewModel.clearSelection() }
}
