/*
 * Builds the whole dependency graph inside one constructor. It reads provider and source fields
 * from the AppConfig, creates new nodes, often wrapped with Provider3.of, and passes earlier nodes
 * as constructor arguments to later ones. Grouped nodes are collected through ProviderSet builders
 * and string- or enum-keyed ProviderMaps. These feed ListProviders, FlowFactory and TaskFactory
 * nodes, and the EngineFactory instances stored in engineProvider and adLoaderProvider. Several
 * nodes are shared by many consumers, such as timerExecutor, cachePair, pairProvider,
 * mapperProvider and handlerFactory, so changing one changes every node built over it. Statement
 * order follows these dependencies: a node can only be passed on after the line that creates it.
 */
package unnamed;

import java.util.LinkedHashMap;

// Dependency wiring: builds the provider graph once and exposes the resulting providers and factories.
public final class AppComponent {
    /**
     * Field initializers run before the constructor body, so selfRef is set before dependencies
     * and every other field. It always refers to this same instance.
     */
    public final AppComponent selfRef = this;
    public final AppConfig dependencies;
    public final ApplicationContext context;
    /**
     * Built over trackerTopic with byte 3. There are five SessionStores over trackerTopic, with
     * bytes 3, 0, 2, 4 and 1, for this field, trackerSession, loaderSession, rendererSession and
     * interstitialSession. This one is the instance aliased as the local executor.
     */
    public final SessionStore timerExecutor;
    /**
     * Wraps a ProviderHolder over dependencies.signalSource (byte 8). The same instance is passed
     * to moduleFactory, taskFlow, requestCache, rendererTask, requestFactory and
     * networkRequestTask.
     */
    public final Provider3 faceDetectorFactory;
    public final Provider3 nativeProvider;
    /**
     * Holds a StateSource over contextSource and measurementProvider (byte 4). It is read back
     * through AssetLoaders with byte 17 (measurementLoader, in the signal set) and byte 16
     * (stateLoader).
     */
    public final Provider3 providers;
    public final Provider3 tokenAdapter;
    public final Provider3 requestExecutorProvider;
    public final ContextFactory contextFactory;
    /**
     * Built from the ContextFactory component plus DurationHelper.defaultValue. It is consumed by
     * networkLookup and contextSetFactory, which both go into the task set.
     */
    public final ProviderSet contextProviderSet;
    public final Provider3 handlerSetProvider;
    public final Provider3 loaderProvider;
    public final Provider3 requestCache;
    public final Provider3 engineProvider;
    /**
     * The widest node in the graph. It combines the module, renderer, settings, request, listener,
     * engine and network-adapter branches, so nearly every local built above ends up reachable
     * from it.
     */
    public final Provider3 adLoaderProvider;
    /**
     * This and every field declared after it is assigned at the end of the constructor, after
     * adLoaderProvider. None of them is passed into another node built here; they are only exposed
     * as fields.
     */
    public final AssetLoader bannerLoader;
    public final SimpleFactory bannerDefaults;
    public final CountHolder bannerCounter;
    public final AssetLoader interstitialLoader;
    public final HandlerProviderFactory interstitialHandler;
    public final SessionStore interstitialSession;
    public final HandlerProviderFactory rewardedHandler;
    public final CountHolder rewardedCounter;
    public final Provider3 rewardedProvider;
    public final AssetLoader nativeLoader;
    public final HandlerProviderFactory nativeHandler;
    public final CountHolder nativeCounter;
    public final Provider3 nativeAdProvider;
    public final AssetLoader appOpenLoader;
    public final HandlerProviderFactory appOpenHandler;
    public final SimpleFactory appOpenDefaults;
    public final SimpleFactory rewardedDefaults;
    public final HandlerProviderFactory instreamHandler;
    public final Provider3 instreamCounter;
    public final Provider3 bannerConfigCounter;
    public final Provider3 instreamProvider;
    public final Provider3 cacheAccessProvider;
    public final AssetLoader metricsLoader;
    public final HandlerProviderFactory metricsHandler;
    public final SimpleFactory handlerDefaults;
    public final Provider3 stateLoader;
    public final Provider3 engineAssetProvider;
    public final Provider3 handlerListProvider;
    public final HandlerProviderFactory defaultHandler;
    public final SimpleFactory nativeDefaults;
    public final HandlerProviderFactory signalsHandler;
    public final HandlerProviderFactory rendererHandler;
    public final HandlerProviderFactory networkHandler;
    public final AssetLoader configAssetLoader;
    public final SimpleFactory interstitialDefaults;
    public final Provider3 singleHandlerListProvider;
    public final SimpleFactory sessionDefaults;

    /**
     * Most constructor arguments enter the graph at only a few points. networkClient feeds only
     * networkFactory, and metricsSink feeds only metricsLoader. surfaceTextureListener feeds only
     * combinedBridge, and bidResponseSerializer feeds only viewTrackerHolder. context feeds both
     * ContextFactory instances. handlerFactory and trackerTopic are each reused many times.
     */
    public AppComponent(
            AppConfig dependencies,
            NetworkClient networkClient,
            ApplicationContext context,
            MetricsSink metricsSink,
            HandlerFactory handlerFactory,
            ExecutorSource trackerTopic,
            EventBridge surfaceTextureListener,
            AdIdentifier arSessionLifecycleMonitor,
            ViewTracker bidResponseSerializer
    ) {
        this.dependencies = dependencies;
        this.context = context;
        this.timerExecutor = new SessionStore(trackerTopic, (byte) 3);
        Provider3 signalSource = dependencies.signalSource;
        this.faceDetectorFactory = Provider3.of(new ProviderHolder(signalSource, (byte) 8));
        this.nativeProvider = Provider3.of(new DirectProvider(this.timerExecutor, (byte) 2));
        ContextSource contextSource = dependencies.contextSource;
        Provider3 lifecycleProvider = dependencies.lifecycleProvider;
        CountHolder preferencesHolder = dependencies.preferencesHolder;
        SessionStore executor = this.timerExecutor;
        ByteSpec defaultValue = DurationHelper.defaultValue;
        Provider3 accountProvider = dependencies.accountProvider;
        Provider3 deviceTierProvider = dependencies.deviceTierProvider;
        // Takes eight inputs. The resulting predicateProvider is reused by cacheProvider,
        // moduleFactory, filterLookup, bannerLoaderFactory, engineContext, firstPartyPipeline,
        // pipelineJoin, pipelineLookup, firstPartyRenderer and requestFactory.
        ProviderPredicate predicate = new ProviderPredicate(contextSource, lifecycleProvider, preferencesHolder, executor,
                this.nativeProvider, defaultValue, accountProvider, deviceTierProvider);
        Provider3 predicateProvider = Provider3.of(predicate);
        Provider3 appContextProvider = dependencies.appContextProvider;
        // A ProviderLookup of appContextProvider, preferencesHolder and executor. It is consumed
        // only through mapperProvider on the next line.
        Provider3 lookupProvider = Provider3.of(new ProviderLookup(appContextProvider, preferencesHolder, executor, (byte) 3));
        Provider3 mapperProvider = Provider3.of(new ProviderMapper(appContextProvider, lookupProvider, (byte) 8));
        // One of six CountHolders over mapperProvider, with bytes 27, 28, 24, 23, 25 and 26.
        // mapperProvider is also wrapped by mapperWrapper (byte 25) and passed directly to
        // bannerLoaderFactory.
        CountHolder mapperCounter = new CountHolder(mapperProvider, (byte) 27);
        ClockSource clockSource = new ClockSource(contextSource, (byte) 13);
        Provider3 launcherProvider = Provider3.of(CoroutineLauncher.INSTANCE);
        ContextSource packageContextSource = dependencies.packageContextSource;
        ByteSpec accessPolicy = Closeables.value;
        // combinerProvider is shared by pairProvider, typeJoin, engineProvider and
        // firstPartyPipeline.
        Provider3 combinerProvider = Provider3.of(new ProviderCombiner(contextSource, clockSource, packageContextSource,
                accessPolicy, launcherProvider));
        ContextHolder adIdentifierHolder = ContextHolder.of(arSessionLifecycleMonitor);
        // pairProvider pairs combinerProvider with the holder of the arSessionLifecycleMonitor
        // argument. DelegatingProviders over it use bytes 26 (signal set), 22 (handler set) and 24
        // (listener set), and 21, 23 and 25 for rewardedProvider, nativeAdProvider and
        // instreamProvider.
        Provider3 pairProvider = Provider3.of(new ProviderPair(combinerProvider, adIdentifierHolder, (byte) 1));
        Provider3 delegateProvider = Provider3.of(new DelegatingProvider(pairProvider, (byte) 26));
        CountHolder settingsStore = dependencies.settingsStore;
        Provider3 rendererConfigProvider = dependencies.rendererConfigProvider;
        Provider3 debugSettingsProvider = dependencies.debugSettingsProvider;
        // RendererFactory takes seven inputs here. It is reached only through rendererWrapper
        // (byte 22), which goes into the signal set.
        Provider3 rendererProvider = Provider3.of(new RendererFactory(contextSource, executor, packageContextSource,
                settingsStore, rendererConfigProvider, signalSource, debugSettingsProvider));
        Provider3 rendererWrapper = Provider3.of(new ProviderWrapper(rendererProvider, (byte) 22));
        Provider3 eventLoggerProvider = dependencies.eventLoggerProvider;
        Provider3 eventLoggerWrapper = Provider3.of(new ProviderWrapper(eventLoggerProvider, (byte) 20));
        // DelegatingProviders over cacheProvider use byte 27 (signal set), 28 (handler set) and 29
        // (cacheAccessProvider field).
        Provider3 cacheProvider = Provider3.of(new CacheFactory(predicateProvider, lifecycleProvider, contextSource, (byte) 1));
        Provider3 cacheDelegate = Provider3.of(new DelegatingProvider(cacheProvider, (byte) 27));
        Provider3 cacheStore = dependencies.cacheStoreProvider;
        ContextHolder configHolder = dependencies.configHolder;
        // cachePair is the most shared node. AssetLoaders over it use bytes 8, 12, 5, 6, 4, 10, 11
        // and 9, and metricsLoader pairs it with metricsSink instead of a byte.
        Provider3 cachePair = Provider3.of(new ProviderPair(cacheStore, configHolder, (byte) 2));
        AssetLoader cacheAssetLoader = new AssetLoader(cachePair, (byte) 8);
        // One of fifteen HandlerProviderFactory instances over handlerFactory. Their bytes cover 0
        // to 15 except 9, each used once, so a new instance needs an unused byte to differ from
        // the rest.
        HandlerProviderFactory handlerLoader = new HandlerProviderFactory(handlerFactory, (byte) 11);
        // AssetLoaders over configProvider use bytes 14 (signal set), 15 (handler set) and 13
        // (configAssetLoader field).
        Provider3 configProvider = Provider3.of(new ConfigFactory(debugSettingsProvider, executor, this.nativeProvider, (byte) 0));
        AssetLoader configLoader = new AssetLoader(configProvider, (byte) 14);
        Provider3 sessionIdProvider = dependencies.sessionIdProvider;
        StateSource sessionState = new StateSource(contextSource, sessionIdProvider, (byte) 5);
        Provider3 sessionStateFactory = Provider3.of(new ComponentFactory2(sessionState, (byte) 22));
        Provider3 measurementProvider = dependencies.measurementProvider;
        this.providers = Provider3.of(new StateSource(contextSource, measurementProvider, (byte) 4));
        Provider3 measurementLoader = Provider3.of(new AssetLoader(this.providers, (byte) 17));
        // The two builder arguments match the calls that follow: 8 add calls and 2 addAll calls
        // (cacheAssetLoader and handlerLoader). Every ProviderSet builder in this constructor
        // keeps this pairing, so adding or removing an entry means changing the matching count.
        ProviderSetBuilder signalSetBuilder = ProviderSet.builder(8, 2);
        signalSetBuilder.add(mapperCounter);
        signalSetBuilder.add(delegateProvider);
        signalSetBuilder.add(rendererWrapper);
        signalSetBuilder.add(eventLoggerWrapper);
        signalSetBuilder.add(cacheDelegate);
        signalSetBuilder.addAll(cacheAssetLoader);
        signalSetBuilder.addAll(handlerLoader);
        signalSetBuilder.add(configLoader);
        signalSetBuilder.add(sessionStateFactory);
        signalSetBuilder.add(measurementLoader);
        ProviderSet signalSet = signalSetBuilder.build();
        ListProvider signalList = new ListProvider(signalSet, (byte) 11);
        Provider3 backgroundExecutor = dependencies.backgroundExecutor;
        Provider3 observerProvider = dependencies.observerProvider;
        ModuleFactory moduleFactory = new ModuleFactory(configHolder, contextSource, packageContextSource, executor,
                defaultValue, this.faceDetectorFactory, predicateProvider, backgroundExecutor, observerProvider, signalList);
        Provider3 signalsProvider = Provider3.of(AppContainer.INSTANCE);
        Provider3 rendererTypeProvider = Provider3.of(CommonUtils.INSTANCE);
        int mapSizeHint = ProviderMap.EXPECTED_SIZE;
        // Capacity 2 matches the two RequestType keys put below. LinkedHashMap keeps SIGNALS
        // before RENDERER in iteration order.
        LinkedHashMap typeMap = CollectionUtils.newLinkedHashMap(2);
        typeMap.put(RequestType.SIGNALS, signalsProvider);
        typeMap.put(RequestType.RENDERER, rendererTypeProvider);
        ProviderMap typeProviders = new ProviderMap(typeMap);
        // Joins the combiner with the type-keyed map. It reaches the renderer set through
        // typeFactory, which is added with addAll.
        ProviderJoin typeJoin = new ProviderJoin(combinerProvider, typeProviders, (byte) 19);
        Provider3 typeFactory = Provider3.of(new ComponentFactory2(typeJoin, (byte) 21));
        ProviderSetBuilder filterSetBuilder = ProviderSet.builder(2, 0);
        filterSetBuilder.add(SignalCollector.INSTANCE);
        filterSetBuilder.add(SignalFilter.INSTANCE);
        ProviderSet filterSet = filterSetBuilder.build();
        // filterSet holds exactly two singleton instances (SignalCollector and SignalFilter),
        // matching builder(2, 0).
        Provider3 filterLookup = Provider3.of(new ProviderLookup(predicateProvider, filterSet, appContextProvider, (byte) 13));
        Provider3 filterLoader = Provider3.of(new AssetLoader(filterLookup, (byte) 1));
        AssetLoader cachePairLoader = new AssetLoader(cachePair, (byte) 12);
        Provider3 viewProvider = Provider3.of(ViewUtils.INSTANCE);
        ClockSource deviceClock = new ClockSource(contextSource, (byte) 16);
        Provider3 clockProvider = dependencies.clockProvider;
        ProviderJoin clockJoin = new ProviderJoin(deviceClock, clockProvider, (byte) 24);
        ProviderJoin settingsJoin = new ProviderJoin(clockJoin, settingsStore, (byte) 26);
        ProviderJoin viewJoin = new ProviderJoin(viewProvider, settingsJoin, (byte) 27);
        Provider3 viewFactory = Provider3.of(new ComponentFactory2(viewJoin, (byte) 24));
        // Two add calls (filterLoader and viewFactory) and two addAll calls (typeFactory and
        // cachePairLoader), matching builder(2, 2).
        ProviderSetBuilder rendererSetBuilder = ProviderSet.builder(2, 2);
        rendererSetBuilder.addAll(typeFactory);
        rendererSetBuilder.add(filterLoader);
        rendererSetBuilder.addAll(cachePairLoader);
        rendererSetBuilder.add(viewFactory);
        ProviderSet rendererSet = rendererSetBuilder.build();
        ListProvider rendererList = new ListProvider(rendererSet, (byte) 25);
        // Unlike the later ProviderSinks, this one takes backgroundExecutor first and the list
        // second. rendererSink is consumed by tokenMapper, adEngine, thirdPartyService,
        // rtbService, requestFactory and adLoaderProvider.
        Provider3 rendererSink = Provider3.of(new ProviderSink(backgroundExecutor, rendererList, (byte) 16));
        ClockSource npaSource = dependencies.appMeasurementNpaSource;
        ComponentFactory2 npaFactory = new ComponentFactory2(npaSource, (byte) 3);
        CountHolder inspectorServerData = new CountHolder(debugSettingsProvider, (byte) 8);
        CountHolder deviceTierHolder = new CountHolder(deviceTierProvider, (byte) 9);
        LinkedHashMap settingMap = CollectionUtils.newLinkedHashMap(3);
        settingMap.put("setAppMeasurementNPA", npaFactory);
        settingMap.put("setInspectorServerData", inspectorServerData);
        settingMap.put("SetDeviceTier", deviceTierHolder);
        ProviderMap settingProviders = new ProviderMap(settingMap);
        this.tokenAdapter = Provider3.of(new ProviderJoin(trackerTopic, contextSource, (byte) 10));
        CountHolder cookieHolder = new CountHolder(this.tokenAdapter, (byte) 11);
        Provider3 browserRenderingProvider = dependencies.browserRenderingProvider;
        CountHolder renderInBrowserHolder = new CountHolder(browserRenderingProvider, (byte) 10);
        // The four ValueProviders over settingsStore use bytes 0 to 3, each once. Only the byte-0
        // instance is wrapped in Provider3.of; the others are put into the map as they are.
        Provider3 contentUrlSetting = Provider3.of(new ValueProvider(settingsStore, (byte) 0));
        ValueProvider contentVerticalSetting = new ValueProvider(settingsStore, (byte) 1);
        ClockSource measurementConsentSource = new ClockSource(contextSource, (byte) 9);
        CountHolder inspectorGestureHolder = new CountHolder(debugSettingsProvider, (byte) 7);
        Provider3 tokenAdapter = this.tokenAdapter;
        CountHolder testModeHolder = new CountHolder(debugSettingsProvider, (byte) 12);
        // Wraps the ErrorUtil singleton with LazyProvider.of. The result is stored under the
        // setPrivacyPreservingApiConsent key.
        LazyHandle privacyConsentHandle = LazyProvider.of(ErrorUtil.INSTANCE);
        ClockSource topicsSource = new ClockSource(contextSource, (byte) 19);
        ComponentFactory2 topicsFactory = new ComponentFactory2(topicsSource, (byte) 2);
        ValueProvider inflightLimitSetting = new ValueProvider(settingsStore, (byte) 3);
        ValueProvider queueCapacitySetting = new ValueProvider(settingsStore, (byte) 2);
        ProviderMapBuilder settingBuilder = new ProviderMapBuilder(11);
        settingBuilder.put("setCookie", cookieHolder);
        settingBuilder.put("setRenderInBrowser", renderInBrowserHolder);
        settingBuilder.put("contentUrlOptedOutSetting", contentUrlSetting);
        settingBuilder.put("contentVerticalOptedOutSetting", contentVerticalSetting);
        settingBuilder.put("setAppMeasurementConsentConfig", measurementConsentSource);
        settingBuilder.put("setInspectorGesture", inspectorGestureHolder);
        settingBuilder.put("setTestMode", testModeHolder);
        settingBuilder.put("setPrivacyPreservingApiConsent", privacyConsentHandle);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsFactory);
        settingBuilder.put("setZenithTotalInflightAdLimit", inflightLimitSetting);
        settingBuilder.put("setZenithDefaultQueueCapacity", queueCapacitySetting);
        ProviderMap extraSettings = settingBuilder.build();
        ProviderJoin settingsProviders = new ProviderJoin(settingProviders, extraSettings, (byte) 1);
        Provider3 featureFlagsProvider = dependencies.featureFlagsProvider;
        Provider3 queueProvider = dependencies.queueProvider;
        // One of four TripleProviderFactory nodes. The others are endpointFactory (byte 2),
        // pingFactory (byte 3) and webViewFactory, which comes from dependencies.
        TripleProviderFactory flagsFactory = new TripleProviderFactory(featureFlagsProvider, queueProvider, measurementProvider, (byte) 1);
        this.requestExecutorProvider = Provider3.of(new ProviderJoin(trackerTopic, this.nativeProvider, (byte) 9));
        Provider3 requestExecutor = this.requestExecutorProvider;
        // combinedBridge is reused by loaderProvider, recursiveTask, webViewTask, rendererTask and
        // requestFactory.
        Provider3 combinedBridge = Provider3.of(new ProviderCombiner(surfaceTextureListener, appContextProvider, flagsFactory,
                requestExecutor, observerProvider, (byte) 11));
        // ProviderSink of contextSource and preferencesHolder. It reaches the handler set through
        // preferencesProviderHolder (byte 4) and is passed directly to bannerLoaderFactory.
        Provider3 preferencesSink = Provider3.of(new ProviderSink(contextSource, preferencesHolder, (byte) 15));
        ProviderHolder preferencesProviderHolder = new ProviderHolder(preferencesSink, (byte) 4);
        Provider3 pairDelegate = Provider3.of(new DelegatingProvider(pairProvider, (byte) 22));
        Provider3 cacheFallback = Provider3.of(new DelegatingProvider(cacheProvider, (byte) 28));
        AssetLoader cacheAssets = new AssetLoader(cachePair, (byte) 5);
        HandlerProviderFactory secondaryHandler = new HandlerProviderFactory(handlerFactory, (byte) 2);
        AssetLoader configAssets = new AssetLoader(configProvider, (byte) 15);
        // Pairs rendererSink with tokenAdapter. It is consumed only by adEngine.
        Provider3 tokenMapper = Provider3.of(new ProviderMapper(rendererSink, tokenAdapter, (byte) 21));
        Provider3 dataStoreProvider = dependencies.dataStoreProvider;
        Provider3 flagsProvider = dependencies.flagsProvider;
        PreferencesFactory dataStorePrefs = new PreferencesFactory(dataStoreProvider, executor, contextSource, flagsProvider);
        ProviderSink dataStoreSink = new ProviderSink(dataStorePrefs, backgroundExecutor, (byte) 0);
        ClockSource storageClock = new ClockSource(contextSource, (byte) 26);
        ProviderSink storageClockSink = new ProviderSink(storageClock, backgroundExecutor, (byte) 10);
        Provider3 requestConfigProvider = dependencies.requestConfigProvider;
        Provider3 endpointProvider = dependencies.endpointProvider;
        TripleProviderFactory endpointFactory = new TripleProviderFactory(requestConfigProvider, rendererConfigProvider,
                endpointProvider, (byte) 2);
        ProviderSink endpointSink = new ProviderSink(endpointFactory, backgroundExecutor, (byte) 1);
        ClockSource cacheClock = new ClockSource(contextSource, (byte) 24);
        ProviderSink cacheClockSink = new ProviderSink(cacheClock, backgroundExecutor, (byte) 5);
        CacheFactory fetcherFactory = dependencies.fetcherFactory;
        Provider3 gestureProvider = dependencies.gestureProvider;
        Provider3 httpClientProvider = dependencies.httpClientProvider;
        SignalFactory fetchSignals = new SignalFactory(fetcherFactory, gestureProvider, httpClientProvider, (byte) 1);
        ClockSource imageLoaderSource = dependencies.imageLoaderSource;
        Provider3 jsEngineProvider = dependencies.jsEngineProvider;
        ServiceFactory imageService = new ServiceFactory(imageLoaderSource, jsEngineProvider, httpClientProvider,
                backgroundExecutor, (byte) 17);
        FlowFactory keyFactory = dependencies.keyFactory;
        Provider3 locationProvider = dependencies.locationProvider;
        ServiceFactory keyService = new ServiceFactory(keyFactory, locationProvider, httpClientProvider, backgroundExecutor, (byte) 19);
        ProviderMapper dataStoreMapper = new ProviderMapper(dataStoreProvider, backgroundExecutor, (byte) 27);
        ClockSource mediaSource = dependencies.mediaSource;
        Provider3 notificationProvider = dependencies.notificationProvider;
        ServiceFactory mediaService = new ServiceFactory(mediaSource, notificationProvider, httpClientProvider,
                backgroundExecutor, (byte) 20);
        Provider3 offlineStoreProvider = dependencies.offlineStoreProvider;
        ProviderMapper offlineMapper = new ProviderMapper(offlineStoreProvider, backgroundExecutor, (byte) 26);
        Provider3 pingClientProvider = dependencies.pingClientProvider;
        TripleProviderFactory pingFactory = new TripleProviderFactory(pingClientProvider, httpClientProvider,
                backgroundExecutor, (byte) 3);
        Provider3 queueConfigProvider = dependencies.queueConfigProvider;
        AssetLoader queueConfigLoader = new AssetLoader(queueConfigProvider, (byte) 29);
        ProviderSink queueConfigSink = new ProviderSink(queueConfigLoader, backgroundExecutor, (byte) 11);
        StateSource sessionIdState = new StateSource(sessionIdProvider, contextSource, (byte) 7);
        ProviderSink sessionIdSink = new ProviderSink(sessionIdState, backgroundExecutor, (byte) 13);
        AssetLoader executorAssets = new AssetLoader(backgroundExecutor, (byte) 26);
        AssetLoader browserLoader = new AssetLoader(browserRenderingProvider, (byte) 28);
        ProviderSink browserSink = new ProviderSink(browserLoader, backgroundExecutor, (byte) 9);
        AssetLoader storageFactory = dependencies.storageFactory;
        Provider3 tokenProvider = dependencies.tokenProvider;
        ServiceFactory storageService = new ServiceFactory(storageFactory, tokenProvider, httpClientProvider,
                backgroundExecutor, (byte) 15);
        ClockSource sessionClock = new ClockSource(contextSource, (byte) 27);
        ProviderSink sessionClockSink = new ProviderSink(sessionClock, backgroundExecutor, (byte) 14);
        ContextHolder viewTrackerHolder = ContextHolder.of(bidResponseSerializer);
        ValueFactory viewTrackerFactory = new ValueFactory(viewTrackerHolder, (byte) 1);
        ProviderSink viewTrackerSink = new ProviderSink(viewTrackerFactory, backgroundExecutor, (byte) 3);
        Provider3 adapterRegistryProvider = dependencies.adapterRegistryProvider;
        ProviderLookup adapterLookup = new ProviderLookup(adapterRegistryProvider, executor, defaultValue, (byte) 18);
        ProviderSink adapterSink = new ProviderSink(adapterLookup, backgroundExecutor, (byte) 4);
        AssetLoader executorAssetSet = new AssetLoader(backgroundExecutor, (byte) 25);
        AssetLoader debugLoader = new AssetLoader(debugSettingsProvider, (byte) 27);
        ProviderSink debugSink = new ProviderSink(debugLoader, backgroundExecutor, (byte) 8);
        DirectProvider executorDirect = new DirectProvider(executor, (byte) 4);
        ProviderSink executorSink = new ProviderSink(executorDirect, backgroundExecutor, (byte) 7);
        Provider3 versionInfoProvider = dependencies.versionInfoProvider;
        ConfigDataFactory versionData = new ConfigDataFactory(executor, versionInfoProvider);
        ProviderJoin versionJoin = new ProviderJoin(versionData, backgroundExecutor, (byte) 29);
        ClockSource userAgentSource = dependencies.userAgentSource;
        Provider3 viewportProvider = dependencies.viewportProvider;
        TripleSourceFactory userAgentFactory = new TripleSourceFactory(userAgentSource, viewportProvider, httpClientProvider, (byte) 1);
        FlowFactory contextFlow = new FlowFactory(contextSource, executor, packageContextSource, (byte) 0);
        ProviderSink contextFlowSink = new ProviderSink(contextFlow, backgroundExecutor, (byte) 12);
        EventInfoSource webStorageSource = dependencies.webStorageSource;
        Provider3 cookieJarProvider = dependencies.cookieJarProvider;
        ServiceFactory webStorageService = new ServiceFactory(webStorageSource, cookieJarProvider, httpClientProvider,
                backgroundExecutor, (byte) 16);
        ClockSource uiClock = new ClockSource(contextSource, (byte) 25);
        ProviderSink uiClockSink = new ProviderSink(uiClock, contextSource, (byte) 6);
        StateSource sdkStateSource = dependencies.sdkStateSource;
        Provider3 appStateProvider = dependencies.appStateProvider;
        ServiceFactory sdkStateService = new ServiceFactory(sdkStateSource, appStateProvider, httpClientProvider,
                backgroundExecutor, (byte) 18);
        ClockSource cleanupClock = new ClockSource(contextSource, (byte) 21);
        ProviderSink cleanupClockSink = new ProviderSink(cleanupClock, backgroundExecutor, (byte) 2);
        Provider3 requestQueueProvider = dependencies.requestQueueProvider;
        ProviderLookup requestQueueLookup = new ProviderLookup(executor, requestQueueProvider, settingsStore, (byte) 29);
        ComponentFactory2 networkFactory = new ComponentFactory2(networkClient, (byte) 4);
        this.contextFactory = new ContextFactory(context, (byte) 2);
        ComponentFactory2 contextComponent = new ComponentFactory2(this.contextFactory, (byte) 14);
        ContextFactory contextFactory = this.contextFactory;
        // One addAll call (contextComponent) and one add call (defaultValue), matching builder(1,
        // 1).
        ProviderSetBuilder contextSetBuilder = ProviderSet.builder(1, 1);
        contextSetBuilder.addAll(contextComponent);
        contextSetBuilder.add(defaultValue);
        this.contextProviderSet = contextSetBuilder.build();
        ProviderLookup networkLookup = new ProviderLookup(networkFactory, tokenAdapter, this.contextProviderSet, (byte) 28);
        ProviderWrapper mapperWrapper = new ProviderWrapper(mapperProvider, (byte) 25);
        Provider3 uiThreadProvider = dependencies.uiThreadProvider;
        Provider3 bannerConfigProvider = dependencies.bannerConfigProvider;
        Provider3 consentProvider = dependencies.consentProvider;
        // Takes nine inputs, including both mapperWrapper and mapperProvider. It is added to the
        // task set.
        LoaderFactory bannerLoaderFactory = new LoaderFactory(contextSource, mapperWrapper, uiThreadProvider, mapperProvider,
                preferencesSink, executor, predicateProvider, bannerConfigProvider, consentProvider);
        ConfigFactory consentConfig = new ConfigFactory(appContextProvider, executor, consentProvider, (byte) 1);
        ValueFactory contextSetFactory = new ValueFactory(this.contextProviderSet, (byte) 0);
        SessionStore trackerSession = new SessionStore(trackerTopic, (byte) 0);
        ComponentFactory2 trackerComponent = new ComponentFactory2(trackerSession, (byte) 25);
        ValueFactory adIdentifierFactory = new ValueFactory(adIdentifierHolder, (byte) 2);
        ProviderJoin preferencesJoin = new ProviderJoin(executor, preferencesHolder, (byte) 28);
        Provider3 accountPrefs = Provider3.of(new PreferencesFactory(accountProvider, contextSource, executor, consentProvider));
        ProviderMapper accountMapper = new ProviderMapper(accountPrefs, backgroundExecutor, (byte) 23);
        Provider3 requestConfigLoader = Provider3.of(new AssetLoader(requestConfigProvider, (byte) 22));
        Provider3 timerProvider = dependencies.timerProvider;
        Provider3 versionProvider = dependencies.versionProvider;
        ProviderPredicate requestPredicate = new ProviderPredicate(backgroundExecutor, defaultValue, timerProvider, tokenAdapter,
                executor, requestConfigLoader, requestConfigProvider, versionProvider);
        ProviderHolder nativeHolder = new ProviderHolder(this.nativeProvider, (byte) 0);
        CacheFactory flagsCache = new CacheFactory(contextSource, flagsProvider, backgroundExecutor, (byte) 2);
        TaskFactory topicsTask = new TaskFactory(settingsStore, contextSource, backgroundExecutor, topicsSource, executor,
                packageContextSource, (byte) 9);
        ProviderSetBuilder taskSetBuilder = ProviderSet.builder(41, 2);
        taskSetBuilder.add(dataStoreSink);
        taskSetBuilder.add(storageClockSink);
        taskSetBuilder.add(endpointSink);
        taskSetBuilder.add(cacheClockSink);
        taskSetBuilder.add(fetchSignals);
        taskSetBuilder.add(imageService);
        taskSetBuilder.add(keyService);
        taskSetBuilder.add(dataStoreMapper);
        taskSetBuilder.add(mediaService);
        taskSetBuilder.add(offlineMapper);
        taskSetBuilder.add(pingFactory);
        taskSetBuilder.add(queueConfigSink);
        taskSetBuilder.add(sessionIdSink);
        taskSetBuilder.add(executorAssets);
        taskSetBuilder.add(browserSink);
        taskSetBuilder.add(storageService);
        taskSetBuilder.add(sessionClockSink);
        taskSetBuilder.add(viewTrackerSink);
        taskSetBuilder.add(adapterSink);
        taskSetBuilder.addAll(executorAssetSet);
        taskSetBuilder.add(debugSink);
        taskSetBuilder.add(executorSink);
        taskSetBuilder.add(versionJoin);
        taskSetBuilder.add(userAgentFactory);
        taskSetBuilder.add(contextFlowSink);
        taskSetBuilder.add(webStorageService);
        taskSetBuilder.addAll(uiClockSink);
        taskSetBuilder.add(sdkStateService);
        taskSetBuilder.add(cleanupClockSink);
        taskSetBuilder.add(requestQueueLookup);
        taskSetBuilder.add(networkLookup);
        taskSetBuilder.add(bannerLoaderFactory);
        taskSetBuilder.add(consentConfig);
        taskSetBuilder.add(contextSetFactory);
        taskSetBuilder.add(trackerComponent);
        taskSetBuilder.add(adIdentifierFactory);
        taskSetBuilder.add(preferencesJoin);
        taskSetBuilder.add(accountMapper);
        taskSetBuilder.add(dependencies.diagnosticsFactory);
        taskSetBuilder.add(requestPredicate);
        taskSetBuilder.add(nativeHolder);
        taskSetBuilder.add(flagsCache);
        taskSetBuilder.add(topicsTask);
        ProviderSet taskSet = taskSetBuilder.build();
        // Combines the 43-entry task set with faceDetectorFactory. It is consumed only by
        // adEngine.
        FlowFactory taskFlow = new FlowFactory(contextSource, taskSet, this.faceDetectorFactory, (byte) 2);
        Provider3 bannerConfigService = Provider3.of(new ServiceFactory(appContextProvider, bannerConfigProvider, executor,
                this.nativeProvider, (byte) 5));
        Provider3 bannerConfigWrapper = Provider3.of(new ProviderWrapper(bannerConfigService, (byte) 0));
        ProviderSetBuilder bannerSetBuilder = ProviderSet.builder(0, 1);
        bannerSetBuilder.addAll(bannerConfigWrapper);
        ProviderSet bannerSet = bannerSetBuilder.build();
        Provider3 bannerList = Provider3.of(new ListProvider(bannerSet, (byte) 16));
        Provider3 scheduledExecutor = dependencies.scheduledExecutor;
        // adEngine is used twice: inside engineCombiner and as a direct argument of
        // adLoaderProvider.
        EngineFactory adEngine = new EngineFactory(rendererSink, packageContextSource, scheduledExecutor, clockSource,
                requestQueueProvider, tokenMapper, settingsStore, launcherProvider, taskFlow, executor, bannerList);
        ProviderCombiner engineCombiner = new ProviderCombiner(contextSource, adEngine, viewProvider, clockJoin, settingsStore, (byte) 8);
        // engineJoin is exposed two ways: through engineLoader (byte 20) in the handler set, and
        // through the engineAssetProvider field (byte 21).
        Provider3 engineJoin = Provider3.of(new ProviderJoin(engineCombiner, settingsStore, (byte) 25));
        Provider3 engineLoader = Provider3.of(new AssetLoader(engineJoin, (byte) 20));
        // Five add calls and two addAll calls (cacheAssets and secondaryHandler), matching
        // builder(5, 2).
        ProviderSetBuilder handlerSetBuilder = ProviderSet.builder(5, 2);
        handlerSetBuilder.add(preferencesProviderHolder);
        handlerSetBuilder.add(pairDelegate);
        handlerSetBuilder.add(cacheFallback);
        handlerSetBuilder.addAll(cacheAssets);
        handlerSetBuilder.addAll(secondaryHandler);
        handlerSetBuilder.add(configAssets);
        handlerSetBuilder.add(engineLoader);
        ProviderSet handlerSet = handlerSetBuilder.build();
        this.handlerSetProvider = Provider3.of(new ProviderJoin(handlerFactory, handlerSet, (byte) 11));
        SessionStore loaderSession = new SessionStore(trackerTopic, (byte) 2);
        Provider3 clockModuleProvider = Provider3.of(ClockModule.INSTANCE);
        Provider3 handlerSetProvider = this.handlerSetProvider;
        this.loaderProvider = Provider3.of(new LoaderFactory(combinedBridge, packageContextSource, mapperWrapper, uiThreadProvider,
                contextSource, loaderSession, clockModuleProvider, appContextProvider, accountProvider));
        // rendererContextFactory, rendererSession and rendererHandlerFactory are shared by
        // recursiveTask and webViewTask. Each task receives them in a different argument order.
        ContextFactory rendererContextFactory = new ContextFactory(context, (byte) 1);
        SessionStore rendererSession = new SessionStore(trackerTopic, (byte) 4);
        HandlerProviderFactory rendererHandlerFactory = new HandlerProviderFactory(handlerFactory, (byte) 14);
        TaskFactory recursiveTask = new TaskFactory(configHolder, rendererContextFactory, rendererSession, rendererHandlerFactory,
                combinedBridge, requestExecutor, (byte) 6);
        ProviderMapBuilder recursiveBuilder = ProviderMap.builder(1);
        recursiveBuilder.put("RecursiveRendererNative", recursiveTask);
        ProviderMap recursiveRenderers = recursiveBuilder.build();
        // Holds this component while fields assigned further down, such as engineProvider,
        // adLoaderProvider and the trailing fields, are still unset. Reading those fields through
        // selfHolder therefore gives their final values only once the constructor has returned.
        ContextHolder selfHolder = ContextHolder.create(this);
        Provider3 contextProvider = dependencies.contextProvider;
        RendererModule thirdPartyModule = new RendererModule(tokenAdapter, selfHolder, contextProvider, (byte) 1);
        Provider3 rendererRegistryProvider = dependencies.rendererRegistryProvider;
        Provider3 thirdPartyAdapterProvider = dependencies.thirdPartyAdapterProvider;
        ServiceFactory thirdPartyService = new ServiceFactory(rendererSink, rendererRegistryProvider, thirdPartyAdapterProvider,
                thirdPartyModule, (byte) 13);
        ProviderMapper rtbMapper = new ProviderMapper(requestConfigLoader, requestConfigProvider, (byte) 22);
        RtbRendererFactory rtbFactory = new RtbRendererFactory(tokenAdapter, selfHolder, packageContextSource);
        ServiceFactory rtbService = new ServiceFactory(rendererSink, rendererRegistryProvider, rtbMapper, rtbFactory, (byte) 13);
        // Size 2 matches the two putProvider entries for the third-party and RTB renderer
        // services, which share rendererSink and rendererRegistryProvider.
        ProviderMapBuilder partnerBuilder = ProviderMap.builder(2);
        partnerBuilder.putProvider("ThirdPartyRenderer", thirdPartyService);
        partnerBuilder.putProvider("RtbRendererNative", rtbService);
        ProviderMap partnerRenderers = partnerBuilder.build();
        LazyHandle lazyClock = LazyProvider.of(new ClockSource(contextSource, (byte) 7));
        // Wraps a ProviderJoin of lazyClock and appContextProvider with LazyProvider.of. It is
        // consumed only by firstPartyPipeline.
        LazyHandle appContextHandle = LazyProvider.of(new ProviderJoin(lazyClock, appContextProvider, (byte) 15));
        this.requestCache = Provider3.of(new CacheFactory(contextSource, backgroundExecutor, this.faceDetectorFactory, (byte) 0));
        TripleProviderFactory webViewFactory = dependencies.adWebViewFactory;
        ComponentFactory2 webViewComponent = new ComponentFactory2(webViewFactory, (byte) 12);
        ComponentFactory2 loggerFactory = dependencies.loggerFactory;
        Provider3 pingProvider = dependencies.pingProvider;
        Provider3 queryInfoProvider = dependencies.queryInfoProvider;
        Provider3 networkStateProvider = dependencies.networkStateProvider;
        this.engineProvider = Provider3.of(new EngineFactory(tokenAdapter, accountProvider, this.requestCache, packageContextSource,
                loggerFactory, combinerProvider, webViewComponent, pingProvider, queryInfoProvider, measurementProvider,
                networkStateProvider, (byte) 5));
        Provider3 environmentProvider = Provider3.of(EnvironmentModule.INSTANCE);
        Provider3 mediationProvider = dependencies.mediationProvider;
        LazyHandle lazyRendererHandle = dependencies.lazyRendererHandle;
        Provider3 engineContext = Provider3.of(new EngineFactory(executor, contextProvider, this.engineProvider, tokenAdapter,
                measurementProvider, observerProvider, mediationProvider, environmentProvider, predicateProvider,
                queueConfigProvider, lazyRendererHandle));
        // firstPartyPipeline is reused twice. pipelineJoin pairs it with predicateProvider, and
        // pipelineLookup takes both the pipeline and that join.
        RendererPipelineFactory firstPartyPipeline = new RendererPipelineFactory(tokenAdapter, appContextHandle, accountProvider,
                packageContextSource, loggerFactory, combinerProvider, executor, engineContext, this.engineProvider,
                backgroundExecutor, measurementProvider, observerProvider, mediationProvider, environmentProvider, pingProvider,
                queryInfoProvider, predicateProvider, queueConfigProvider, lazyRendererHandle);
        ProviderJoin pipelineJoin = new ProviderJoin(firstPartyPipeline, predicateProvider, (byte) 16);
        ProviderLookup pipelineLookup = new ProviderLookup(firstPartyPipeline, pipelineJoin, predicateProvider, (byte) 10);
        Provider3 signalProvider = dependencies.signalProvider;
        RendererFactory firstPartyRenderer = new RendererFactory(selfHolder, pipelineLookup, signalProvider, environmentProvider,
                predicateProvider, packageContextSource, tokenAdapter);
        ProviderMapBuilder firstPartyBuilder = ProviderMap.builder(1);
        firstPartyBuilder.putProvider("FirstPartyRenderer", firstPartyRenderer);
        ProviderMap firstPartyRenderers = firstPartyBuilder.build();
        Provider3 loader = this.loaderProvider;
        Provider3 webViewTask = Provider3.of(new TaskFactory(configHolder, rendererSession, rendererHandlerFactory,
                rendererContextFactory, webViewFactory, combinedBridge));
        // The three renderer maps hold 1, 2 and 1 named entries: RecursiveRendererNative,
        // ThirdPartyRenderer, RtbRendererNative and FirstPartyRenderer. They are combined with
        // webViewTask and the context factory.
        Provider3 rendererRegistry = Provider3.of(new ProviderCombiner(recursiveRenderers, partnerRenderers, firstPartyRenderers,
                webViewTask, contextFactory));
        TaskFactory rendererTask = new TaskFactory(contextSource, this.faceDetectorFactory, backgroundExecutor, rendererRegistry,
                combinedBridge, loader);
        // Takes twelve inputs, including rendererRegistry and rendererTask, which itself wraps
        // rendererRegistry.
        RequestFactory requestFactory = new RequestFactory(contextSource, rendererSink, combinedBridge, handlerSetProvider, loader,
                observerProvider, rendererRegistry, backgroundExecutor, requestExecutor, this.faceDetectorFactory, rendererTask,
                predicateProvider);
        CountHolder listenerCounter = new CountHolder(mapperProvider, (byte) 28);
        Provider3 listenerDelegate = Provider3.of(new DelegatingProvider(pairProvider, (byte) 24));
        // Two add calls, matching builder(2, 0). listenerList is passed only to adLoaderProvider.
        ProviderSetBuilder listenerSetBuilder = ProviderSet.builder(2, 0);
        listenerSetBuilder.add(listenerCounter);
        listenerSetBuilder.add(listenerDelegate);
        ProviderSet listenerSet = listenerSetBuilder.build();
        Provider3 listenerList = Provider3.of(new ListProvider(listenerSet, (byte) 15));
        // A holder created from null. It is passed as the seventh argument of adLoaderProvider.
        ContextHolder emptyHolder = ContextHolder.of(null);
        ClockSource networkClock = new ClockSource(contextSource, (byte) 15);
        StateSource networkStateSource = dependencies.networkStateSource;
        ComponentFactory2 networkStateFactory = new ComponentFactory2(networkStateSource, (byte) 23);
        SettingsSource settingsSource = dependencies.settingsSource;
        Provider3 adRequestProvider = dependencies.adRequestProvider;
        Provider3 webViewProvider = dependencies.webViewProvider;
        // networkTask is shared by networkClockJoin (byte 23) and tokenJoin (byte 21). Both of
        // these feed adLoaderProvider, the first directly and the second through
        // networkRequestTask.
        TaskFactory networkTask = new TaskFactory(contextSource, settingsSource, networkStateFactory, adRequestProvider,
                signalSource, webViewProvider, (byte) 4);
        ProviderJoin networkClockJoin = new ProviderJoin(networkClock, networkTask, (byte) 23);
        AssetLoader tokenLoader = new AssetLoader(tokenAdapter, (byte) 19);
        ProviderJoin tokenJoin = new ProviderJoin(tokenLoader, networkTask, (byte) 21);
        TaskFactory networkRequestTask = new TaskFactory(contextSource, executor, tokenJoin, backgroundExecutor, viewProvider,
                this.faceDetectorFactory, (byte) 3);
        // Capacity 1 matches the single Network entry. Its map is wrapped in a LazyProviderMap and
        // joined with signalList.
        LinkedHashMap adapterMap = CollectionUtils.newLinkedHashMap(1);
        adapterMap.put("Network", networkRequestTask);
        LazyProviderMap adapterProviders = new LazyProviderMap(adapterMap);
        ProviderJoin adapterJoin = new ProviderJoin(adapterProviders, signalList, (byte) 22);
        // Must come after every branch it draws on, including moduleFactory, rendererSink,
        // settingsProviders, requestFactory, listenerList, networkClockJoin, adEngine, adapterJoin
        // and requestExecutor.
        this.adLoaderProvider = Provider3.of(new EngineFactory(moduleFactory, executor, rendererSink, settingsProviders,
                requestFactory, listenerList, emptyHolder, networkClockJoin, adEngine, adapterJoin, requestExecutor));
        this.bannerLoader = new AssetLoader(cachePair, (byte) 6);
        this.bannerDefaults = new SimpleFactory((byte) 20);
        this.bannerCounter = new CountHolder(mapperProvider, (byte) 24);
        this.interstitialLoader = new AssetLoader(cachePair, (byte) 4);
        this.interstitialHandler = new HandlerProviderFactory(handlerFactory, (byte) 5);
        this.interstitialSession = new SessionStore(trackerTopic, (byte) 1);
        this.rewardedHandler = new HandlerProviderFactory(handlerFactory, (byte) 10);
        this.rewardedCounter = new CountHolder(mapperProvider, (byte) 23);
        this.rewardedProvider = Provider3.of(new DelegatingProvider(pairProvider, (byte) 21));
        this.nativeLoader = new AssetLoader(cachePair, (byte) 10);
        this.nativeHandler = new HandlerProviderFactory(handlerFactory, (byte) 1);
        this.nativeCounter = new CountHolder(mapperProvider, (byte) 25);
        this.nativeAdProvider = Provider3.of(new DelegatingProvider(pairProvider, (byte) 23));
        this.appOpenLoader = new AssetLoader(cachePair, (byte) 11);
        this.appOpenHandler = new HandlerProviderFactory(handlerFactory, (byte) 4);
        this.appOpenDefaults = new SimpleFactory((byte) 24);
        this.rewardedDefaults = new SimpleFactory((byte) 26);
        this.instreamHandler = new HandlerProviderFactory(handlerFactory, (byte) 13);
        this.instreamCounter = Provider3.of(new CountHolder(mapperProvider, (byte) 26));
        this.bannerConfigCounter = Provider3.of(new CountHolder(bannerConfigService, (byte) 29));
        this.instreamProvider = Provider3.of(new DelegatingProvider(pairProvider, (byte) 25));
        this.cacheAccessProvider = Provider3.of(new DelegatingProvider(cacheProvider, (byte) 29));
        // The only AssetLoader here built from a MetricsSink and cachePair instead of a byte, and
        // the only use of metricsSink.
        this.metricsLoader = new AssetLoader(metricsSink, cachePair);
        this.metricsHandler = new HandlerProviderFactory(handlerFactory, (byte) 6);
        // The only SimpleFactory built from handlerFactory. The others take the bytes 20, 24, 26,
        // 27, 25 and 22.
        this.handlerDefaults = new SimpleFactory(handlerFactory);
        this.stateLoader = Provider3.of(new AssetLoader(this.providers, (byte) 16));
        this.engineAssetProvider = Provider3.of(new AssetLoader(engineJoin, (byte) 21));
        AssetLoader listAssetLoader = new AssetLoader(cachePair, (byte) 9);
        HandlerProviderFactory listHandler = new HandlerProviderFactory(handlerFactory, (byte) 12);
        // Two addAll calls, matching builder(0, 2). The result feeds handlerListProvider (byte
        // 14).
        ProviderSetBuilder handlerListBuilder = ProviderSet.builder(0, 2);
        handlerListBuilder.addAll(listAssetLoader);
        handlerListBuilder.addAll(listHandler);
        ProviderSet handlerList = handlerListBuilder.build();
        this.handlerListProvider = Provider3.of(new ListProvider(handlerList, (byte) 14));
        this.defaultHandler = new HandlerProviderFactory(handlerFactory, (byte) 0);
        this.nativeDefaults = new SimpleFactory((byte) 27);
        this.signalsHandler = new HandlerProviderFactory(handlerFactory, (byte) 3);
        this.rendererHandler = new HandlerProviderFactory(handlerFactory, (byte) 15);
        this.networkHandler = new HandlerProviderFactory(handlerFactory, (byte) 7);
        this.configAssetLoader = new AssetLoader(configProvider, (byte) 13);
        this.interstitialDefaults = new SimpleFactory((byte) 25);
        HandlerProviderFactory singleHandler = new HandlerProviderFactory(handlerFactory, (byte) 8);
        // One addAll call, matching builder(0, 1). The list is exposed as
        // singleHandlerListProvider (byte 7).
        ProviderSetBuilder singleHandlerBuilder = ProviderSet.builder(0, 1);
        singleHandlerBuilder.addAll(singleHandler);
        ProviderSet singleHandlerSet = singleHandlerBuilder.build();
        this.singleHandlerListProvider = Provider3.of(new ListProvider(singleHandlerSet, (byte) 7));
        this.sessionDefaults = new SimpleFactory((byte) 22);
    }
}
