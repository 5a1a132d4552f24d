/*
 * Builds an application object graph in a single constructor from an AppConfig and eleven
 * collaborator objects. Small nodes are created first and passed as constructor arguments into
 * larger ones: wrappers, joins, ordered ProviderSets and string-keyed ServiceMaps. Selected nodes
 * are kept in public final fields for callers to read. The main path runs from the config values,
 * through the shared session store and the callback forwarder, into a 44-entry initializer set, a
 * name-keyed renderer registry and a settings map, and ends in adRequestProvider. The class has no
 * methods beyond the constructor, so the only ordering rule is that each node is built before the
 * first call that takes it.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * All state lives in public final fields that are assigned once in the constructor, so callers
 * read them directly and no setter or lazy path exists.
 */
public final class ComponentGraph {
    /**
     * Points back to the instance itself. It is set by the field initializer, which runs before
     * the constructor body, so it is already non-null when ContextHolder.of(this) is called
     * further down.
     */
    public final ComponentGraph self = this;
    public final AppConfig config;
    public final HandlerFactory scheduler;
    /**
     * Holds the executor argument, not the NetworkClient. The NetworkClient parameter reaches the
     * graph only through networkBinder.
     */
    public final ExecutorSource network;
    /**
     * Holds the ApplicationContext parameter called context. The same argument also feeds the
     * three MetadataSource instances.
     */
    public final ApplicationContext clock;
    /**
     * One SessionStore over the executor, tagged with byte 3. Dozens of nodes below receive this
     * same instance. Four other SessionStore objects are built on the executor with bytes 0, 1, 2
     * and 4, so each of the five values 0 to 4 appears once.
     */
    public final SessionStore sessionStore;
    /**
     * Cached SessionProvider over sessionStore. It feeds platformCapabilities, webViewProvider,
     * trackingMacros, sessionGate and sessionExecutor.
     */
    public final Provider3 sessionManager;
    public final Provider3 rendererProvider;
    public final Provider3 webViewProvider;
    public final Provider3 adSource;
    /**
     * One-element set built from SharedFlags.instance. It is read by networkLogger and by
     * signalTypeCaster.
     */
    public final ProviderSet signalTypes;
    public final Provider3 loaderProvider;
    public final Provider3 assetLoaderBanner;
    public final Provider3 settingsManagerFactory;
    public final Provider3 sessionExecutor;
    public final Provider3 adLoaderProvider;
    public final Provider3 cacheProvider;
    /**
     * Uncached SessionTimer with byte 2. Two other SessionTimer instances, with bytes 0 and 1, go
     * through the cached wrapper and stay local.
     */
    public final SessionTimer sessionTimer;
    /**
     * Cached binder over the six-entry renderer map. Both renderTask and presenter receive this
     * same object.
     */
    public final Provider3 rendererRegistry;
    /**
     * The outermost node of the request path. It is built from the module wiring, the settings
     * maps, the presenter, the error listeners and the network renderers.
     */
    public final Provider3 adRequestProvider;
    public final AssetLoader rendererAssets;
    /**
     * Every FlagHolder field takes only a byte, except schedulerFlag, which takes the scheduler.
     * None of them depends on another node built here. The byte values used are 20, 22, 23, 24,
     * 25, 26 and 27.
     */
    public final FlagHolder delayHolder;
    public final CountHolder requestCounter;
    public final AssetLoader rendererPreloader;
    /**
     * BannerLoader instances in this constructor are all built on the scheduler. Across the
     * sixteen of them, the byte arguments 0 through 15 each occur exactly once.
     */
    public final BannerLoader bannerLoader;
    public final SessionStore sessionSource;
    public final BannerLoader nativeAdLoader;
    public final CountHolder measurementHolder;
    public final Provider3 countdownProvider;
    public final AssetLoader rendererCache;
    public final BannerLoader interstitialLoader;
    public final CountHolder impressionCounter;
    public final Provider3 interstitialProvider;
    public final AssetLoader rendererTracker;
    public final BannerLoader rewardLoader;
    public final FlagHolder timeoutHolder;
    public final FlagHolder blockHolder;
    public final BannerLoader videoLoader;
    public final Provider3 cookieProvider;
    public final Provider3 consentProvider;
    public final Provider3 eventProvider;
    public final Provider3 signalsProvider;
    public final Provider3 contentProvider;
    public final Provider3 urlProvider;
    public final BannerLoader appOpenLoader;
    public final FlagHolder testModeHolder;
    public final Provider3 videoPlayProvider;
    public final BannerLoader mediaLoader;
    public final FlagHolder optOutHolder;
    public final BannerLoader searchLoader;
    public final MetadataSource metadataSource;
    public final AssetLoader rendererMetrics;
    public final BannerLoader pageLoader;
    public final FlagHolder schedulerFlag;
    public final BannerLoader topicLoader;
    public final BannerLoader resolverLoader;
    public final AssetLoader webViewAssets;
    public final MetadataSource deviceMetadata;
    public final Provider3 registryProvider;
    public final FlagHolder flagSource;
    public final FlagHolder dataSource;

    /**
     * Java requires each final field to be assigned exactly once before the constructor returns.
     * Each local is used only after its declaration, so moving a line above one of its inputs
     * stops the class from compiling.
     */
    public ComponentGraph(
            AppConfig config,
            NetworkClient network,
            ApplicationContext context,
            MetricsSink metricsClient,
            HandlerFactory scheduler,
            ExecutorSource executor,
            EventBridge eventClient,
            MultiCallbackHandler multiCallbackHandler,
            ReviewFlow reviewManager,
            AdIdentifier gaidInfoProvider,
            ViewTracker impressionTracker
    ) {
        this.config = config;
        this.scheduler = scheduler;
        this.network = executor;
        this.clock = context;
        // appContext and logger are read from config once and then reused by many nodes.
        // appContext is passed to more than a dozen ClockSource instances, each with its own byte.
        ContextSource appContext = config.appContext;
        CountHolder logger = config.logger;
        // loggingSink has two consumers: loggingGate, which joins the winner callbacks, and
        // nativeCreative in the initializer set.
        Provider3 loggingSink = Provider3.cached(new ProviderSink(appContext, logger, (byte) 15));
        GateCaller loggingGate = new GateCaller(loggingSink, (byte) 4);
        ClockSource appClock = new ClockSource(appContext, (byte) 13);
        Provider3 coroutineLauncher = Provider3.cached(CoroutineLauncher.instance);
        ContextSource uiContext = config.uiContext;
        FlagHolder defaultFlags = DefaultFlags.instance;
        // viewRepository combines appContext, appClock, uiContext, DefaultFlags and the coroutine
        // launcher. It is the shared input of eligibility, signalJoin and firstPartyModule.
        Provider3 viewRepository = Provider3.cached(new ProviderCombiner(appContext, appClock, uiContext, defaultFlags, coroutineLauncher));
        // The ad identifier argument is wrapped with ContextHolder.ofNullable, as is the view
        // tracker at impressionTracker. The graph itself, by contrast, is wrapped with
        // ContextHolder.of.
        ContextHolder adIdentifierHolder = ContextHolder.ofNullable(gaidInfoProvider);
        // eligibility is the source for six cached DelegatingProvider wrappers, with bytes 22, 26,
        // 24, 21, 23 and 25. Each value from 21 to 26 is used once.
        Provider3 eligibility = Provider3.cached(new ProviderPair(viewRepository, adIdentifierHolder, (byte) 1));
        Provider3 eligibilityReporter = Provider3.cached(new DelegatingProvider(eligibility, (byte) 22));
        // sessionStore has to be assigned here, before sessionManager on the next line reads
        // this.sessionStore.
        this.sessionStore = new SessionStore(executor, (byte) 3);
        this.sessionManager = Provider3.cached(new SessionProvider(this.sessionStore, (byte) 2));
        Provider3 platformProvider = config.platformProvider;
        FlagHolder sharedFlags = SharedFlags.instance;
        Provider3 capabilityProvider = config.capabilityProvider;
        Provider3 settingsProvider = config.settingsProvider;
        // platformCapabilities takes eight inputs, including both session nodes and SharedFlags.
        // It later feeds loadSequence, callbackCoordinator, nativeCreative, moduleWiring,
        // firstPartyRenderer and presenter.
        Provider3 platformCapabilities = Provider3.cached(new ProviderPredicate(appContext, platformProvider, logger, this.sessionStore, this.sessionManager, sharedFlags, capabilityProvider, settingsProvider));
        // loadSequence is wrapped by three cached DelegatingProvider instances, with bytes 28
        // (trafficClassifier), 27 (contentUrlSetting) and 29 (signalsProvider).
        Provider3 loadSequence = Provider3.cached(new CacheFactory(platformCapabilities, platformProvider, appContext, (byte) 1));
        Provider3 trafficClassifier = Provider3.cached(new DelegatingProvider(loadSequence, (byte) 28));
        Provider3 rendererSource = config.rendererSource;
        ContextHolder instanceHolder = config.instanceHolder;
        // rendererProvider pairs config.rendererSource with config.instanceHolder. AssetLoader
        // wrappers over it are created with bytes 4, 5, 6, 8, 9, 10, 11 and 12, each once. Several
        // of these become fields.
        this.rendererProvider = Provider3.cached(new ProviderPair(rendererSource, instanceHolder, (byte) 2));
        AssetLoader bannerService = new AssetLoader(this.rendererProvider, (byte) 5);
        BannerLoader bannerComponent = new BannerLoader(scheduler, (byte) 2);
        Provider3 viewProvider = config.viewProvider;
        // webViewProvider is the ConfigFactory with byte 0. The one with byte 1 is setupCallback,
        // built from featureProvider and contextsProvider instead of viewProvider and the session
        // manager.
        this.webViewProvider = Provider3.cached(new ConfigFactory(viewProvider, this.sessionStore, this.sessionManager, (byte) 0));
        AssetLoader interstitialService = new AssetLoader(this.webViewProvider, (byte) 15);
        Provider3 signalsFactory = Provider3.cached(SignalsFactory.instance);
        RendererSource rendererDefaults = RendererDefaults.instance;
        Provider3 rendererFactory = Provider3.cached(rendererDefaults);
        int mapCapacity = ServiceMap.capacity;
        // A LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER in
        // signalServices. The expected size of 2 matches the two puts.
        LinkedHashMap signalMap = ProviderMap.withExpectedSize(2);
        signalMap.put(SignalType.SIGNALS, signalsFactory);
        signalMap.put(SignalType.RENDERER, rendererFactory);
        ServiceMap signalServices = new ServiceMap(signalMap);
        ProviderJoin signalJoin = new ProviderJoin(viewRepository, signalServices, (byte) 19);
        Provider3 signalsService = Provider3.cached(new ComponentBinder(signalJoin, (byte) 21));
        // In each ProviderSet.builder call, the first argument equals the number of add calls that
        // follow and the second equals the number of addAll calls. Here there are two adds and no
        // addAll. Keep both counts in step when editing a set.
        ListBuilder callbackBuilder = ProviderSet.builder(2, 0);
        callbackBuilder.add(RectUtils.instance);
        callbackBuilder.add(RuleSource.instance);
        ProviderSet callbackSet = callbackBuilder.build();
        Provider3 featureProvider = config.featureProvider;
        // callbackCoordinator combines platformCapabilities, the two-element callbackSet and
        // featureProvider. configCache then wraps it with AssetLoader byte 1.
        Provider3 callbackCoordinator = Provider3.cached(new ProviderLookup(platformCapabilities, callbackSet, featureProvider, (byte) 13));
        Provider3 configCache = Provider3.cached(new AssetLoader(callbackCoordinator, (byte) 1));
        AssetLoader presentationService = new AssetLoader(this.rendererProvider, (byte) 12);
        Provider3 responseFactory = Provider3.cached(ViewUtils.instance);
        // The identity chain is built in three steps. First triggerClock and userIdentity are
        // joined into identityJoin, then adRequestObserver is added into observedIdentity, and
        // finally responseFactory is joined on top. identityJoin is reused later by
        // moduleCombiner.
        ClockSource triggerClock = new ClockSource(appContext, (byte) 16);
        Provider3 userIdentity = config.userIdentity;
        ProviderJoin identityJoin = new ProviderJoin(triggerClock, userIdentity, (byte) 24);
        CountHolder adRequestObserver = config.adRequestObserver;
        ProviderJoin observedIdentity = new ProviderJoin(identityJoin, adRequestObserver, (byte) 26);
        ProviderJoin responseJoin = new ProviderJoin(responseFactory, observedIdentity, (byte) 27);
        Provider3 responseService = Provider3.cached(new ComponentBinder(responseJoin, (byte) 24));
        // Two adds (configCache, responseService) and two addAll calls (signalsService,
        // presentationService), matching builder(2, 2).
        ListBuilder serviceBuilder = ProviderSet.builder(2, 2);
        serviceBuilder.addAll(signalsService);
        serviceBuilder.add(configCache);
        serviceBuilder.addAll(presentationService);
        serviceBuilder.add(responseService);
        ProviderSet serviceSet = serviceBuilder.build();
        ListProvider serviceList = new ListProvider(serviceSet, (byte) 25);
        Provider3 callbackForwarder = config.callbackForwarder;
        // serviceSink joins callbackForwarder with the four-service list. It is then passed into
        // adCallbackRouter, adModuleFactory, rtbRenderer, thirdPartyBanner, customRenderer,
        // presenter and adRequestProvider.
        Provider3 serviceSink = Provider3.cached(new ProviderSink(callbackForwarder, serviceList, (byte) 16));
        // adSource joins the executor and appContext. It is assigned to a field here because
        // networkLogger, rtbPair, firstPartyModule and the renderer nodes read it below.
        this.adSource = Provider3.cached(new ProviderJoin(executor, appContext, (byte) 10));
        Provider3 adCallbackRouter = Provider3.cached(new ProviderMapper(serviceSink, this.adSource, (byte) 21));
        // This is the only place the NetworkClient parameter is used. networkBinder is then shared
        // by analyticsHandler, networkLogger and recursiveRenderer.
        ComponentBinder networkBinder = new ComponentBinder(network, (byte) 4);
        ProviderLookup analyticsHandler = new ProviderLookup(appContext, this.sessionStore, networkBinder, (byte) 17);
        ProviderJoin analyticsInit = new ProviderJoin(analyticsHandler, callbackForwarder, (byte) 4);
        SessionProvider eventLoggerSession = new SessionProvider(this.sessionStore, (byte) 3);
        ProviderJoin sessionEventJoin = new ProviderJoin(eventLoggerSession, callbackForwarder, (byte) 5);
        ListBuilder signalTypeBuilder = ProviderSet.builder(1, 0);
        signalTypeBuilder.add(sharedFlags);
        this.signalTypes = signalTypeBuilder.build();
        // networkLogger needs this.signalTypes, so the set must be built first, as it is two lines
        // above.
        ProviderLookup networkLogger = new ProviderLookup(networkBinder, this.adSource, this.signalTypes, (byte) 28);
        ProviderJoin impressionReporter = new ProviderJoin(networkLogger, callbackForwarder, (byte) 6);
        Provider3 verificationProvider = config.verificationProvider;
        Provider3 reviewLauncher = config.reviewLauncher;
        // Most initializer nodes from here on pair one source with callbackForwarder through
        // ProviderSink, ProviderJoin, ProviderMapper, CompositeProvider or ScopedProvider. That
        // gives the forwarder a hand in nearly all 44 initializers.
        BindingProvider verificationAdapter = new BindingProvider(verificationProvider, this.sessionStore, appContext, reviewLauncher);
        ProviderSink installPing = new ProviderSink(verificationAdapter, callbackForwarder, (byte) 0);
        ClockSource postbackClock = new ClockSource(appContext, (byte) 26);
        ProviderSink privacySettings = new ProviderSink(postbackClock, callbackForwarder, (byte) 10);
        Provider3 eventReporter = config.eventReporter;
        Provider3 appStateInfo = config.appStateInfo;
        Provider3 defaultValueProvider = config.defaultValueProvider;
        CompositeProvider stateComposite = new CompositeProvider(eventReporter, appStateInfo, defaultValueProvider, (byte) 2);
        ProviderSink stateLogger = new ProviderSink(stateComposite, callbackForwarder, (byte) 1);
        ClockSource omidClock = new ClockSource(appContext, (byte) 24);
        ProviderSink omidSettings = new ProviderSink(omidClock, callbackForwarder, (byte) 5);
        Provider3 eventTemplates = config.eventTemplates;
        Provider3 moduleConfig = config.moduleConfig;
        // templateCache combines eventTemplates, moduleConfig and appContext. eventTemplates and
        // moduleConfig are passed again, directly, to adModuleFactory.
        CacheFactory templateCache = new CacheFactory(eventTemplates, moduleConfig, appContext, (byte) 3);
        Provider3 analyticsClient = config.analyticsClient;
        Provider3 clearcutLogger = config.clearcutLogger;
        // clearcutLogger is also the third argument of six ScopedProvider initializers, with bytes
        // 15 to 20, and of avidProvider and measurementLink.
        ForwardingProvider clearcutForwarder = new ForwardingProvider(templateCache, analyticsClient, clearcutLogger, (byte) 1);
        ClockSource statisticsClock = new ClockSource(appContext, (byte) 22);
        Provider3 pingStatistics = config.pingStatistics;
        ScopedProvider pingStatisticsManager = new ScopedProvider(statisticsClock, pingStatistics, clearcutLogger, callbackForwarder, (byte) 17);
        ClockSource configClock = config.clock;
        // This FragmentSwitch takes three arguments and no byte. The other two FragmentSwitch
        // calls, sessionSwitch and initializerSwitch, end with bytes 0 and 2.
        FragmentSwitch notificationClient = new FragmentSwitch(appContext, uiContext, configClock);
        Provider3 hmsProvider = config.hmsProvider;
        ScopedProvider notificationPreferences = new ScopedProvider(notificationClient, hmsProvider, clearcutLogger, callbackForwarder, (byte) 19);
        ProviderMapper verificationMapper = new ProviderMapper(verificationProvider, callbackForwarder, (byte) 27);
        ClockSource processClock = new ClockSource(appContext, (byte) 29);
        Provider3 processStats = config.processStats;
        ScopedProvider processStatsDriver = new ScopedProvider(processClock, processStats, clearcutLogger, callbackForwarder, (byte) 20);
        Provider3 intentLogger = config.intentLogger;
        ProviderMapper intentLoggerDriver = new ProviderMapper(intentLogger, callbackForwarder, (byte) 26);
        Provider3 avidReporter = config.avidReporter;
        CompositeProvider avidProvider = new CompositeProvider(avidReporter, clearcutLogger, callbackForwarder, (byte) 3);
        Provider3 avidSettings = config.avidSettings;
        AssetLoader liveEvents = new AssetLoader(avidSettings, (byte) 29);
        ProviderSink liveEventsSink = new ProviderSink(liveEvents, callbackForwarder, (byte) 11);
        Provider3 signInOptions = config.signInOptions;
        StateSource gameState = new StateSource(signInOptions, appContext, (byte) 7);
        ProviderSink gamesAuth = new ProviderSink(gameState, callbackForwarder, (byte) 13);
        // callbackAssets and loggingAssets both wrap callbackForwarder, with bytes 26 and 25. The
        // first is added with add, the second with addAll.
        AssetLoader callbackAssets = new AssetLoader(callbackForwarder, (byte) 26);
        Provider3 storageClient = config.storageClient;
        AssetLoader storageAssets = new AssetLoader(storageClient, (byte) 28);
        ProviderSink storageSink = new ProviderSink(storageAssets, callbackForwarder, (byte) 9);
        AssetLoader reviewAssets = new AssetLoader(reviewLauncher, (byte) 24);
        Provider3 samplingInfo = config.samplingInfo;
        ScopedProvider samplingDriver = new ScopedProvider(reviewAssets, samplingInfo, clearcutLogger, callbackForwarder, (byte) 15);
        ClockSource rewardClock = new ClockSource(appContext, (byte) 27);
        ProviderSink rewardSink = new ProviderSink(rewardClock, callbackForwarder, (byte) 14);
        ContextHolder viewTrackerHolder = ContextHolder.ofNullable(impressionTracker);
        ProviderCaster visibilityTracker = new ProviderCaster(viewTrackerHolder, (byte) 1);
        ProviderSink visibilitySink = new ProviderSink(visibilityTracker, callbackForwarder, (byte) 3);
        Provider3 adManager = config.adManager;
        ProviderLookup adManagerLookup = new ProviderLookup(adManager, this.sessionStore, sharedFlags, (byte) 18);
        ProviderSink adManagerSink = new ProviderSink(adManagerLookup, callbackForwarder, (byte) 4);
        AssetLoader loggingAssets = new AssetLoader(callbackForwarder, (byte) 25);
        AssetLoader viewAssets = new AssetLoader(viewProvider, (byte) 27);
        ProviderSink viewSink = new ProviderSink(viewAssets, callbackForwarder, (byte) 8);
        SessionProvider sessionState = new SessionProvider(this.sessionStore, (byte) 4);
        ProviderSink sessionSink = new ProviderSink(sessionState, callbackForwarder, (byte) 7);
        Provider3 sessionValidator = config.sessionValidator;
        SessionBinding sessionBinding = new SessionBinding(this.sessionStore, sessionValidator);
        ProviderJoin sessionBindingJoin = new ProviderJoin(sessionBinding, callbackForwarder, (byte) 29);
        ClockSource linkClock = new ClockSource(appContext, (byte) 20);
        Provider3 measurementProvider = config.measurementProvider;
        LinkedProvider measurementLink = new LinkedProvider(linkClock, measurementProvider, clearcutLogger, (byte) 1);
        // sessionSwitch combines appContext, sessionStore and uiContext. Its sink with byte 12 is
        // what enters the initializer set.
        FragmentSwitch sessionSwitch = new FragmentSwitch(appContext, this.sessionStore, uiContext, (byte) 0);
        ProviderSink sessionSwitchSink = new ProviderSink(sessionSwitch, callbackForwarder, (byte) 12);
        ContextBinding uiBinding = new ContextBinding(uiContext, (byte) 1);
        Provider3 inspectorProvider = config.inspectorProvider;
        ScopedProvider inspectorScope = new ScopedProvider(uiBinding, inspectorProvider, clearcutLogger, callbackForwarder, (byte) 16);
        ClockSource contextClock = new ClockSource(appContext, (byte) 25);
        // Unlike the surrounding sinks, this one pairs its clock with appContext instead of
        // callbackForwarder. It is also added with addAll rather than add.
        ProviderSink contextClockSink = new ProviderSink(contextClock, appContext, (byte) 6);
        Provider3 stateProvider = config.stateProvider;
        StateSource contextState = new StateSource(appContext, stateProvider, (byte) 6);
        Provider3 topicsProvider = config.topicsProvider;
        ScopedProvider topicsScope = new ScopedProvider(contextState, topicsProvider, clearcutLogger, callbackForwarder, (byte) 18);
        ClockSource topicsClock = new ClockSource(appContext, (byte) 21);
        ProviderSink topicsSink = new ProviderSink(topicsClock, callbackForwarder, (byte) 2);
        // errorConfig and platformErrorListener both start from featureProvider.
        // platformErrorListener feeds jsInjector, nativeCreative and six CountHolder nodes with
        // bytes 27, 28, 24, 23, 25 and 26, so each value from 23 to 28 is used once.
        Provider3 errorConfig = Provider3.cached(new ProviderLookup(featureProvider, logger, this.sessionStore, (byte) 3));
        Provider3 platformErrorListener = Provider3.cached(new ProviderMapper(featureProvider, errorConfig, (byte) 8));
        // jsInjector is shared by the two RequestFactory nodes: nativeCreative here and
        // adLoaderProvider later.
        WrappedProvider jsInjector = new WrappedProvider(platformErrorListener, (byte) 25);
        Provider3 nativeConfig = config.nativeConfig;
        Provider3 secureSignals = config.secureSignals;
        Provider3 contextsProvider = config.contextsProvider;
        // nativeCreative takes nine inputs, including loggingSink, platformCapabilities and
        // secureSignals. It becomes one of the initializer entries.
        RequestFactory nativeCreative = new RequestFactory(appContext, jsInjector, nativeConfig, platformErrorListener, loggingSink, this.sessionStore, platformCapabilities, secureSignals, contextsProvider);
        ConfigFactory setupCallback = new ConfigFactory(featureProvider, this.sessionStore, contextsProvider, (byte) 1);
        ProviderCaster signalTypeCaster = new ProviderCaster(this.signalTypes, (byte) 0);
        // This SessionStore with byte 0 is separate from this.sessionStore and is reached only
        // through executorBinder.
        SessionStore executorSession = new SessionStore(executor, (byte) 0);
        ComponentBinder executorBinder = new ComponentBinder(executorSession, (byte) 25);
        ProviderCaster adIdentifierCaster = new ProviderCaster(adIdentifierHolder, (byte) 2);
        ProviderJoin sessionLogger = new ProviderJoin(this.sessionStore, logger, (byte) 28);
        Provider3 capabilityBinding = Provider3.cached(new BindingProvider(capabilityProvider, appContext, this.sessionStore, contextsProvider));
        ProviderMapper capabilityMapper = new ProviderMapper(capabilityBinding, callbackForwarder, (byte) 23);
        Provider3 reporterAssets = Provider3.cached(new AssetLoader(eventReporter, (byte) 22));
        Provider3 configurationService = config.configurationService;
        Provider3 executionExtension = config.executionExtension;
        // monitoringProvider takes reporterAssets and eventReporter together. reporterAssets is
        // itself an AssetLoader over eventReporter, and rtbMapper reuses both.
        ProviderPredicate monitoringProvider = new ProviderPredicate(callbackForwarder, sharedFlags, configurationService, this.adSource, this.sessionStore, reporterAssets, eventReporter, executionExtension);
        GateCaller sessionGate = new GateCaller(this.sessionManager, (byte) 0);
        CacheFactory reviewCache = new CacheFactory(appContext, reviewLauncher, callbackForwarder, (byte) 2);
        ClockSource topicsApiClock = new ClockSource(appContext, (byte) 19);
        TaskFactory requestTask = new TaskFactory(adRequestObserver, appContext, callbackForwarder, topicsApiClock, this.sessionStore, uiContext, (byte) 9);
        // Forty-two add calls and two addAll calls follow, at loggingAssets and contextClockSink,
        // matching builder(42, 2) and giving 44 entries in all.
        ListBuilder initializerBuilder = ProviderSet.builder(42, 2);
        initializerBuilder.add(analyticsInit);
        initializerBuilder.add(sessionEventJoin);
        initializerBuilder.add(impressionReporter);
        initializerBuilder.add(installPing);
        initializerBuilder.add(privacySettings);
        initializerBuilder.add(stateLogger);
        initializerBuilder.add(omidSettings);
        initializerBuilder.add(clearcutForwarder);
        initializerBuilder.add(pingStatisticsManager);
        initializerBuilder.add(notificationPreferences);
        initializerBuilder.add(verificationMapper);
        initializerBuilder.add(processStatsDriver);
        initializerBuilder.add(intentLoggerDriver);
        initializerBuilder.add(avidProvider);
        initializerBuilder.add(liveEventsSink);
        initializerBuilder.add(gamesAuth);
        initializerBuilder.add(callbackAssets);
        initializerBuilder.add(storageSink);
        initializerBuilder.add(samplingDriver);
        initializerBuilder.add(rewardSink);
        initializerBuilder.add(visibilitySink);
        initializerBuilder.add(adManagerSink);
        initializerBuilder.addAll(loggingAssets);
        initializerBuilder.add(viewSink);
        initializerBuilder.add(sessionSink);
        initializerBuilder.add(sessionBindingJoin);
        initializerBuilder.add(measurementLink);
        initializerBuilder.add(sessionSwitchSink);
        initializerBuilder.add(inspectorScope);
        initializerBuilder.addAll(contextClockSink);
        initializerBuilder.add(topicsScope);
        initializerBuilder.add(topicsSink);
        initializerBuilder.add(nativeCreative);
        initializerBuilder.add(setupCallback);
        initializerBuilder.add(signalTypeCaster);
        initializerBuilder.add(executorBinder);
        initializerBuilder.add(adIdentifierCaster);
        initializerBuilder.add(sessionLogger);
        initializerBuilder.add(capabilityMapper);
        // config.sdkProvider goes into the set directly, with no local wrapper around it.
        initializerBuilder.add(config.sdkProvider);
        initializerBuilder.add(monitoringProvider);
        initializerBuilder.add(sessionGate);
        initializerBuilder.add(reviewCache);
        initializerBuilder.add(requestTask);
        // initializers is consumed only by initializerSwitch.
        ProviderSet initializers = initializerBuilder.build();
        Provider3 osCommands = config.osCommands;
        // loaderProvider must be assigned before initializerSwitch uses it on the next line. It is
        // also read by moduleWiring, cacheProvider, renderTask, presenter and networkRenderer.
        this.loaderProvider = Provider3.cached(new GateCaller(osCommands, (byte) 8));
        FragmentSwitch initializerSwitch = new FragmentSwitch(appContext, initializers, this.loaderProvider, (byte) 2);
        // trackingMacros feeds two nodes: macroWrapper here and the consentProvider field near the
        // end.
        Provider3 trackingMacros = Provider3.cached(new ScopedProvider(featureProvider, secureSignals, this.sessionStore, this.sessionManager, (byte) 5));
        Provider3 macroWrapper = Provider3.cached(new WrappedProvider(trackingMacros, (byte) 0));
        ListBuilder videoServiceBuilder = ProviderSet.builder(0, 1);
        videoServiceBuilder.addAll(macroWrapper);
        ProviderSet videoServices = videoServiceBuilder.build();
        // interstitialServiceProvider lists a single entry, macroWrapper added through addAll,
        // matching builder(0, 1).
        Provider3 interstitialServiceProvider = Provider3.cached(new ListProvider(videoServices, (byte) 16));
        // adModuleFactory brings together serviceSink, initializerSwitch, adCallbackRouter and
        // sessionStore, among others. It is consumed by moduleCombiner and again by
        // adRequestProvider.
        ModuleFactory adModuleFactory = new ModuleFactory(serviceSink, uiContext, eventTemplates, appClock, moduleConfig, adCallbackRouter, adRequestObserver, coroutineLauncher, initializerSwitch, this.sessionStore, interstitialServiceProvider);
        ProviderCombiner moduleCombiner = new ProviderCombiner(appContext, adModuleFactory, responseFactory, identityJoin, adRequestObserver, (byte) 8);
        // clearcutSender is wrapped twice by AssetLoader: byte 20 in winnerNotificationSender and
        // byte 21 in the urlProvider field.
        Provider3 clearcutSender = Provider3.cached(new ProviderJoin(moduleCombiner, adRequestObserver, (byte) 25));
        Provider3 winnerNotificationSender = Provider3.cached(new AssetLoader(clearcutSender, (byte) 20));
        // Five adds and two addAll calls (bannerService, bannerComponent), matching builder(5, 2).
        ListBuilder winnerBuilder = ProviderSet.builder(5, 2);
        winnerBuilder.add(loggingGate);
        winnerBuilder.add(eligibilityReporter);
        winnerBuilder.add(trafficClassifier);
        winnerBuilder.addAll(bannerService);
        winnerBuilder.addAll(bannerComponent);
        winnerBuilder.add(interstitialService);
        winnerBuilder.add(winnerNotificationSender);
        ProviderSet winnerCallbacks = winnerBuilder.build();
        // assetLoaderBanner joins the scheduler with the seven winner callbacks. The presenter is
        // its only consumer in this constructor.
        this.assetLoaderBanner = Provider3.cached(new ProviderJoin(scheduler, winnerCallbacks, (byte) 11));
        CountHolder lifecycleCounter = new CountHolder(platformErrorListener, (byte) 27);
        Provider3 interstitialManager = Provider3.cached(new DelegatingProvider(eligibility, (byte) 26));
        // adViewProvider takes seven inputs and no byte. firstPartyRenderer, also a
        // RendererFactory, ends with byte 3.
        Provider3 adViewProvider = Provider3.cached(new RendererFactory(appContext, this.sessionStore, uiContext, adRequestObserver, appStateInfo, osCommands, viewProvider));
        Provider3 bannerManager = Provider3.cached(new WrappedProvider(adViewProvider, (byte) 22));
        Provider3 contentViewProvider = config.contentViewProvider;
        Provider3 compositeViewProvider = Provider3.cached(new WrappedProvider(contentViewProvider, (byte) 20));
        Provider3 contentUrlSetting = Provider3.cached(new DelegatingProvider(loadSequence, (byte) 27));
        AssetLoader vastTracking = new AssetLoader(this.rendererProvider, (byte) 8);
        BannerLoader omCapabilities = new BannerLoader(scheduler, (byte) 11);
        AssetLoader vastXmlProvider = new AssetLoader(this.webViewProvider, (byte) 14);
        StateSource optInState = new StateSource(appContext, signInOptions, (byte) 5);
        Provider3 webViewXmlTracking = Provider3.cached(new ComponentBinder(optInState, (byte) 22));
        Provider3 optOutSettings = config.optOutSettings;
        this.settingsManagerFactory = Provider3.cached(new StateSource(appContext, optOutSettings, (byte) 4));
        Provider3 contentUrlFlowManager = Provider3.cached(new AssetLoader(this.settingsManagerFactory, (byte) 17));
        // settingsClock is the SessionTimer with byte 0. It is the last of the eleven adView
        // entries.
        Provider3 settingsClock = Provider3.cached(new SessionTimer(reviewManager, (byte) 0));
        // Nine adds and two addAll calls (vastTracking, omCapabilities), matching builder(9, 2).
        ListBuilder adViewBuilder = ProviderSet.builder(9, 2);
        adViewBuilder.add(lifecycleCounter);
        adViewBuilder.add(interstitialManager);
        adViewBuilder.add(bannerManager);
        adViewBuilder.add(compositeViewProvider);
        adViewBuilder.add(contentUrlSetting);
        adViewBuilder.addAll(vastTracking);
        adViewBuilder.addAll(omCapabilities);
        adViewBuilder.add(vastXmlProvider);
        adViewBuilder.add(webViewXmlTracking);
        adViewBuilder.add(contentUrlFlowManager);
        adViewBuilder.add(settingsClock);
        ProviderSet adViewComponents = adViewBuilder.build();
        // adViewManager is shared by moduleWiring and networkRendererJoin.
        ListProvider adViewManager = new ListProvider(adViewComponents, (byte) 11);
        Provider3 requestInspector = config.requestInspector;
        ModuleWiring moduleWiring = new ModuleWiring(instanceHolder, appContext, uiContext, this.sessionStore, sharedFlags, this.loaderProvider, platformCapabilities, callbackForwarder, requestInspector, adViewManager);
        ClockSource measurementClock = config.measurementClock;
        ComponentBinder measurementNpa = new ComponentBinder(measurementClock, (byte) 3);
        CountHolder inspectorServerData = new CountHolder(viewProvider, (byte) 8);
        CountHolder deviceTier = new CountHolder(settingsProvider, (byte) 9);
        // The three device-setting entries are keyed by strings. The size argument 3 matches the
        // puts.
        ServiceMapBuilder deviceSettingBuilder = ServiceMap.builder(3);
        deviceSettingBuilder.put("setAppMeasurementNPA", measurementNpa);
        deviceSettingBuilder.put("setInspectorServerData", inspectorServerData);
        deviceSettingBuilder.put("SetDeviceTier", deviceTier);
        ServiceMap deviceSettings = deviceSettingBuilder.build();
        CountHolder cookieSetting = new CountHolder(this.adSource, (byte) 11);
        CountHolder renderInBrowser = new CountHolder(storageClient, (byte) 10);
        // Four SettingProvider nodes are built over adRequestObserver, with bytes 0 to 3, each
        // used once. Only the byte 0 one goes through the cached wrapper.
        Provider3 urlOptOut = Provider3.cached(new SettingProvider(adRequestObserver, (byte) 0));
        SettingProvider verticalOptOut = new SettingProvider(adRequestObserver, (byte) 1);
        ClockSource consentConfig = new ClockSource(appContext, (byte) 9);
        CountHolder inspectorGesture = new CountHolder(viewProvider, (byte) 7);
        CountHolder testMode = new CountHolder(viewProvider, (byte) 12);
        // This entry is a LazyProvider built from ConsentDefaults.instance, not a node constructed
        // from other graph parts.
        LazyProvider privacyConsent = LazyProviders.of(ConsentDefaults.instance);
        ComponentBinder topicsApi = new ComponentBinder(topicsApiClock, (byte) 2);
        SettingProvider inflightLimit = new SettingProvider(adRequestObserver, (byte) 3);
        SettingProvider queueCapacity = new SettingProvider(adRequestObserver, (byte) 2);
        // The size argument 11 matches the eleven puts that follow.
        ServiceMapBuilder requestSettingBuilder = ServiceMap.builder(11);
        requestSettingBuilder.put("setCookie", cookieSetting);
        requestSettingBuilder.put("setRenderInBrowser", renderInBrowser);
        requestSettingBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        requestSettingBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        requestSettingBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        requestSettingBuilder.put("setInspectorGesture", inspectorGesture);
        requestSettingBuilder.put("setTestMode", testMode);
        requestSettingBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        requestSettingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApi);
        requestSettingBuilder.put("setZenithTotalInflightAdLimit", inflightLimit);
        requestSettingBuilder.put("setZenithDefaultQueueCapacity", queueCapacity);
        ServiceMap requestSettings = requestSettingBuilder.build();
        // settingsJoin merges the device map and the request map. It is used only by
        // adRequestProvider.
        ProviderJoin settingsJoin = new ProviderJoin(deviceSettings, requestSettings, (byte) 1);
        Provider3 loaderSource = config.loaderSource;
        Provider3 queueProvider = config.queueProvider;
        CompositeProvider loaderComposite = new CompositeProvider(loaderSource, queueProvider, optOutSettings, (byte) 1);
        // sessionExecutor joins the executor with sessionManager. It is read by eventPipeline,
        // recursiveRenderer, presenter and adRequestProvider.
        this.sessionExecutor = Provider3.cached(new ProviderJoin(executor, this.sessionManager, (byte) 9));
        // eventPipeline joins eventClient, featureProvider, the loader composite, sessionExecutor
        // and requestInspector. It feeds adLoaderProvider, recursiveRenderer, renderTask and
        // presenter.
        Provider3 eventPipeline = Provider3.cached(new ProviderCombiner(eventClient, featureProvider, loaderComposite, this.sessionExecutor, requestInspector, (byte) 11));
        SessionStore requestSession = new SessionStore(executor, (byte) 2);
        Provider3 stateDefaults = Provider3.cached(StateDefaults.instance);
        this.adLoaderProvider = Provider3.cached(new RequestFactory(eventPipeline, uiContext, jsInjector, nativeConfig, appContext, requestSession, stateDefaults, featureProvider, capabilityProvider));
        // graphHolder wraps this while the constructor is still running. Fields assigned below
        // this line, starting with cacheProvider and sessionTimer, are not yet set when the holder
        // is created. It is passed to rtbPair, firstPartyRenderer, thirdPartyBinding and
        // customRenderer.
        ContextHolder graphHolder = ContextHolder.of(this);
        ProviderPair rtbPair = new ProviderPair(this.adSource, graphHolder, (byte) 5);
        ProviderMapper rtbMapper = new ProviderMapper(reporterAssets, eventReporter, (byte) 22);
        Provider3 rendererSwitcher = config.rendererSwitcher;
        ScopedProvider rtbRenderer = new ScopedProvider(serviceSink, rendererSwitcher, rtbPair, rtbMapper, (byte) 3);
        // cacheProvider must be assigned before firstPartyModule reads it.
        this.cacheProvider = Provider3.cached(new CacheFactory(appContext, callbackForwarder, this.loaderProvider, (byte) 0));
        // sessionTimer must be set here, because both firstPartyModule and recursiveRenderer read
        // this.sessionTimer.
        this.sessionTimer = new SessionTimer(reviewManager, (byte) 2);
        ComponentBinder bindingComponent = config.bindingComponent;
        Provider3 pageProvider = config.pageProvider;
        Provider3 queryProvider = config.queryProvider;
        Provider3 networkSettings = config.networkSettings;
        // firstPartyModule takes eleven graph inputs plus byte 5. firstPartyRenderer wraps it, and
        // firstPartyBanner binds that result with byte 9.
        Provider3 firstPartyModule = Provider3.cached(new ModuleFactory(this.adSource, capabilityProvider, this.cacheProvider, uiContext, bindingComponent, viewRepository, this.sessionTimer, pageProvider, queryProvider, optOutSettings, networkSettings, (byte) 5));
        Provider3 firstPartyLookup = Provider3.cached(new ProviderLookup(this.adSource, uiContext, this.sessionStore, (byte) 4));
        Provider3 contextProvider = config.contextProvider;
        RendererFactory firstPartyRenderer = new RendererFactory(graphHolder, this.adSource, contextProvider, firstPartyModule, this.sessionStore, firstPartyLookup, platformCapabilities, (byte) 3);
        ComponentBinder firstPartyBanner = new ComponentBinder(firstPartyRenderer, (byte) 9);
        SessionStore recursiveSession = new SessionStore(executor, (byte) 4);
        CallbackAdapter recursiveCallbacks = new CallbackAdapter(multiCallbackHandler, (byte) 1);
        BannerLoader recursiveLoader = new BannerLoader(scheduler, (byte) 14);
        MetadataSource recursiveMetadata = new MetadataSource(context, (byte) 1);
        Provider3 recursiveTimer = Provider3.cached(new SessionTimer(reviewManager, (byte) 1));
        // recursiveRenderer takes ten inputs and no byte. It reaches the registry twice: alone
        // under one key and inside rendererSwitcherJoin under another.
        ModuleWiring recursiveRenderer = new ModuleWiring(instanceHolder, recursiveSession, recursiveCallbacks, recursiveLoader, recursiveMetadata, this.sessionTimer, networkBinder, recursiveTimer, eventPipeline, this.sessionExecutor);
        ViewBinding thirdPartyBinding = new ViewBinding(this.adSource, graphHolder, contextProvider, (byte) 0);
        Provider3 thirdPartyRenderer = config.thirdPartyRenderer;
        ScopedProvider thirdPartyBanner = new ScopedProvider(serviceSink, rendererSwitcher, thirdPartyRenderer, thirdPartyBinding, (byte) 13);
        // rendererSwitcherJoin holds the same recursiveRenderer and thirdPartyBanner instances
        // that are also registered on their own.
        ProviderJoin rendererSwitcherJoin = new ProviderJoin(recursiveRenderer, thirdPartyBanner, (byte) 7);
        CallbackAdapter customCallbacks = new CallbackAdapter(multiCallbackHandler, (byte) 0);
        ProviderCombiner customRenderer = new ProviderCombiner(this.adSource, graphHolder, serviceSink, rendererSwitcher, customCallbacks);
        // Renderers looked up by name
        ServiceMapBuilder rendererBuilder = ServiceMap.builder(6);
        rendererBuilder.put("RtbRendererBanner", rtbRenderer);
        rendererBuilder.put("FirstPartyRendererBanner", firstPartyBanner);
        rendererBuilder.put("RecursiveRendererSwitcher", rendererSwitcherJoin);
        rendererBuilder.put("ThirdPartyRendererBanner", thirdPartyBanner);
        rendererBuilder.put("CustomRenderer", customRenderer);
        rendererBuilder.put("RecursiveRendererBanner", recursiveRenderer);
        // Six puts, matching builder(6). thirdPartyBanner and recursiveRenderer each reach the map
        // both directly and through the switcher join.
        ServiceMap renderers = rendererBuilder.build();
        this.rendererRegistry = Provider3.cached(new ComponentBinder(renderers, (byte) 11));
        // renderTask combines the registry, eventPipeline and adLoaderProvider, so all three must
        // exist before it is built. The presenter receives it together with them.
        TaskFactory renderTask = new TaskFactory(appContext, this.loaderProvider, callbackForwarder, this.rendererRegistry, eventPipeline, this.adLoaderProvider);
        // presenter takes twelve inputs, gathering most shared nodes: serviceSink, eventPipeline,
        // assetLoaderBanner, adLoaderProvider, the registry, sessionExecutor, loaderProvider and
        // renderTask.
        PresenterFactory presenter = new PresenterFactory(appContext, serviceSink, eventPipeline, this.assetLoaderBanner, this.adLoaderProvider, requestInspector, this.rendererRegistry, callbackForwarder, this.sessionExecutor, this.loaderProvider, renderTask, platformCapabilities);
        CountHolder errorCounter = new CountHolder(platformErrorListener, (byte) 28);
        Provider3 eligibilityProvider = Provider3.cached(new DelegatingProvider(eligibility, (byte) 24));
        ListBuilder errorListenerBuilder = ProviderSet.builder(2, 0);
        errorListenerBuilder.add(errorCounter);
        errorListenerBuilder.add(eligibilityProvider);
        ProviderSet errorListenerSet = errorListenerBuilder.build();
        // errorListeners lists two entries: the CountHolder with byte 28 and the eligibility
        // wrapper with byte 24.
        Provider3 errorListeners = Provider3.cached(new ListProvider(errorListenerSet, (byte) 15));
        // emptyHolder is built from null and passed to adRequestProvider.
        ContextHolder emptyHolder = ContextHolder.ofNullable(null);
        ClockSource networkClock = new ClockSource(appContext, (byte) 15);
        StateSource stateSource = config.stateSource;
        ComponentBinder stateBinder = new ComponentBinder(stateSource, (byte) 23);
        StateStore stateStore = config.stateStore;
        Provider3 assetProvider = config.assetProvider;
        Provider3 sharedPreferences = config.sharedPreferences;
        // networkTask is read twice: by networkJoin with networkClock, and by adSourceTask with
        // the adSource assets.
        TaskFactory networkTask = new TaskFactory(appContext, stateStore, stateBinder, assetProvider, osCommands, sharedPreferences, (byte) 4);
        ProviderJoin networkJoin = new ProviderJoin(networkClock, networkTask, (byte) 23);
        AssetLoader adSourceAssets = new AssetLoader(this.adSource, (byte) 19);
        ProviderJoin adSourceTask = new ProviderJoin(adSourceAssets, networkTask, (byte) 21);
        TaskFactory networkRenderer = new TaskFactory(appContext, this.sessionStore, adSourceTask, callbackForwarder, responseFactory, this.loaderProvider, (byte) 3);
        // A one-entry map under "Network", with an expected size of 1.
        LinkedHashMap networkMap = ProviderMap.withExpectedSize(1);
        networkMap.put("Network", networkRenderer);
        NamedProviderMap networkRenderers = new NamedProviderMap(networkMap);
        ProviderJoin networkRendererJoin = new ProviderJoin(networkRenderers, adViewManager, (byte) 22);
        // adRequestProvider is assembled from eleven nodes, so every one of them must already
        // exist. That is why it comes after the presenter, the settings maps and the network
        // renderers.
        this.adRequestProvider = Provider3.cached(new ModuleFactory(moduleWiring, this.sessionStore, serviceSink, settingsJoin, presenter, errorListeners, emptyHolder, networkJoin, adModuleFactory, networkRendererJoin, this.sessionExecutor));
        // None of the fields assigned from here on is read again in this constructor. They are
        // only exposed to callers.
        this.rendererAssets = new AssetLoader(this.rendererProvider, (byte) 6);
        this.delayHolder = new FlagHolder((byte) 20);
        this.requestCounter = new CountHolder(platformErrorListener, (byte) 24);
        this.rendererPreloader = new AssetLoader(this.rendererProvider, (byte) 4);
        this.bannerLoader = new BannerLoader(scheduler, (byte) 5);
        this.sessionSource = new SessionStore(executor, (byte) 1);
        nativeAdLoader = new BannerLoader(scheduler, (byte) 10);
        measurementHolder = new CountHolder(platformErrorListener, (byte) 23);
        countdownProvider = Provider3.cached(new DelegatingProvider(eligibility, (byte) 21));
        rendererCache = new AssetLoader(this.rendererProvider, (byte) 10);
        interstitialLoader = new BannerLoader(scheduler, (byte) 1);
        impressionCounter = new CountHolder(platformErrorListener, (byte) 25);
        interstitialProvider = Provider3.cached(new DelegatingProvider(eligibility, (byte) 23));
        rendererTracker = new AssetLoader(this.rendererProvider, (byte) 11);
        rewardLoader = new BannerLoader(scheduler, (byte) 4);
        timeoutHolder = new FlagHolder((byte) 24);
        blockHolder = new FlagHolder((byte) 26);
        videoLoader = new BannerLoader(scheduler, (byte) 13);
        cookieProvider = Provider3.cached(new CountHolder(platformErrorListener, (byte) 26));
        consentProvider = Provider3.cached(new CountHolder(trackingMacros, (byte) 29));
        eventProvider = Provider3.cached(new DelegatingProvider(eligibility, (byte) 25));
        signalsProvider = Provider3.cached(new DelegatingProvider(loadSequence, (byte) 29));
        contentProvider = Provider3.cached(new AssetLoader(this.settingsManagerFactory, (byte) 16));
        urlProvider = Provider3.cached(new AssetLoader(clearcutSender, (byte) 21));
        appOpenLoader = new BannerLoader(scheduler, (byte) 9);
        testModeHolder = new FlagHolder((byte) 22);
        // The two listeners join the list through addAll, matching builder(0, 2).
        AssetLoader videoPlayAssets = new AssetLoader(this.rendererProvider, (byte) 9);
        BannerLoader videoPlayLoader = new BannerLoader(scheduler, (byte) 12);
        ListBuilder videoPlayBuilder = ProviderSet.builder(0, 2);
        videoPlayBuilder.addAll(videoPlayAssets);
        videoPlayBuilder.addAll(videoPlayLoader);
        ProviderSet videoPlayListeners = videoPlayBuilder.build();
        videoPlayProvider = Provider3.cached(new ListProvider(videoPlayListeners, (byte) 14));
        mediaLoader = new BannerLoader(scheduler, (byte) 0);
        optOutHolder = new FlagHolder((byte) 27);
        searchLoader = new BannerLoader(scheduler, (byte) 3);
        metadataSource = new MetadataSource(context, (byte) 0);
        // This AssetLoader takes the metrics client and rendererProvider instead of the
        // provider-plus-byte form used elsewhere.
        rendererMetrics = new AssetLoader(metricsClient, this.rendererProvider);
        this.pageLoader = new BannerLoader(scheduler, (byte) 6);
        // The only FlagHolder built from the scheduler rather than from a byte.
        this.schedulerFlag = new FlagHolder(scheduler);
        this.topicLoader = new BannerLoader(scheduler, (byte) 15);
        this.resolverLoader = new BannerLoader(scheduler, (byte) 7);
        this.webViewAssets = new AssetLoader(this.webViewProvider, (byte) 13);
        deviceMetadata = new MetadataSource(context, (byte) 2);
        // registryProvider lists a single BannerLoader, byte 8, added through addAll, matching
        // builder(0, 1).
        BannerLoader registryLoader = new BannerLoader(scheduler, (byte) 8);
        ListBuilder registryBuilder = ProviderSet.builder(0, 1);
        registryBuilder.addAll(registryLoader);
        ProviderSet registrySet = registryBuilder.build();
        this.registryProvider = Provider3.cached(new ListProvider(registrySet, (byte) 7));
        this.flagSource = new FlagHolder((byte) 25);
        dataSource = new FlagHolder((byte) 23);
    }
}
