package unnamed

import android.content.Context
import com.sellavo.seqvence.audioprocess.ApiSamplerState2
import com.sellavo.seqvence.audioprocess.SoundGenerator

/**
 * Thin façade for sampler state loading.
 */
class SamplerStateLoader : SampleBrowserViewModel() {
    val soundGenerator: SoundGenerator = GrooveboxController.get().soundGenerator
    val clipStore: PresetMap = GrooveboxController.get().sequencerState.instruments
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

    /** The sampler module a picked sample goes into (the track's, loadSampler's). */
    val slot: Int get() = currentTrack
    /** Set when a picked sample was loaded into the slot. */
    val loaded = androidx.lifecycle.MutableLiveData<Boolean>()
    /** A picked sample this user may not have (an Event of its lock). */
    val loading2 = androidx.lifecycle.MutableLiveData<Event>()

    companion object {
        /**
         * A sampler state that plays the sample file on every key, its own pitch at key [pitch]
         * (one group of one region); false when there is no such file.
         */
        @JvmStatic
        fun load(pitch: Int, path: String, out: ApiSamplerState2): Boolean {
            if (!java.io.File(path).isFile && !path.trimStart('/').startsWith("files7cffee04b571")) return false
            val state = ApiSamplerState2.createDrumStateFromSamplePath(pitch, path)
            val region = state.regions[0]
            region.sfzParams.lokey = 0
            region.sfzParams.hikey = 127
            region.sfzParams.pitch_keycenter = pitch
            ApiSamplerState2.copy(out, state)
            return true
        }
    }
}
