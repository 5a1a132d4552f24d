/*
 * Shows the synth preset panel for the sound slot selected in the shared view model. It lists the
 * files in the user_preset_synth folder, marks the one whose path is stored in synthPresetPaths
 * for that slot, and lets the user step through or save presets. Its random buttons send new
 * parameter values for the slot straight to the sound generator as EventModify events. Each change
 * of soundRef reloads the list through stepPreset(0), which then refreshes the label and buttons;
 * while saving is true the buttons stay disabled.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.fragment_track_control.ViewPresetSelector
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SynthPresetFragment : AppFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; updateButtons dereferences it with !!,
     * so it must not run outside that span.
     */
    private var binding: SynthPresetBinding? = null
    private val viewModel = activityViewModels<AutomationTrackViewModel>()

    /**
     * Filled by loadPresetFile; presetFile is the entry matching the slot's stored path, or null
     * when nothing is stored or that file is gone.
     */
    var presetFiles = listOf<File>()
    var presetFile: File? = null


    // Случайные attack/decay/sustain огибающей амплитуды
    fun onButtonAmpEnvelopeRandomClicked() {
        // With no slot selected nothing is sent; values come from half-open ranges, so attack lies
        // from 0 up to just under 0.4.
        val slot = getViewModel().soundRef.value ?: return
        sendParamEvent(slot, SynthParam.AMP_ATTACK,  (Random.nextDouble(0.0, 0.4) ).toFloat())
        sendParamEvent(slot, SynthParam.AMP_DECAY,   (Random.nextDouble(0.25, 0.6)).toFloat())
        sendParamEvent(slot, SynthParam.AMP_SUSTAIN, (Random.nextDouble(0.3, 0.7)).toFloat())
    }

    // Фильтр: cutoff, reso, env, attack, decay
    fun onButtonRandomFilterClicked() {
        val slot = getViewModel().soundRef.value ?: return
        sendParamEvent(slot, SynthParam.FILTER_FREQ, (Random.nextDouble(0.1, 0.9) ).toFloat())
        sendParamEvent(slot, SynthParam.FILTER_RESO, (Random.nextDouble(0.0, 0.8) ).toFloat())
        sendParamEvent(slot, SynthParam.FILTER_ENV,  (Random.nextDouble(0.3, 0.9) ).toFloat())
        sendParamEvent(slot, SynthParam.FILTER_ATTACK, (Random.nextDouble(0.0, 0.7) ).toFloat())
        sendParamEvent(slot, SynthParam.FILTER_DECAY, (Random.nextDouble(0.2, 0.75) ).toFloat())
    }

    // Типы осцилляторов и их микс
    fun onButtonOscillatorTypeClicked() {
        val slot = getViewModel().soundRef.value ?: return
        sendParamEvent(slot, SynthParam.OSC_1_TYPE, nextRandomFraction())
        sendParamEvent(slot, SynthParam.OSC_2_TYPE, nextRandomFraction())
        sendParamEvent(slot, SynthParam.OSC_MIX, Random.nextFloat())
    }

    // Случайный полутон для OSC_COARSE_TUNE (0..1 ↔ -24..+24), выбор по весам из таблицы
    fun onButtonCoarseTuneClicked() {
        val slot = getViewModel().soundRef.value ?: return
        // The weights add up to 58, so pick is 0..57 and is reduced entry by entry until it turns
        // negative; for example, 11 leaves 1 after -12 and -1 after -7, choosing -7 semitones,
        // which maps to (-7 + 24.5) / 48 ≈ 0.365.
        val totalWeight = coarseTuneTable.sumOf { it.second }
        var pick = Random.Default.nextInt(totalWeight)
        for ((semitones, weight) in coarseTuneTable) {
            pick -= weight
            if (pick < 0) {
                // 24 is pinned to 1.0 because the formula would give about 1.01 there.
                val coarseOffset = if (semitones == 24) 1.0f else (semitones + 24.5f) / 48f
                sendParamEvent(slot, SynthParam.OSC_COARSE_TUNE, coarseOffset)
                sendParamEvent(slot, SynthParam.OSC_FINE_TUNE, (Random.nextDouble(0.3, 0.7) ).toFloat())
                return
            }
        }
        // With positive weights and pick below their sum, the loop always returns before this
        // point.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun getViewModel(): AutomationTrackViewModel
    = viewModel.value

    /** Steps through the synth's presets (0 only reloads the list) and shows the one loaded. */
    fun stepPreset(step: Int) {
        val slot = getViewModel().soundRef.value ?: return
        val folder = File(requireContext().filesDir, "user_preset_synth")
        viewLifecycleOwner.lifecycleScope.launch {
            // Step 0 only reloads the list; any other step is handed to invoke with the slot's
            // controller and the preset folder.
            if (step == 0) loadPresetFile(slot, folder) else invoke(step, slot, controller(requireContext(), slot) as ProgressCallback, folder)
            // The view may have been destroyed while the coroutine was suspended, and
            // updateButtons needs the binding.
            if (binding != null) updateButtons()
        }
    }

    suspend fun loadPresetFile(
        slot: Int,
        path: File,
    ) {
        presetFiles = withContext(Dispatchers.IO) {
            // listFiles gives null when the folder is missing or unreadable, which becomes an
            // empty list here.
            path.listFiles()?.toList().orEmpty()
        }
        presetFile = synthPresetPaths[slot]?.let { id ->
            presetFiles.firstOrNull { it.absolutePath == id }
        }
    }

    fun updateButtons() {
        val binding = binding!!
        val selectorView = binding.presetSelector as ViewPresetSelector
        // The label falls back to the empty text when no files exist, and to the select prompt
        // when files exist but none matches the slot.
        selectorView.setPresetName(
            presetFile?.nameWithoutExtension ?: getString(
                if (presetFiles.isEmpty())
                    R.string.preset_name_empty
                else
                    R.string.preset_select_message
            )
        )
        selectorView.setButtonsEnabled(!saving && presetFiles.isNotEmpty())
        (binding.buttonSavePreset as AppCompatButton).isEnabled = !saving && presetFile != null
        (binding.buttonRandomEnvelope as AppCompatButton).isEnabled = !saving && getViewModel().soundRef.value != null
    }

    var saving = false
    fun savePreset(
        script: FileOperationJob
    ) {
        if (saving) return
        val slot = getViewModel().soundRef.value ?: return
        // Saving does nothing when the slot's controller is not a ProgressCallback.
        val ctrl = (controller(requireContext(), slot) as? ProgressCallback) ?: return
        val tmpFile = File(
            requireContext().filesDir,
            "user_preset_synth"
        )
        // Set before the job starts, so a second tap returns at the guard above and the buttons
        // are disabled at once.
        saving = true
        updateButtons()
        viewLifecycleOwner.lifecycleScope.launch {
            script.run(slot, ctrl, tmpFile)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.synth_preset, container, false)

        val binding = SynthPresetBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that later callbacks can see the view is gone.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = binding!!
        (binding.presetSelector as ViewPresetSelector).setPresetTextColor(requireContext().getColor(R.color.green_green_green))
        (binding.presetSelector as ViewPresetSelector).setListener { step: Int -> stepPreset(step) }
        (binding.buttonSavePreset as AppCompatButton).setOnClickListener { savePreset(FileOperationJob(this)) }
        (binding.buttonRandomEnvelope as AppCompatButton).setOnClickListener { onButtonAmpEnvelopeRandomClicked() }
        updateButtons()
        // LiveData also delivers the current value when observing starts, so the list loads right
        // away; the earlier updateButtons call shows the state before that load.
        getViewModel().soundRef.observe(viewLifecycleOwner, Observer { stepPreset(0) })
        (binding.buttonRandomFilter as AppCompatButton).setOnClickListener { onButtonRandomFilterClicked() }
        (binding.buttonRandomOsc as AppCompatButton).setOnClickListener { onButtonOscillatorTypeClicked() }
        (binding.buttonRandomTune as AppCompatButton).setOnClickListener { onButtonCoarseTuneClicked() }
        (binding.buttonRandomAmp as AppCompatButton).setOnClickListener { onButtonAmpEnvelopeRandomClicked() }
        (binding.buttonRandomAll as AppCompatButton).setOnClickListener {
            // Each randomiser returns on its own when no slot is selected.
            onButtonAmpEnvelopeRandomClicked()
            onButtonRandomFilterClicked()
            onButtonOscillatorTypeClicked()
            onButtonCoarseTuneClicked()
        }

    }

    companion object {
        // Полутоны и их веса для случайной грубой подстройки
        val coarseTuneTable = listOf(
            GridCell(-12, 10),
            GridCell(-7, 2),
            GridCell(0, 10),
            GridCell(3, 2),
            GridCell(5, 2),
            GridCell(7, 5),
            GridCell(12, 10),
            GridCell(15, 2),
            GridCell(19, 5),
            GridCell(24, 10),
        )

        // Середина случайно выбранного из десяти равных отрезков диапазона 0..1
        fun nextRandomFraction(): Float {
            // Gives the midpoint between bucket/9.99 and (bucket+1)/9.99 capped at 1: bucket 0
            // yields about 0.050, and bucket 9 yields (0.901 + 1) / 2 ≈ 0.950.
            val bucket = Random.nextInt(10)
            val upper = (bucket + 1) / 9.99f
            return (bucket / 9.99f + (if (upper > 1.0f) 1.0f else upper)) * 0.5f
        }

        // Отправляет изменение параметра синта для трека
        fun sendParamEvent(slot: Int, param: SynthParam, value: Float) {
            // Every event gets type 1 and the flag set; the controller singleton hands it to its
            // sound generator.
            val evt = EventModify().apply {
                address = slot
                paramId = param.id
                this.value = value
                type = 1
                setFlag(true)
            }
            GrooveboxController.get().soundGenerator.writeEventModify(evt)
        }
    }


}
