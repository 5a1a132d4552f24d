/*
 * Feeds the billing premium state flow to a FragmentStateCollector for the paywall fragment while
 * its view is started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class FlowCollectCoroutine(private val owner: PaywallFragment) {

    suspend fun collectStartup() {
        val source = GrooveboxController.get().billing.premiumFlow
        (source as StateFlow<*>).collect(FragmentStateCollector(owner, 4))
    }

    /**
     * Suspends until the view lifecycle is destroyed, cancelling collection below STARTED and
     * restarting it on each return.
     */
    suspend fun run() {
        // Collects the state bound to the view lifecycle owner
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectStartup() }
    }
}
