package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.sellavo.seqvence.editors.feature_super_editors.keyboard.FragmentPadK
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Thin delay façade for [FragmentPadK].
 * Contains only timing logic — all actual state changes are delegated to the controller's public methods.
 * The motion keys check of the poll waits in KeyboardRefreshTask.2.kt for its setting.
 */
class KeyboardRefreshTask(private val controller: FragmentPadK) {

    /** Polls while the view exists, in the view's lifecycle scope. */
    fun launch() {
        controller.viewLifecycleOwner.lifecycleScope.launch { pollKeyboardStateWhenStarted() }
    }

    /** Updates the arp label once the engine has taken a step of the arp. */
    fun launchArpLabelUpdate() {
        controller.viewLifecycleOwner.lifecycleScope.launch { updateArpLabelAfterDelay() }
    }

    /** Update the label after a short delay (200ms). */
    suspend fun updateArpLabelAfterDelay() { delay(200.milliseconds); controller.updateArpLabel() }

    /** Continuous poll (1000ms): refresh the options menu and the arp label. */
    suspend fun pollKeyboardState() {
        delay(1000.milliseconds)
        while (true) {
            controller.requireActivity().invalidateOptionsMenu()
            controller.updateArpLabel()
            delay(1000.milliseconds)
        }
    }

    /** Starts pollKeyboardState when the view is in the STARTED lifecycle state. */
    suspend fun pollKeyboardStateWhenStarted() = controller.viewLifecycleOwner.whenStarted { pollKeyboardState() }
}
