package unnamed

import android.content.res.AssetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sellavo.seqvence.R
import com.sellavo.seqvence.audioprocess.ApiSamplerGroup
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion
import com.sellavo.seqvence.audioprocess.ApiSamplerState2
import com.sellavo.seqvence.audioprocess.ApiVoiceParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import r5.PresetsSheet
import kotlin.random.Random

/**
 * The drum generator's kit creator (KitCreatorFragment's sounds). Arguments: moduleId, the track's
 * drum kit, and bankRootPath, a bundled sample bank with a folder of samples per category (bd, sd,
 * hh, ...). It lists the kit's pads, one per category; Generate picks a sample of each category at
 * random and loads the kit into the drum kit in the engine, pad n on key 36 + n as the kit presets
 * lay them out. The generator screen shows busy while the bank is read.
 */
class KitCreatorSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sheet_kit_creator, container, false)
        val args = requireArguments()
        val moduleId = args.getInt("moduleId")
        val bankRootPath = args.getString("bankRootPath", "")
        val adapter = ArrayAdapter<String>(requireContext(), R.layout.item_preset, R.id.presetName)
        root.requireViewById<ListView>(R.id.kitCreatorPads).adapter = adapter
        val bank = readBank(requireContext().assets, bankRootPath)
        adapter.addAll(if (bank.isEmpty()) listOf(getString(R.string.kit_creator_empty)) else bank.map { it.first })
        val generate = root.requireViewById<Button>(R.id.kitCreatorGenerate)
        generate.isEnabled = bank.isNotEmpty()
        generate.setOnClickListener {
            val viewModel = ViewModelProvider(requireActivity())[AutomationTrackViewModel::class.java]
            val assets = requireContext().assets
            viewModel.isBusy.value = true
            generate.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val kit = withContext(Dispatchers.IO) { createKit(readBank(assets, bankRootPath), Random.Default) }
                    PresetsSheet.loadSamplerState(moduleId, kit)
                    adapter.clear()
                    adapter.addAll(kit.regions.map { it.sfzParams.name + ": " + it.sfzParams.sample.substringAfterLast('/') })
                    generate.isEnabled = true
                } finally {
                    viewModel.isBusy.value = false
                }
            }
        }
        return root
    }

    companion object {
        /** The bank's categories (its folders, sorted; sixteen at most, one per pad) and the asset paths of each one's samples. */
        @JvmStatic
        fun readBank(assets: AssetManager, bankRootPath: String): List<Pair<String, List<String>>> =
            // A folder's listing names its sub-folders (some asset managers give their files' paths under them).
            (assets.list(bankRootPath) ?: emptyArray()).map { it.substringBefore('/') }.distinct().sorted()
                .map { folder -> folder to (assets.list("$bankRootPath/$folder") ?: emptyArray()).sorted().map { "$bankRootPath/$folder/$it" } }
                .filter { it.second.isNotEmpty() }
                .take(16)

        /** A kit with a pad per category, each playing one of its samples picked at random. */
        @JvmStatic
        fun createKit(bank: List<Pair<String, List<String>>>, random: Random): ApiSamplerState2 {
            val state = ApiSamplerState2()
            bank.forEachIndexed { pad, (category, samples) ->
                val region = ApiSamplerRegion()
                region.sfzParams.sample = samples.random(random)
                region.sfzParams.name = category
                region.sfzParams.lokey = 36 + pad
                region.sfzParams.hikey = 36 + pad
                region.sfzParams.pitch_keycenter = 36 + pad
                region.sfzParams.lochan = pad
                region.sfzParams.hichan = pad
                region.sfzParams.group = pad + 1
                region.sfzParams.validFlags = 1280
                state.regions.add(region)
                val group = ApiSamplerGroup()
                group.sfzParams.name = category
                group.sfzParams.lochan = pad
                group.sfzParams.hichan = pad
                group.sfzParams.group = pad + 1
                group.sfzParams.validFlags = 1280
                group.regions.add(pad)
                state.groups.add(group)
            }
            // The two voices' parameters, as a preset's kit gets them (Preconditions2.loadSamplerState).
            state.voiceParams.add(ApiVoiceParams())
            state.voiceParams.add(ApiVoiceParams())
            return state
        }
    }
}
