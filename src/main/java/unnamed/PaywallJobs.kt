@file:JvmName("PaywallJobs")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Reads the prices whenever the billing manager reports that the store's products are known. */
fun collectPrices(pricing: SubscriptionPricing) {
    pricing.viewModelScope.launch {
        GrooveboxController.get().billing.pendingPremiumFlow.collect(StartupPaywallEmitter(pricing, 5.toByte()))
    }
}

/** Closes the paywall once the user owns the full version. */
fun collectPremium(fragment: PaywallFragment) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GrooveboxController.get().billing.premiumFlow.collect { premium ->
                if (premium == true) fragment.requireActivity().finish()
            }
        }
    }
}
