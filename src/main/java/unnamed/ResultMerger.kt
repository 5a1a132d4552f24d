/*
 * Combines the downloader's state with the effects of the exporter's queued tasks, using a
 * hand-written suspend state machine whose step field records where to continue. Step 0 starts
 * reading the state, step 1 receives it and starts the tasks, step 2 resumes the task loop, step 3
 * continues once the mutex is held, and step 4 receives the current version. Locals survive
 * suspensions in the four Any slots, whose meaning shifts by step, plus iterator and hash. Each
 * resuming branch casts the slots back in the layout the previous step stored.
 */
package unnamed

import java.io.Serializable

/**
 * Reads the current state, runs the exporter's pending tasks against it, marks it done under the lock
 * and returns the state together with its hash and current version.
 */
class ResultMerger(
    @JvmField val downloader: ExpansionDownloader,
    @JvmField val exporter: ArchiveExporter,
    c1: ContinuationHandle?
) : SuspendLambdaBase(1, c1), Invokable1 {
    /**
     * Holds the mutex at steps 1 and 2, the FlagHolder at step 3 and the merged value at step 4.
     */
    @JvmField
    var stateSlot: Any? = null
    /**
     * Holds the FlagHolder at steps 1 and 2 and the ValueHolder at step 3.
     */
    @JvmField
    var flagSlot: Serializable? = null
    /**
     * Holds the ValueHolder at steps 1 and 2 and the mutex at step 3.
     */
    @JvmField
    var resultSlot: Any? = null
    /**
     * Holds the target holder at step 1 and the ListCollectorSource at step 2.
     */
    @JvmField
    var collectorSlot: Any? = null
    @JvmField
    var iterator: Iterator<*>? = null
    /**
     * Hash of the merged value carried into step 4; it is 0 for a null value.
     */
    @JvmField
    var hash: Int = 0
    @JvmField
    var step: Byte = 0

    /**
     * invoke always starts a fresh copy from create at step 0.
     */
    override fun invoke(o: Any?): Any? {
        return (create(o as ContinuationHandle?) as ResultMerger).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(c1: ContinuationHandle?): ContinuationHandle {
        return ResultMerger(downloader, exporter, c1)
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val step = this.step
        val exporter = this.exporter
        val downloader = this.downloader
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val hash: Int
        val data: Any?
        if (step.toInt() == 4) {
            hash = this.hash
            data = this.stateSlot
            ResultChecks.throwOnFailure(result)
        } else {
            val mutex: MutexLock
            val valueRef: ValueHolder
            val flag: FlagHolder
            if (step.toInt() == 3) {
                mutex = resultSlot as MutexLock
                valueRef = flagSlot as ValueHolder
                flag = stateSlot as FlagHolder
                ResultChecks.throwOnFailure(result)
            } else {
                var tasks: Iterator<*>?
                val collector: ListCollectorSource
                // Resuming at step 2 continues with the same iterator, so tasks that already ran
                // are not invoked again.
                if (step.toInt() == 2) {
                    tasks = iterator
                    collector = collectorSlot as ListCollectorSource
                    valueRef = resultSlot as ValueHolder
                    flag = flagSlot as FlagHolder
                    mutex = stateSlot as MutexLock
                    ResultChecks.throwOnFailure(result)
                } else {
                    val target: ValueHolder
                    if (step.toInt() == 1) {
                        target = collectorSlot as ValueHolder
                        valueRef = resultSlot as ValueHolder
                        flag = flagSlot as FlagHolder
                        mutex = stateSlot as MutexLock
                        ResultChecks.throwOnFailure(result)
                    } else if (step.toInt() == 0) {
                        ResultChecks.throwOnFailure(result)
                        // The ValueHolder serves as both target and valueRef. The value written
                        // into it below is therefore what the collector and the final result see.
                        mutex = MutexLock()
                        flag = FlagHolder()
                        target = ValueHolder()
                        stateSlot = mutex
                        flagSlot = flag
                        resultSlot = target
                        collectorSlot = target
                        // step is set before readState so that a suspension there resumes in the
                        // step-1 branch.
                        this.step = 1
                        result = downloader.readState(true, this)
                        if (result == suspended) {
                            return suspended
                        }
                        valueRef = target
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target.value = (result as ResultChannel).value
                    // Every task is invoked with this one collector, which shares the mutex, flag
                    // and holder.
                    collector = ListCollectorSource(mutex, flag, valueRef, downloader)
                    // A null task list skips the loop.
                    val pending = exporter.tasks as List<*>?
                    tasks = pending?.iterator()
                }
                if (tasks != null) {
                    while (tasks.hasNext()) {
                        val task = tasks.next() as Invokable2
                        // All locals are saved before each task call, because a suspended task
                        // resumes this method at step 2 with nothing else to restore them from.
                        stateSlot = mutex
                        flagSlot = flag
                        resultSlot = valueRef
                        collectorSlot = collector
                        iterator = tasks
                        this.step = 2
                        if (task.invoke(collector, this) == suspended) {
                            return suspended
                        }
                    }
                }
                // The list is cleared only after every task has returned.
                exporter.tasks = null
                stateSlot = flag
                flagSlot = valueRef
                resultSlot = mutex
                collectorSlot = null
                iterator = null
                // Step 3's slot layout is saved before lock, so a suspended lock resumes with the
                // flag, holder and mutex.
                this.step = 3
                if (mutex.lock(this) == suspended) {
                    return suspended
                }
            }
            // The flag is set while the mutex is held, and finally releases the mutex even if the
            // assignment throws.
            try {
                flag.value = true
            } finally {
                mutex.unlock(null)
            }
            data = valueRef.value
            hash = data?.hashCode() ?: 0
            val versions = downloader.versionSource()
            stateSlot = data
            flagSlot = null
            resultSlot = null
            this.hash = hash
            // The value and its hash are saved before asking for the version, since step 4
            // rebuilds only those.
            this.step = 4
            val version = versions.currentVersion(this)
            if (version == suspended) {
                return suspended
            }
            result = version
        }
        // The version arrives as a Number. For a value "a" and version 7 the result is
        // ResultChannel("a".hashCode(), 7, "a").
        val intValue = (result as Number).toInt()
        return ResultChannel(hash, intValue, data)
    }
}
