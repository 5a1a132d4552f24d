package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine body run for [AutoZoomFragment].
 *
 * Variant 0 re-fits the visible width every two seconds; variant 1 runs variant 0 under the
 * fragment's lifecycle and variant 2 does the same for [ViewportWatcher].
 */
class AutoZoomLoop(
    private val fragment: AutoZoomFragment,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> fitViewportForever()
            1 -> LifecycleGate.whenActive(fragment.lifecycle, AutoZoomLoop(fragment, 0))
            else -> LifecycleGate.whenActive(fragment.lifecycle, ViewportWatcher(fragment, 1))
        }
    }

    private suspend fun fitViewportForever() {
        // Waits two seconds before the first check as well as between checks.
        delay(2000.milliseconds)
        while (true) {
            val viewModel = fragment.viewModel
            val viewport = viewModel.viewport.value
            val step: Any
            if (viewport != null) {
                val right = viewport.right
                val contentBounds = viewModel.contentBounds
                val cellWidth = viewModel.grid.cellWidth
                // The width never goes below the larger of 1.5 times the minimum visible width and
                // two cells.
                val minWidth = Math.max(viewModel.minVisibleWidth() * 1.5f, cellWidth * 2.0f)
                val contentRight = contentBounds.right
                // Expands once content reaches 89% of the width. With right = 100 and cellWidth =
                // 10, the target is max(min(min(70, 80) + 100, 1280), minWidth) = 170.
                if (contentRight >= 0.89f * right) {
                    // Content reaches the right edge: widen the view, capped at 128 cells.
                    val target = Math.max(
                        Math.min(Math.min(0.7f * right, cellWidth * 8.0f) + right, (cellWidth shl 7).toFloat()),
                        minWidth
                    )
                    // Changes within 5% are skipped to avoid tiny animations.
                    step = if (!(Math.abs(target - right) <= 0.05f * right)) {
                        ExpandViewport(right, target)
                    } else {
                        KeepViewport
                    }
                } else if (right > minWidth && contentRight <= 0.25f * right) {
                    // Content fills only a small part of the view: narrow it.
                    val target = Math.max(0.5f * right, minWidth)
                    // Shrinking uses a wider 10% dead band than expanding.
                    step = if (!(Math.abs(target - right) <= 0.1f * right)) {
                        ShrinkViewport(right, target)
                    } else {
                        KeepViewport
                    }
                } else {
                    step = KeepViewport
                }
            } else {
                step = KeepViewport
            }
            when (step) {
                is ShrinkViewport -> fragment.animateWidth(step.from, step.to)
                is ExpandViewport -> fragment.animateWidth(step.from, step.to)
                KeepViewport -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
            val hint = fragment.viewModel.hint
            // The hint is hidden and refreshed whenever another owner holds it, on every pass.
            if (hint.owner() != HintOwner.ME) {
                (hint.events as EventChannel).send(HideHint)
                hint.refresh()
            }
            delay(2000.milliseconds)
        }
    }
}
