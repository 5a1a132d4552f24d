/*
 * Every 100 ms while the view is STARTED, the poller stamps the notes view model with the time and
 * expires note slots older than 500 ms by sending a message for each. It also resets the selection
 * every fourth pass. A value of -1 in lastNoteTick marks an idle slot.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

internal class WaveformPoller(private val fragment: NotesEditorFragment) {

    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                fragment.getNotesViewModel().also { vm ->
                    val currentTimestamp = System.currentTimeMillis()
                    vm.lastTimestamp = currentTimestamp
                    // Clears note timestamps that are at least 500 ms old
                    vm.lastNoteTick.forEachIndexed { index, lastNoteTick ->
                        if (lastNoteTick <= -1) return@forEachIndexed
                        // For example, a tick at 1000 with the clock now at 1500 gives 500, so the
                        // slot is set to -1 before the send, and later passes skip it.
                        if (currentTimestamp - lastNoteTick >= 500) {
                            vm.lastNoteTick[index] = -1
                            Preconditions2.sendMidiMessage(
                                vm.editContext.destId,
                                index,
                                128,
                                vm.eventData,
                                0
                            )
                        }
                    }

                    vm.pendingTick += 1

                    // The counter runs 1, 2, 3, 4 and then resets, so resetSelection runs about
                    // every 400 ms.
                    if (vm.pendingTick % 4 == 0) {
                        vm.pendingTick = 0
                        vm.resetSelection()
                    }
                }
                delay(100.milliseconds)
            }
        }
    }

    companion object {
        /** Runs the loop in the fragment's view scope (NotesEditorFragment.onViewCreated). */
        @JvmStatic
        fun launch(fragment: NotesEditorFragment) {
            // Using the view's lifecycleScope ends this job when the view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch { WaveformPoller(fragment).start() }
        }
    }
}
