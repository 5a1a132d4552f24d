/*
 * Serves as a flow collector whose kind decides what an emitted value does. Kind 0 treats it as
 * the go-ahead flag for an ActivityMain's startup paywall check, kind 5 treats it as a signal to
 * reload subscription prices, and other kinds ignore it. emit bridges into emitValue through
 * suspendCoroutineUninterceptedOrReturn. The paywall check is a manual state machine over a
 * ResumeContinuation whose label records whether the delay has already run.
 */
package unnamed

import android.content.SharedPreferences
import com.sellavo.seqvence.editors.activities.ActivityMain
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.milliseconds

/**
 * Collects a flow for its target, the kind saying which: 0 the startup paywall of ActivityMain
 * (MainStartupTask), 5 the paywall's prices (SubscriptionPricing). Kinds 2, 3, 4, 6 and 7 wait in
 * StartupPaywallEmitter.2.kt.
 */
class StartupPaywallEmitter(@JvmField val target: Any?, @JvmField val kind: Byte) : FlowCollector<Any?> {

    /**
     * Once per activity, after a short delay, counts the launch and shows the paywall for
     * non-purchasers from the fourth launch on, at most once a day.
     */
    fun maybeShowStartupPaywall(z: Boolean, c1: Continuation<*>?): Any? {
        // When c1 is a ResumeContinuation with the sign bit of its label set, the bit is cleared
        // and that object is reused, so its saved label picks the step to continue. Any other c1
        // is wrapped in a new ResumeContinuation.
        val activity = this.target as ActivityMain
        val h: ResumeContinuation
        if (c1 is ResumeContinuation && (c1.label and Int.MIN_VALUE) != 0) {
            c1.label -= Int.MIN_VALUE
            h = c1
        } else {
            h = ResumeContinuation(this, c1)
        }
        val result = h.result
        val label = h.label
        // Label 1 means the delay has finished, so the only work left is the check below. Any
        // other nonzero label is rejected.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // A false flag or an activity already checked returns at once, before any delay.
            if (!z || activity.startupPaywallChecked) {
                return Unit
            }
            val l = 500.milliseconds
            h.label = 1
            // The delay resumes h, which comes back here with label 1.
            @Suppress("UNCHECKED_CAST")
            val o = (suspend { delay(l) }).startCoroutineUninterceptedOrReturn(h as Continuation<Unit>)
            val suspended = COROUTINE_SUSPENDED
            if (o == suspended) {
                return suspended
            }
        }
        // The activity is marked before preferences are read, so later emissions to this activity
        // stop at the test above.
        activity.startupPaywallChecked = true
        val sharedPreferences: SharedPreferences = activity.getSharedPreferences("startup_paywall_prefs", 0)
        // Premium users neither have launches counted nor see the paywall.
        if (!GrooveboxController.get().billing.isPremium()) {
            // The count reads 0 when absent, so the first launch stores 1. With 3 stored, this
            // launch stores 4 and passes i > 3.
            val i = sharedPreferences.getInt("key_launch_count", 0) + 1
            sharedPreferences.edit().putInt("key_launch_count", i).apply()
            if (i > 3) {
                val l = sharedPreferences.getLong("key_last_show_timestamp", 0L)
                // An absent timestamp reads as 0, so the first eligible launch passes this test.
                // The new timestamp is written before the paywall is posted.
                if (System.currentTimeMillis() - l >= 86400000L) {
                    sharedPreferences.edit().putLong("key_last_show_timestamp", System.currentTimeMillis()).apply()
                    // The paywall opens 300 ms later through the decor view, and only if the
                    // activity is neither finishing nor destroyed by then.
                    activity.window.decorView.postDelayed({
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.openPaywall()
                        }
                    }, 300L)
                }
            }
        }
        return Unit
    }

    override suspend fun emit(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Unit> { c1 -> emitValue(value, c1) }
    }

    fun emitValue(o: Any?, c1: Continuation<Unit>): Any? {
        val kind = this.kind
        val unit: Any? = Unit
        val t = this.target
        when (kind) {
            // Kind 0 requires a Boolean value; anything else fails the cast.
            0.toByte() -> return maybeShowStartupPaywall(o as Boolean, c1)
            5.toByte() -> {
                // Only true triggers a reload, and the result of loadPrices replaces
                // offersLoaded.value.
                if (o as Boolean) {
                    val model = t as SubscriptionPricing
                    model.offersLoaded.value = model.loadPrices()
                }
                return unit
            }
            else -> return unit
        }
    }
}
