package unnamed

import android.content.Context
import com.sellavo.seqvence.audioprocess.ApiSamplerState2
import com.sellavo.seqvence.audioprocess.SoundGenerator

/**
 * Thin façade for sampler state loading.
 */
class SamplerStateLoader : SampleBrowserViewModel() {
    val soundGenerator: SoundGenerator = AppContainer.instance().soundGenerator
    val clipStore: PresetMap = AppContainer.instance().powersOfTen.clipStore
    var currentTrack: Int = -1
    var currentSamplerState: ApiSamplerState2? = null
    val samplerLoadedEvent: EventChannel = EventChannel()
    val samplerLoading: EventChannel = EventChannel()
    val waveformRenderer: TaggedHolder = TaggedHolder(soundGenerator)

    /** Loads the sample, then copies the track's sampler state if the track holds a sampler. */
    suspend fun loadSampler(context: Context, track: Int, assetPath: String) {
        // currentTrack changes before loading, so it holds the new track even if prepareSample
        // throws.
        this.currentTrack = track
        super.prepareSample(context, assetPath)
        val state = clipStore.instrumentAt(currentTrack)
        // For a track without a sampler, currentSamplerState keeps its previous value.
        if (state is SamplerInstrument) {
            currentSamplerState = ApiSamplerState2()
            ApiSamplerState2.copy(currentSamplerState!!, state.getState())
        }
        // This event is sent whether or not a sampler state was copied.
        samplerLoadedEvent.send(false)
    }
}
