@file:JvmName("PaywallJobs")

package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Reads the prices whenever the billing manager reports that the store's products are known. */
fun collectPrices(pricing: SubscriptionPricing) {
    pricing.viewModelScope.launch {
        GrooveboxController.get().billing.pendingPremiumFlow.collect(StartupPaywallEmitter(pricing, 5.toByte()))
    }
}
