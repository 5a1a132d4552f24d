package unnamed

import android.content.Context
import com.sellavo.seqvence.data.cloud.model.ExpansionPack
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Several suspend bodies sharing one class; [stateIndex] selects the body that runs.
 * [captured] and [extra] hold the values each body works on: 0 reloads the main screen's project
 * name, 7 toggles an expansion pack's preview, 11 shows the sample picker's picked row, 14 opens My
 * Samples in the sample browser, 15 puts the picked sample into the picker's pad or slot. The kinds whose targets are not in the build wait in
 * StateMachineLambda.2.kt.
 */
class StateMachineLambda(
    private val stateIndex: Byte,
    private val captured: Any?,
    private val extra: Any? = null,
) : suspend (Any?) -> Any? {

    /**
     * This returns Unit, except in the fallback branch, which passes on the result of the call it
     * makes.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (stateIndex.toInt()) {
            0 -> (captured as NotificationOptInViewModel).state.value = (captured as NotificationOptInViewModel).repository.getCurrentProjectName()
            7 -> {
                val n = (extra as ExpansionPackLoader).previewState
                val pack = captured as ExpansionPack
                // This works as a toggle. If the current preview already equals the pack's cached
                // URL, the preview is cleared. Otherwise the URL is fetched again, also when none
                // is cached yet.
                if (n.value != pack.previewUrl || pack.previewUrl == null) {
                    val url = (extra as ExpansionPackLoader).fetchPreviewUrl(pack.previewPath) as String?
                    if (url != null) {
                        // The fetched URL is cached on the pack, so the next call with the same
                        // pack can take the toggle-off branch.
                        pack.previewUrl = url
                        n.value = url
                    } else (extra as ExpansionPackLoader).showError("Failed to load preview")
                } else n.value = null
            }
            11 -> {
                delay(200.milliseconds)
                (extra as SamplePickerFragment).browserAdapter.selectPosition(captured as Int)
            }
            14 -> {
                (extra as SampleBrowserViewModel).currentFolder =
                    SampleLibraries.createMySamples(captured as Context)
                (extra as SampleBrowserViewModel).reload()
            }
            15 -> {
                val bs = extra as SampleBrowserState
                bs.preferences.saveLastSamplePath(captured as String)
                bs.analytics.setSample(bs.bankIndex, bs.programIndex, captured as String, false, false)
                bs.lastSamplePath = captured as String
                // This runs last, so it sees the path stored just above.
                bs.updateDirtyState()
            }
            else -> return (extra as suspend (Any?) -> Any?)(captured)
        }
        return Unit
    }
}
