package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/** Suspend blocks that share one class; [kind] selects the block and [arg] is its captured owner. */
class TaskContinuation(val kind: Byte, val arg: Any?) : suspend (Any?) -> Any? {

    /**
     * Kinds 3 and 4 are the generator toolbar's (ToolbarFragment2); the others wait in
     * TaskContinuation.2.kt for their callers' classes.
     */
    override suspend fun invoke(input: Any?): Any? = when (kind) {
        3.toByte() -> {
            delay(500.milliseconds)
            (arg as ToolbarFragment2).update()
            Unit
        }
        4.toByte() -> {
            val fragment = arg as AppFragment
            // While the view is started, the toolbar's play state is refreshed every half second.
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { while (true) TaskContinuation(3.toByte(), fragment).invoke(null) }
            Unit
        }
        else -> throw IllegalArgumentException("kind " + kind)
    }
}
