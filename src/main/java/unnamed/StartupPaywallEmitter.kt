package unnamed

import android.content.SharedPreferences
import com.sellavo.seqvence.app.ActivityMain

class StartupPaywallEmitter(@JvmField val target: Any?, @JvmField val kind: Byte) : ValueCollector {

    /**
     * Once per activity, after a short delay, counts the launch and shows the paywall for
     * non-purchasers from the fourth launch on, at most once a day.
     */
    fun maybeShowStartupPaywall(z: Boolean, c1: ContinuationHandle?): Any? {
        val activity = this.target as ActivityMain
        val h: StartupPaywallContinuation
        // The continuation is reused only when its sign bit marks a resume, and the bit is cleared
        // before the label is read.
        if (c1 is StartupPaywallContinuation && (c1.label and Int.MIN_VALUE) != 0) {
            c1.label -= Int.MIN_VALUE
            h = c1
        } else {
            h = StartupPaywallContinuation(this, c1)
        }
        val result = h.result
        val label = h.label
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // Returning early here leaves the launch count unchanged.
            if (!z || activity.startupPaywallChecked) {
                return UnitValue.INSTANCE
            }
            val l = Durations.toDuration(500, DurationUnitKind.MILLISECONDS)
            h.label = 1
            val o = Delays.delay(l, h)
            val suspended = CoroutineState.COROUTINE_SUSPENDED
            if (o == suspended) {
                return suspended
            }
        }
        // Marked before the purchase check, so purchasers also stop later checks on this activity.
        activity.startupPaywallChecked = true
        val sharedPreferences: SharedPreferences = activity.getSharedPreferences("startup_paywall_prefs", 0)
        if (!GrooveboxController.get().billing.isPremium()) {
            // Only non-purchasers are counted; the first launch stores 1, so the count passes 3 on
            // the fourth launch.
            val i = sharedPreferences.getInt("key_launch_count", 0) + 1
            sharedPreferences.edit().putInt("key_launch_count", i).apply()
            if (i > 3) {
                val l = sharedPreferences.getLong("key_last_show_timestamp", 0L)
                // 86400000 ms is 24 hours; a missing timestamp reads as 0, so the first eligible
                // launch shows it.
                if (System.currentTimeMillis() - l >= 86400000L) {
                    // The timestamp is written before posting, so another call within the day does
                    // nothing.
                    sharedPreferences.edit().putLong("key_last_show_timestamp", System.currentTimeMillis()).apply()
                    activity.window.decorView.postDelayed(ActivityMainTask(activity, 2), 300L)
                }
            }
        }
        return UnitValue.INSTANCE
    }

    override fun emit(o: Any?, c1: ContinuationHandle?): Any? {
        val kind = this.kind
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit: Any? = UnitValue.INSTANCE
        val t = this.target
        when (kind) {
            0.toByte() -> return maybeShowStartupPaywall(o as Boolean, c1)
            1.toByte() -> {
                val lb: ForwardContinuation
                if (c1 is ForwardContinuation && (c1.label and Int.MIN_VALUE) != 0) {
                    c1.label -= Int.MIN_VALUE
                    lb = c1
                } else {
                    lb = ForwardContinuation(this, c1)
                }
                val result = lb.result
                val label = lb.label
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = t as ValueCollector
                    val state = o as DataState?
                    if (state is ErrorState) {
                        // An error state is rethrown to the caller instead of being emitted.
                        throw state.error
                    }
                    if (state !is ResultChannel) {
                        // Final or unread states here end in illegalState rather than an emit.
                        if (state is FinalState || state is UnreadState) {
                            Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        Failures.unreachable()
                        return null
                    }
                    val value = state.value
                    lb.label = 1
                    if (collector.emit(value, lb) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            2.toByte() -> {
                val downloader = t as ExpansionDownloader
                var result = unit
                // Refreshes only when the state flow is not final; otherwise it returns Unit.
                if (downloader.stateFlow.current() !is FinalState) {
                    val o2 = downloader.refresh(true, c1)
                    if (o2 == suspended) {
                        result = o2
                    }
                }
                return result
            }
            3.toByte() -> {
                val emitter = t as ScopedEmitter
                var o2 = Coroutines.run(emitter.context, DispatchLambda(emitter, o, null, 27), c1)
                if (o2 != suspended) {
                    o2 = unit
                }
                return if (o2 == suspended) o2 else unit
            }
            4.toByte() -> {
                if (o as Boolean) {
                    val fragment: BaseFragment = t as ResultFragment
                    // -1 is Activity.RESULT_OK.
                    fragment.hostActivity().setResult(-1)
                    fragment.hostActivity().finish()
                }
                return unit
            }
            5.toByte() -> {
                if (o as Boolean) {
                    val model = t as SubscriptionPricing
                    model.offersLoaded.set(model.loadPrices())
                }
                return unit
            }
            6.toByte() -> {
                val status = o as StatusUpdate?
                (t as StatusModel).status.set(status)
                return unit
            }
            else -> {
                val session = o as SessionState
                val indexes = t as BlinkingIndexes
                indexes.session = session
                // A pending reset runs once, after the session is stored, so reset sees the new
                // session.
                if (indexes.pendingReset) {
                    indexes.pendingReset = false
                    indexes.reset()
                }
                val o2 = indexes.update(session.source.id, UpdateReason.GENERAL, c1)
                return if (o2 == suspended) o2 else unit
            }
        }
    }
}
