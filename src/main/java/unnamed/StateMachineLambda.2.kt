// Kinds of StateMachineLambda's invoke from the first commit whose targets are not in the build (kept verbatim):
// 2, 3 (SamplerFlowHolder, InputEvent), 4 (RecordRepository), 9, 10 (the arranger navigator's and preview's
// backgrounds: NavigatorViewModel.loadBackground, ArrangementPreviewHost), 12, 13 (ArticleBrowserFragment,
// ExportHost), 16 (the grid's export options:
// OptionsDialog, ExportOptionsClickListener, the effects module's R), 17 (TrackEditorFragment.dataRepository), 18
// (PatternViewModel.timeline), 19 (AutomationTrackViewModel.repository), 20, 25 (ListViewModel, EntryListViewModel,
// DataRepository), 21 (BillingManager.state and StartupPaywallEmitter as a SamplerListener), 22
// (PresetController), 23 (ApiSamplerController, instrument panels), 24 (AudienceStateStore's state into
// MixerController), 28 (ImportController). They go back into the when of StateMachineLambda.kt as their targets
// come in.

            2 -> (captured as SamplerFlowHolder).produce(arg as InputEvent)
            /**
             * Collects the holder's flow into the given collector; the cast to Flow<Any?> lets any
             * collector type through, and this branch stays suspended for as long as the
             * collection runs.
             */
            3 -> ((captured as SamplerFlowHolder).flow as Flow<Any?>).collect(arg as FlowCollector<Any?>)
            /**
             * Inserts the captured list through the repository's shared instance, with the
             * initializer as the second argument.
             */
            4 -> RecordRepository.instance.insertAll(captured as List<*>, arg as DataStoreInitializer)

            9 -> {
                val navigator = captured as FragmentArrangerNavigator
                val vm = extra as NavigatorViewModel
                // The background loads on Dispatchers.Default, so the load runs off the calling
                // thread; the view is updated only after withContext returns.
                val bg = withContext(Dispatchers.Default) {
                    vm.loadBackground()
                }
                // A null background leaves the navigator group as it was, but shouldRestore is
                // cleared either way.
                if (bg != null) (navigator.binding!!.navigatorGroup as ViewNavigatorGroup).setBackground(bg.image)
                navigator.shouldRestore = false
            }
            10 -> {
                val vm = extra as NavigatorViewModel
                val bg = withContext(Dispatchers.Default) {
                    vm.loadBackground()
                }
                // As in kind 9, a null background changes nothing in the preview, while
                // isFirstTime is cleared in both cases.
                if (bg != null) ((captured as ArrangementPreviewHost).binding!!.arrangementPreview as ViewArrangementPreview).setBackground(bg.image)
                (captured as ArrangementPreviewHost).isFirstTime = false
            }
            12 -> {
                // The selection waits 200 ms; if the coroutine is cancelled during the delay, no
                // position is selected.
                delay(200.milliseconds)
                (extra as ArticleBrowserFragment).browserAdapter.selectPosition(captured as Int)
            }
            13 -> {
                // The same delayed selection as kind 12, applied to the export host's adapter.
                delay(200.milliseconds)
                (extra as ExportHost).browserAdapter.selectPosition(captured as Int)
            }
            16 -> {
                // The settings load picks the branch: PreviewSuccess may open the options dialog,
                // PreviewEmpty only dismisses the progress dialog, and any other result throws
                // NoWhenBranchMatchedException.
                val r = (extra as FragmentCombinator2).settingsStore.load()
                if (r is PreviewSuccess) {
                    // The range's start and end are read once here and handed to the OK button's
                    // listener.
                    val ani = captured as ArrangementPosition
                    val aniStart = ani.start
                    val aniEnd = ani.end
                    // Playback is stopped before the dialog is built whenever the transport is
                    // active, even if no dialog follows.
                    if ((extra as FragmentCombinator2).combinatorViewModel.transport.isActive())
                        PlaybackControl.stop()
                    // With no selected items, no dialog is shown.
                    if (!(extra as FragmentCombinator2).combinatorViewModel.selectedItems().isEmpty()) {
                        val zo = OptionsDialog((extra as FragmentCombinator2).z0())
                        val so = (extra as FragmentCombinator2).R().inflate(com.sellavo.seqvence.feature.effects.R.layout.view_export_options, null)
                        val rg = so.findViewById<RadioGroup>(com.sellavo.seqvence.feature.effects.R.id.rg_format)
                        // The raw format button starts checked, so the radio group reaches the OK
                        // listener with that choice unless the user changes it.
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
            /**
             * Replaces the view model's state with the value freshly loaded from its timeline.
             */
            18 -> (captured as PatternViewModel).state.value = (captured as PatternViewModel).timeline.loadValue()
            19 -> (captured as AutomationTrackViewModel).state.value = (captured as AutomationTrackViewModel).repository.loadValue()
            20 -> {
                // The prices load first and are then assigned to items in one step.
                val list = (extra as DataRepository).loadPrices()
                (captured as ListViewModel).items.value = list
            }
            // Collecting a StateFlow never completes.
            21 -> (extra as BillingManager).state.collect(SamplerListener(captured as StartupPaywallEmitter, 5))
            22 -> {
                val controller = captured as PresetController
                // A null source gives an empty preset list instead of keeping the old presets, and
                // listeners are notified in both cases.
                controller.presets = controller.source?.loadAll() ?: emptyList()
                controller.notifyChanged()
            }
            23 -> {
                // A 500 ms wait comes before the load.
                delay(500)
                val controller = extra as ApiSamplerController
                val path = captured as String
                val state = ApiSamplerState2()
                // A fresh state is filled by the load from the captured path with 60; only when
                // load returns true does the engine receive it for the controller's slot.
                if (SamplerStateLoader.load(60, path, state)) {
                    controller.engine.setSamplerState(controller.slotIndex, state, true)
                }
            }
            /**
             * Like kind 21, this collects a StateFlow for good, handing each value to a
             * SamplerListener built with kind 6 around the mixer controller.
             */
            24 -> ((extra as AudienceStateStore).state as StateFlow<Any?>).collect(SamplerListener(captured as MixerController, 6))
            25 -> {
                val list = (extra as DataRepository).loadEntries()
                (captured as EntryListViewModel).items.value = list
            }

            /**
             * Imports from the captured Uri through the controller's importer.
             */
            28 -> (extra as ImportController).importer.importFrom(captured as Uri)
