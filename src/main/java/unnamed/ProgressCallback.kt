package unnamed

import android.content.Context
import org.json.JSONObject
import java.io.File

/** Told the path of the preset file that the user stepped to or chose. */
fun interface ProgressCallback {
    fun onSelected(path: String)
}

/** The preset file last loaded into each synth module (its address), which the preset panel shows. */
val synthPresetPaths = HashMap<Int, String>()

/**
 * The preset loader of a synth module: a chosen preset file (an effect state's JSON, as the
 * presets sheet reads them) goes to the module's instrument and to the engine as its parameters.
 */
fun controller(context: Context, destId: Int): Any = ProgressCallback { path ->
    val state = EffectStateJson.loadEffectState(JSONObject(File(path).readText())) ?: return@ProgressCallback
    val controller = GrooveboxController.get()
    val instrument = controller.sequencerState.instruments.getInstrument(destId)
    if (instrument is EffectStateWithTiming) {
        instrument.effectState = state
    }
    state.params.forEachIndexed { index, value ->
        controller.soundGenerator.writeEventModify(EventModify().apply {
            address = destId
            paramId = index
            this.value = value
            type = 1
            setFlag(true)
        })
    }
    synthPresetPaths[destId] = path
    controller.sequencerState.instruments.notifyObservers(1, instrument, null)
}
