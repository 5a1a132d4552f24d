// Kinds of TaskContinuation from the first commit that can't compile yet, kept verbatim: their
// callers and the classes they name (RenderContext's runner, DialogPickerBinding, SuspendBlock,
// AudienceStateStore, MixerController, LoaderHolder, PreferencesReader, ResultSource, PresetSheet,
// PresetListModel, DeferredTask, ...) are not in the build. Imports they used:
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.yield

        /**
         * Each branch casts arg to the type its kind expects, so a kind paired with another type
         * of arg fails with a cast exception.
         */
        0.toByte() -> {
            val context = arg as RenderContext
            delay(5000L)
            // After the 5-second wait, the job is cancelled only if the runner has no active
            // calls; otherwise it is left running.
            if ((context.runner as CallRunner).activeCount <= 0) {
                (context.job as Job?)?.cancel()
                // Clearing the reference after the cancel means a later run of this kind finds no
                // job to cancel.
                context.job = null
            }
            Unit
        }
        /**
         * Kind 1 waits 200 ms, then sends the binding's payload to the event sink as a project
         * event.
         */
        1.toByte() -> {
            delay(200L)
            val payload = (arg as DialogPickerBinding).payload as ByteArray
            val event = ProjectEvent()
            event.type = 250
            event.mode = 1
            event.payload = payload
            AppContainer.getInstance().eventSink.writeEvent(event)
            Unit
        }
        2.toByte() -> {
            (arg as SuspendBlock).prepare()
            Unit
        }
        5.toByte() -> {
            val channel = arg as EventChannel
            val key = channel.name; val results = channel.results; val state = channel.state
            // Any exception from the request counts as false, so both state and results always get
            // a value for the key.
            try {
                val ok = channel.source.request() as Boolean
                state.post(ok); results.put(key, ok)
            } catch (e: Exception) {
                state.post(false); results.put(key, false)
            }
            Unit
        }
        6.toByte() -> {
            (arg as AudienceStateStore).sync()
            Unit
        }
        7.toByte() -> {
            // The yield lets other coroutines run before the mixer reloads.
            yield()
            (arg as MixerController).reload()
            Unit
        }
        8.toByte() -> {
            (arg as LoaderHolder).loader.load()
            Unit
        }
        /**
         * A data store that yields nothing gives an empty map instead of null.
         */
        9.toByte() -> {
            (arg as PreferencesReader).storage.dataStore.data.firstOrNull()?.asMap() ?: emptyMap<Any?, Any?>()
        }
        10.toByte() -> {
            (arg as ResultSource).provider.fetch()
        }
        11.toByte() -> {
            delay(200.milliseconds)
            (arg as PresetSheet).refresh()
            Unit
        }
        12.toByte() -> {
            val model = arg as PresetListModel
            val selection = model.selection
            // A null source or a null load result gives an empty list, which is still posted.
            val presets = (model.source?.load() as List<PresetEntry>?) ?: emptyList()
            model.presets.post(presets)
            val info = model.repository.find(model.presetId)
            val path = info?.path ?: ""
            // With no preset info or an empty path, no selection is posted.
            if (path.isNotEmpty()) {
                // When several presets share the path, the first one wins.
                var index = presets.indexOfFirst { it.path == path }
                if (index >= 0) {
                    selection.post(Selection(index, SelectionSource.INITIALIZATION))
                } else {
                    // No exact path match: fall back to comparing file base names
                    val baseName = FileUtils.baseName(File(path))
                    index = presets.indexOfFirst { FileUtils.baseName(File(it.path)) == baseName }
                    // A selection is posted only for a found index, so when nothing matches, the
                    // current selection stays.
                    if (index >= 0) selection.post(Selection(index, SelectionSource.INITIALIZATION))
                }
            }
            Unit
        }
        else -> (arg as DeferredTask).execute()
