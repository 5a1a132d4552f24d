/*
 * While the fragment's view is at least STARTED, this checks every 300 ms for the track with the
 * selected parameter's id and writes that track's file name into the view model's state.
 */
package unnamed

import androidx.lifecycle.whenStarted

class PlaylistRefresher(
    private val host: KnobsFragment
) {
    suspend fun run() {
        host.viewLifecycleOwner.whenStarted {
            while (true) {
                val viewModel = host.viewModel.value as KnobsViewModel
                val track = GrooveboxController.get().sequencerState.trackManager.findTrackById(viewModel.selectedParam)
                val path = track?.name
                if (path != null) {
                    // For "kits/Warm.pad.wav" this gives "Warm.pad"; a name with no '/' is kept
                    // whole before the last extension is cut off.
                    val name = path.substringAfterLast('/', path).substringBeforeLast('.')
                    val title = viewModel.state
                    title.setValue(name)
                }
                kotlinx.coroutines.delay(300L)
            }
        }
    }
}
