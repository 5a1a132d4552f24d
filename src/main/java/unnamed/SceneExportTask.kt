/*
 * Scene helpers: one loads sampler state with the host's context, one shows an overlay after 300
 * ms, and exportScene reports an export's progress and outcome through the editor's channel.
 */
package unnamed

import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun exportSamplerState(host: ExportHost, sceneIndex: Int, name: String) {
    host.samplerStateLoader.loadSampler(host.requireContext(), sceneIndex, name)
}

internal suspend fun showSceneOverlay(host: OverlayHost, sceneIndex: Int, name: String) {
    delay(300.milliseconds)
    host.overlayListener?.onOverlayRequested(sceneIndex, name)
    // The overlay is dismissed even when no listener is set.
    host.dismissOverlay()
}

internal suspend fun exportScene(
    editor: TrackEditorFragment,
    sceneIndex: Int,
    item: SceneItem
) {
    val channel = editor.exportChannel
    // The scene number is shown 1-based, so index 0 reads "scene 1"; trySend does not suspend.
    channel.trySend(ExportMessage("Exporting scene ${sceneIndex + 1}..."))

    try {
        val outputFile = editor.trackActions.export(sceneIndex, item)
        if (outputFile != null) {
            logAnalyticsEvent("export_audio", mapOf("type" to "scene"))
            channel.trySend(ExportSuccess(outputFile))
        } else {
            channel.trySend(ExportFailedEvent())
        }
    } catch (ce: CancellationException) {
        channel.trySend(ExportCancelled)
        throw ce
    } catch (e: Exception) {
        channel.trySend(ExportFailedEvent())
    }
}
