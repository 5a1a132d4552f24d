package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The sample browser's view model as the pickers use it. */
class SampleBrowserState : SamplePickerViewModel()

/**
 * The sample picker's side of the browser (SamplePickerFragment): the drum kit or sampler module
 * (bankIndex) and its pad or slot (programIndex) that a picked sample goes into, and the browser's
 * data under the names the picker observes.
 */
abstract class SamplePickerViewModel : SampleBrowserViewModel() {
    @JvmField var bankIndex = -1
    @JvmField var programIndex = -1
    @JvmField var lastSamplePath: String? = null
    @JvmField val preferences: LastTabPreferences = GrooveboxController.get().preferences
    @JvmField val analytics = ListRenderer2(GrooveboxController.get().soundGenerator)
    @JvmField val sampleRenderer = analytics
    @JvmField val pathData = pathSegments
    @JvmField val listData = items
    @JvmField val selectionData = selectedIndex
    @JvmField val statusData = isMySamples
    @JvmField val loadState = state

    /** Opens the browser on the sample the pad or slot plays (the library's root without one). */
    suspend fun browseSample(context: Context, bank: Int, slot: Int, path: String?) {
        bankIndex = bank
        programIndex = slot
        lastSamplePath = path
        navigateToPath(context, path)
    }

    /** A row's play button: the engine plays the sample once. */
    fun selectNavigationItem(index: Int) = playItem(index)

    /** A breadcrumb: the browser goes up to that folder. */
    fun selectBrowserItem(index: Int) {
        viewModelScope.launch { SampleFileSelector(0, index, this@SamplePickerViewModel).invoke() }
    }

    /** The picked sample is the one the list shows selected. */
    fun updateDirtyState() {
        currentPath = lastSamplePath
        selectCurrentFile()
    }
}

/**
 * Puts a sample into pad or slot `program` of the drum kit or sampler module `bank`: the region's
 * sample in the sampler state the engine holds; a module without that region gets a new one.
 */
class ListRenderer2(@JvmField val soundGenerator: com.sellavo.seqvence.audioprocess.SoundGenerator) {
    fun setSample(bank: Int, program: Int, path: String, reverse: Boolean, loop: Boolean) {
        if (!samplebrowser.DrumSampleBrowserFragment.loadSample(bank, program, path) && program >= 0) {
            val instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(bank)
            if (instrument is SamplerInstrument) {
                r5.PresetsSheet.loadSamplerState(bank, com.sellavo.seqvence.audioprocess.ApiSamplerState2.createDrumStateFromSamplePath(program, path))
            }
        }
    }

    fun loadDrumSample(bank: Int, program: Int, path: String, reverse: Boolean, loop: Boolean) =
        setSample(bank, program, path, reverse, loop)
}

/** What the sample access check answers for a file picked in the browser. */
sealed interface ImportOutcome
object ImportReady : ImportOutcome
object ImportSkipped : ImportOutcome
class ImportFailed(@JvmField val result: SampleAccessResult) : ImportOutcome

/** A node's folder above it (the browser's breadcrumbs). */
val BrowserNode.parent: BrowserNode? get() = getParent()

/** A node's sample file, null for a folder. */
fun BrowserNode.samplePath(): String? = getPath()
