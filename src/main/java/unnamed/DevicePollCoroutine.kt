/*
 * Keeps an effect-knobs screen's native module refreshed by calling GetParams on a fixed period,
 * with one class serving as both the loop and the launcher that binds it to a lifecycle. A kind-1
 * instance builds a kind-0 instance and passes it to LifecycleLoops.repeatWhileActive with the
 * owner's view lifecycle. The kind-0 instance then polls, suspending in Delays.delay between
 * calls.
 */
package unnamed

import com.sellavo.seqvence.audioprocess.ApiParams
import com.sellavo.seqvence.audioprocess.NativeApi
import com.sellavo.seqvence.audioprocess.module_defines.Address

/**
 * Kind 0 polls the owner's module parameters through [NativeApi.GetParams] every 200 ms;
 * kind 1 runs that loop while the owner's view lifecycle allows it.
 */
class DevicePollCoroutine(
    @JvmField val owner: EffectKnobsFragment,
    c1: ContinuationHandle?,
    @JvmField val kind: Byte
) : SuspendLambdaBase(2, c1), Invokable2 {
    /**
     * Set just before each suspension point; in kind 1 a true value sends the next invokeSuspend
     * call down the resume branch.
     */
    @JvmField
    var resumed: Boolean = false

    override fun create(o: Any?, c1: ContinuationHandle?): ContinuationHandle {
        val kind = this.kind
        val owner = this.owner
        // Any kind other than 0 yields a kind-1 copy.
        return when (kind) {
            0.toByte() -> DevicePollCoroutine(owner, c1, 0)
            else -> DevicePollCoroutine(owner, c1, 1)
        }
    }

    /**
     * Work always runs on a fresh copy from create, so this instance's resumed flag is left as it
     * is.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        val scope = o as CoroutineScopeHandle?
        val c1 = o1 as ContinuationHandle?
        return when (kind) {
            0.toByte() -> {
                // The polling loop never completes normally
                (create(scope, c1) as DevicePollCoroutine).invokeSuspend(unit)
                CoroutineState.COROUTINE_SUSPENDED
            }
            else -> (create(scope, c1) as DevicePollCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val kind = this.kind
        var o1: Any? = CoroutineState.COROUTINE_SUSPENDED
        val owner = this.owner
        when (kind) {
            0.toByte() -> {
                val started = this.resumed
                if (started && !started) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    o1 = null
                } else {
                    ResultChecks.throwOnFailure(o)
                    var l: Long
                    // Each pass reads into a new ApiParams addressed by moduleId with the other
                    // three address fields at 0. If delay suspends, COROUTINE_SUSPENDED is
                    // returned. A later resume calls invokeSuspend again, which rethrows a failed
                    // result and re-enters this loop from the top, so polling carries on.
                    do {
                        NativeApi.GetParams(Address.make((owner.viewModelLazy.value as EffectKnobsViewModel).moduleId, 0, 0, 0), ApiParams())
                        l = Durations.toDuration(200, DurationUnitKind.MILLISECONDS)
                        this.resumed = true
                    } while (Delays.delay(l, this) != o1)
                }
                return o1
            }
            else -> {
                val started = this.resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    // repeatWhileActive gets a kind-0 instance with no continuation, and this
                    // instance is the continuation resumed when it returns. resumed is set first,
                    // so that resume takes the branch above.
                    val lifecycle = owner.viewLifecycle()
                    val poll = DevicePollCoroutine(owner, null, 0)
                    this.resumed = true
                    if (LifecycleLoops.repeatWhileActive(lifecycle, poll, this) == o1) {
                        return o1
                    }
                }
                // Both a direct return and a resume finish with Unit.
                o1 = UnitValue.INSTANCE
                return o1
            }
        }
    }
}
