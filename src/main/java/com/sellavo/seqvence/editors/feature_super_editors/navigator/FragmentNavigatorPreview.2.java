// Lines of FragmentNavigatorPreview from the first commit that wait for the preview's render
// cache (PreviewHostViewModel) and the painters of its render loop (NavigatorPreviewPaintJob.2.kt),
// the observer adapter and owner classes of its channels (ObserverAdapter, CoroutineFlow), the
// playhead's progress events (PreviewUpdater.2.java, kind 4) and the pattern button's handler
// (TaskDispatcher); FragmentNavigatorPreview.java observes the channels through PreviewUpdater.

    public final ViewModelLazy previewViewModel;

    // In the constructor:
        ModeSupplier modeSupplier = new ModeSupplier(this, (byte) 0);
        /**
         * Built the same way as the mini editor preview, but with PatternViewModel and different
         * tags. The supplier is wrapped by a factory and then by a lazy, so the view model is only
         * built on first access.
         */
        ModeFactory modeFactory = new ModeFactory(modeSupplier, (byte) 15);
        SharingMode mode = SharingMode.NONE;
        Lazy lazy = LazyKt.lazy(mode, modeFactory);
        ClassHandle viewModelClass = ClassLookup.forClass(PatternViewModel.class);
        /**
         * The store and extras selectors read one lazy, so both come from the same resolved value.
         */
        StateSelector storeSelector = new StateSelector(lazy, (byte) 20);
        StateSelector extrasSelector = new StateSelector(lazy, (byte) 21);
        KnobCallback knobCallback = new KnobCallback(this, lazy, (byte) 0);
        editorViewModel = new ViewModelLazy(viewModelClass, storeSelector, knobCallback, extrasSelector);
        FragmentProviderSwitch fragmentProvider = new FragmentProviderSwitch(this, (byte) 11);
        /**
         * The preview view model has its own lazy, from a provider switch that wraps another
         * switch bound to this fragment; only the mode is shared with the editor chain.
         */
        Lazy previewLazy = LazyKt.lazy(mode, new FragmentProviderSwitch(fragmentProvider, (byte) 12));
        ClassHandle previewViewModelClass = ClassLookup.forClass(PreviewHostViewModel.class);
        ViewModelFactoryLambda storeFactory = new ViewModelFactoryLambda(previewLazy, (byte) 14);
        ViewModelFactoryLambda extrasFactory = new ViewModelFactoryLambda(previewLazy, (byte) 15);
        ArgsFactory argsFactory = new ArgsFactory(this, previewLazy, (byte) 21);
        /**
         * ViewModelLazy takes the class, then the store, argument and extras sources, the same
         * order used for the editor view model.
         */
        previewViewModel = new ViewModelLazy(previewViewModelClass, storeFactory, argsFactory, extrasFactory);

    // In onViewCreated:
        Coroutines.launch(FipsMode.getLifecycleScope(getViewLifecycleOwner()), null, new NavigatorPreviewPaintJob(this, null, (byte) 1), 3);

        /**
         * Every channel here is read through getNavigatorViewModel(), wrapped in an
         * ObserverAdapter with tag 25, and bound to the view lifecycle owner, so each new view
         * registers its own set.
         */
        EventChannel selection = getNavigatorViewModel().selectionState;
        CoroutineFlow lifecycleOwnerRef = getViewLifecycleOwner();
        /**
         * PreviewUpdater tags run from 0 to 7 in registration order, one per channel: selection 0,
         * max rect 1, pattern 2, refresh 3, title 4, subtitle 5, pattern title 6, resolution 7.
         */
        PreviewUpdater updateNavigatorPreview = new PreviewUpdater(this, (byte) 0);
        selection.observe(lifecycleOwnerRef, new ObserverAdapter(updateNavigatorPreview, (byte) 25));

        EventChannel maxSelectionRect = getNavigatorViewModel().maxRectState;
        CoroutineFlow lifecycleOwnerRef1 = getViewLifecycleOwner();
        PreviewUpdater maxMaxRectObserver = new PreviewUpdater(this, (byte) 1);
        maxSelectionRect.observe(lifecycleOwnerRef1, new ObserverAdapter(maxMaxRectObserver, (byte) 25));

        EventChannel selectedPattern = getNavigatorViewModel().selectedPatternState;
        CoroutineFlow lifecycleOwnerRef2 = getViewLifecycleOwner();
        PreviewUpdater selectedPatternObserver = new PreviewUpdater(this, (byte) 2);
        selectedPattern.observe(lifecycleOwnerRef2, new ObserverAdapter(selectedPatternObserver, (byte) 25));

        /**
         * Unlike the mini preview, the refresh trigger goes through a PreviewUpdater and an
         * adapter like the other channels, rather than a separate observer class.
         */
        EventChannel event = getNavigatorViewModel().refreshTrigger;
        CoroutineFlow lifecycleOwnerRef3 = getViewLifecycleOwner();
        PreviewUpdater eventObserver = new PreviewUpdater(this, (byte) 3);
        event.observe(lifecycleOwnerRef3, new ObserverAdapter(eventObserver, (byte) 25));

        EventChannel titleState = getNavigatorViewModel().titleState;
        CoroutineFlow lifecycleOwnerRef4 = getViewLifecycleOwner();
        PreviewUpdater titleObserver = new PreviewUpdater(this, (byte) 4);
        titleState.observe(lifecycleOwnerRef4, new ObserverAdapter(titleObserver, (byte) 25));

        ((ViewPatternButton) binding.second).setClickedCallback(new TaskDispatcher(this, (byte) 15));

        /**
         * Subtitle and pattern title are separate channels from titleState, and each has its own
         * updater.
         */
        EventChannel subtitleState = getNavigatorViewModel().subtitleState;
        CoroutineFlow lifecycleOwnerRef5 = getViewLifecycleOwner();
        PreviewUpdater subtitleObserver = new PreviewUpdater(this, (byte) 5);
        subtitleState.observe(lifecycleOwnerRef5, new ObserverAdapter(subtitleObserver, (byte) 25));

        EventChannel patternTitleState = getNavigatorViewModel().patternTitleState;
        CoroutineFlow lifecycleOwnerRef6 = getViewLifecycleOwner();
        PreviewUpdater patternTitleObserver = new PreviewUpdater(this, (byte) 6);
        patternTitleState.observe(lifecycleOwnerRef6, new ObserverAdapter(patternTitleObserver, (byte) 25));

        EventChannel resolution = getNavigatorViewModel().resolutionState;
        CoroutineFlow lifecycleOwnerRef7 = getViewLifecycleOwner();
        PreviewUpdater resolutionObserver = new PreviewUpdater(this, (byte) 7);
        resolution.observe(lifecycleOwnerRef7, new ObserverAdapter(resolutionObserver, (byte) 25));
