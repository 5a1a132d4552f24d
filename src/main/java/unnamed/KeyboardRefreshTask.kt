package unnamed

import androidx.lifecycle.whenStarted
import com.sellavo.seqvence.editors.feature_super_editors.keyboard.FragmentPadK
import com.sellavo.seqvence.editors.feature_super_editors.keyboard.ViewKeyboardSetKeys
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Thin delay façade for [FragmentPadK].
 * Contains only timing logic — all actual state changes are delegated to the controller's public methods.
 */
class KeyboardRefreshTask(private val controller: FragmentPadK) {

    /** Update the label after a short delay (200ms). */
    suspend fun updateArpLabelAfterDelay() { delay(200.milliseconds); controller.updateArpLabel() }

    /** Continuous poll (1000ms): refresh the options menu, detect the motion keys toggle and reset key pressed states. */
    suspend fun pollKeyboardState() {
        delay(1000.milliseconds)
        // This loop runs until the coroutine is cancelled; each pass also refreshes the menu and
        // label.
        while (true) {
            controller.requireActivity().invalidateOptionsMenu()
            controller.updateArpLabel()
            // The flag is mapped to 0 or 1 so it can be compared with selectedPadIndex.
            val motion = if (AppContainer.instance().motionPhotoKeys.isEnabled) 1 else 0
            // The branch runs only when the value changes, so the reset happens once per toggle.
            if (motion != controller.selectedPadIndex) {
                // Pressed states are cleared only when motion keys turn off. The cast throws if
                // extra is any other view.
                if (motion == 0) (controller.binding.extra as ViewKeyboardSetKeys).let {
                    // fill zeroes indices 0 to 127, so pointerStates must hold at least 128
                    // entries.
                    it.upperKeyboard.pointerStates.fill(0, 0, 128); it.upperKeyboard.postInvalidateOnAnimation()
                    it.lowerKeyboard.pointerStates.fill(0, 0, 128); it.lowerKeyboard.postInvalidateOnAnimation()
                }
                controller.selectedPadIndex = motion
            }
            delay(1000.milliseconds)
        }
    }

    /** Starts pollKeyboardState when the view is in the STARTED lifecycle state. */
    suspend fun pollKeyboardStateWhenStarted() = controller.viewLifecycleOwner.whenStarted { pollKeyboardState() }
}
