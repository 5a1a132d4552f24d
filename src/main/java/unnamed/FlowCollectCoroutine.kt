package unnamed

import kotlinx.coroutines.flow.StateFlow

class FlowCollectCoroutine(private val owner: PaywallFragment) {

    /**
     * A StateFlow never completes, so this collects until cancelled; the cast assumes the flow is
     * a StateFlow.
     */
    suspend fun collectStartup() {
        val source = AppContainer.getInstance().getStorageInfoApi.stateSource
        (source.flow as StateFlow<*>).collect(FragmentStateCollector(owner, 4))
    }

    suspend fun run() {
        // Collects the state bound to the view lifecycle owner
        da7.i(owner.Y()) { collectStartup() }
    }
}
