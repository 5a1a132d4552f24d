/*
 * Runs a block in a context built from the calling scope's interceptor, then resumes a separate
 * continuation with the block's outcome. create stores the scope in state. The first invokeSuspend
 * builds the context, swaps state to the target continuation and starts the block through
 * Coroutines.run. If run suspends, the later resume goes through the resumed branch and forwards
 * the result.
 */
package unnamed

/**
 * Runs [block] in the scope's interceptor context extended with a transaction element and the owner's
 * thread-local, then resumes [continuation] with the outcome.
 */
class TimeoutBlockCoroutine(
    @JvmField val owner: CoroutineContextHolder,
    @JvmField val continuation: FlowCollectorValue,
    @JvmField val block: ContextBlock,
    c1: ContinuationHandle?
) : SuspendLambdaBase(2, c1), Invokable2 {
    @JvmField
    var resumed: Boolean = false
    /**
     * Holds the scope from create until the first call, and the continuation to resume after that.
     */
    @JvmField
    var state: Any? = null

    /**
     * The copy keeps this owner, continuation and block and stores the scope t for invokeSuspend.
     */
    override fun create(t: Any?, c1: ContinuationHandle?): ContinuationHandle {
        val continuation = this.continuation
        val block = this.block
        val coroutine = TimeoutBlockCoroutine(owner, continuation, block, c1)
        coroutine.state = t
        return coroutine
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as CoroutineScopeHandle?, o1 as ContinuationHandle?) as TimeoutBlockCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val resumed = this.resumed
        val t: ContinuationHandle
        if (resumed) {
            if (!resumed) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            t = this.state as ContinuationHandle
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // The context is the interceptor plus a TransactionContextElement wrapping it, then a
            // ThreadLocalElement pairing that context with the owner's thread-local.
            val element = (this.state as CoroutineScopeHandle).coroutineContext().get(ContextKeys.CONTINUATION_INTERCEPTOR)
            val interceptor = element as ContextInterceptor
            val transaction = TransactionContextElement(interceptor)
            val context = ContextOps.plus(interceptor as ContextBase, transaction)
            val threadLocal = owner.threadLocal
            val fullContext = context.plus(ThreadLocalElement(context, threadLocal))
            // state and resumed are set before run, so a suspended run resumes through the first
            // branch and finds the continuation.
            t = this.continuation
            this.state = t
            this.resumed = true
            result = Coroutines.run(fullContext, block, this)
            val suspended = CoroutineState.COROUTINE_SUSPENDED
            if (result == suspended) {
                return suspended
            }
        }
        // A failed result has already been rethrown by throwOnFailure on the resume path, so t
        // receives the block's returned value, and this coroutine completes with Unit.
        t.resumeWith(result)
        return UnitValue.INSTANCE
    }
}
