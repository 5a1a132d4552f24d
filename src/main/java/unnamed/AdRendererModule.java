/*
 * Builds, in a single constructor, a wiring graph of providers for loading and rendering ads, then
 * serves part of it through three RenderOptions methods. App-wide providers are read from the
 * AppConfig and combined with the per-instance constructor inputs (the ExecutorSource,
 * HandlerFactory, EventBridge, MetricsSink, AdIdentifier and ViewTracker). Small adapters are
 * grouped into ProviderSets and into maps keyed by strings or ComponentKey values, and those
 * groups feed larger aggregates. The topmost aggregate is rendererComponentProvider. Steps run top
 * to bottom, so every local and field must exist before the first factory that takes it. That is
 * why several fields are assigned midway through the constructor instead of at the end.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Holds its whole state in public final fields, and each is assigned exactly once in the
 * constructor; the three interface methods only read fields. The fields above channelLoader are
 * also read while the graph is being built. The fields from channelLoader on are assigned only in
 * the closing block and are not read anywhere in the constructor.
 */
public final class AdRendererModule implements RenderOptions {

    /**
     * Points at this same instance; it is assigned before anything else runs.
     */
    public final AdRendererModule self;
    /**
     * Source of the shared app-level providers that the constructor copies into locals, for
     * example workerProvider, contextProvider, dispatcherProvider and storageProvider.
     */
    public final AppConfig appComponent;
    /**
     * Used to build every SessionStore, to pair with contextProvider for cookieProvider, to pair
     * with settingsProvider for contextSettingsProvider, and read directly by appContext().
     */
    public final ExecutorSource context;
    /**
     * Feeds every BannerLoader built here, each with a distinct byte value, plus executorFlags and
     * executorBindingProvider; taskExecutor() reads its taskExecutor field directly.
     */
    public final HandlerFactory executor;
    /**
     * The SessionStore that most later factories take as an input, so it is created before any of
     * them; secondaryProvider and the local SessionStores are separate instances over the same
     * context.
     */
    public final SessionStore primaryProvider;
    /**
     * Wrapped workerProvider, read by requestPipeline, adapterScope, adapterProvider,
     * appOpenMulti, adLoader and networkFactory.
     */
    public final Provider3 cacheProvider;
    public final Provider3 settingsProvider;
    public final Provider3 configProvider;
    public final Provider3 stateProvider;
    public final Provider3 cookieProvider;
    public final Provider3 contextSettingsProvider;
    /**
     * A ProviderSet with exactly one member, FlagDefaults.INSTANCE; it is built inside the
     * constructor because flagSetSource in the adapter set reads it.
     */
    public final ProviderSet flagSet;
    public final Provider3 executorBindingProvider;
    public final Provider3 rendererProvider;
    public final Provider3 adapterProvider;
    /**
     * The top of the graph. rendererComponent() reads it, and nothing inside the constructor
     * consumes it.
     */
    public final Provider3 rendererComponentProvider;
    /**
     * This field and every field below it are assigned in the closing block of the constructor.
     * Each wraps a source that the graph already uses (channelServiceProvider, executor,
     * mapperProvider, identifierProvider, cacheFactoryProvider, stateProvider, signalPair or
     * bufferGate), using a byte value not used for that source elsewhere.
     */
    public final AssetLoader channelLoader;
    public final FlagHolder baseFlags;
    public final CountHolder sharedCounter;
    public final AssetLoader channelAssetLoader;
    public final BannerLoader executorLoader;
    public final SessionStore secondaryProvider;
    public final BannerLoader backgroundLoader;
    public final CountHolder mapperCounter;
    public final Provider3 identifierDelegateProvider;
    public final AssetLoader streamLoader;
    public final BannerLoader foregroundLoader;
    public final FlagHolder bannerFlags;
    public final CountHolder requestCounter;
    public final Provider3 serviceDelegateProvider;
    public final AssetLoader signalLoader;
    public final BannerLoader taskLoader;
    public final FlagHolder topicsFlags;
    public final FlagHolder consentFlags;
    public final BannerLoader callbackLoader;
    public final Provider3 countProvider;
    public final Provider3 queueCountProvider;
    public final Provider3 listenerDelegateProvider;
    public final Provider3 cacheDelegateProvider;
    public final AssetLoader metricsLoader;
    public final BannerLoader eventLoader;
    public final FlagHolder executorFlags;
    public final Provider3 stateLoaderProvider;
    public final Provider3 aggregateLoaderProvider;
    public final Provider3 loaderListProvider;
    public final BannerLoader primaryLoader;
    public final FlagHolder appOpenFlags;
    public final BannerLoader renderLoader;
    public final Provider3 bannerListProvider;
    public final FlagHolder interstitialFlags;
    public final FlagHolder nativeFlags;

    /**
     * sdkConfig reaches only metricsLoader, callbackBridge only bridgeProvider, envToken only
     * identifierHolder, and adDetector only trackerHolder. context and executor run through many
     * branches of the graph.
     */
    public AdRendererModule(
            final AppConfig appComponent,
            final MetricsSink sdkConfig,
            final HandlerFactory executor,
            final ExecutorSource context,
            final EventBridge callbackBridge,
            final AdIdentifier envToken,
            final ViewTracker adDetector) {
        // Assigned first, so self refers to the module from the very start of construction.
        self = this;
        this.appComponent = appComponent;
        this.context = context;
        this.executor = executor;
        // Created ahead of everything else because settingsProvider, compositeProvider,
        // lookupProvider and most later factories take it as a constructor argument.
        this.primaryProvider = new SessionStore(context, (byte) 3);
        // Read once here and reused by cacheProvider, rendererFactoryProvider and networkMulti, so
        // all three see the same app-level worker provider.
        Provider3 workerProvider = appComponent.workerProvider;
        this.cacheProvider = Provider3.cached(new ProviderPredicate(workerProvider, (byte) 8));
        // Must come after primaryProvider, which it wraps. compositeProvider, configProvider,
        // contextSettingsProvider, settingsPredicate and bufferGate all read this one cached
        // instance.
        this.settingsProvider = Provider3.cached(new SettingsFactory(this.primaryProvider, (byte) 2));
        ContextProvider contextProvider = appComponent.contextProvider;
        Provider3 clockProvider = appComponent.clockProvider;
        CountHolder interceptorCounter = appComponent.interceptorCounter;
        // The single default flag object, passed to compositeProvider, requestPipeline,
        // analyticsLookup and tokenComposite, and the only member of flagSet.
        FlagHolder defaultFlags = FlagDefaults.INSTANCE;
        Provider3 keyProvider = appComponent.keyProvider;
        Provider3 deviceTierProvider = appComponent.deviceTierProvider;
        // A shared hub: the cache factory, requestPipeline, optionLookup, complexRenderer,
        // firstPartyRenderer and adLoader all take this same cached composite.
        Provider3 compositeProvider =
                Provider3.cached(
                        new CompositeFactory(
                                contextProvider,
                                clockProvider,
                                interceptorCounter,
                                this.primaryProvider,
                                this.settingsProvider,
                                defaultFlags,
                                keyProvider,
                                deviceTierProvider));
        Provider3 storageProvider = appComponent.storageProvider;
        // lookupProvider has exactly one consumer, mapperProvider on the next statement, so the
        // two must stay in this order.
        Provider3 lookupProvider =
                Provider3.cached(
                        new ProviderLookup(
                                storageProvider, interceptorCounter, this.primaryProvider, (byte) 3));
        // mapperProvider backs mapperCountHolder, mapperWrapper and complexRenderer, and it also
        // backs six more CountHolders (mapperCountLink and five fields), each with its own byte
        // value from 23 to 28.
        Provider3 mapperProvider =
                Provider3.cached(new ProviderMapper(storageProvider, lookupProvider, (byte) 8));
        CountHolder mapperCountHolder = new CountHolder(mapperProvider, (byte) 27);
        // Also handed to signalAggregate, so the combiner and the signal aggregate share one
        // ClockSource instance.
        ClockSource contextClock = new ClockSource(contextProvider, (byte) 13);
        Provider3 launcherProvider = Provider3.cached(CoroutineLauncher.INSTANCE);
        ContextProvider handlerProvider = appComponent.handlerProvider;
        // combinedProvider is read three times: by identifierProvider, by keyedCombined through
        // the ComponentKey map, and by firstPartyAggregate.
        Provider3 combinedProvider =
                Provider3.cached(
                        new ProviderCombiner(
                                contextProvider,
                                contextClock,
                                handlerProvider,
                                ViewFinder.INSTANCE,
                                launcherProvider));
        // Built with ofNullable, unlike moduleHolder, which uses ContextHolder.of.
        // identifierSource in the adapter set reads the same holder.
        ContextHolder identifierHolder = ContextHolder.ofNullable(envToken);
        // identifierProvider feeds six DelegatingProviders. Their byte values are 26 here and 22,
        // 24, 23, 21 and 25 elsewhere, one each for the renderer set, the executor set, the mapper
        // set and three fields.
        Provider3 identifierProvider =
                Provider3.cached(new ServiceFactory4(combinedProvider, identifierHolder, (byte) 1));
        Provider3 identifierDelegate =
                Provider3.cached(new DelegatingProvider(identifierProvider, (byte) 26));
        CountHolder contentSettingsCounter = appComponent.contentSettingsCounter;
        Provider3 loggerProvider = appComponent.loggerProvider;
        Provider3 inspectorProvider = appComponent.inspectorProvider;
        Provider3 rendererFactoryProvider =
                Provider3.cached(
                        new RendererFactory(
                                contextProvider,
                                this.primaryProvider,
                                handlerProvider,
                                contentSettingsCounter,
                                loggerProvider,
                                workerProvider,
                                inspectorProvider));
        Provider3 rendererWrapper =
                Provider3.cached(new ProviderWrapper(rendererFactoryProvider, (byte) 22));
        Provider3 eventProvider = appComponent.eventProvider;
        Provider3 eventWrapper = Provider3.cached(new ProviderWrapper(eventProvider, (byte) 20));
        // Combines compositeProvider with clockProvider and contextProvider. Its three
        // DelegatingProvider wrappers use bytes 27, 28 and 29, for the renderer set, the executor
        // set and cacheDelegateProvider.
        Provider3 cacheFactoryProvider =
                Provider3.cached(
                        new CacheFactory(compositeProvider, clockProvider, contextProvider, (byte) 1));
        Provider3 cacheDelegate =
                Provider3.cached(new DelegatingProvider(cacheFactoryProvider, (byte) 27));
        Provider3 channelProvider = appComponent.channelProvider;
        ContextHolder channelHolder = appComponent.channelHolder;
        // Joins channelProvider and channelHolder from the AppConfig. It is the source of every
        // AssetLoader over the channel, each with a different byte value, and of metricsLoader
        // together with sdkConfig.
        Provider3 channelServiceProvider =
                Provider3.cached(new ServiceFactory4(channelProvider, channelHolder, (byte) 2));
        AssetLoader channelAssets = new AssetLoader(channelServiceProvider, (byte) 8);
        BannerLoader executorBanner = new BannerLoader(executor, (byte) 11);
        // Assigned at this point because configAssets, two lines down, and configAssetsShared in
        // the executor set both read the field.
        this.configProvider =
                Provider3.cached(
                        new ConfigFactory(
                                inspectorProvider, this.primaryProvider, this.settingsProvider, (byte) 0));
        AssetLoader configAssets = new AssetLoader(this.configProvider, (byte) 14);
        Provider3 timerProvider = appComponent.timerProvider;
        StateSource timerState = new StateSource(contextProvider, timerProvider, (byte) 5);
        Provider3 timerComponent = Provider3.cached(new ComponentFactory2(timerState, (byte) 22));
        Provider3 metricsProvider = appComponent.metricsProvider;
        // Assigned here because stateAssets reads it right away. stateLoaderProvider later wraps
        // the same field with byte 16, where stateAssets uses 17.
        this.stateProvider =
                Provider3.cached(new StateSource(contextProvider, metricsProvider, (byte) 4));
        Provider3 stateAssets = Provider3.cached(new AssetLoader(this.stateProvider, (byte) 17));
        // The two builder arguments match the calls that follow: eight addProvider calls
        // (mapperCountHolder, identifierDelegate, rendererWrapper, eventWrapper, cacheDelegate,
        // configAssets, timerComponent, stateAssets) and two addCollectionProvider calls. Adding
        // or removing a member means changing the matching count.
        ProviderSetBuilder rendererSetBuilder = ProviderSet.builder(8, 2);
        rendererSetBuilder.addProvider(mapperCountHolder);
        rendererSetBuilder.addProvider(identifierDelegate);
        rendererSetBuilder.addProvider(rendererWrapper);
        rendererSetBuilder.addProvider(eventWrapper);
        rendererSetBuilder.addProvider(cacheDelegate);
        // channelAssets and executorBanner are the two collection contributions, the second
        // builder argument. The remaining members go in through addProvider.
        rendererSetBuilder.addCollectionProvider(channelAssets);
        rendererSetBuilder.addCollectionProvider(executorBanner);
        rendererSetBuilder.addProvider(configAssets);
        rendererSetBuilder.addProvider(timerComponent);
        rendererSetBuilder.addProvider(stateAssets);
        ProviderSet rendererSet = rendererSetBuilder.build();
        // This single rendererList object is passed both to requestPipeline and to
        // networkRenderers.
        ListProvider rendererList = new ListProvider(rendererSet, (byte) 11);
        Provider3 dispatcherProvider = appComponent.dispatcherProvider;
        Provider3 observerProvider = appComponent.observerProvider;
        // Not wrapped in Provider3.cached. Its only consumer is the top-level AggregateProvider
        // assigned to rendererComponentProvider.
        RequestPipelineFactory requestPipeline =
                new RequestPipelineFactory(
                        channelHolder,
                        contextProvider,
                        handlerProvider,
                        this.primaryProvider,
                        defaultFlags,
                        this.cacheProvider,
                        compositeProvider,
                        dispatcherProvider,
                        observerProvider,
                        rendererList);
        Provider3 signalsBinding = Provider3.cached(SignalsBinding.INSTANCE);
        Provider3 rendererBinding = Provider3.cached(RendererBinding.INSTANCE);
        int sizeHint = ProviderMap.sizeHint;
        // Keyed by ComponentKey values instead of strings. LinkedHashMap keeps insertion order,
        // and a second put with an existing key would replace the earlier binding.
        LinkedHashMap keyMap = LinkedMaps.withExpectedSize(2);
        keyMap.put(ComponentKey.SIGNALS, signalsBinding);
        keyMap.put(ComponentKey.RENDERER, rendererBinding);
        ProviderMap keyProviders = new ProviderMap(keyMap);
        // Pairs the shared combinedProvider with the two-entry key map. The cached
        // ComponentFactory2 over this pair then joins the signal set as a collection contribution.
        PairedProvider keyedCombined = new PairedProvider(combinedProvider, keyProviders, (byte) 19);
        Provider3 keyedComponent = Provider3.cached(new ComponentFactory2(keyedCombined, (byte) 21));
        // Two addProvider calls and no collection contributions, matching builder(2, 0).
        ProviderSetBuilder optionSetBuilder = ProviderSet.builder(2, 0);
        optionSetBuilder.addProvider(PrimaryOption.INSTANCE);
        optionSetBuilder.addProvider(SecondaryOption.INSTANCE);
        ProviderSet optionSet = optionSetBuilder.build();
        // Reuses compositeProvider and storageProvider. optionAssets on the next line is the only
        // consumer of this lookup.
        Provider3 optionLookup =
                Provider3.cached(
                        new ProviderLookup(compositeProvider, optionSet, storageProvider, (byte) 13));
        Provider3 optionAssets = Provider3.cached(new AssetLoader(optionLookup, (byte) 1));
        AssetLoader signalChannelAssets = new AssetLoader(channelServiceProvider, (byte) 12);
        Provider3 threadBinding = Provider3.cached(ThreadBinding.INSTANCE);
        // Starts a chain: executionClock plus executionProvider gives clockExecution, adding
        // contentSettingsCounter gives clockSettings, and threadBinding in front gives
        // threadSettings. signalCombiner reuses clockExecution and threadBinding on their own.
        ClockSource executionClock = new ClockSource(contextProvider, (byte) 16);
        Provider3 executionProvider = appComponent.executionProvider;
        PairedProvider clockExecution = new PairedProvider(executionClock, executionProvider, (byte) 24);
        PairedProvider clockSettings =
                new PairedProvider(clockExecution, contentSettingsCounter, (byte) 26);
        PairedProvider threadSettings = new PairedProvider(threadBinding, clockSettings, (byte) 27);
        Provider3 threadComponent = Provider3.cached(new ComponentFactory2(threadSettings, (byte) 24));
        // Counts match builder(2, 2): optionAssets and threadComponent go in through addProvider,
        // while keyedComponent and signalChannelAssets go in through addCollectionProvider.
        ProviderSetBuilder signalSetBuilder = ProviderSet.builder(2, 2);
        signalSetBuilder.addCollectionProvider(keyedComponent);
        signalSetBuilder.addProvider(optionAssets);
        signalSetBuilder.addCollectionProvider(signalChannelAssets);
        signalSetBuilder.addProvider(threadComponent);
        ProviderSet signalSet = signalSetBuilder.build();
        ListProvider signalList = new ListProvider(signalSet, (byte) 25);
        // signalDependent is the signal hub. signalCookieMapper, signalAggregate, rtbRenderer,
        // thirdPartyRenderer, adLoader and the top-level aggregate all take this same cached
        // instance.
        Provider3 signalDependent =
                Provider3.cached(new DependentProvider(dispatcherProvider, signalList, (byte) 16));
        ClockSource npaSource = appComponent.appMeasurementNpaSource;
        ComponentFactory2 npaComponent = new ComponentFactory2(npaSource, (byte) 3);
        CountHolder inspectorDataCounter = new CountHolder(inspectorProvider, (byte) 8);
        CountHolder deviceTierCounter = new CountHolder(deviceTierProvider, (byte) 9);
        // The expected size 3 matches the three puts below. These entries join the eleven from
        // settingBuilder in allSettings.
        LinkedHashMap settingMap = LinkedMaps.withExpectedSize(3);
        settingMap.put("setAppMeasurementNPA", npaComponent);
        settingMap.put("setInspectorServerData", inspectorDataCounter);
        settingMap.put("SetDeviceTier", deviceTierCounter);
        ProviderMap settingProviders = new ProviderMap(settingMap);
        // Assigned here because cookieCounter on the next line needs it. It is also read by
        // signalCookieMapper, tokenComposite, both ServiceFactory4 instances, firstPartyAggregate,
        // firstPartyRenderer and cookieAssets.
        this.cookieProvider = Provider3.cached(new PairedProvider(context, contextProvider, (byte) 10));
        CountHolder cookieCounter = new CountHolder(this.cookieProvider, (byte) 11);
        Provider3 renderInBrowserProvider = appComponent.renderInBrowserProvider;
        CountHolder renderInBrowserCounter = new CountHolder(renderInBrowserProvider, (byte) 10);
        // All four SettingProviders read contentSettingsCounter, with byte values 0 to 3. Only
        // this one, with byte 0, is wrapped in Provider3.cached.
        Provider3 contentUrlSetting =
                Provider3.cached(new SettingProvider(contentSettingsCounter, (byte) 0));
        SettingProvider contentVerticalSetting = new SettingProvider(contentSettingsCounter, (byte) 1);
        ClockSource measurementConsentSource = new ClockSource(contextProvider, (byte) 9);
        CountHolder inspectorGestureCounter = new CountHolder(inspectorProvider, (byte) 7);
        CountHolder testModeCounter = new CountHolder(inspectorProvider, (byte) 12);
        // The only entry here built with OnceProviders.of; every other map value is constructed
        // directly.
        OnceProvider privacyConsent = OnceProviders.of(ConsentBinding.INSTANCE);
        ClockSource topicsSource = new ClockSource(contextProvider, (byte) 19);
        ComponentFactory2 topicsComponent = new ComponentFactory2(topicsSource, (byte) 2);
        SettingProvider inflightLimitSetting = new SettingProvider(contentSettingsCounter, (byte) 3);
        SettingProvider queueCapacitySetting = new SettingProvider(contentSettingsCounter, (byte) 2);
        // The capacity of 11 matches the eleven puts that follow. The keys are distinct, so no put
        // overwrites an earlier one.
        ProviderMapBuilder settingBuilder = new ProviderMapBuilder(11);
        settingBuilder.put("setCookie", cookieCounter);
        settingBuilder.put("setRenderInBrowser", renderInBrowserCounter);
        settingBuilder.put("contentUrlOptedOutSetting", contentUrlSetting);
        settingBuilder.put("contentVerticalOptedOutSetting", contentVerticalSetting);
        settingBuilder.put("setAppMeasurementConsentConfig", measurementConsentSource);
        settingBuilder.put("setInspectorGesture", inspectorGestureCounter);
        settingBuilder.put("setTestMode", testModeCounter);
        settingBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsComponent);
        settingBuilder.put("setZenithTotalInflightAdLimit", inflightLimitSetting);
        settingBuilder.put("setZenithDefaultQueueCapacity", queueCapacitySetting);
        ProviderMap namedSettingProviders = settingBuilder.build();
        // Joins the 3-entry map and the 11-entry map, 14 keys in all, with no key in both. The
        // combined settings reach the graph only through rendererComponentProvider.
        PairedProvider allSettings =
                new PairedProvider(settingProviders, namedSettingProviders, (byte) 1);
        Provider3 flagsProvider = appComponent.flagsProvider;
        Provider3 queueProvider = appComponent.queueProvider;
        // flagQueue reaches the graph only through bridgeProvider.
        TripleProvider flagQueue =
                new TripleProvider(flagsProvider, queueProvider, metricsProvider, (byte) 1);
        // Assigned before bridgeProvider, which takes it. recursiveRenderer, adLoader and the
        // top-level aggregate read the same cached pair.
        this.contextSettingsProvider =
                Provider3.cached(new PairedProvider(context, this.settingsProvider, (byte) 9));
        // The only place callbackBridge enters the graph. rendererProvider, recursiveRenderer,
        // appOpenMulti and adLoader all read this bridge.
        Provider3 bridgeProvider =
                Provider3.cached(
                        new ProviderCombiner(
                                callbackBridge,
                                storageProvider,
                                flagQueue,
                                this.contextSettingsProvider,
                                observerProvider,
                                (byte) 11));
        // Shared by interceptorPredicate in the executor set and by complexRenderer in the adapter
        // set.
        Provider3 interceptorDependent =
                Provider3.cached(new DependentProvider(contextProvider, interceptorCounter, (byte) 15));
        ProviderPredicate interceptorPredicate = new ProviderPredicate(interceptorDependent, (byte) 4);
        // identifierLink, cacheLink, channelAssetsShared, executorBannerShared and
        // configAssetsShared mirror five members of the renderer set over the same sources but
        // with different byte values, and they go into the executor set instead.
        Provider3 identifierLink = Provider3.cached(new DelegatingProvider(identifierProvider, (byte) 22));
        Provider3 cacheLink = Provider3.cached(new DelegatingProvider(cacheFactoryProvider, (byte) 28));
        AssetLoader channelAssetsShared = new AssetLoader(channelServiceProvider, (byte) 5);
        BannerLoader executorBannerShared = new BannerLoader(executor, (byte) 2);
        AssetLoader configAssetsShared = new AssetLoader(this.configProvider, (byte) 15);
        // Combines the signal hub with cookieProvider. The only consumer is signalAggregate.
        Provider3 signalCookieMapper =
                Provider3.cached(new ProviderMapper(signalDependent, this.cookieProvider, (byte) 21));
        Provider3 delegateSource = appComponent.delegateProvider;
        Provider3 fetchProvider = appComponent.fetchProvider;
        // From this statement through topicsMulti, the locals become the 41 members of the adapter
        // set. Most of them wrap their source together with dispatcherProvider, either in a
        // DependentProvider or in a GatedProvider.
        QuadProvider delegateQuad =
                new QuadProvider(delegateSource, this.primaryProvider, contextProvider, fetchProvider);
        DependentProvider delegateDependent =
                new DependentProvider(delegateQuad, dispatcherProvider, (byte) 0);
        ClockSource statusClock = new ClockSource(contextProvider, (byte) 26);
        DependentProvider statusDependent = new DependentProvider(statusClock, dispatcherProvider, (byte) 10);
        Provider3 requestProvider = appComponent.requestProvider;
        Provider3 endpointProvider = appComponent.endpointProvider;
        TripleProvider requestTriple =
                new TripleProvider(requestProvider, loggerProvider, endpointProvider, (byte) 2);
        DependentProvider requestDependent =
                new DependentProvider(requestTriple, dispatcherProvider, (byte) 1);
        ClockSource reportClock = new ClockSource(contextProvider, (byte) 24);
        DependentProvider reportDependent = new DependentProvider(reportClock, dispatcherProvider, (byte) 5);
        CacheFactory adapterCacheFactory = appComponent.adapterCacheFactory;
        Provider3 adapterCacheProvider = appComponent.adapterCacheProvider;
        Provider3 adapterRegistryProvider = appComponent.adapterRegistryProvider;
        // adapterRegistryProvider is passed to nine adapter-set members: this link, six
        // GatedProviders, appOpenTriple and appOpenAdapter.
        LinkedProvider adapterCacheLink =
                new LinkedProvider(adapterCacheFactory, adapterCacheProvider, adapterRegistryProvider, (byte) 1);
        ClockSource bannerAdapterSource = appComponent.bannerAdapterSource;
        Provider3 bannerAdapterProvider = appComponent.bannerAdapterProvider;
        // The six GatedProvider adapters (banner, interstitial, native, rewarded, custom,
        // instream) all take a source, a provider, adapterRegistryProvider and dispatcherProvider
        // in that order. They differ only in the first two arguments and the byte value.
        GatedProvider bannerAdapter =
                new GatedProvider(
                        bannerAdapterSource,
                        bannerAdapterProvider,
                        adapterRegistryProvider,
                        dispatcherProvider,
                        (byte) 17);
        ScopedProvider interstitialAdapterSource = appComponent.interstitialAdapterSource;
        Provider3 interstitialAdapterProvider = appComponent.interstitialAdapterProvider;
        GatedProvider interstitialAdapter =
                new GatedProvider(
                        interstitialAdapterSource,
                        interstitialAdapterProvider,
                        adapterRegistryProvider,
                        dispatcherProvider,
                        (byte) 19);
        ProviderMapper delegateMapper = new ProviderMapper(delegateSource, dispatcherProvider, (byte) 27);
        ClockSource nativeAdapterSource = appComponent.nativeAdapterSource;
        Provider3 nativeAdapterProvider = appComponent.nativeAdapterProvider;
        GatedProvider nativeAdapter =
                new GatedProvider(
                        nativeAdapterSource,
                        nativeAdapterProvider,
                        adapterRegistryProvider,
                        dispatcherProvider,
                        (byte) 20);
        Provider3 rewardedProvider = appComponent.rewardedProvider;
        ProviderMapper rewardedMapper = new ProviderMapper(rewardedProvider, dispatcherProvider, (byte) 26);
        Provider3 appOpenProvider = appComponent.appOpenProvider;
        TripleProvider appOpenTriple =
                new TripleProvider(appOpenProvider, adapterRegistryProvider, dispatcherProvider, (byte) 3);
        Provider3 inlineProvider = appComponent.inlineProvider;
        AssetLoader inlineAssets = new AssetLoader(inlineProvider, (byte) 29);
        DependentProvider inlineDependent = new DependentProvider(inlineAssets, dispatcherProvider, (byte) 11);
        StateSource timerContextState = new StateSource(timerProvider, contextProvider, (byte) 7);
        DependentProvider timerDependent =
                new DependentProvider(timerContextState, dispatcherProvider, (byte) 13);
        AssetLoader dispatcherAssets = new AssetLoader(dispatcherProvider, (byte) 26);
        AssetLoader renderInBrowserAssets = new AssetLoader(renderInBrowserProvider, (byte) 28);
        DependentProvider renderInBrowserDependent =
                new DependentProvider(renderInBrowserAssets, dispatcherProvider, (byte) 9);
        AssetLoader rewardedAdapterSource = appComponent.rewardedAdapterSource;
        Provider3 rewardedAdapterProvider = appComponent.rewardedAdapterProvider;
        GatedProvider rewardedAdapter =
                new GatedProvider(
                        rewardedAdapterSource,
                        rewardedAdapterProvider,
                        adapterRegistryProvider,
                        dispatcherProvider,
                        (byte) 15);
        ClockSource eventClock = new ClockSource(contextProvider, (byte) 27);
        DependentProvider eventDependent = new DependentProvider(eventClock, dispatcherProvider, (byte) 14);
        // The only path for adDetector, wrapped with ofNullable and then in a SingleProvider and a
        // DependentProvider over dispatcherProvider.
        ContextHolder trackerHolder = ContextHolder.ofNullable(adDetector);
        SingleProvider trackerSource = new SingleProvider(trackerHolder, (byte) 1);
        DependentProvider trackerDependent = new DependentProvider(trackerSource, dispatcherProvider, (byte) 3);
        Provider3 analyticsProvider = appComponent.analyticsProvider;
        ProviderLookup analyticsLookup =
                new ProviderLookup(analyticsProvider, this.primaryProvider, defaultFlags, (byte) 18);
        DependentProvider analyticsDependent =
                new DependentProvider(analyticsLookup, dispatcherProvider, (byte) 4);
        AssetLoader dispatcherCollection = new AssetLoader(dispatcherProvider, (byte) 25);
        AssetLoader inspectorAssets = new AssetLoader(inspectorProvider, (byte) 27);
        DependentProvider inspectorDependent =
                new DependentProvider(inspectorAssets, dispatcherProvider, (byte) 8);
        SettingsFactory primarySettings = new SettingsFactory(this.primaryProvider, (byte) 4);
        DependentProvider settingsDependent =
                new DependentProvider(primarySettings, dispatcherProvider, (byte) 7);
        Provider3 viewProvider = appComponent.viewProvider;
        // One of the few adapter members built as a PairedProvider over dispatcherProvider instead
        // of a DependentProvider.
        ChainProvider viewChain = new ChainProvider(this.primaryProvider, viewProvider);
        PairedProvider viewDependent = new PairedProvider(viewChain, dispatcherProvider, (byte) 29);
        ClockSource appOpenAdapterSource = appComponent.appOpenAdapterSource;
        Provider3 appOpenAdapterProvider = appComponent.appOpenAdapterProvider;
        CombinedProvider appOpenAdapter =
                new CombinedProvider(
                        appOpenAdapterSource, appOpenAdapterProvider, adapterRegistryProvider, (byte) 1);
        ScopedProvider handlerScope =
                new ScopedProvider(contextProvider, this.primaryProvider, handlerProvider, (byte) 0);
        DependentProvider handlerDependent = new DependentProvider(handlerScope, dispatcherProvider, (byte) 12);
        WorkerSource customAdapterSource = appComponent.customAdapterSource;
        Provider3 customAdapterProvider = appComponent.customAdapterProvider;
        GatedProvider customAdapter =
                new GatedProvider(
                        customAdapterSource,
                        customAdapterProvider,
                        adapterRegistryProvider,
                        dispatcherProvider,
                        (byte) 16);
        ClockSource contextClockCollection = new ClockSource(contextProvider, (byte) 25);
        // Pairs with contextProvider instead of dispatcherProvider, and is added to the adapter
        // set as a collection contribution.
        DependentProvider contextCollection =
                new DependentProvider(contextClockCollection, contextProvider, (byte) 6);
        StateSource instreamAdapterSource = appComponent.instreamAdapterSource;
        Provider3 instreamAdapterProvider = appComponent.instreamAdapterProvider;
        GatedProvider instreamAdapter =
                new GatedProvider(
                        instreamAdapterSource,
                        instreamAdapterProvider,
                        adapterRegistryProvider,
                        dispatcherProvider,
                        (byte) 18);
        ClockSource sessionClock = new ClockSource(contextProvider, (byte) 21);
        DependentProvider sessionDependent = new DependentProvider(sessionClock, dispatcherProvider, (byte) 2);
        // Not cached, but one instance is shared by complexRenderer in the adapter set and by
        // rendererProvider.
        ProviderWrapper mapperWrapper = new ProviderWrapper(mapperProvider, (byte) 25);
        Provider3 uiProvider = appComponent.uiProvider;
        Provider3 bufferProvider = appComponent.bufferProvider;
        Provider3 configCacheProvider = appComponent.configCacheProvider;
        ComplexProvider complexRenderer =
                new ComplexProvider(
                        contextProvider,
                        mapperWrapper,
                        uiProvider,
                        mapperProvider,
                        interceptorDependent,
                        this.primaryProvider,
                        compositeProvider,
                        bufferProvider,
                        configCacheProvider);
        ConfigFactory storageConfig =
                new ConfigFactory(storageProvider, this.primaryProvider, configCacheProvider, (byte) 1);
        // Built at this point because flagSetSource, three lines down, wraps it. The builder
        // counts are one provider and no collections.
        ProviderSetBuilder flagSetBuilder = ProviderSet.builder(1, 0);
        flagSetBuilder.addProvider(defaultFlags);
        this.flagSet = flagSetBuilder.build();
        SingleProvider flagSetSource = new SingleProvider(this.flagSet, (byte) 0);
        // A SessionStore over the same context as primaryProvider but with byte 0, so it is a
        // separate instance from the one most factories take.
        SessionStore baseSession = new SessionStore(context, (byte) 0);
        ComponentFactory2 baseSessionComponent = new ComponentFactory2(baseSession, (byte) 25);
        SingleProvider identifierSource = new SingleProvider(identifierHolder, (byte) 2);
        PairedProvider interceptorPair =
                new PairedProvider(this.primaryProvider, interceptorCounter, (byte) 28);
        Provider3 keyQuadProvider =
                Provider3.cached(
                        new QuadProvider(keyProvider, contextProvider, this.primaryProvider, configCacheProvider));
        ProviderMapper keyQuadMapper = new ProviderMapper(keyQuadProvider, dispatcherProvider, (byte) 23);
        // Cached so that tokenComposite and requestAssetsMapper, which feeds rtbRenderer, read the
        // same AssetLoader.
        Provider3 requestAssets = Provider3.cached(new AssetLoader(requestProvider, (byte) 22));
        Provider3 tokenProvider = appComponent.tokenProvider;
        Provider3 versionProvider = appComponent.versionProvider;
        CompositeFactory tokenComposite =
                new CompositeFactory(
                        dispatcherProvider,
                        defaultFlags,
                        tokenProvider,
                        this.cookieProvider,
                        this.primaryProvider,
                        requestAssets,
                        requestProvider,
                        versionProvider);
        ProviderPredicate settingsPredicate = new ProviderPredicate(this.settingsProvider, (byte) 0);
        CacheFactory fetchCache = new CacheFactory(contextProvider, fetchProvider, dispatcherProvider, (byte) 2);
        // Reuses topicsSource, the ClockSource already stored under a settings key, so the
        // settings map and the adapter set share that instance.
        MultiProvider topicsMulti =
                new MultiProvider(
                        contentSettingsCounter,
                        contextProvider,
                        dispatcherProvider,
                        topicsSource,
                        this.primaryProvider,
                        handlerProvider,
                        (byte) 9);
        // The counts match the calls below. There are 19 addProvider calls before
        // dispatcherCollection, 6 more before contextCollection and 14 after it, 39 in all, plus
        // two addCollectionProvider calls.
        ProviderSetBuilder adapterSetBuilder = ProviderSet.builder(39, 2);
        adapterSetBuilder.addProvider(delegateDependent);
        adapterSetBuilder.addProvider(statusDependent);
        adapterSetBuilder.addProvider(requestDependent);
        adapterSetBuilder.addProvider(reportDependent);
        adapterSetBuilder.addProvider(adapterCacheLink);
        adapterSetBuilder.addProvider(bannerAdapter);
        adapterSetBuilder.addProvider(interstitialAdapter);
        adapterSetBuilder.addProvider(delegateMapper);
        adapterSetBuilder.addProvider(nativeAdapter);
        adapterSetBuilder.addProvider(rewardedMapper);
        adapterSetBuilder.addProvider(appOpenTriple);
        adapterSetBuilder.addProvider(inlineDependent);
        adapterSetBuilder.addProvider(timerDependent);
        adapterSetBuilder.addProvider(dispatcherAssets);
        adapterSetBuilder.addProvider(renderInBrowserDependent);
        adapterSetBuilder.addProvider(rewardedAdapter);
        adapterSetBuilder.addProvider(eventDependent);
        adapterSetBuilder.addProvider(trackerDependent);
        adapterSetBuilder.addProvider(analyticsDependent);
        adapterSetBuilder.addCollectionProvider(dispatcherCollection);
        adapterSetBuilder.addProvider(inspectorDependent);
        adapterSetBuilder.addProvider(settingsDependent);
        adapterSetBuilder.addProvider(viewDependent);
        adapterSetBuilder.addProvider(appOpenAdapter);
        adapterSetBuilder.addProvider(handlerDependent);
        adapterSetBuilder.addProvider(customAdapter);
        adapterSetBuilder.addCollectionProvider(contextCollection);
        adapterSetBuilder.addProvider(instreamAdapter);
        adapterSetBuilder.addProvider(sessionDependent);
        adapterSetBuilder.addProvider(complexRenderer);
        adapterSetBuilder.addProvider(storageConfig);
        adapterSetBuilder.addProvider(flagSetSource);
        adapterSetBuilder.addProvider(baseSessionComponent);
        adapterSetBuilder.addProvider(identifierSource);
        adapterSetBuilder.addProvider(interceptorPair);
        adapterSetBuilder.addProvider(keyQuadMapper);
        // The only member taken straight from the AppConfig instead of being built in this
        // constructor.
        adapterSetBuilder.addProvider(appComponent.additionalBinding);
        adapterSetBuilder.addProvider(tokenComposite);
        adapterSetBuilder.addProvider(settingsPredicate);
        adapterSetBuilder.addProvider(fetchCache);
        adapterSetBuilder.addProvider(topicsMulti);
        ProviderSet adapterSet = adapterSetBuilder.build();
        // Scopes the whole adapter set with contextProvider and cacheProvider. The scope reaches
        // the rest of the graph only through signalAggregate.
        ScopedProvider adapterScope =
                new ScopedProvider(contextProvider, adapterSet, this.cacheProvider, (byte) 2);
        // bufferGate is read by bufferWrapper and by the queueCountProvider field, so both go
        // through the same cached gate.
        Provider3 bufferGate =
                Provider3.cached(
                        new GatedProvider(
                                storageProvider,
                                bufferProvider,
                                this.primaryProvider,
                                this.settingsProvider,
                                (byte) 5));
        Provider3 bufferWrapper = Provider3.cached(new ProviderWrapper(bufferGate, (byte) 0));
        // A set whose only content is one collection contribution, bufferWrapper, matching
        // builder(0, 1).
        ProviderSetBuilder bufferSetBuilder = ProviderSet.builder(0, 1);
        bufferSetBuilder.addCollectionProvider(bufferWrapper);
        ProviderSet bufferSet = bufferSetBuilder.build();
        Provider3 bufferList = Provider3.cached(new ListProvider(bufferSet, (byte) 16));
        Provider3 idProvider = appComponent.idProvider;
        Provider3 schedulerProvider = appComponent.schedulerProvider;
        // Collects the signal hub, the adapter scope, the buffer list and the scheduling inputs.
        // signalCombiner and the top-level aggregate take this same uncached instance.
        AggregateProvider signalAggregate =
                new AggregateProvider(
                        signalDependent,
                        handlerProvider,
                        idProvider,
                        contextClock,
                        schedulerProvider,
                        signalCookieMapper,
                        contentSettingsCounter,
                        launcherProvider,
                        adapterScope,
                        this.primaryProvider,
                        bufferList);
        ProviderCombiner signalCombiner =
                new ProviderCombiner(
                        contextProvider,
                        signalAggregate,
                        threadBinding,
                        clockExecution,
                        contentSettingsCounter,
                        (byte) 8);
        // signalPair feeds signalAssets (byte 20) in the executor set and the
        // aggregateLoaderProvider field (byte 21).
        Provider3 signalPair =
                Provider3.cached(new PairedProvider(signalCombiner, contentSettingsCounter, (byte) 25));
        Provider3 signalAssets = Provider3.cached(new AssetLoader(signalPair, (byte) 20));
        // Five addProvider calls (interceptorPredicate, identifierLink, cacheLink,
        // configAssetsShared, signalAssets) and two collection contributions, matching builder(5,
        // 2).
        ProviderSetBuilder executorSetBuilder = ProviderSet.builder(5, 2);
        executorSetBuilder.addProvider(interceptorPredicate);
        executorSetBuilder.addProvider(identifierLink);
        executorSetBuilder.addProvider(cacheLink);
        executorSetBuilder.addCollectionProvider(channelAssetsShared);
        executorSetBuilder.addCollectionProvider(executorBannerShared);
        executorSetBuilder.addProvider(configAssetsShared);
        executorSetBuilder.addProvider(signalAssets);
        ProviderSet executorSet = executorSetBuilder.build();
        // Assigned here because adLoader below takes this field.
        this.executorBindingProvider =
                Provider3.cached(new PairedProvider(executor, executorSet, (byte) 11));
        SessionStore renderSession = new SessionStore(context, (byte) 2);
        Provider3 renderBinding = Provider3.cached(RenderBinding.INSTANCE);
        // Assigned here, before appOpenMulti and adLoader read it. It shares mapperWrapper with
        // complexRenderer and bridgeProvider with the other renderers.
        this.rendererProvider =
                Provider3.cached(
                        new ComplexProvider(
                                bridgeProvider,
                                handlerProvider,
                                mapperWrapper,
                                uiProvider,
                                contextProvider,
                                renderSession,
                                renderBinding,
                                storageProvider,
                                keyProvider));
        // Wraps this instance while the constructor is still running. Fields assigned from the
        // channelLoader line onward are still null here, so nothing built from moduleHolder may
        // read them until construction has finished.
        ContextHolder moduleHolder = ContextHolder.of(this);
        ServiceFactory4 cookieModuleService = new ServiceFactory4(this.cookieProvider, moduleHolder, (byte) 4);
        ProviderMapper requestAssetsMapper = new ProviderMapper(requestAssets, requestProvider, (byte) 22);
        Provider3 rendererConfigProvider = appComponent.rendererConfigProvider;
        // rtbRenderer and thirdPartyRenderer share signalDependent and rendererConfigProvider.
        // They differ in the last two inputs: each has its own ServiceFactory4 over cookieProvider
        // and moduleHolder (bytes 4 and 3), paired with requestAssetsMapper or thirdPartyProvider.
        GatedProvider rtbRenderer =
                new GatedProvider(
                        signalDependent,
                        rendererConfigProvider,
                        cookieModuleService,
                        requestAssetsMapper,
                        (byte) 2);
        // Assigned here, before firstPartyAggregate reads it. Nothing else in the constructor
        // reads it.
        this.adapterProvider =
                Provider3.cached(
                        new CacheFactory(contextProvider, dispatcherProvider, this.cacheProvider, (byte) 0));
        TripleProvider displaySource = appComponent.displaySource;
        ComponentFactory2 displayComponent = new ComponentFactory2(displaySource, (byte) 12);
        ComponentFactory2 layoutSource = appComponent.layoutSource;
        Provider3 positionProvider = appComponent.positionProvider;
        Provider3 quotaProvider = appComponent.quotaProvider;
        Provider3 networkStateProvider = appComponent.networkStateProvider;
        // firstPartyAggregate is read only by firstPartyRenderer, one of the four app-open
        // renderers.
        Provider3 firstPartyAggregate =
                Provider3.cached(
                        new AggregateProvider(
                                this.cookieProvider,
                                keyProvider,
                                this.adapterProvider,
                                handlerProvider,
                                layoutSource,
                                combinedProvider,
                                displayComponent,
                                positionProvider,
                                quotaProvider,
                                metricsProvider,
                                networkStateProvider,
                                (byte) 5));
        Provider3 coreProvider = appComponent.coreProvider;
        FirstPartyRendererFactory firstPartyRenderer =
                new FirstPartyRendererFactory(
                        moduleHolder,
                        this.cookieProvider,
                        coreProvider,
                        firstPartyAggregate,
                        this.primaryProvider,
                        handlerProvider,
                        positionProvider,
                        compositeProvider,
                        metricsProvider);
        SessionStore recursiveSession = new SessionStore(context, (byte) 4);
        BannerLoader recursiveBanner = new BannerLoader(executor, (byte) 14);
        // Draws on a fresh SessionStore (byte 4) and BannerLoader (byte 14), plus the shared
        // bridgeProvider and contextSettingsProvider.
        ProviderCombiner recursiveRenderer =
                new ProviderCombiner(
                        channelHolder,
                        recursiveSession,
                        recursiveBanner,
                        bridgeProvider,
                        this.contextSettingsProvider);
        ServiceFactory4 thirdPartyService = new ServiceFactory4(this.cookieProvider, moduleHolder, (byte) 3);
        Provider3 thirdPartyProvider = appComponent.thirdPartyProvider;
        GatedProvider thirdPartyRenderer =
                new GatedProvider(
                        signalDependent,
                        rendererConfigProvider,
                        thirdPartyProvider,
                        thirdPartyService,
                        (byte) 13);
        // Four string keys, one per renderer, kept in insertion order by LinkedHashMap. The
        // expected size matches the four puts.
        LinkedHashMap rendererMap = LinkedMaps.withExpectedSize(4);
        rendererMap.put("RtbRendererAppOpenInterstitial", rtbRenderer);
        rendererMap.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererMap.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererMap.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMap rendererProviders = new ProviderMap(rendererMap);
        // appOpenRendererComponent is read by both appOpenMulti and adLoader.
        Provider3 appOpenRendererComponent =
                Provider3.cached(new ComponentFactory2(rendererProviders, (byte) 11));
        MultiProvider appOpenMulti =
                new MultiProvider(
                        contextProvider,
                        this.cacheProvider,
                        dispatcherProvider,
                        appOpenRendererComponent,
                        bridgeProvider,
                        this.rendererProvider);
        // adLoader pulls together most of the hubs built above: the signal hub, the bridge, the
        // executor binding, the renderer, the app-open renderers, cache and context settings. Its
        // only consumer is the top-level aggregate.
        AdLoaderFactory adLoader =
                new AdLoaderFactory(
                        contextProvider,
                        signalDependent,
                        bridgeProvider,
                        this.executorBindingProvider,
                        this.rendererProvider,
                        observerProvider,
                        appOpenRendererComponent,
                        dispatcherProvider,
                        this.contextSettingsProvider,
                        this.cacheProvider,
                        appOpenMulti,
                        compositeProvider);
        // The mapper set has two plain providers and no collections, matching builder(2, 0).
        CountHolder mapperCountLink = new CountHolder(mapperProvider, (byte) 28);
        Provider3 identifierRelay = Provider3.cached(new DelegatingProvider(identifierProvider, (byte) 24));
        ProviderSetBuilder mapperSetBuilder = ProviderSet.builder(2, 0);
        mapperSetBuilder.addProvider(mapperCountLink);
        mapperSetBuilder.addProvider(identifierRelay);
        ProviderSet mapperSet = mapperSetBuilder.build();
        Provider3 mapperList = Provider3.cached(new ListProvider(mapperSet, (byte) 15));
        ClockSource networkClock = new ClockSource(contextProvider, (byte) 15);
        StateSource networkSource = appComponent.networkSource;
        ComponentFactory2 networkComponent = new ComponentFactory2(networkSource, (byte) 23);
        TimeSource timeSource = appComponent.timeSource;
        Provider3 adIdProvider = appComponent.adIdProvider;
        Provider3 webViewProvider = appComponent.webViewProvider;
        // One uncached networkMulti instance is reached through two pairs, networkPair and
        // cookieNetworkPair.
        MultiProvider networkMulti =
                new MultiProvider(
                        contextProvider,
                        timeSource,
                        networkComponent,
                        adIdProvider,
                        workerProvider,
                        webViewProvider,
                        (byte) 4);
        PairedProvider networkPair = new PairedProvider(networkClock, networkMulti, (byte) 23);
        AssetLoader cookieAssets = new AssetLoader(this.cookieProvider, (byte) 19);
        PairedProvider cookieNetworkPair = new PairedProvider(cookieAssets, networkMulti, (byte) 21);
        MultiProvider networkFactory =
                new MultiProvider(
                        contextProvider,
                        this.primaryProvider,
                        cookieNetworkPair,
                        dispatcherProvider,
                        threadBinding,
                        this.cacheProvider,
                        (byte) 3);
        LinkedHashMap networkMap = LinkedMaps.withExpectedSize(1);
        networkMap.put("Network", networkFactory);
        // The one map built with LazyProviderMap instead of ProviderMap. Its single key leads to
        // networkFactory.
        LazyProviderMap networkProviders = new LazyProviderMap(networkMap);
        PairedProvider networkRenderers = new PairedProvider(networkProviders, rendererList, (byte) 22);
        // Collects requestPipeline, settings, adLoader, the network pieces and signalAggregate,
        // with ContextHolder.ABSENT in the seventh position. rendererComponent() returns what this
        // provider yields.
        this.rendererComponentProvider =
                Provider3.cached(
                        new AggregateProvider(
                                requestPipeline,
                                this.primaryProvider,
                                signalDependent,
                                allSettings,
                                adLoader,
                                mapperList,
                                ContextHolder.ABSENT,
                                networkPair,
                                signalAggregate,
                                networkRenderers,
                                this.contextSettingsProvider));
        // From here to the end, each statement builds one field-level adapter over a source
        // already used above. None of these fields is read during construction.
        this.channelLoader = new AssetLoader(channelServiceProvider, (byte) 6);
        this.baseFlags = new FlagHolder((byte) 20);
        this.sharedCounter = new CountHolder(mapperProvider, (byte) 24);
        this.channelAssetLoader = new AssetLoader(channelServiceProvider, (byte) 4);
        this.executorLoader = new BannerLoader(executor, (byte) 5);
        this.secondaryProvider = new SessionStore(context, (byte) 1);
        this.backgroundLoader = new BannerLoader(executor, (byte) 10);
        this.mapperCounter = new CountHolder(mapperProvider, (byte) 25);
        this.identifierDelegateProvider =
                Provider3.cached(new DelegatingProvider(identifierProvider, (byte) 23));
        this.streamLoader = new AssetLoader(channelServiceProvider, (byte) 11);
        this.foregroundLoader = new BannerLoader(executor, (byte) 4);
        this.bannerFlags = new FlagHolder((byte) 22);
        this.requestCounter = new CountHolder(mapperProvider, (byte) 23);
        this.serviceDelegateProvider =
                Provider3.cached(new DelegatingProvider(identifierProvider, (byte) 21));
        this.signalLoader = new AssetLoader(channelServiceProvider, (byte) 10);
        this.taskLoader = new BannerLoader(executor, (byte) 1);
        this.topicsFlags = new FlagHolder((byte) 24);
        this.consentFlags = new FlagHolder((byte) 26);
        this.callbackLoader = new BannerLoader(executor, (byte) 13);
        this.countProvider = Provider3.cached(new CountHolder(mapperProvider, (byte) 26));
        this.queueCountProvider = Provider3.cached(new CountHolder(bufferGate, (byte) 29));
        this.listenerDelegateProvider =
                Provider3.cached(new DelegatingProvider(identifierProvider, (byte) 25));
        this.cacheDelegateProvider =
                Provider3.cached(new DelegatingProvider(cacheFactoryProvider, (byte) 29));
        // The only use of the sdkConfig argument, paired with channelServiceProvider through a
        // two-argument AssetLoader constructor.
        this.metricsLoader = new AssetLoader(sdkConfig, channelServiceProvider);
        this.eventLoader = new BannerLoader(executor, (byte) 6);
        // The only FlagHolder built from the HandlerFactory; the other FlagHolder fields take a
        // byte value instead.
        this.executorFlags = new FlagHolder(executor);
        this.stateLoaderProvider = Provider3.cached(new AssetLoader(this.stateProvider, (byte) 16));
        this.aggregateLoaderProvider = Provider3.cached(new AssetLoader(signalPair, (byte) 21));
        AssetLoader loaderChannelAssets = new AssetLoader(channelServiceProvider, (byte) 9);
        BannerLoader loaderBanner = new BannerLoader(executor, (byte) 12);
        // Two collection contributions and no plain providers, matching builder(0, 2).
        ProviderSetBuilder loaderSetBuilder = ProviderSet.builder(0, 2);
        loaderSetBuilder.addCollectionProvider(loaderChannelAssets);
        loaderSetBuilder.addCollectionProvider(loaderBanner);
        ProviderSet loaderSet = loaderSetBuilder.build();
        this.loaderListProvider = Provider3.cached(new ListProvider(loaderSet, (byte) 14));
        this.primaryLoader = new BannerLoader(executor, (byte) 0);
        this.appOpenFlags = new FlagHolder((byte) 27);
        this.renderLoader = new BannerLoader(executor, (byte) 3);
        BannerLoader bannerListLoader = new BannerLoader(executor, (byte) 8);
        // A single collection contribution, bannerListLoader, matching builder(0, 1).
        ProviderSetBuilder bannerSetBuilder = ProviderSet.builder(0, 1);
        bannerSetBuilder.addCollectionProvider(bannerListLoader);
        ProviderSet bannerSet = bannerSetBuilder.build();
        this.bannerListProvider = Provider3.cached(new ListProvider(bannerSet, (byte) 7));
        this.interstitialFlags = new FlagHolder((byte) 25);
        this.nativeFlags = new FlagHolder((byte) 23);
    }

    /**
     * Casts whatever rendererComponentProvider yields to RendererComponent, so a value of any
     * other type would fail with a ClassCastException at this line.
     */
    @Override
    public RendererComponent rendererComponent() {
        return (RendererComponent) rendererComponentProvider.get();
    }

    /**
     * Reads appContext from the ExecutorSource each time it is called and passes it through
     * NullChecks.checkNotNull before returning it.
     */
    @Override
    public AppContext appContext() {
        AppContext appContext = context.appContext;
        NullChecks.checkNotNull(appContext);
        return appContext;
    }

    /**
     * Returns the HandlerFactory's taskExecutor field directly. Unlike appContext(), it makes no
     * null check.
     */
    @Override
    public TaskExecutor taskExecutor() {
        return executor.taskExecutor;
    }
}
