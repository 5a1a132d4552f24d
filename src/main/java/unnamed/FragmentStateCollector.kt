package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The paywall's premium state collector (kind 4): closes the paywall once the user owns the full version. */
class FragmentStateCollector(private val owner: PaywallFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == true) owner.requireActivity().finish()
    }
}
