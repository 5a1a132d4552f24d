package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * The combinator's coroutine of the given kind (FragmentCombinator2 launches 4 and 5 with its
 * view, the cell popup 7 when it closes). Kinds 1 and 2 are in SceneMenuCoroutineScenes.kt.
 */
suspend fun sceneMenuCoroutine(combinator: FragmentCombinator2, kind: Int) {
    when (kind) {
        0 -> scrollToCurrentPositionAfterDelay(combinator)
        3 -> pollEditModeAndMidiActivity(combinator)
        4 -> pollEditModeAndMidiActivityWhileStarted(combinator)
        5 -> refreshStepsWhileStarted(combinator)
        6 -> refreshStepsAfterDelay(combinator)
        else -> refreshStepsAfterPopupCloses(combinator)
    }
}

/**
 * Kind 0 of sceneMenuCoroutine: waits 200 ms, then posts a scroll update to the horizontal scroll
 * view.
 */
suspend fun scrollToCurrentPositionAfterDelay(combinator: FragmentCombinator2) {
    // Waits 200 ms before scrolling; post then runs the scroll on the view's UI thread after any
    // messages already queued.
    delay(200L)
    val hScroll = combinator.scrollView

    hScroll.post { combinator.scrollToCurrentPosition() }
}

/**
 * Kind 3 of sceneMenuCoroutine: handle midi timeout and blink.
 */
suspend fun pollEditModeAndMidiActivity(combinator: FragmentCombinator2) {
    while (true) {
        val curTime = System.currentTimeMillis()

        // Reset the edit mode once it has been active for more than 3 seconds
        val viewModel = combinator.getViewModel()
        val curMillis = System.currentTimeMillis()
        val editMode = viewModel.stateSubject.value
        // The edit mode is reset 3000 ms after its timestamp. For example, a timestamp of 10000
        // resets once the time passes 13000, up to one 200 ms poll later.
        if (editMode != null && editMode is ActiveState &&
            curMillis > editMode.timestamp + 3000L
        ) {
            viewModel.stateSubject.value = InactiveEditMode.INSTANCE
        }

        // The MIDI input indicator stays visible only within 200 ms of lastClickTime.
        if (curTime > combinator.lastClickTime + 200L) {
            // hide the MIDI input indicator after 200 ms without activity
            combinator.masterColumn
                .setMidiInputActivityVisible(false)
        }

        // Every pass clears all column blinks, so a blink lasts at most one 200 ms interval unless
        // it is set again.
        combinator.columns.forEach { column ->
            (column as ColumnView).setMidiActivityBlink(false)
        }
        // The loop never ends by itself; it stops only when cancellation is thrown from this
        // delay.
        delay(200.milliseconds)
    }
}

/**
 * Kind 4 of sceneMenuCoroutine: runs kind 3 within the view lifecycle.
 */
suspend fun pollEditModeAndMidiActivityWhileStarted(combinator: FragmentCombinator2) {
    with(combinator) {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            pollEditModeAndMidiActivity(combinator)
        }
    }
}

/**
 * Kind 5 of sceneMenuCoroutine: signals a refresh within the view lifecycle.
 */
suspend fun refreshStepsWhileStarted(combinator: FragmentCombinator2) {
    with(combinator) {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            getViewModel().stepsSubject.value = Unit
        }
    }
}

/**
 * Kind 6 of sceneMenuCoroutine: signals a refresh after 300 ms if no popup is open.
 */
suspend fun refreshStepsAfterDelay(combinator: FragmentCombinator2) {
    with(combinator) {
        delay(300)
        // The refresh is skipped while a tooltip or menu popup is open.
        if (tooltipPopup == null && menuPopup == null) {
            getViewModel().stepsSubject.value = Unit
        }
    }
}

/**
 * Kind 7 of sceneMenuCoroutine: signals a refresh after 300 ms if no popup is open (variant 2).
 */
suspend fun refreshStepsAfterPopupCloses(combinator: FragmentCombinator2) {
    with(combinator) {
        delay(300)
        if (tooltipPopup == null && menuPopup == null) {
            getViewModel().stepsSubject.value = Unit
        }
    }
}
