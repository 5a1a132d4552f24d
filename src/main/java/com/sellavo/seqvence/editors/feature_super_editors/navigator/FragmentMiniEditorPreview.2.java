// Lines of FragmentMiniEditorPreview from the first commit that wait for the preview's render
// cache (PreviewHostViewModel) and the painters of its render loop (PreviewPaintJob.2.kt), for the
// knob button's and the title's handlers (ViewClickListener, TaskDispatcher), and for the observer classes of the view model's channels
// (MiniPreviewUpdater, FragmentEventObserver); FragmentMiniEditorPreview.java observes those
// channels with lambdas meanwhile.

    public final ViewModelLazy previewViewModel;

    // In the constructor:
        ModeSupplier modeSupplier = new ModeSupplier(this, (byte) 1);
        /**
         * Chain for the editor view model: the supplier feeds a factory, and the lazy wraps that
         * factory, so nothing behind it is built until the lazy is first read.
         */
        ModeFactory modeFactory = new ModeFactory(modeSupplier, (byte) 16);
        SharingMode mode = SharingMode.NONE;
        Lazy lazy = LazyKt.lazy(mode, modeFactory);
        ClassHandle viewModelClass = ClassLookup.forClass(AutomationTrackViewModel.class);
        /**
         * Both selectors read the same lazy, so the view model's store and its extras come from
         * one shared value.
         */
        StateSelector storeSelector = new StateSelector(lazy, (byte) 22);
        StateSelector extrasSelector = new StateSelector(lazy, (byte) 23);
        KnobCallback knobCallback = new KnobCallback(this, lazy, (byte) 1);
        /**
         * ViewModelLazy takes the class, then the store, factory and extras sources, in the same
         * order the preview view model below uses.
         */
        editorViewModel = new ViewModelLazy(viewModelClass, storeSelector, knobCallback, extrasSelector);
        /**
         * The preview view model gets its own lazy, built from a provider switch that wraps
         * another one bound to this fragment; it shares only the mode with the editor chain above.
         */
        FragmentProviderSwitch fragmentProvider = new FragmentProviderSwitch(this, (byte) 6);
        Lazy previewLazy = LazyKt.lazy(mode, new FragmentProviderSwitch(fragmentProvider, (byte) 7));
        ClassHandle previewViewModelClass = ClassLookup.forClass(PreviewHostViewModel.class);
        ViewModelFactoryLambda storeFactory = new ViewModelFactoryLambda(previewLazy, (byte) 8);
        ViewModelFactoryLambda extrasFactory = new ViewModelFactoryLambda(previewLazy, (byte) 9);
        ArgsFactory argsFactory = new ArgsFactory(this, previewLazy, (byte) 18);
        previewViewModel = new ViewModelLazy(previewViewModelClass, storeFactory, argsFactory, extrasFactory);

    // In onViewCreated:
        ((Button) binding.first).setOnClickListener(new ViewClickListener(this, (byte) 11));
        /**
         * The first binding view is cast to a plain Button and takes a click listener, while the
         * second is a ViewPatternButton that takes a clicked callback instead.
         */
        ViewPatternButton trackHeading = (ViewPatternButton) binding.second;
        trackHeading.setClickedCallback(new TaskDispatcher(this, (byte) 13));
        /**
         * The paint job runs in the scope taken from the view lifecycle owner rather than the
         * fragment, so it belongs to the view that was just created.
         */
        Coroutines.launch(FipsMode.getLifecycleScope(getViewLifecycleOwner()), null, new PreviewPaintJob(this, null, (byte) 1), 3);

        /**
         * Each channel below is observed with the view lifecycle owner and wrapped in an
         * ObserverAdapter with the same tag, 20. The MiniPreviewUpdater tag differs per channel,
         * from 0 for the size rect through 5 for the channel index.
         */
        EventChannel patternWidth = getEditorViewModel().sizeRect;
        CoroutineFlow lifecycleOwnerRef = getViewLifecycleOwner();
        MiniPreviewUpdater updatePattern = new MiniPreviewUpdater(this, (byte) 0);
        patternWidth.observe(lifecycleOwnerRef, new ObserverAdapter(updatePattern, (byte) 20));

        EventChannel selectedItem = getEditorViewModel().selectedItem;
        CoroutineFlow lifecycleOwnerRef1 = getViewLifecycleOwner();
        MiniPreviewUpdater selectedItemObserver = new MiniPreviewUpdater(this, (byte) 1);
        selectedItem.observe(lifecycleOwnerRef1, new ObserverAdapter(selectedItemObserver, (byte) 20));

        /**
         * The refresh signal is the only channel observed directly by a FragmentEventObserver,
         * with no adapter around it.
         */
        getEditorViewModel().refreshSignal.observe(getViewLifecycleOwner(), new FragmentEventObserver(this, (byte) 3));

        EventChannel soloChanged = getEditorViewModel().soloState;
        CoroutineFlow lifecycleOwnerRef2 = getViewLifecycleOwner();
        MiniPreviewUpdater soloObserver = new MiniPreviewUpdater(this, (byte) 2);
        soloChanged.observe(lifecycleOwnerRef2, new ObserverAdapter(soloObserver, (byte) 20));

        EventChannel enabledChanged = getEditorViewModel().enabledState;
        CoroutineFlow lifecycleOwnerRef3 = getViewLifecycleOwner();
        MiniPreviewUpdater enabledObserver = new MiniPreviewUpdater(this, (byte) 3);
        enabledChanged.observe(lifecycleOwnerRef3, new ObserverAdapter(enabledObserver, (byte) 20));

        EventChannel title = getEditorViewModel().labelText;
        CoroutineFlow lifecycleOwnerRef4 = getViewLifecycleOwner();
        MiniPreviewUpdater titleObserver = new MiniPreviewUpdater(this, (byte) 4);
        title.observe(lifecycleOwnerRef4, new ObserverAdapter(titleObserver, (byte) 20));

        EventChannel trackIndex = getEditorViewModel().channelIndex;
        CoroutineFlow lifecycleOwnerRef5 = getViewLifecycleOwner();
        MiniPreviewUpdater trackIndexObserver = new MiniPreviewUpdater(this, (byte) 5);
        trackIndex.observe(lifecycleOwnerRef5, new ObserverAdapter(trackIndexObserver, (byte) 20));
