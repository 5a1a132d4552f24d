/*
 * Supplies the drum track's sample catalogue and applies a picked sample to this generator.
 * loadItems initializes the loader, then maps every category except MELODIC to its included
 * samples, ordered by Comparators(27) and labeled by file base name. onSelect loads the sample
 * into a fresh sampler state, clears its voice parameters, sends it to the engine and registers
 * the id.
 */
package unnamed

import com.sellavo.seqvence.audioprocess.ApiSamplerState2
import java.io.File

class DrumKitSampleSource(
    generatorId: Int,
    private val source: SampleCatalogueLoader,
    private val engine: ListRenderer,
    private val registry: SampleRegistry,
    requestScheduler: RequestScheduler,
) : AudienceStateStore(generatorId, TrackType.DRUMS, requestScheduler) {

    override suspend fun loadItems(): Map<Any, Any> {
        source.initialize()
        val result = mutableMapOf<Any, Any>()
        for ((key, value) in SampleLibraries.CATEGORY_LABELS) {
            if (key == MelodicKind.MELODIC) continue
            result[PresetCategory(key.id, value)] = source.loadSamples(key)
                .filter { it.included }
                .sortedWith(Comparators(27))
                .map { RangeSelection(it.sampleId, FileNames.baseName(File(it.filePath))) }
        }
        return result
    }

    override fun onSelect(deps: RangeSelection) {
        val sampleId = deps.sampleId
        var result = ApiSamplerState2()

        // check throws IllegalStateException if the load fails, so nothing reaches the engine or
        // the registry.
        check(SampleLoader.load(60, sampleId, result))
        result.voiceParams.clear()
        engine.applySamplerState(generatorId, result, false)

        registry.register(sampleId)
    }
}
