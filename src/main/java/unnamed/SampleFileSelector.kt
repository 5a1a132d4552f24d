/*
 * Acts on a pick at position index in a sample browser, and mode chooses the action: 0 jumps to a
 * folder in the path trail, 1 handles an entry in the browser list, and any other value loads a
 * file into the sampler slot. In the two list modes, picking a folder opens and reloads that
 * folder. A file goes through importFile, and its outcome either selects the file, does nothing,
 * or posts the failure as an Event.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.audioprocess.ApiSamplerState2
import kotlinx.coroutines.launch

class SampleFileSelector(
    private val mode: Int,
    private val index: Int,
    private val browser: SampleBrowserViewModel,
) {

    suspend fun invoke() = when (mode) {
        0 -> navigateTo()
        1 -> browseSample()
        else -> loadSampler()
    }

    private suspend fun navigateTo() {
        val v = browser
        // Walking up the parents and inserting each one at the front builds the trail root first,
        // so for root/a/b it is [root, a, b] with the current folder last.
        val trail = buildList {
            var kd = v.currentFolder
            while (kd != null) {
                add(0, kd)
                kd = kd.parent
            }
        }
        // Picking the last entry (the current folder) does nothing, and so does any index outside
        // the trail or a trail of a single folder.
        if (trail.size > 1 && index != trail.size - 1 && index >= 0 && index < trail.size) {
            v.currentFolder = trail[index]
            v.reload()
        }
    }

    private suspend fun browseSample() {
        val c = browser as SampleBrowserState
        val list = c.itemList
        val kd = if (index < 0 || index >= list.size) return else list[index]

        if (kd.isDirectory()) {
            c.currentFolder = kd
            c.reload()
            return
        }

        val outcome = c.fileLister.importFile(kd)
        when (outcome) {
            ImportReady -> {
                c.selectedIndex.value = index

                val input = kd.samplePath()
                if (input != null) {
                    // The work runs on viewModelScope, so it is not awaited here.
                    c.viewModelScope.launch { StateMachineLambda(15, input, c).invoke(null) }
                }
            }

            ImportSkipped -> {
                // nothing to do
            }

            is ImportFailed -> {
                c.loadState.value = Event(outcome)
            }
        }
    }

    private suspend fun loadSampler() {
        val e = browser as SamplerStateLoader
        val list = e.itemList
        val kd = if (index < 0 || index >= list.size) return else list[index]

        if (kd.isDirectory()) {
            e.currentFolder = kd
            e.reload()
            return
        }

        val outcome = e.fileLister.importFile(kd)
        when (outcome) {
            ImportReady -> {
                e.selectedIndex.value = index
                val input = kd.samplePath()
                if (input != null) {
                    // the file's own pitch, or note 60 when none can be read
                    val pitch = try {
                        PitchReader.readPitch(input)
                    } catch (ex: IllegalArgumentException) {
                        null
                    }
                    val pitchParsed = pitch ?: 60
                    val result = ApiSamplerState2()
                    // When the load fails, nothing is written and loaded is left unset.
                    if (!SamplerStateLoader.load(pitchParsed, input, result)) return

                    val f = SamplerSnapshot()
                    f.address = e.slot
                    f.type = 1
                    f.enabled = false
                    f.looping = false
                    f.hasRawData = false
                    f.rawData = null
                    f.state = result

                    e.soundGenerator.writeEventModify(f)
                    e.loaded.value = true
                }
            }

            ImportSkipped -> {
                // nothing to do
            }

            is ImportFailed -> {
                e.loading2.value = Event(outcome)
            }
        }
    }
}
