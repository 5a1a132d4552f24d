package unnamed

import android.graphics.RectF
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine body run for the pattern editor ([DetailFragment]): the notes' scrollable width
 * (the view model's max rect) follows the visible part (its selection rect), never under 1.5
 * times the pattern or two bars.
 *
 * Variant 0 re-fits the width every two seconds; variant 1 runs variant 0 while the fragment is
 * started. Variant 2 and the hint's refresh wait in AutoZoomLoop.2.kt.
 */
class AutoZoomLoop(
    private val fragment: DetailFragment,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> fitViewportForever()
            else -> fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { AutoZoomLoop(fragment, 0).invoke(this) }
        }
    }

    private suspend fun fitViewportForever() {
        // Waits two seconds before the first check as well as between checks.
        delay(2000.milliseconds)
        while (true) {
            val viewModel = fragment.getSecondViewModel()
            val viewport = viewModel.maxRectState.value as RectF?
            val step: Any
            if (viewport != null) {
                val right = viewport.right
                val contentBounds = viewModel.selectionRect
                val cellWidth = viewModel.gridStyle.barLength
                // The width never goes below the larger of 1.5 times the minimum visible width and
                // two cells.
                val minWidth = Math.max(viewModel.patternLength * 1.5f, cellWidth * 2.0f)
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
                is ShrinkViewport -> fragment.animateAlpha(step.from, step.to)
                is ExpandViewport -> fragment.animateAlpha(step.from, step.to)
                KeepViewport -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
            delay(2000.milliseconds)
        }
    }
}

/** A step of [AutoZoomLoop]: widen or narrow the scrollable width from one right edge to another, or keep it. */
class ExpandViewport(val from: Float, val to: Float)

class ShrinkViewport(val from: Float, val to: Float)

object KeepViewport
