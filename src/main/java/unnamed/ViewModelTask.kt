package unnamed

import kotlinx.coroutines.CoroutineScope

/** A task of the main screen's view model, run in its scope; kind 0 is the sync (action_sync). */
class ViewModelTask(
    private val viewModel: NotificationOptInViewModel,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sync()
    }
}
