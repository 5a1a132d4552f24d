package unnamed

/**
 * Runs each step of the sequence against the context, passing the step's position.
 */
class SequenceStepRunner(
    private val steps: Array<StepKind>,
    private val runner: StepExecutor,
    private val context: UpdateEvent
) {

    suspend fun run() {
        var index = 0

        for(i in steps.indices) {
            val step = steps[i]

            when(step) {
                StepKind.Full -> {
                    // nothing to run for this kind
                }

                StepKind.PeekPush -> {
                    runner.peekPush(context, index)
                }

                StepKind.CommitFlush -> {
                    runner.commitFlush(context, index)
                }
            }
            // This advances for every step, Full included, so the position passed on always equals
            // the step's array index.
            index++
        }
    }
}
