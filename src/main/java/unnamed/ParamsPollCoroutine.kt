/*
 * Mirrors two native parameters of a popup layout's module into its layout state by polling
 * GetParams, with the same class acting as both the loop and its lifecycle-bound launcher. A
 * kind-1 instance wraps a kind-0 instance in LifecycleLoops.repeatWhileActive over the
 * controller's view lifecycle. The kind-0 instance reads the parameter array, updates stepIndex
 * and enabled in the state returned by layoutState, and suspends in Delays.delay. After a resume
 * it re-enters the loop from the top.
 */
package unnamed

import com.sellavo.seqvence.audioprocess.ApiParams
import com.sellavo.seqvence.audioprocess.NativeApi
import com.sellavo.seqvence.audioprocess.module_defines.Address

/**
 * Kind 0 polls the layout's module parameters every 200 ms and mirrors parameter 37 into the step index
 * and parameter 32 into the enabled flag; kind 1 runs that loop while the view lifecycle allows it.
 */
class ParamsPollCoroutine(
    @JvmField val controller: PopupLayoutController,
    c1: ContinuationHandle?,
    @JvmField val kind: Byte
) : SuspendLambdaBase(2, c1), Invokable2 {
    /**
     * Set before each suspension; in kind 1 a true value makes the next invokeSuspend call a
     * resume that only rethrows a failed result.
     */
    @JvmField
    var resumed: Boolean = false

    override fun create(o: Any?, c1: ContinuationHandle?): ContinuationHandle {
        val kind = this.kind
        val controller = this.controller
        // Any kind other than 0 yields a kind-1 copy bound to the same controller.
        return when (kind) {
            0.toByte() -> ParamsPollCoroutine(controller, c1, 0)
            else -> ParamsPollCoroutine(controller, c1, 1)
        }
    }

    /**
     * Kind 0 reports COROUTINE_SUSPENDED whatever the loop returns, while kind 1 passes on its own
     * result.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        val scope = o as CoroutineScopeHandle?
        val c1 = o1 as ContinuationHandle?
        return when (kind) {
            0.toByte() -> {
                // The polling loop never completes normally
                (create(scope, c1) as ParamsPollCoroutine).invokeSuspend(unit)
                CoroutineState.COROUTINE_SUSPENDED
            }
            else -> (create(scope, c1) as ParamsPollCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val kind = this.kind
        var o1: Any? = CoroutineState.COROUTINE_SUSPENDED
        val controller = this.controller
        when (kind) {
            0.toByte() -> {
                val started = this.resumed
                if (started && !started) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    o1 = null
                } else {
                    ResultChecks.throwOnFailure(o)
                    var l: Long
                    do {
                        // layoutState is fetched on every pass, so each pass writes to whatever
                        // state the controller currently returns.
                        val state = controller.layoutState()
                        val make = Address.make(state.moduleId, 0, 0, 0)
                        val params = ApiParams()
                        NativeApi.GetParams(make, params)
                        // The size check skips the update when the array holds fewer than 38
                        // values, leaving stepIndex as it was. Multiplying by 3.99 and truncating
                        // maps 0.0 to 0, 0.5 to 1 (1.995), 0.75 to 2 (2.9925) and 1.0 to 3 (3.99),
                        // so a value in 0..1 gives a step from 0 to 3.
                        if (37 < params.values.size) {
                            val f = params.values[37]
                            val stepIndex = state.stepIndex
                            stepIndex.set((f * 3.99f).toInt())
                        }
                        // enabled becomes true exactly when parameter 32 is at least 0.5: 0.49
                        // gives false and 0.5 gives true.
                        if (32 < params.values.size) {
                            val f = params.values[32]
                            state.enabled.set(f >= 0.5f)
                        }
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
                    // resumed is set before the launch, so a later resume skips building a second
                    // kind-0 loop.
                    val lifecycle = controller.viewLifecycle()
                    val poll = ParamsPollCoroutine(controller, null, 0)
                    this.resumed = true
                    if (LifecycleLoops.repeatWhileActive(lifecycle, poll, this) == o1) {
                        return o1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
        }
    }
}
