package unnamed

class PlaylistRefresher(
    private val host: KnobsFragment
) {
    suspend fun run() {
        da7.i(host.viewLifecycleOwner) {
            // Polls every 300 ms with no exit condition. The loop ends only when the enclosing
            // coroutine is cancelled.
            while (true) {
                val viewModel = host.viewModel.value as KnobsViewModel
                val track = AppContainer.instance.repository.tracks.findTrack(viewModel.trackKey)
                val path = track?.path
                // A missing track or a null path leaves the title unchanged.
                if (path != null) {
                    val name = o43.M0(o43.K0(path, '/', path))
                    val title = viewModel.title
                    title.j(name)
                }
                kotlinx.coroutines.delay(300L)
            }
        }
    }
}
