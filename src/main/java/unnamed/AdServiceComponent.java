/*
 * Builds one fixed graph of provider objects in its constructor from an AppConfig and six other
 * collaborators, and exposes some nodes of that graph as public final fields and through three
 * RenderOptions methods. Each node is made by passing earlier nodes, AppConfig members or
 * constructor arguments to a provider class, often with a trailing byte argument, and many nodes
 * are wrapped with Provider3.of. Related nodes are gathered into ProviderSet, ServiceMap or
 * LinkedHashMap groups, and those groups feed assemblers higher up, ending in rendererProvider.
 * Construction runs strictly top to bottom, so every local or field has to exist before the first
 * statement that passes it on. The constructor never calls get() on any node; only
 * getRendererState does, while the other two accessors read members of constructor arguments.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Wiring root whose constructor creates every node once and keeps no mutable state; all fields are
 * final and are assigned only in the constructor.
 */
public final class AdServiceComponent implements RenderOptions
{
    /**
     * Refers to this same instance; it is set by the field initializer, which runs before the
     * constructor body.
     */
    public final AdServiceComponent self = this;
    /**
     * Supplies most of the upstream sources read throughout the constructor, such as
     * contextSource, selfSource, renderSource and adUnitCounter.
     */
    public final AppConfig component;
    /**
     * Kept so that getSettingsHandle can read its handle member on every call; the constructor
     * also builds each SessionStore instance from it.
     */
    public final ExecutorSource sourceProvider;
    /**
     * getHandler returns its holder member, and every BannerLoader node is built from it.
     */
    public final HandlerFactory dispatcher;
    /**
     * Assigned first in the constructor because adapterProvider, renderContext, storageProvider
     * and many later nodes take it as an input.
     */
    public final SessionStore contextProvider;
    public final ProviderSwitch adapterProvider;
    public final Provider3 contextHolder;
    public final Provider3 renderContext;
    public final ProviderSwitch storageProvider;
    public final Provider3 sessionCache;
    public final Provider3 configCache;
    /**
     * A different object from the local variable with the same name in the constructor: this field
     * wraps a ProviderJoin of executorSource and contextSource, while the local wraps a
     * ProviderPredicate.
     */
    public final Provider3 loggerProvider;
    public final Provider3 audienceProvider;
    /**
     * A ProviderSet with exactly one member, adapterProvider; it is also wrapped by an
     * InstanceAdapter that joins the large signal set.
     */
    public final ProviderSet factories;
    public final Provider3 adLoaderProvider;
    public final Provider3 schedulerProvider;
    public final Provider3 adUnitProvider;
    public final Provider3 appStateProvider;
    /**
     * Top of the graph and the only node getRendererState reads; its assembler receives the
     * request, loader, network, signal and settings groups built earlier in the constructor.
     */
    public final Provider3 rendererProvider;
    /**
     * This field and the fields below it are created near the end of the constructor, after
     * rendererProvider, and no other statement in the constructor reads them.
     */
    public final AssetLoader deviceProvider;
    public final FlagHolder flagHolder;
    public final CountHolder counterHolder;
    public final AssetLoader mediaProvider;
    public final BannerLoader lifecycleProvider;
    public final DelegatingProvider networkProvider;
    public final SessionStore timeProvider;
    public final BannerLoader locationHolder;
    public final CountHolder fileProvider;
    public final Provider3 bannerProvider;
    public final AssetLoader metricsLoader;
    public final BannerLoader threadGuard;
    public final FlagHolder configHolder;
    public final CountHolder metricsFactory;
    public final Provider3 bidProvider;
    public final AssetLoader bannerLoader;
    public final BannerLoader deviceProvider2;
    public final FlagHolder counterHolder2;
    public final FlagHolder viewProvider2;
    public final BannerLoader vsyncProvider;
    public final Provider3 eventProvider;
    public final Provider3 configProvider;
    public final Provider3 impressionProvider;
    public final Provider3 viewProvider;
    public final AssetLoader stateManagerProvider;
    public final BannerLoader locationHolder2;
    public final FlagHolder keyHolder;
    public final Provider3 prefsHolder;
    public final Provider3 reporterProvider;
    public final Provider3 scopeHolder;
    public final BannerLoader consentProvider;
    public final FlagHolder timerProvider;
    public final BannerLoader tokenProvider;
    public final Provider3 sessionHolder;
    public final FlagHolder trackerProvider;
    public final FlagHolder validatorProvider;

    /**
     * metricsSink is used only by stateManagerProvider, eventBridge only by the banner combiner,
     * adIdentifier and viewTracker only through ContextHolder.wrap, and handlerFactory and
     * executorSource feed many nodes.
     */
    public AdServiceComponent(
        AppConfig component,
        MetricsSink metricsSink,
        HandlerFactory handlerFactory,
        ExecutorSource executorSource,
        EventBridge eventBridge,
        AdIdentifier adIdentifier,
        ViewTracker viewTracker)
    {
        // These three arguments are stored before anything else; the accessors at the end of the
        // class read them directly instead of going through the graph.
        this.component = component;
        this.sourceProvider = executorSource;
        this.dispatcher = handlerFactory;

        // Every later node that needs this SessionStore receives this one instance; other
        // SessionStore objects made from executorSource, with byte arguments 0, 1, 2 and 4, are
        // separate instances.
        this.contextProvider = new SessionStore(executorSource, (byte) 3);
        // adapterProvider, storageProvider, renderContext and one signal sink are all
        // ProviderSwitch objects over the same contextProvider and differ only in their byte
        // argument (1, 0, 2 and 4).
        this.adapterProvider = new ProviderSwitch(this.contextProvider, (byte) 1);
        this.contextHolder = Provider3.of(new ClockProviderWrapper(component.clockProvider, (byte) 8));
        this.renderContext = Provider3.of(new ProviderSwitch(this.contextProvider, (byte) 2));

        // logger
        final Provider3 loggerProvider = Provider3.of(
            new ProviderPredicate(
                component.contextSource,
                component.loggerProvider,
                component.countHolder,
                this.contextProvider,
                this.renderContext,
                this.adapterProvider,
                component.keyProvider,
                component.configProvider));

        // adUnitProvider2 is consumed only by adLoaderProvider2, and adLoaderProvider2 in turn
        // feeds several CountHolder nodes, loaderWrapper, loaderFactory and the counter fields
        // counterHolder, fileProvider, metricsFactory and eventProvider.
        final Provider3 adUnitProvider2 = Provider3.of(new ProviderLookup(component.adapterSource, component.countHolder, this.contextProvider, (byte) 3));
        final Provider3 adLoaderProvider2 = Provider3.of(new ProviderMapper(component.adapterSource, adUnitProvider2, (byte) 8));
        final CountHolder adLoaderCountHolder = new CountHolder(adLoaderProvider2, (byte) 27);
        // clockSourceCombine is shared by the request combiner on the next lines and by
        // signalAssembler, so both receive the same ClockSource instance.
        final ClockSource clockSourceCombine = new ClockSource(component.contextSource, (byte) 13);
        // Must be assigned before adRequestProvider2 is built, because that combiner reads this
        // field.
        this.storageProvider = new ProviderSwitch(this.contextProvider, (byte) 0);
        // The same launcher wrapper goes into adRequestProvider2 and signalAssembler.
        final Provider3 launcherProvider = Provider3.of(CoroutineLauncher.defaultLauncher);
        // adRequestProvider2 is reused by adUnitProvider3, the renderer join adServiceProvider2
        // and the first-party assembler, so all three receive one instance.
        final Provider3 adRequestProvider2 = Provider3.of(new ProviderCombiner(component.contextSource, clockSourceCombine, component.renderSource, this.storageProvider, launcherProvider));
        // The wrapped adIdentifier is used twice: paired into adUnitProvider3 here, and wrapped by
        // identifierAdapter in the signal set.
        final ContextHolder appStateProvider2 = ContextHolder.wrap(adIdentifier);
        // adUnitProvider3 is the input to six DelegatingProvider nodes that differ only in their
        // byte argument (26 here, then 22, 24, 23, 21 and 25), including the fields
        // bannerProvider, bidProvider and impressionProvider.
        final Provider3 adUnitProvider3 = Provider3.of(new ProviderPair(adRequestProvider2, appStateProvider2, (byte) 1));
        final Provider3 adUnitProvider4 = Provider3.of(new DelegatingProvider(adUnitProvider3, (byte) 26));
        // Seven AppConfig members feed this RendererFactory, which is then wrapped by a
        // ProviderWrapper before entering the adapter set.
        final Provider3 adUnitProvider5 = Provider3.of(new RendererFactory(component.contextSource, this.contextProvider, component.renderSource, component.adUnitCounter, component.networkSource, component.clockProvider, component.eventSource));
        final Provider3 adUnitProvider6 = Provider3.of(new ProviderWrapper(adUnitProvider5, (byte) 22));
        final Provider3 adUnitProvider7 = Provider3.of(new ProviderWrapper(component.viewSource, (byte) 20));
        // Takes both the local logger and component.loggerProvider; adUnitProvider8 then feeds
        // DelegatingProvider nodes with byte arguments 27, 28 and the viewProvider field with 29.
        final Provider3 adUnitProvider8 = Provider3.of(new CacheFactory(loggerProvider, component.loggerProvider, component.contextSource, (byte) 1));
        final Provider3 adLoaderProvider3 = Provider3.of(new DelegatingProvider(adUnitProvider8, (byte) 27));
        // adUnitProvider9 pairs counterSource with lifecycleHolder and is the input to every
        // AssetLoader here that starts from it, each with a different byte argument, plus
        // stateManagerProvider.
        final Provider3 adUnitProvider9 = Provider3.of(new ProviderPair(component.counterSource, component.lifecycleHolder, (byte) 2));
        final AssetLoader adLoaderProvider4 = new AssetLoader(adUnitProvider9, (byte) 8);
        // This local shadows the lifecycleProvider field, which is a separate BannerLoader made
        // near the end with byte argument 5; this one uses 11 and goes only into the adapter set.
        final BannerLoader lifecycleProvider = new BannerLoader(handlerFactory, (byte) 11);
        // Assigned before its first reader, the AssetLoader on the next line; bannerLoader3 later
        // reads it again with byte argument 15.
        this.sessionCache = Provider3.of(new ConfigFactory(component.eventSource, this.contextProvider, this.renderContext, (byte) 0));
        final AssetLoader adLoaderProvider5 = new AssetLoader(this.sessionCache, (byte) 14);
        final StateSource timeStateSource = new StateSource(component.contextSource, component.timeSource, (byte) 5);
        final Provider3 dispatcherProvider = Provider3.of(new ComponentFactory2(timeStateSource, (byte) 22));
        // Assigned before loaderProvider reads it; the prefsHolder field later wraps it again with
        // byte argument 16.
        this.configCache = Provider3.of(new StateSource(component.contextSource, component.audienceSource, (byte) 4));
        final Provider3 loaderProvider = Provider3.of(new AssetLoader(this.configCache, (byte) 17));

        // The two builder arguments equal the number of add calls (8) and addOptional calls (2)
        // that follow, so both counts need to change whenever an entry is added or removed.
        final ProviderSetBuilder adapterSourceBuilder = ProviderSet.builder(8, 2);
        adapterSourceBuilder.add(adLoaderCountHolder);
        adapterSourceBuilder.add(adUnitProvider4);
        adapterSourceBuilder.add(adUnitProvider6);
        adapterSourceBuilder.add(adUnitProvider7);
        adapterSourceBuilder.add(adLoaderProvider3);
        adapterSourceBuilder.addOptional(adLoaderProvider4);
        adapterSourceBuilder.addOptional(lifecycleProvider);
        adapterSourceBuilder.add(adLoaderProvider5);
        adapterSourceBuilder.add(dispatcherProvider);
        adapterSourceBuilder.add(loaderProvider);
        // The built set is wrapped once in adSourceProvider, and that single list node is shared
        // by adServiceDeps and adapterJoin.
        final ProviderSet adapterSource = adapterSourceBuilder.build();

        final ListProvider adSourceProvider = new ListProvider(adapterSource, (byte) 11);

        // Bundles ten inputs that reach the final renderer assembler as its first argument; the
        // local logger is passed here, not the field.
        final ModuleWiring adServiceDeps = new ModuleWiring(
            component.lifecycleHolder,
            component.contextSource,
            component.renderSource,
            this.contextProvider,
            this.adapterProvider,
            this.contextHolder,
            loggerProvider,
            component.selfSource,
            component.auctionSource,
            adSourceProvider);

        // containerProvider and adServiceProvider are stored under the SIGNALS and RENDERER keys
        // below.
        final Provider3 containerProvider = Provider3.of(AppContainer.defaultContainer);
        final Provider3 adServiceProvider = Provider3.of(CommonUtils.typeThirteen);
        final int mapSizeHint = ServiceMap.sizeHint;
        // Sized for the two entries put into it; a LinkedHashMap keeps insertion order, so SIGNALS
        // is iterated before RENDERER.
        final LinkedHashMap rendererMap = MapSizing.newLinkedHashMap(2);
        rendererMap.put(RendererKeys.SIGNALS, containerProvider);
        rendererMap.put(RendererKeys.RENDERER, adServiceProvider);
        final ServiceMap rendererDeps = new ServiceMap(rendererMap);
        // Joins the shared request combiner with the two-entry renderer map before
        // ComponentFactory2 wraps the result for the renderer element set.
        final ProviderJoin adServiceProvider2 = new ProviderJoin(adRequestProvider2, rendererDeps, (byte) 19);
        final Provider3 adElementProvider = Provider3.of(new ComponentFactory2(adServiceProvider2, (byte) 21));

        // Arguments 2 and 0 match the two add calls and the absence of addOptional calls.
        final ProviderSetBuilder adElementDepsBuilder = ProviderSet.builder(2, 0);
        adElementDepsBuilder.add(ConfigSignals.provider);
        adElementDepsBuilder.add(KeySignals.provider);
        final ProviderSet adElementDeps = adElementDepsBuilder.build();
        // Uses the local logger together with the two-entry signal set and
        // component.adapterSource.
        final Provider3 adElementProvider2 = Provider3.of(new ProviderLookup(loggerProvider, adElementDeps, component.adapterSource, (byte) 13));
        final Provider3 adElementProvider3 = Provider3.of(new AssetLoader(adElementProvider2, (byte) 1));
        final AssetLoader adElementProvider5 = new AssetLoader(adUnitProvider9, (byte) 12);
        // dispatcherProvider2 is reused by signalCombiner and the Network adapter bundle, so all
        // three share the one wrapper.
        final Provider3 dispatcherProvider2 = Provider3.of(ViewUtils.viewFactory);
        final ClockSource viewSource = new ClockSource(component.contextSource, (byte) 16);
        // providerPair is kept as a local because signalCombiner later takes it again;
        // providerTriple and adServiceDeps2 nest it one and two joins deeper.
        final ProviderJoin providerPair = new ProviderJoin(viewSource, component.clientSource, (byte) 24);
        final ProviderJoin providerTriple = new ProviderJoin(providerPair, component.adUnitCounter, (byte) 26);
        final ProviderJoin adServiceDeps2 = new ProviderJoin(dispatcherProvider2, providerTriple, (byte) 27);
        final Provider3 adServiceProvider3 = Provider3.of(new ComponentFactory2(adServiceDeps2, (byte) 24));

        // Two add calls and two addOptional calls follow, matching the arguments 2 and 2.
        final ProviderSetBuilder rendererElementsBuilder = ProviderSet.builder(2, 2);
        rendererElementsBuilder.addOptional(adElementProvider);
        rendererElementsBuilder.add(adElementProvider3);
        rendererElementsBuilder.addOptional(adElementProvider5);
        rendererElementsBuilder.add(adServiceProvider3);
        final ProviderSet rendererElements = rendererElementsBuilder.build();
        final ListProvider rendererElementsProvider = new ListProvider(rendererElements, (byte) 25);
        // rendererProvider2 feeds topicsUpdateReceiver, signalAssembler, all three third-party
        // renderer chains, adRequestFactory and the final renderer assembler.
        final Provider3 rendererProvider2 = Provider3.of(new ProviderSink(component.selfSource, rendererElementsProvider, (byte) 16));

        final ComponentFactory2 compFactory3 = new ComponentFactory2(component.clockSource2, (byte) 3);
        final CountHolder inspectorDataCounter = new CountHolder(component.eventSource, (byte) 8);
        final CountHolder deviceTierCounter = new CountHolder(component.configProvider, (byte) 9);

        // Sized for the three setting entries; the keys are plain Strings compared by equals, so
        // their exact spelling and case, as in SetDeviceTier, decide which entry is matched.
        final LinkedHashMap settingMap = MapSizing.newLinkedHashMap(3);
        settingMap.put("setAppMeasurementNPA", compFactory3);
        settingMap.put("setInspectorServerData", inspectorDataCounter);
        settingMap.put("SetDeviceTier", deviceTierCounter);
        final ServiceMap provider12Deps = new ServiceMap(settingMap);

        // Assigned here because countHolder36 on the next line reads this field; moving it lower
        // would break that read.
        this.loggerProvider = Provider3.of(new ProviderJoin(executorSource, component.contextSource, (byte) 10));
        final CountHolder countHolder36 = new CountHolder(this.loggerProvider, (byte) 11);
        final CountHolder countHolder37 = new CountHolder(component.renderInBrowserSource, (byte) 10);
        final Provider3 countHolder38 = Provider3.of(new ProviderAdapter(component.adUnitCounter, (byte) 0));
        final ProviderAdapter providerAdapter10 = new ProviderAdapter(component.adUnitCounter, (byte) 1);
        final ClockSource clockSource32 = new ClockSource(component.contextSource, (byte) 9);
        final CountHolder countHolder49 = new CountHolder(component.eventSource, (byte) 7);
        final CountHolder countHolder50 = new CountHolder(component.eventSource, (byte) 12);
        // The only setting entry built from a SourceFactory call instead of from an AppConfig
        // member or executorSource.
        final SourceInstance privacyConsentFactory = SourceFactory.create(ErrorUtil.errorCode);
        // topicsClockSource is shared by the Topics settings entry and topicsBundle in the signal
        // set.
        final ClockSource topicsClockSource = new ClockSource(component.contextSource, (byte) 19);
        final ComponentFactory2 activeViewSignalUpdaterExperimentConfigProvider = new ComponentFactory2(topicsClockSource, (byte) 2);
        // Four ProviderAdapter objects over component.adUnitCounter differ only in byte arguments
        // 0, 1, 3 and 2; only the one with 0 is wrapped with Provider3.of.
        final ProviderAdapter adUnitProvider10 = new ProviderAdapter(component.adUnitCounter, (byte) 3);
        final ProviderAdapter adUnitProvider11 = new ProviderAdapter(component.adUnitCounter, (byte) 2);

        // The capacity 11 matches the eleven put calls that follow.
        final ServiceMapBuilder coreDeps = new ServiceMapBuilder(11);
        coreDeps.put("setCookie", countHolder36);
        coreDeps.put("setRenderInBrowser", countHolder37);
        coreDeps.put("contentUrlOptedOutSetting", countHolder38);
        coreDeps.put("contentVerticalOptedOutSetting", providerAdapter10);
        coreDeps.put("setAppMeasurementConsentConfig", clockSource32);
        coreDeps.put("setInspectorGesture", countHolder49);
        coreDeps.put("setTestMode", countHolder50);
        coreDeps.put("setPrivacyPreservingApiConsent", privacyConsentFactory);
        coreDeps.put("invokeGetTopicsApiWithRecordObservation", activeViewSignalUpdaterExperimentConfigProvider);
        coreDeps.put("setZenithTotalInflightAdLimit", adUnitProvider10);
        coreDeps.put("setZenithDefaultQueueCapacity", adUnitProvider11);
        final ServiceMap instanceDeps = coreDeps.build();

        // Joins the three-entry and eleven-entry setting maps into one node, which the final
        // renderer assembler takes as its fourth argument.
        final ProviderJoin adServiceDeps3 = new ProviderJoin(provider12Deps, instanceDeps, (byte) 1);

        final ProviderGenericState featureState = new ProviderGenericState(component.featureSource, component.hostSource, component.audienceSource, (byte) 1);
        // Assigned before cannsSender reads it; recursiveRenderer, adRequestFactory and the final
        // assembler also take this field.
        this.audienceProvider = Provider3.of(
            new ProviderJoin(executorSource, this.renderContext, (byte) 9));
        // The only node that consumes eventBridge.
        final ProviderCombiner cannsSender = new ProviderCombiner(eventBridge, component.adapterSource, featureState, this.audienceProvider, component.auctionSource, (byte) 11);

        // This local shadows the bannerProvider field, which is a DelegatingProvider over
        // adUnitProvider3; this one wraps cannsSender and feeds adUnitProvider, recursiveRenderer,
        // requestBundle and adRequestFactory.
        final Provider3 bannerProvider = Provider3.of(cannsSender);
        // stateProvider is shared by the wrapper on the next line and by loaderFactory.
        final Provider3 stateProvider = Provider3.of(new ProviderSink(component.contextSource, component.countHolder, (byte) 15));
        final ClockProviderWrapper mviSameObservablesMapper = new ClockProviderWrapper(stateProvider, (byte) 4);
        final Provider3 topicsArgumentFactory = Provider3.of(new DelegatingProvider(adUnitProvider3, (byte) 22));
        final Provider3 instanceProvider4 = Provider3.of(new DelegatingProvider(adUnitProvider8, (byte) 28));
        final AssetLoader appStateProvider3 = new AssetLoader(adUnitProvider9, (byte) 5);
        final BannerLoader bannerLoader2 = new BannerLoader(handlerFactory, (byte) 2);
        final AssetLoader bannerLoader3 = new AssetLoader(this.sessionCache, (byte) 15);
        // Maps rendererProvider2 through the loggerProvider field, which is already assigned at
        // this point.
        final Provider3 topicsUpdateReceiver = Provider3.of(new ProviderMapper(rendererProvider2, this.loggerProvider, (byte) 21));

        // Most nodes from here to the signal set wrap an inner source in a ProviderSink with
        // component.selfSource and a byte argument; instanceProvider18 pairs with
        // component.contextSource instead.
        final ProviderSink flagSink = new ProviderSink(new ComponentProvider(component.flagSource, this.contextProvider, component.contextSource, component.locationSource), component.selfSource, (byte) 0);
        final ProviderSink instanceProvider2 = new ProviderSink(new ClockSource(component.contextSource, (byte) 26), component.selfSource, (byte) 10);
        final ProviderSink instanceProvider3 = new ProviderSink(new ProviderGenericState(component.sessionSource, component.networkSource, component.cacheSource, (byte) 2), component.selfSource, (byte) 1);
        final ProviderSink instanceProvider5 = new ProviderSink(new ClockSource(component.contextSource, (byte) 24), component.selfSource, (byte) 5);
        // Every signal chain and TripleSource below takes component.signalExecutor, so they all
        // share that one executor source.
        final TripleSource cacheTriple = new TripleSource(component.cacheFactory, component.cacheConfig, component.signalExecutor, (byte) 1);
        final ProviderChain deviceSignalChain = new ProviderChain(component.deviceSignalClock, component.deviceSignalSource, component.signalExecutor, component.selfSource, (byte) 17);
        final ProviderChain appSignalChain = new ProviderChain(component.appSignalCollector, component.appSignalSource, component.signalExecutor, component.selfSource, (byte) 19);
        final ProviderMapper flagMapper = new ProviderMapper(component.flagSource, component.selfSource, (byte) 27);
        final ProviderChain networkSignalChain = new ProviderChain(component.networkSignalClock, component.networkSignalSource, component.signalExecutor, component.selfSource, (byte) 20);
        final ProviderMapper adapterSignalMapper = new ProviderMapper(component.adapterSignalSource, component.selfSource, (byte) 26);
        final ProviderGenericState sdkSignalState = new ProviderGenericState(component.sdkSignalSource, component.signalExecutor, component.selfSource, (byte) 3);
        final ProviderSink instanceProvider7 = new ProviderSink(new AssetLoader(component.locationSignalSource, (byte) 29), component.selfSource, (byte) 11);
        final ProviderSink timeStateSink = new ProviderSink(new StateSource(component.timeSource, component.contextSource, (byte) 7), component.selfSource, (byte) 13);
        final AssetLoader selfLoader = new AssetLoader(component.selfSource, (byte) 26);
        final AssetLoader tokenProvider2 = new AssetLoader(component.renderInBrowserSource, (byte) 28);
        final ProviderSink tokenProvider3 = new ProviderSink(tokenProvider2, component.selfSource, (byte) 9);
        final ProviderChain storageSignalChain = new ProviderChain(component.storageSignalLoader, component.storageSignalSource, component.signalExecutor, component.selfSource, (byte) 15);
        final ProviderSink instanceProvider12 = new ProviderSink(new ClockSource(component.contextSource, (byte) 27), component.selfSource, (byte) 14);
        // The only use of the viewTracker argument; it reaches the signal set through an
        // InstanceAdapter and a ProviderSink.
        final ContextHolder viewTrackerHolder = ContextHolder.wrap(viewTracker);
        final ProviderSink instanceProvider13 = new ProviderSink(new InstanceAdapter(viewTrackerHolder, (byte) 1), component.selfSource, (byte) 3);
        final ProviderSink instanceProvider14 = new ProviderSink(new ProviderLookup(component.moduleSource, this.contextProvider, this.adapterProvider, (byte) 18), component.selfSource, (byte) 4);
        final AssetLoader selfLoader2 = new AssetLoader(component.selfSource, (byte) 25);
        final ProviderSink instanceProvider16 = new ProviderSink(new AssetLoader(component.eventSource, (byte) 27), component.selfSource, (byte) 8);
        final ProviderSink instanceProvider17 = new ProviderSink(new ProviderSwitch(this.contextProvider, (byte) 4), component.selfSource, (byte) 7);
        final SessionProvider sessionProvider = new SessionProvider(this.contextProvider, component.trackerSource);
        final ProviderJoin instanceProvider15 = new ProviderJoin(sessionProvider, component.selfSource, (byte) 29);
        // A ChainedSource instead of a ProviderChain, and unlike those chains it is given no
        // selfSource.
        final ChainedSource timeSignalChain = new ChainedSource(component.timeSignalClock, component.timeSignalSource, component.signalExecutor, (byte) 1);
        final ProviderSink instanceProvider11 = new ProviderSink(new SignalCollector(component.contextSource, this.contextProvider, component.renderSource, (byte) 0), component.selfSource, (byte) 12);
        final ProviderChain eventSignalChain = new ProviderChain(component.eventSignalSource, component.eventSignalProvider, component.signalExecutor, component.selfSource, (byte) 16);
        final ProviderSink instanceProvider18 = new ProviderSink(new ClockSource(component.contextSource, (byte) 25), component.contextSource, (byte) 6);
        final ProviderChain stateSignalChain = new ProviderChain(component.stateSignalSource, component.stateSignalProvider, component.signalExecutor, component.selfSource, (byte) 18);
        final ProviderSink instanceProvider19 = new ProviderSink(new ClockSource(component.contextSource, (byte) 21), component.selfSource, (byte) 2);
        // loaderWrapper is shared by loaderFactory and the adUnitProvider field's LoaderFactory.
        final ProviderWrapper loaderWrapper = new ProviderWrapper(adLoaderProvider2, (byte) 25);
        // Takes adLoaderProvider2 twice, directly and through loaderWrapper, and also the local
        // logger.
        final LoaderFactory loaderFactory = new LoaderFactory(component.contextSource, loaderWrapper, component.unitSource, adLoaderProvider2, stateProvider, this.contextProvider, loggerProvider, component.loaderSource, component.loaderConfig);
        final ConfigFactory loaderConfigFactory = new ConfigFactory(component.adapterSource, this.contextProvider, component.loaderConfig, (byte) 1);

        // Must be built before factoriesAdapter, which wraps this field on the following lines.
        final ProviderSetBuilder factoriesBuilder = ProviderSet.builder(1, 0);
        factoriesBuilder.add(this.adapterProvider);
        this.factories = factoriesBuilder.build();
        final InstanceAdapter factoriesAdapter = new InstanceAdapter(this.factories, (byte) 0);
        // Builds a SessionStore of its own with byte argument 0 rather than reusing
        // contextProvider.
        final ComponentFactory2 sessionFactory = new ComponentFactory2(new SessionStore(executorSource, (byte) 0), (byte) 25);
        final InstanceAdapter identifierAdapter = new InstanceAdapter(appStateProvider2, (byte) 2);
        final ProviderJoin countJoin = new ProviderJoin(this.contextProvider, component.countHolder, (byte) 28);
        final Provider3 keyComponentProvider = Provider3.of(new ComponentProvider(component.keyProvider, component.contextSource, this.contextProvider, component.loaderConfig));
        final ProviderMapper keyComponentMapper = new ProviderMapper(keyComponentProvider, component.selfSource, (byte) 23);
        final Provider3 sessionLoaderProvider = Provider3.of(new AssetLoader(component.sessionSource, (byte) 22));

        final Provider3 assetProvider8 = component.assetSource;
        final Provider3 dispatcherProvider9 = component.dispatchSource;

        // Built from the loggerProvider field, unlike the ProviderPredicate at the top of the
        // constructor, which feeds the local logger.
        final ProviderPredicate integrationPredicate = new ProviderPredicate(
            component.selfSource,
            this.adapterProvider,
            assetProvider8,
            this.loggerProvider,
            this.contextProvider,
            sessionLoaderProvider,
            component.sessionSource,
            dispatcherProvider9);
        final ClockProviderWrapper renderClockWrapper = new ClockProviderWrapper(this.renderContext, (byte) 0);
        final CacheFactory locationCacheFactory = new CacheFactory(component.contextSource, component.locationSource, component.selfSource, (byte) 2);
        final ProviderBundle topicsBundle = new ProviderBundle(component.adUnitCounter, component.contextSource, component.selfSource, topicsClockSource, this.contextProvider, component.renderSource, (byte) 9);

        // Thirty-nine add calls and two addOptional calls follow, as the arguments state; both
        // counts must be updated together with the list.
        final ProviderSetBuilder signalSetBuilder = ProviderSet.builder(39, 2);
        signalSetBuilder.add(flagSink);
        signalSetBuilder.add(instanceProvider2);
        signalSetBuilder.add(instanceProvider3);
        signalSetBuilder.add(instanceProvider5);
        signalSetBuilder.add(cacheTriple);
        signalSetBuilder.add(deviceSignalChain);
        signalSetBuilder.add(appSignalChain);
        signalSetBuilder.add(flagMapper);
        signalSetBuilder.add(networkSignalChain);
        signalSetBuilder.add(adapterSignalMapper);
        signalSetBuilder.add(sdkSignalState);
        signalSetBuilder.add(instanceProvider7);
        signalSetBuilder.add(timeStateSink);
        signalSetBuilder.add(selfLoader);
        signalSetBuilder.add(tokenProvider3);
        signalSetBuilder.add(storageSignalChain);
        signalSetBuilder.add(instanceProvider12);
        signalSetBuilder.add(instanceProvider13);
        signalSetBuilder.add(instanceProvider14);
        signalSetBuilder.addOptional(selfLoader2);
        signalSetBuilder.add(instanceProvider16);
        signalSetBuilder.add(instanceProvider17);
        signalSetBuilder.add(instanceProvider15);
        signalSetBuilder.add(timeSignalChain);
        signalSetBuilder.add(instanceProvider11);
        signalSetBuilder.add(eventSignalChain);
        signalSetBuilder.addOptional(instanceProvider18);
        signalSetBuilder.add(stateSignalChain);
        signalSetBuilder.add(instanceProvider19);
        signalSetBuilder.add(loaderFactory);
        signalSetBuilder.add(loaderConfigFactory);
        signalSetBuilder.add(factoriesAdapter);
        signalSetBuilder.add(sessionFactory);
        signalSetBuilder.add(identifierAdapter);
        signalSetBuilder.add(countJoin);
        signalSetBuilder.add(keyComponentMapper);
        // Passed on directly from AppConfig without any wrapper.
        signalSetBuilder.add(component.extraSignalSource);
        signalSetBuilder.add(integrationPredicate);
        signalSetBuilder.add(renderClockWrapper);
        signalSetBuilder.add(locationCacheFactory);
        signalSetBuilder.add(topicsBundle);
        final ProviderSet signalSet = signalSetBuilder.build();

        // Gathers all forty-one signal entries with contextSource and contextHolder;
        // signalAssembler is its only consumer.
        final SignalCollector signalCollector = new SignalCollector(component.contextSource, signalSet, this.contextHolder, (byte) 2);
        // loaderChainProvider is also read by the configProvider field, through a CountHolder with
        // byte argument 29.
        final Provider3 loaderChainProvider = Provider3.of(new ProviderChain(component.adapterSource, component.loaderSource, this.contextProvider, this.renderContext, (byte) 5));
        final Provider3 loaderChainWrapper = Provider3.of(new ProviderWrapper(loaderChainProvider, (byte) 0));
        // One addOptional call and no add calls, matching arguments 0 and 1.
        final ProviderSetBuilder loaderChainBuilder = ProviderSet.builder(0, 1);
        loaderChainBuilder.addOptional(loaderChainWrapper);
        final ProviderSet loaderChainSet = loaderChainBuilder.build();
        final Provider3 loaderChainList = Provider3.of(new ListProvider(loaderChainSet, (byte) 16));

        // signalAssembler is shared by signalCombiner and the final renderer assembler, which
        // takes it as its ninth argument.
        final ServiceAssembler signalAssembler = new ServiceAssembler(
            rendererProvider2,
            component.renderSource,
            component.primaryQueue,
            clockSourceCombine,
            component.secondaryQueue,
            topicsUpdateReceiver,
            component.adUnitCounter,
            launcherProvider,
            signalCollector,
            this.contextProvider,
            loaderChainList);
        final ProviderCombiner signalCombiner = new ProviderCombiner(component.contextSource, signalAssembler, dispatcherProvider2, providerPair, component.adUnitCounter, (byte) 8);
        // signalJoinProvider feeds signalLoaderProvider with byte argument 20 and the
        // reporterProvider field with 21.
        final Provider3 signalJoinProvider = Provider3.of(new ProviderJoin(signalCombiner, component.adUnitCounter, (byte) 25));
        final Provider3 signalLoaderProvider = Provider3.of(new AssetLoader(signalJoinProvider, (byte) 20));

        // Five add calls and two addOptional calls follow.
        final ProviderSetBuilder handlerSetBuilder = ProviderSet.builder(5, 2);
        handlerSetBuilder.add(mviSameObservablesMapper);
        handlerSetBuilder.add(topicsArgumentFactory);
        handlerSetBuilder.add(instanceProvider4);
        handlerSetBuilder.addOptional(appStateProvider3);
        handlerSetBuilder.addOptional(bannerLoader2);
        handlerSetBuilder.add(bannerLoader3);
        handlerSetBuilder.add(signalLoaderProvider);
        final ProviderSet handlerSet = handlerSetBuilder.build();
        // Assigned before adRequestFactory, which reads this field.
        this.adLoaderProvider = Provider3.of(new ProviderJoin(handlerFactory, handlerSet, (byte) 11));

        // loaderSessionStore is shared by the adUnitProvider LoaderFactory and recursiveRenderer.
        final SessionStore loaderSessionStore = new SessionStore(executorSource, (byte) 2);
        // Must be assigned before the LoaderFactory on the next statement, which reads this field.
        this.schedulerProvider = Provider3.of(TimingDefaults.instance);
        this.adUnitProvider = Provider3.of(
            new LoaderFactory(
                bannerProvider,
                component.renderSource,
                loaderWrapper,
                component.unitSource,
                component.contextSource,
                loaderSessionStore,
                this.schedulerProvider,
                component.adapterSource,
                component.keyProvider));

        // Wraps this while the fields from deviceProvider onward and rendererProvider are still
        // unassigned; the same selfHolder goes to both bindings, rewardedPair and
        // firstPartyRenderer.
        final ContextHolder selfHolder = ContextHolder.of(this);
        // The primary and secondary renderer chains differ only in the binding byte argument (3
        // and 2) and in the primary versus secondary source from AppConfig.
        final RendererBinding primaryBinding = new RendererBinding(this.loggerProvider, component.rendererContext, selfHolder, (byte) 3);
        final ProviderChain primaryThirdParty = new ProviderChain(rendererProvider2, component.thirdPartyRendererSource, component.thirdPartyPrimarySource, primaryBinding, (byte) 13);
        final RendererBinding secondaryBinding = new RendererBinding(this.loggerProvider, component.rendererContext, selfHolder, (byte) 2);
        final ProviderChain secondaryThirdParty = new ProviderChain(rendererProvider2, component.thirdPartyRendererSource, component.thirdPartySecondarySource, secondaryBinding, (byte) 13);
        // Combines the primary and secondary chains with contextProvider into the node registered
        // as ThirdPartyRenderer.
        final ProviderLookup thirdPartyRenderer = new ProviderLookup(primaryThirdParty, secondaryThirdParty, this.contextProvider, (byte) 11);
        final ProviderPair rewardedPair = new ProviderPair(this.loggerProvider, selfHolder, (byte) 7);
        final ProviderMapper rewardedMapper = new ProviderMapper(sessionLoaderProvider, component.sessionSource, (byte) 22);
        final ProviderChain rewardedRenderer = new ProviderChain(rendererProvider2, component.thirdPartyRendererSource, rewardedPair, rewardedMapper, (byte) 10);

        // Assigned before firstPartyAssembler, which takes this field as its third argument.
        this.appStateProvider = Provider3.of(new CacheFactory(component.contextSource, component.selfSource, this.contextHolder, (byte) 0));
        final ComponentFactory2 rendererStateFactory = new ComponentFactory2(component.rendererStateSource, (byte) 12);
        final Provider3 firstPartyAssembler = Provider3.of(
            new ServiceAssembler(
                this.loggerProvider,
                component.keyProvider,
                this.appStateProvider,
                component.renderSource,
                component.componentFactory,
                adRequestProvider2,
                rendererStateFactory,
                component.renderHelperSource,
                component.renderOptionSource,
                component.audienceSource,
                component.cacheProvider,
                (byte) 5));
        // Receives both logger providers: the field as its first argument and the local as its
        // eighth.
        final FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(
            this.loggerProvider,
            component.renderSource,
            this.contextProvider,
            component.rendererContext,
            selfHolder,
            firstPartyAssembler,
            component.renderHelperSource,
            loggerProvider,
            component.audienceSource,
            (byte) 2);
        final SessionStore recursiveSessionStore = new SessionStore(executorSource, (byte) 4);
        final BannerLoader recursiveBannerLoader = new BannerLoader(handlerFactory, (byte) 14);
        // Combines its own SessionStore with byte argument 4 and BannerLoader with 14 with the
        // shared loaderSessionStore, banner combiner and audienceProvider field.
        final ProviderBundle recursiveRenderer = new ProviderBundle(component.lifecycleHolder, recursiveSessionStore, recursiveBannerLoader, loaderSessionStore, bannerProvider, this.audienceProvider, (byte) 8);

        // renderers looked up by name
        final ServiceMapBuilder rendererRegistry = ServiceMap.builder(4);
        rendererRegistry.putProvider("ThirdPartyRenderer", thirdPartyRenderer);
        rendererRegistry.putProvider("RtbRendererRewarded", rewardedRenderer);
        rendererRegistry.putProvider("FirstPartyRenderer", firstPartyRenderer);
        rendererRegistry.putProvider("RecursiveRenderer", recursiveRenderer);
        // The four-entry registry is wrapped once and shared by requestBundle and
        // adRequestFactory.
        final ServiceMap rendererServices = rendererRegistry.build();
        final Provider3 rendererServicesProvider = Provider3.of(new ComponentFactory2(rendererServices, (byte) 11));

        final ProviderBundle requestBundle = new ProviderBundle(component.contextSource, this.contextHolder, component.selfSource, rendererServicesProvider, bannerProvider, this.adUnitProvider);
        // Reads the adLoaderProvider and adUnitProvider fields, so those have to be assigned above
        // this statement.
        final AdRequestFactory adRequestFactory = new AdRequestFactory(
            component.contextSource,
            rendererProvider2,
            bannerProvider,
            this.adLoaderProvider,
            this.adUnitProvider,
            component.auctionSource,
            rendererServicesProvider,
            component.selfSource,
            this.audienceProvider,
            this.contextHolder,
            requestBundle,
            loggerProvider);

        final CountHolder loaderCountHolder = new CountHolder(adLoaderProvider2, (byte) 28);
        final Provider3 adUnitDelegate = Provider3.of(new DelegatingProvider(adUnitProvider3, (byte) 24));
        // Two add calls, matching arguments 2 and 0.
        final ProviderSetBuilder loaderSetBuilder = ProviderSet.builder(2, 0);
        loaderSetBuilder.add(loaderCountHolder);
        loaderSetBuilder.add(adUnitDelegate);
        final ProviderSet loaderSet = loaderSetBuilder.build();
        final Provider3 loaderListProvider = Provider3.of(new ListProvider(loaderSet, (byte) 15));

        // Wraps null instead of a collaborator; the final assembler takes it as its seventh
        // argument.
        final ContextHolder emptyHolder = ContextHolder.wrap(null);
        final ClockSource networkClockSource = new ClockSource(component.contextSource, (byte) 15);
        final ComponentFactory2 stateFactory = new ComponentFactory2(component.stateSource, (byte) 23);
        // networkBundle is shared by networkJoin and loggerJoin, so both hold the same bundle.
        final ProviderBundle networkBundle = new ProviderBundle(component.contextSource, component.clientSettings, stateFactory, component.networkConfig, component.clockProvider, component.windowSource, (byte) 4);
        final ProviderJoin networkJoin = new ProviderJoin(networkClockSource, networkBundle, (byte) 23);
        final AssetLoader loggerLoader = new AssetLoader(this.loggerProvider, (byte) 19);
        final ProviderJoin loggerJoin = new ProviderJoin(loggerLoader, networkBundle, (byte) 21);
        final ProviderBundle networkAdapter = new ProviderBundle(component.contextSource, this.contextProvider, loggerJoin, component.selfSource, dispatcherProvider2, this.contextHolder, (byte) 3);
        // Sized for its single Network entry, and wrapped in a LazyServiceMap rather than a
        // ServiceMap before being joined with adSourceProvider.
        final LinkedHashMap adapterMap = MapSizing.newLinkedHashMap(1);
        adapterMap.put("Network", networkAdapter);
        final LazyServiceMap adapterServices = new LazyServiceMap(adapterMap);
        final ProviderJoin adapterJoin = new ProviderJoin(adapterServices, adSourceProvider, (byte) 22);

        // Assembled after everything it consumes; all eleven arguments are locals or fields
        // created above.
        this.rendererProvider = Provider3.of(
            new ServiceAssembler(
                adServiceDeps,
                this.contextProvider,
                rendererProvider2,
                adServiceDeps3,
                adRequestFactory,
                loaderListProvider,
                emptyHolder,
                networkJoin,
                signalAssembler,
                adapterJoin,
                this.audienceProvider));

        // None of the assignments from here on is read by another statement in the constructor;
        // they only supply the public fields.
        this.deviceProvider = new AssetLoader(adUnitProvider9, (byte) 6);
        this.flagHolder = new FlagHolder((byte) 20);
        this.counterHolder = new CountHolder(adLoaderProvider2, (byte) 24);
        this.mediaProvider = new AssetLoader(adUnitProvider9, (byte) 4);
        this.lifecycleProvider = new BannerLoader(handlerFactory, (byte) 5);
        // Default placement instance, wrapped and then delegated with byte argument 19 for
        // networkProvider.
        final Provider3 placementProvider = Provider3.of(PlacementDefaults.instance);
        this.networkProvider = new DelegatingProvider(placementProvider, (byte) 19);
        this.timeProvider = new SessionStore(executorSource, (byte) 1);
        this.locationHolder = new BannerLoader(handlerFactory, (byte) 10);
        this.fileProvider = new CountHolder(adLoaderProvider2, (byte) 25);
        this.bannerProvider = Provider3.of(new DelegatingProvider(adUnitProvider3, (byte) 23));
        this.metricsLoader = new AssetLoader(adUnitProvider9, (byte) 11);
        this.threadGuard = new BannerLoader(handlerFactory, (byte) 4);
        this.configHolder = new FlagHolder((byte) 22);
        this.metricsFactory = new CountHolder(adLoaderProvider2, (byte) 23);
        this.bidProvider = Provider3.of(new DelegatingProvider(adUnitProvider3, (byte) 21));
        this.bannerLoader = new AssetLoader(adUnitProvider9, (byte) 10);
        this.deviceProvider2 = new BannerLoader(handlerFactory, (byte) 1);
        this.counterHolder2 = new FlagHolder((byte) 24);
        this.viewProvider2 = new FlagHolder((byte) 26);
        this.vsyncProvider = new BannerLoader(handlerFactory, (byte) 13);
        this.eventProvider = Provider3.of(new CountHolder(adLoaderProvider2, (byte) 26));
        this.configProvider = Provider3.of(new CountHolder(loaderChainProvider, (byte) 29));
        this.impressionProvider = Provider3.of(new DelegatingProvider(adUnitProvider3, (byte) 25));
        this.viewProvider = Provider3.of(new DelegatingProvider(adUnitProvider8, (byte) 29));
        // The only node that takes metricsSink, and it uses a two-argument AssetLoader constructor
        // with no byte argument.
        this.stateManagerProvider = new AssetLoader(metricsSink, adUnitProvider9);
        this.locationHolder2 = new BannerLoader(handlerFactory, (byte) 6);
        // Unlike the other FlagHolder fields, which take only a byte argument, this one is built
        // from handlerFactory.
        this.keyHolder = new FlagHolder(handlerFactory);
        this.prefsHolder = Provider3.of(new AssetLoader(this.configCache, (byte) 16));
        this.reporterProvider = Provider3.of(new AssetLoader(signalJoinProvider, (byte) 21));
        final AssetLoader scopeLoader = new AssetLoader(adUnitProvider9, (byte) 9);
        final BannerLoader scopeBannerLoader = new BannerLoader(handlerFactory, (byte) 12);
        // Two optional entries and no required ones, matching arguments 0 and 2.
        final ProviderSetBuilder scopeSetBuilder = ProviderSet.builder(0, 2);
        scopeSetBuilder.addOptional(scopeLoader);
        scopeSetBuilder.addOptional(scopeBannerLoader);
        final ProviderSet scopeSet = scopeSetBuilder.build();
        this.scopeHolder = Provider3.of(new ListProvider(scopeSet, (byte) 14));
        this.consentProvider = new BannerLoader(handlerFactory, (byte) 0);
        this.timerProvider = new FlagHolder((byte) 27);
        this.tokenProvider = new BannerLoader(handlerFactory, (byte) 3);
        final BannerLoader sessionBannerLoader = new BannerLoader(handlerFactory, (byte) 8);
        // One optional BannerLoader and no required entries, matching arguments 0 and 1.
        final ProviderSetBuilder sessionSetBuilder = ProviderSet.builder(0, 1);
        sessionSetBuilder.addOptional(sessionBannerLoader);
        final ProviderSet sessionSet = sessionSetBuilder.build();
        this.sessionHolder = Provider3.of(new ListProvider(sessionSet, (byte) 7));
        this.trackerProvider = new FlagHolder((byte) 25);
        this.validatorProvider = new FlagHolder((byte) 23);
    }

    /**
     * Calls get() on the rendererProvider field on every call and casts the result to
     * RendererState; a value of any other type fails with a ClassCastException.
     */
    @Override
    public final RendererState getRendererState()
    {
        return (RendererState) this.rendererProvider.get();
    }

    /**
     * Reads the handle from the ExecutorSource given to the constructor on each call, without
     * caching it, and passes it to ProvisionChecks.requireNonNull before returning it.
     */
    @Override
    public final SettingsHandle getSettingsHandle()
    {
        final SettingsHandle handle = sourceProvider.handle;
        ProvisionChecks.requireNonNull(handle);
        return handle;
    }

    /**
     * Returns the holder member of the HandlerFactory given to the constructor, read fresh on each
     * call.
     */
    @Override
    public final HandlerHolder getHandler()
    {
        return dispatcher.holder;
    }
}
