package unnamed

import android.view.View
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportLauncher
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class TransportLauncherCoroutine(private val launcher: FragmentTransportLauncher) {

    suspend fun showArrangerSheet() {
        // If the coroutine is cancelled during this 500 ms wait, the sheet is never shown.
        delay(500.milliseconds)
        FragmentArrangerSheet1().N0(launcher.T(), "FragmentArrangerSheet1")
    }

    /**
     * Never returns; refreshes every 500 ms until the coroutine is cancelled.
     */
    suspend fun pollTransport() {
        while (true) {
            launcher.transportViewModel.refresh()
            delay(500.milliseconds)
        }
    }

    suspend fun observeTransport() {
        // Runs the polling loop bound to the view lifecycle owner
        da7.i(launcher.Y()) { pollTransport() }
    }

    /**
     * After 250 ms, the progress bar is hidden and the play button returns with the play icon.
     */
    suspend fun hideProgress() {
        delay(250.milliseconds)
        launcher.binding.playButton.visibility = View.VISIBLE
        launcher.binding.progressBar.visibility = View.GONE
        launcher.binding.playButton.setImageResource(R.drawable.ic_svg_play)
    }
}
