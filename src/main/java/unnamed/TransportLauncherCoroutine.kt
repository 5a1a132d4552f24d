package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportLauncher
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The transport bar's coroutines, by kind: 0 opens the arranger sheet after a song recording,
 * 1 polls the transport, 2 polls it while the view is started, 3 brings the play button back.
 */
class TransportLauncherCoroutine(private val launcher: FragmentTransportLauncher, private val kind: Int) {

    /** Runs in the view's lifecycle scope, so it is cancelled together with the view. */
    fun launch() {
        launcher.viewLifecycleOwner.lifecycleScope.launch {
            when (kind) {
                0 -> showArrangerSheet()
                1 -> pollTransport()
                2 -> observeTransport()
                else -> hideProgress()
            }
        }
    }

    suspend fun showArrangerSheet() {
        // If the coroutine is cancelled during this 500 ms wait, the sheet is never shown.
        delay(500.milliseconds)
        FragmentArrangerSheet1().show(launcher.parentFragmentManager, "FragmentArrangerSheet1")
    }

    /**
     * Never returns; refreshes every 500 ms until the coroutine is cancelled.
     */
    suspend fun pollTransport() {
        while (true) {
            launcher.getTransportViewModel().refresh()
            delay(500.milliseconds)
        }
    }

    suspend fun observeTransport() {
        // Runs the polling loop bound to the view lifecycle owner
        launcher.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { pollTransport() }
    }

    /**
     * After 250 ms, the progress bar is hidden and the play button returns with the play icon.
     */
    suspend fun hideProgress() {
        delay(250.milliseconds)
        launcher.binding.actionButton.visibility = View.VISIBLE
        launcher.binding.progressBar.visibility = View.GONE
        launcher.binding.actionButton.setImageResource(R.drawable.ic_svg_play)
    }
}
