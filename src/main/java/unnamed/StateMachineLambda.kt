package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.datastore.preferences.core.edit
import com.sellavo.seqvence.audioprocess.ApiSamplerState2
import com.sellavo.seqvence.data.cloud.model.ExpansionPack
import com.sellavo.seqvence.editors.feature_super_editors.arranger.FragmentArrangerNavigator
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangementPreview
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * Several suspend bodies sharing one class; [stateIndex] selects the body that runs.
 * [captured] and [extra] hold the values each body works on.
 */
class StateMachineLambda(
    private val stateIndex: Byte,
    private val captured: Any?,
    private val extra: Any? = null,
) : suspend (Any?) -> Any? {

    /**
     * This returns Unit, except in states 5 and 26 and the fallback branch, which pass on the
     * result of the call they make.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (stateIndex.toInt()) {
            0 -> (captured as ChatSession).state.value = (captured as ChatSession).repository.loadValue()
            1 -> {
                val cold = captured as Editor
                // The block receives a new ResultChannel that pairs the stored sender with the
                // caller scope's context. complete() runs only if the block returns normally.
                val fresh = ResultChannel(cold.channel as ResultSender, (arg as CoroutineScope).coroutineContext)
                (cold.block as StateMachineLambda)(fresh)
                (cold.callback as CompletionCallback).complete()
            }
            2 -> (captured as SamplerFlowHolder).produce(arg as InputEvent)
            3 -> ((captured as SamplerFlowHolder).flow as Flow<Any?>).collect(arg as FlowCollector<Any?>)
            4 -> RecordRepository.instance.insertAll(captured as List<*>, arg as DataStoreInitializer)
            5 -> return (extra as suspend (Any?) -> Any?)((captured as ValueWrapper).value)
            6 -> (captured as ExpansionDownloader).emitTo(arg as DownloadSink)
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
            8 -> (captured as StateFlow<Any?>).collect(SamplerListener(arg as ResultChannel, 3))
            9 -> {
                val navigator = captured as FragmentArrangerNavigator
                val vm = extra as NavigatorViewModel
                // loadBackground() runs on Dispatchers.Default. The view updates that follow run
                // back on the caller's context.
                val bg = withContext(Dispatchers.Default) {
                    vm.loadBackground()
                }
                if (bg != null) (navigator.binding!!.navigatorGroup as ViewNavigatorGroup).setBackground(bg.image)
                // This flag is cleared even when no background was loaded.
                navigator.shouldRestore = false
            }
            10 -> {
                val vm = extra as NavigatorViewModel
                val bg = withContext(Dispatchers.Default) {
                    vm.loadBackground()
                }
                if (bg != null) ((captured as ArrangementPreviewHost).binding!!.arrangementPreview as ViewArrangementPreview).setBackground(bg.image)
                (captured as ArrangementPreviewHost).isFirstTime = false
            }
            11 -> {
                delay(200.milliseconds)
                (extra as SamplePickerFragment).browserAdapter.selectPosition(captured as Int)
            }
            12 -> {
                delay(200.milliseconds)
                (extra as ArticleBrowserFragment).browserAdapter.selectPosition(captured as Int)
            }
            13 -> {
                delay(200.milliseconds)
                (extra as ExportHost).browserAdapter.selectPosition(captured as Int)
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
            16 -> {
                val r = (extra as FragmentCombinator2).settingsStore.load()
                if (r is PreviewSuccess) {
                    val ani = captured as ArrangementPosition
                    val aniStart = ani.start
                    val aniEnd = ani.end
                    // Any active transport is stopped before the export options are shown.
                    if ((extra as FragmentCombinator2).combinatorViewModel.transport.isActive())
                        PlaybackControl.stop()
                    // With no selected items, no dialog is shown and nothing else happens.
                    if (!(extra as FragmentCombinator2).combinatorViewModel.selectedItems().isEmpty()) {
                        val zo = OptionsDialog((extra as FragmentCombinator2).z0())
                        val so = (extra as FragmentCombinator2).R().inflate(com.sellavo.seqvence.feature.effects.R.layout.view_export_options, null)
                        val rg = so.findViewById<RadioGroup>(com.sellavo.seqvence.feature.effects.R.id.rg_format)
                        // The raw format is preselected each time the dialog is built.
                        so.findViewById<RadioButton>(com.sellavo.seqvence.feature.effects.R.id.rb_raw).isChecked = true
                        so.findViewById<View>(com.sellavo.seqvence.feature.effects.R.id.btn_export_cancel)
                            .setOnClickListener { zo.dismiss() }
                        so.findViewById<View>(com.sellavo.seqvence.feature.effects.R.id.btn_export_ok)
                            .setOnClickListener(ExportOptionsClickListener(rg, zo, extra as FragmentCombinator2, aniStart, aniEnd))
                        zo.setContentView(so)
                        zo.show()
                    }
                } else if (r == PreviewEmpty) (extra as FragmentCombinator2).dismissExportProgressDialog()
                else throw NoWhenBranchMatchedException()
            }
            17 -> (extra as TrackEditorFragment).dataRepository.storeValue(captured as String)
            18 -> (captured as PatternViewModel).state.value = (captured as PatternViewModel).timeline.loadValue()
            19 -> (captured as AutomationTrackViewModel).state.value = (captured as AutomationTrackViewModel).repository.loadValue()
            20 -> {
                val list = (extra as DataRepository).loadPrices()
                (captured as ListViewModel).items.value = list
            }
            // Collecting a StateFlow never completes.
            21 -> (extra as BillingManager).state.collect(SamplerListener(captured as StartupPaywallEmitter, 5))
            22 -> {
                val controller = captured as PresetController
                // A null source yields an empty list rather than keeping the old presets.
                controller.presets = controller.source?.loadAll() ?: emptyList()
                controller.notifyChanged()
            }
            23 -> {
                delay(500)
                val controller = extra as ApiSamplerController
                val path = captured as String
                val state = ApiSamplerState2()
                // The engine only receives the state when load() returns true. On failure the new
                // ApiSamplerState2 is discarded and the slot keeps its old state.
                if (SamplerStateLoader.load(60, path, state)) {
                    controller.engine.setSamplerState(controller.slotIndex, state, true)
                }
            }
            24 -> ((extra as AudienceStateStore).state as StateFlow<Any?>).collect(SamplerListener(captured as MixerController, 6))
            25 -> {
                val list = (extra as DataRepository).loadEntries()
                (captured as EntryListViewModel).items.value = list
            }
            26 -> {
                val storage = extra as JavaDataStorage
                val editing = storage.editing
                // Comparing with true means an unset (null) flag counts as not editing.
                if (editing.get() == true) {
                    error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                editing.set(true)
                try {
                    return storage.dataStore.edit { preferences ->
                        (captured as PreferencesCallback).onEdit(preferences)
                    }
                } finally {
                    editing.set(false)
                }
            }
            // offer() is only called once awaitReady() has returned.
            27 -> {
                (extra as ResultChannel).sender.awaitReady()
                (extra as ResultChannel).sender.offer(captured)
            }
            28 -> (extra as ImportController).importer.importFrom(captured as Uri)
            else -> return (extra as suspend (Any?) -> Any?)(captured)
        }
        return Unit
    }
}
