/*
 * Builds a provider graph for ad loading inside a single constructor, on top of the providers
 * exposed by an AppComponent, and keeps selected nodes as public final fields. Each step wraps
 * providers built earlier in a new factory, and some of these are wrapped again in
 * ScopedProvider.create, so the order of statements follows the data dependencies. The order runs
 * from request info and the loader, through the signal sets, event and response listener sets and
 * message handler maps, to the renderer map and finally the ad loader. Nodes such as
 * requestInfoProvider, loader, signalSources, cacheChain, networkState and signalsLink are passed
 * to several factories, so all of those consumers share one provider object. The per-event factory
 * fields are assembled last, from those same shared nodes.
 */
package unnamed;

import java.util.LinkedHashMap;

/* Component that wires the ad loading graph on top of the app component. */
public final class AdComponent {
  /**
   * Points back at this component; field initializers run before the constructor body, so it is
   * set before any statement below.
   */
  public final AdComponent self = this;

  /**
   * The application component handed to the constructor; its providers (context, time, executor,
   * consent, preferences and more) are inputs to most factories built below.
   */
  public final AppComponent appComponent;

  /**
   * Same module object that every EventModuleFactory in the constructor is built from.
   */
  public final AdEventModule adEventModule;

  /**
   * Built once from the request module and passed to many factories, among them the loader,
   * inspector state, cache state, reporter, renderers and the final ad loader, so they all read
   * request info through this one object; unlike most shared nodes it is not wrapped in
   * ScopedProvider.create.
   */
  public final RequestModuleFactory requestInfoProvider;

  /**
   * Scoped provider derived from requestInfoProvider; also an input to the loader, inspector
   * state, cache config, requestConfigSignal and requestParamsProvider.
   */
  public final ScopedProvider requestConfigProvider;

  /**
   * Built from the app inspector provider plus both request providers; also the source of two
   * SingleFactory listeners, one in the event set and one in the response set.
   */
  public final ScopedProvider inspectorStateProvider;

  /**
   * Combines the request module with the app context; consumed by signalChain, the cookie handler,
   * the web view loader signal, several renderers and the network request listener, so it is
   * assigned before all of them.
   */
  public final ScopedProvider adRequestProvider;

  /**
   * One-element set holding the shared StaticFactory; it is also wrapped as commonSignal inside
   * the large signal set.
   */
  public final SetProvider commonListeners;

  /**
   * Scoped wrapper over the app info provider; used by the signal collector, response factory,
   * loader state, renderer selector, ad manager and network request.
   */
  public final ScopedProvider appInfoStateProvider;

  /**
   * Pairs the event module with the seven contributions of eventSet; it is also an input to the ad
   * manager.
   */
  public final ScopedProvider eventListenersProvider;

  /**
   * Context paired with the app ad size provider; two listeners read it, one in the response set
   * and adSizeListenersProvider.
   */
  public final ScopedProvider adSizeStateProvider;

  /**
   * Combines the request module with requestConfigProvider; used by loader module state, the
   * recursive renderer, the ad manager and the final ad loader.
   */
  public final ScopedProvider requestParamsProvider;

  /**
   * Controller built from loader module state, the shared cacheSource and app providers; the
   * renderer selector and the ad manager both receive this same instance.
   */
  public final ScopedProvider rendererControllerProvider;

  /**
   * Built from context, executor and appInfoStateProvider; the scoped first-party loader takes it
   * as input.
   */
  public final ScopedProvider loaderStateProvider;

  /**
   * Top node of the graph, assigned only after every one of its eleven inputs exists.
   */
  public final ScopedProvider adLoaderProvider;

  /**
   * Click, impression, open, close, native and failure listeners are all SingleFactory wrappers
   * over the same networkState, differing only in the tag argument.
   */
  public final SingleFactory clickListeners;

  public final StatelessFactory clickEventFactory;

  public final MessageHandlerFactory clickHandlerFactory;

  public final SingleFactory impressionListeners;

  public final EventModuleFactory impressionEventFactory;

  /**
   * Derived from a scoped ExecutorHolder instance that nothing else in the constructor uses.
   */
  public final DerivedFactory impressionExecutorFactory;

  public final RequestModuleFactory requestIdFactory;

  public final EventModuleFactory openEventFactory;

  public final MessageHandlerFactory openHandlerFactory;

  /**
   * One of six scoped DerivedFactory nodes built over signalsLink.
   */
  public final ScopedProvider openListenersProvider;

  public final SingleFactory openListeners;

  public final EventModuleFactory closeEventFactory;

  public final StatelessFactory closeStateFactory;

  /**
   * Click, open, close and reward handlers are MessageHandlerFactory instances over the shared
   * cacheChain.
   */
  public final MessageHandlerFactory closeHandlerFactory;

  public final ScopedProvider closeListenersProvider;

  public final SingleFactory closeListeners;

  public final EventModuleFactory leftApplicationEventFactory;

  public final StatelessFactory leftApplicationStateFactory;

  public final StatelessFactory rewardStateFactory;

  public final EventModuleFactory rewardEventFactory;

  public final ScopedProvider rewardHandlerProvider;

  /**
   * Unlike the other handler fields, built over cacheConfig rather than cacheChain.
   */
  public final ScopedProvider videoHandlerProvider;

  public final ScopedProvider videoListenersProvider;

  public final ScopedProvider appEventListenersProvider;

  /**
   * The only place nativeAdModule is used; it is combined with networkState.
   */
  public final SingleFactory nativeListeners;

  public final EventModuleFactory nativeEventFactory;

  /**
   * The only StatelessFactory built from a module instead of a byte tag.
   */
  public final StatelessFactory eventModuleStateFactory;

  public final ScopedProvider adSizeListenersProvider;

  public final ScopedProvider loadListenersProvider;

  /**
   * Consumer over a set made of two addAll contributions, one from networkState and one from the
   * event module.
   */
  public final ScopedProvider failureListenersProvider;

  public final EventModuleFactory loadEventFactory;

  public final StatelessFactory loadStateFactory;

  public final EventModuleFactory failureEventFactory;

  public final ScopedProvider adMetadataListenersProvider;

  public final StatelessFactory adMetadataStateFactory;

  public final StatelessFactory physicalClickStateFactory;

  /**
   * Takes the app component and seven modules; signalsModule and extrasModule are the two wrapped
   * with InstanceProvider.ofNullable, while the other modules go to their factories directly.
   */
  public AdComponent(AppComponent app, NativeAdModule nativeAdModule, AdEventModule eventModule, AdRequestModule requestModule, AdLoaderModule loaderModule, CustomRendererModule customRendererModule, SignalsModule signalsModule, ExtrasModule extrasModule) {
    this.appComponent = app;
    this.adEventModule = eventModule;
    // Scoped time source shared by the timeWrapper event listener and by cacheSignal, so both read
    // from one provider object.
    ScopedProvider timeSource = ScopedProvider.create(new ExecutorBoundFactory(app.contextProvider, app.timeProvider, (byte) 15));
    WrappingFactory timeWrapper = new WrappingFactory(timeSource, (byte) 4);
    // Reused by requestBuilder and later as an input to adLoader, so both see the same context
    // signal factory.
    ContextFactory contextSignals = new ContextFactory(app.contextProvider, (byte) 13);
    // Scoped defaults shared by requestBuilder and adLoader.
    ScopedProvider defaults = ScopedProvider.create(DefaultsHolder.INSTANCE);
    // Request builder combining context, context signals, request context, config and defaults;
    // stageBinding, signalsLink and the first-party loader all take this instance.
    ScopedProvider requestBuilder = ScopedProvider.create(new CompositeFactory(app.contextProvider, contextSignals, app.requestContextProvider, ConfigHolder.INSTANCE, defaults));
    InstanceProvider signalsModuleInstance = InstanceProvider.ofNullable(signalsModule);
    // Links requestBuilder with the signals module; six scoped DerivedFactory nodes are built from
    // it (signals listener, response-set entry, handler-set entry, and the open, close and video
    // listener fields).
    ScopedProvider signalsLink = ScopedProvider.create(new LinkingFactory(requestBuilder, signalsModuleInstance, (byte) 1));
    ScopedProvider signalsListener = ScopedProvider.create(new DerivedFactory(signalsLink, (byte) 22));
    // Assigned here, before its first use at the next line; every later factory taking
    // requestInfoProvider depends on this ordering.
    this.requestInfoProvider = new RequestModuleFactory(requestModule, (byte) 3);
    this.requestConfigProvider = ScopedProvider.create(new RequestDerivedFactory(this.requestInfoProvider, (byte) 2));
    StaticFactory shared = SharedHolder.INSTANCE;
    // Scoped loader reused by loaderState, loaderSetState, cacheSignal, responseFactory, the
    // first-party renderer and the ad manager.
    ScopedProvider loader = ScopedProvider.create(new LoaderFactory(app.contextProvider, app.configProvider, app.timeProvider, this.requestInfoProvider, this.requestConfigProvider, shared, app.adConfigProvider, app.deviceTierProvider));
    // Loader state feeding three derived nodes: one in the event set, one in the response set and
    // appEventListenersProvider.
    ScopedProvider loaderState = ScopedProvider.create(new TripleFactory(loader, app.configProvider, app.contextProvider, (byte) 1));
    ScopedProvider loaderListener = ScopedProvider.create(new DerivedFactory(loaderState, (byte) 28));
    // Links the network provider with the application instance; it is the source of every
    // SingleFactory network listener built below.
    ScopedProvider networkState = ScopedProvider.create(new LinkingFactory(app.networkProvider, app.applicationInstance, (byte) 2));
    SingleFactory networkListener = new SingleFactory(networkState, (byte) 5);
    EventModuleFactory eventListener = new EventModuleFactory(eventModule, (byte) 2);
    this.inspectorStateProvider = ScopedProvider.create(new ConfigFactory(app.inspectorProvider, this.requestInfoProvider, this.requestConfigProvider, (byte) 0));
    SingleFactory inspectorListener = new SingleFactory(this.inspectorStateProvider, (byte) 15);
    ScopedProvider signals = ScopedProvider.create(SignalsHolder.INSTANCE);
    ScopedProvider renderer = ScopedProvider.create(RendererHolder.INSTANCE);
    int mapFlags = MapProvider.flags;
    // LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER; the size of 2 matches
    // the two puts.
    LinkedHashMap stageMap = CollectionUtils.newLinkedHashMap(2);
    stageMap.put(PipelineStage.SIGNALS, signals);
    stageMap.put(PipelineStage.RENDERER, renderer);
    MapProvider stageProviders = new MapProvider(stageMap);
    // Binds requestBuilder to the two pipeline stage providers, then wraps the binding as a scoped
    // adapter for the source set.
    BinaryFactory stageBinding = new BinaryFactory(requestBuilder, stageProviders, (byte) 19);
    ScopedProvider stageAdapter = ScopedProvider.create(new AdapterFactory(stageBinding, (byte) 21));
    // The two builder arguments equal the number of add and addAll calls that follow, here 2 and
    // 0; every set builder below keeps the same match, so a new call needs its count updated.
    SetProviderBuilder listenerSetBuilder = SetProvider.builder(2, 0);
    listenerSetBuilder.add(ListenerHolder.INSTANCE);
    listenerSetBuilder.add(ObserverHolder.INSTANCE);
    SetProvider listenerSet = listenerSetBuilder.build();
    ScopedProvider loaderSetState = ScopedProvider.create(new CombinedFactory(loader, listenerSet, app.preferencesProvider, (byte) 13));
    ScopedProvider loaderSetListener = ScopedProvider.create(new SingleFactory(loaderSetState, (byte) 1));
    SingleFactory networkSetListener = new SingleFactory(networkState, (byte) 12);
    ScopedProvider settings = ScopedProvider.create(SettingsHolder.INSTANCE);
    ContextFactory storageContext = new ContextFactory(app.contextProvider, (byte) 16);
    BinaryFactory storageBinding = new BinaryFactory(storageContext, app.storageProvider, (byte) 24);
    BinaryFactory consentBinding = new BinaryFactory(storageBinding, app.consentProvider, (byte) 26);
    // Settings are bound on top of the consent binding, which is itself bound on top of the
    // storage binding, and that layering is then wrapped as a scoped adapter.
    BinaryFactory settingsBinding = new BinaryFactory(settings, consentBinding, (byte) 27);
    ScopedProvider settingsAdapter = ScopedProvider.create(new AdapterFactory(settingsBinding, (byte) 24));
    // Mixes both kinds of calls: stageAdapter and networkSetListener go through addAll, the other
    // two through add, giving the 2 and 2 passed here.
    SetProviderBuilder sourceSetBuilder = SetProvider.builder(2, 2);
    sourceSetBuilder.addAll(stageAdapter);
    sourceSetBuilder.add(loaderSetListener);
    sourceSetBuilder.addAll(networkSetListener);
    sourceSetBuilder.add(settingsAdapter);
    SetProvider sourceSet = sourceSetBuilder.build();
    SetConsumerFactory sourceConsumer = new SetConsumerFactory(sourceSet, (byte) 25);
    // Executor-bound consumer of sourceSet; passed to signalChain, adLoader, three renderers, the
    // ad manager and the final ad loader.
    ScopedProvider signalSources = ScopedProvider.create(new ExecutorBoundFactory(app.executorProvider, sourceConsumer, (byte) 16));
    this.adRequestProvider = ScopedProvider.create(new BinaryFactory(requestModule, app.contextProvider, (byte) 10));
    // Chains signalSources with adRequestProvider, which is why the field is assigned on the line
    // before.
    ScopedProvider signalChain = ScopedProvider.create(new ChainFactory(signalSources, this.adRequestProvider, (byte) 21));
    // From here to the signal set, each device or app signal is built from app providers and, in
    // most cases, paired with app.executorProvider through ExecutorBoundFactory, QuadFactory,
    // TrioFactory or ChainFactory.
    ManagerFactory sessionManager = new ManagerFactory(app.sessionProvider, this.requestInfoProvider, app.contextProvider, app.versionProvider);
    ExecutorBoundFactory sessionSignal = new ExecutorBoundFactory(sessionManager, app.executorProvider, (byte) 0);
    ContextFactory deviceContext = new ContextFactory(app.contextProvider, (byte) 26);
    ExecutorBoundFactory deviceSignal = new ExecutorBoundFactory(deviceContext, app.executorProvider, (byte) 10);
    TrioFactory webViewInfo = new TrioFactory(app.webViewProvider, app.userAgentProvider, app.packageInfoProvider, (byte) 2);
    ExecutorBoundFactory webViewInfoSignal = new ExecutorBoundFactory(webViewInfo, app.executorProvider, (byte) 1);
    ContextFactory displayContext = new ContextFactory(app.contextProvider, (byte) 24);
    ExecutorBoundFactory displaySignal = new ExecutorBoundFactory(displayContext, app.executorProvider, (byte) 5);
    BundleFactory appSetIdSignal = new BundleFactory(app.appSetIdFactory, app.appSetIdProvider, app.schedulerProvider, (byte) 1);
    QuadFactory attestationSignal = new QuadFactory(app.attestationFactory, app.attestationProvider, app.schedulerProvider, app.executorProvider, (byte) 17);
    QuadFactory adIdSignal = new QuadFactory(app.adIdFactory, app.adIdProvider, app.schedulerProvider, app.executorProvider, (byte) 19);
    ChainFactory sessionChainSignal = new ChainFactory(app.sessionProvider, app.executorProvider, (byte) 27);
    QuadFactory locationSignal = new QuadFactory(app.locationFactory, app.locationProvider, app.schedulerProvider, app.executorProvider, (byte) 20);
    ChainFactory batterySignal = new ChainFactory(app.batteryProvider, app.executorProvider, (byte) 26);
    TrioFactory networkStateSignal = new TrioFactory(app.networkStateProvider, app.schedulerProvider, app.executorProvider, (byte) 3);
    SingleFactory memoryInfo = new SingleFactory(app.memoryProvider, (byte) 29);
    ExecutorBoundFactory memorySignal = new ExecutorBoundFactory(memoryInfo, app.executorProvider, (byte) 11);
    ContextPairFactory displayInfo = new ContextPairFactory(app.displayProvider, app.contextProvider, (byte) 7);
    ExecutorBoundFactory displayMetricsSignal = new ExecutorBoundFactory(displayInfo, app.executorProvider, (byte) 13);
    SingleFactory executorSignal = new SingleFactory(app.executorProvider, (byte) 26);
    SingleFactory browserInfo = new SingleFactory(app.browserSettingsProvider, (byte) 28);
    ExecutorBoundFactory browserSignal = new ExecutorBoundFactory(browserInfo, app.executorProvider, (byte) 9);
    QuadFactory audioSignal = new QuadFactory(app.audioFactory, app.audioProvider, app.schedulerProvider, app.executorProvider, (byte) 15);
    ContextFactory packageContext = new ContextFactory(app.contextProvider, (byte) 27);
    ExecutorBoundFactory packageSignal = new ExecutorBoundFactory(packageContext, app.executorProvider, (byte) 14);
    // extrasModule reaches the signal set only through this instance wrapper and the ValueFactory
    // over it.
    InstanceProvider extrasInstance = InstanceProvider.ofNullable(extrasModule);
    ValueFactory extrasValue = new ValueFactory(extrasInstance, (byte) 1);
    ExecutorBoundFactory extrasSignal = new ExecutorBoundFactory(extrasValue, app.executorProvider, (byte) 3);
    CombinedFactory environmentInfo = new CombinedFactory(app.sdkEnvironmentProvider, this.requestInfoProvider, shared, (byte) 18);
    ExecutorBoundFactory environmentSignal = new ExecutorBoundFactory(environmentInfo, app.executorProvider, (byte) 4);
    SingleFactory executorSignalSet = new SingleFactory(app.executorProvider, (byte) 25);
    SingleFactory inspectorInfo = new SingleFactory(app.inspectorProvider, (byte) 27);
    ExecutorBoundFactory inspectorSignal = new ExecutorBoundFactory(inspectorInfo, app.executorProvider, (byte) 8);
    RequestDerivedFactory requestInfo = new RequestDerivedFactory(this.requestInfoProvider, (byte) 4);
    ExecutorBoundFactory requestSignal = new ExecutorBoundFactory(requestInfo, app.executorProvider, (byte) 7);
    ForwardingFactory permissionsInfo = new ForwardingFactory(this.requestInfoProvider, app.permissionsProvider);
    BinaryFactory permissionsSignal = new BinaryFactory(permissionsInfo, app.executorProvider, (byte) 29);
    SelectionFactory telephonySignal = new SelectionFactory(app.telephonyFactory, app.telephonyProvider, app.schedulerProvider, (byte) 1);
    ContextualFactory contextInfo = new ContextualFactory(app.contextProvider, this.requestInfoProvider, app.requestContextProvider, (byte) 0);
    ExecutorBoundFactory contextInfoSignal = new ExecutorBoundFactory(contextInfo, app.executorProvider, (byte) 12);
    QuadFactory storageInfoSignal = new QuadFactory(app.storageInfoFactory, app.storageInfoProvider, app.schedulerProvider, app.executorProvider, (byte) 16);
    ContextFactory localeContext = new ContextFactory(app.contextProvider, (byte) 25);
    ExecutorBoundFactory localeSignals = new ExecutorBoundFactory(localeContext, app.contextProvider, (byte) 6);
    QuadFactory screenSignal = new QuadFactory(app.screenFactory, app.screenProvider, app.schedulerProvider, app.executorProvider, (byte) 18);
    ContextFactory timezoneContext = new ContextFactory(app.contextProvider, (byte) 21);
    ExecutorBoundFactory timezoneSignal = new ExecutorBoundFactory(timezoneContext, app.executorProvider, (byte) 2);
    // Cache state from preferences, time and request info, chained with preferences at the next
    // line; cacheChain is shared by cacheSource, cacheSignal and every cache message handler.
    ScopedProvider cacheState = ScopedProvider.create(new CombinedFactory(app.preferencesProvider, app.timeProvider, this.requestInfoProvider, (byte) 3));
    ScopedProvider cacheChain = ScopedProvider.create(new ChainFactory(app.preferencesProvider, cacheState, (byte) 8));
    // Shared by cacheSignal and the renderer controller at its construction.
    SourceFactory cacheSource = new SourceFactory(cacheChain, (byte) 25);
    ControllerFactory cacheSignal = new ControllerFactory(app.contextProvider, cacheSource, app.threadPoolProvider, cacheChain, timeSource, this.requestInfoProvider, loader, app.cacheProvider, app.flagsProvider);
    ConfigFactory flagsSignal = new ConfigFactory(app.preferencesProvider, this.requestInfoProvider, app.flagsProvider, (byte) 1);
    // The set must exist before commonSignal wraps it and before the field is read by anything
    // else.
    SetProviderBuilder commonSetBuilder = SetProvider.builder(1, 0);
    commonSetBuilder.add(shared);
    this.commonListeners = commonSetBuilder.build();
    ValueFactory commonSignal = new ValueFactory(this.commonListeners, (byte) 0);
    RequestModuleFactory requestModuleInfo = new RequestModuleFactory(requestModule, (byte) 0);
    AdapterFactory requestModuleSignal = new AdapterFactory(requestModuleInfo, (byte) 25);
    ValueFactory signalsModuleSignal = new ValueFactory(signalsModuleInstance, (byte) 2);
    BinaryFactory requestTimeSignal = new BinaryFactory(this.requestInfoProvider, app.timeProvider, (byte) 28);
    ScopedProvider adConfigManager = ScopedProvider.create(new ManagerFactory(app.adConfigProvider, app.contextProvider, this.requestInfoProvider, app.flagsProvider));
    ChainFactory adConfigSignal = new ChainFactory(adConfigManager, app.executorProvider, (byte) 23);
    ScopedProvider webViewState = ScopedProvider.create(new SingleFactory(app.webViewProvider, (byte) 22));
    LoaderFactory webViewLoaderSignal = new LoaderFactory(app.executorProvider, shared, app.webViewCacheProvider, this.adRequestProvider, this.requestInfoProvider, webViewState, app.webViewProvider, app.idlessProvider);
    WrappingFactory requestConfigSignal = new WrappingFactory(this.requestConfigProvider, (byte) 0);
    TripleFactory versionSignal = new TripleFactory(app.contextProvider, app.versionProvider, app.executorProvider, (byte) 2);
    ContextFactory consentContext = new ContextFactory(app.contextProvider, (byte) 19);
    AssemblyFactory consentSignal = new AssemblyFactory(app.consentProvider, app.contextProvider, app.executorProvider, consentContext, this.requestInfoProvider, app.requestContextProvider, (byte) 9);
    // 39 add calls and 2 addAll calls (executorSignalSet and localeSignals) follow;
    // app.signalSourceProvider is the only entry taken straight from the app component.
    SetProviderBuilder signalSetBuilder = SetProvider.builder(39, 2);
    signalSetBuilder.add(sessionSignal);
    signalSetBuilder.add(deviceSignal);
    signalSetBuilder.add(webViewInfoSignal);
    signalSetBuilder.add(displaySignal);
    signalSetBuilder.add(appSetIdSignal);
    signalSetBuilder.add(attestationSignal);
    signalSetBuilder.add(adIdSignal);
    signalSetBuilder.add(sessionChainSignal);
    signalSetBuilder.add(locationSignal);
    signalSetBuilder.add(batterySignal);
    signalSetBuilder.add(networkStateSignal);
    signalSetBuilder.add(memorySignal);
    signalSetBuilder.add(displayMetricsSignal);
    signalSetBuilder.add(executorSignal);
    signalSetBuilder.add(browserSignal);
    signalSetBuilder.add(audioSignal);
    signalSetBuilder.add(packageSignal);
    signalSetBuilder.add(extrasSignal);
    signalSetBuilder.add(environmentSignal);
    signalSetBuilder.addAll(executorSignalSet);
    signalSetBuilder.add(inspectorSignal);
    signalSetBuilder.add(requestSignal);
    signalSetBuilder.add(permissionsSignal);
    signalSetBuilder.add(telephonySignal);
    signalSetBuilder.add(contextInfoSignal);
    signalSetBuilder.add(storageInfoSignal);
    signalSetBuilder.addAll(localeSignals);
    signalSetBuilder.add(screenSignal);
    signalSetBuilder.add(timezoneSignal);
    signalSetBuilder.add(cacheSignal);
    signalSetBuilder.add(flagsSignal);
    signalSetBuilder.add(commonSignal);
    signalSetBuilder.add(requestModuleSignal);
    signalSetBuilder.add(signalsModuleSignal);
    signalSetBuilder.add(requestTimeSignal);
    signalSetBuilder.add(adConfigSignal);
    signalSetBuilder.add(app.signalSourceProvider);
    signalSetBuilder.add(webViewLoaderSignal);
    signalSetBuilder.add(requestConfigSignal);
    signalSetBuilder.add(versionSignal);
    signalSetBuilder.add(consentSignal);
    SetProvider signalSet = signalSetBuilder.build();
    // Assigned before signalCollector, which needs it.
    this.appInfoStateProvider = ScopedProvider.create(new WrappingFactory(app.appInfoProvider, (byte) 8));
    // Collects the whole signal set together with app info and context into one input for
    // adLoader.
    ContextualFactory signalCollector = new ContextualFactory(app.contextProvider, signalSet, this.appInfoStateProvider, (byte) 2);
    // Scoped cache config shared by the cache set consumer and videoHandlerProvider.
    ScopedProvider cacheConfig = ScopedProvider.create(new QuadFactory(app.preferencesProvider, app.cacheProvider, this.requestInfoProvider, this.requestConfigProvider, (byte) 5));
    ScopedProvider cacheConfigSource = ScopedProvider.create(new SourceFactory(cacheConfig, (byte) 0));
    SetProviderBuilder cacheSetBuilder = SetProvider.builder(0, 1);
    cacheSetBuilder.addAll(cacheConfigSource);
    SetProvider cacheSet = cacheSetBuilder.build();
    ScopedProvider cacheSetConsumer = ScopedProvider.create(new SetConsumerFactory(cacheSet, (byte) 16));
    // Ad loader with eleven inputs, among them signalSources, signalChain, signalCollector and the
    // cache set consumer; it is reused by loadRequest and by the final ad loader.
    AdLoaderFactory adLoader = new AdLoaderFactory(signalSources, app.requestContextProvider, app.mainHandlerProvider, contextSignals, app.requestIdProvider, signalChain, app.consentProvider, defaults, signalCollector, this.requestInfoProvider, cacheSetConsumer);
    CompositeFactory loadRequest = new CompositeFactory(app.contextProvider, adLoader, settings, storageBinding, app.consentProvider, (byte) 8);
    // Load request state feeds loadRequestListener in the event set and the loadListenersProvider
    // field.
    ScopedProvider loadRequestState = ScopedProvider.create(new BinaryFactory(loadRequest, app.consentProvider, (byte) 25));
    ScopedProvider loadRequestListener = ScopedProvider.create(new SingleFactory(loadRequestState, (byte) 20));
    // Five add and two addAll calls (networkListener and eventListener), matching 5 and 2.
    SetProviderBuilder eventSetBuilder = SetProvider.builder(5, 2);
    eventSetBuilder.add(timeWrapper);
    eventSetBuilder.add(signalsListener);
    eventSetBuilder.add(loaderListener);
    eventSetBuilder.addAll(networkListener);
    eventSetBuilder.addAll(eventListener);
    eventSetBuilder.add(inspectorListener);
    eventSetBuilder.add(loadRequestListener);
    SetProvider eventSet = eventSetBuilder.build();
    this.eventListenersProvider = ScopedProvider.create(new BinaryFactory(eventModule, eventSet, (byte) 11));
    MessageHandlerFactory cacheHandler = new MessageHandlerFactory(cacheChain, (byte) 27);
    ScopedProvider signalsDerived = ScopedProvider.create(new DerivedFactory(signalsLink, (byte) 26));
    // Scoped reporter over context, request info, request context, consent, user agent, app info
    // and inspector; it reaches the response set through reporterSource.
    ScopedProvider reporter = ScopedProvider.create(new ReporterFactory(app.contextProvider, this.requestInfoProvider, app.requestContextProvider, app.consentProvider, app.userAgentProvider, app.appInfoProvider, app.inspectorProvider));
    ScopedProvider reporterSource = ScopedProvider.create(new SourceFactory(reporter, (byte) 22));
    ScopedProvider sharedStateSource = ScopedProvider.create(new SourceFactory(app.sharedStateProvider, (byte) 20));
    ScopedProvider loaderStateListener = ScopedProvider.create(new DerivedFactory(loaderState, (byte) 27));
    SingleFactory networkListenerSet = new SingleFactory(networkState, (byte) 8);
    EventModuleFactory moduleListenerSet = new EventModuleFactory(eventModule, (byte) 11);
    SingleFactory inspectorListenerSet = new SingleFactory(this.inspectorStateProvider, (byte) 14);
    ContextPairFactory displayPair = new ContextPairFactory(app.contextProvider, app.displayProvider, (byte) 5);
    ScopedProvider displayAdapter = ScopedProvider.create(new AdapterFactory(displayPair, (byte) 22));
    this.adSizeStateProvider = ScopedProvider.create(new ContextPairFactory(app.contextProvider, app.adSizeProvider, (byte) 4));
    ScopedProvider adSizeListener = ScopedProvider.create(new SingleFactory(this.adSizeStateProvider, (byte) 17));
    // Eight add and two addAll calls follow, matching 8 and 2.
    SetProviderBuilder responseSetBuilder = SetProvider.builder(8, 2);
    responseSetBuilder.add(cacheHandler);
    responseSetBuilder.add(signalsDerived);
    responseSetBuilder.add(reporterSource);
    responseSetBuilder.add(sharedStateSource);
    responseSetBuilder.add(loaderStateListener);
    responseSetBuilder.addAll(networkListenerSet);
    responseSetBuilder.addAll(moduleListenerSet);
    responseSetBuilder.add(inspectorListenerSet);
    responseSetBuilder.add(displayAdapter);
    responseSetBuilder.add(adSizeListener);
    SetProvider responseSet = responseSetBuilder.build();
    // Consumer over the response set, shared by responseFactory and networkResponses.
    SetConsumerFactory responseListeners = new SetConsumerFactory(responseSet, (byte) 11);
    ResponseFactory responseFactory = new ResponseFactory(app.applicationInstance, app.contextProvider, app.requestContextProvider, this.requestInfoProvider, shared, this.appInfoStateProvider, loader, app.executorProvider, app.eventLoggerProvider, responseListeners);
    AdapterFactory measurementHandler = new AdapterFactory(app.measurementFactory, (byte) 3);
    MessageHandlerFactory inspectorDataHandler = new MessageHandlerFactory(app.inspectorProvider, (byte) 8);
    MessageHandlerFactory deviceTierHandler = new MessageHandlerFactory(app.deviceTierProvider, (byte) 9);
    // Three message names mapped to handlers; LinkedHashMap keeps them in insertion order, and the
    // size 3 matches the puts.
    LinkedHashMap basicHandlerMap = CollectionUtils.newLinkedHashMap(3);
    basicHandlerMap.put("setAppMeasurementNPA", measurementHandler);
    basicHandlerMap.put("setInspectorServerData", inspectorDataHandler);
    basicHandlerMap.put("SetDeviceTier", deviceTierHandler);
    MapProvider basicHandlers = new MapProvider(basicHandlerMap);
    MessageHandlerFactory cookieHandler = new MessageHandlerFactory(this.adRequestProvider, (byte) 11);
    MessageHandlerFactory renderInBrowserHandler = new MessageHandlerFactory(app.browserSettingsProvider, (byte) 10);
    ScopedProvider urlOptOutHandler = ScopedProvider.create(new SettingHandlerFactory(app.consentProvider, (byte) 0));
    SettingHandlerFactory verticalOptOutHandler = new SettingHandlerFactory(app.consentProvider, (byte) 1);
    ContextFactory measurementConsentHandler = new ContextFactory(app.contextProvider, (byte) 9);
    MessageHandlerFactory inspectorGestureHandler = new MessageHandlerFactory(app.inspectorProvider, (byte) 7);
    MessageHandlerFactory testModeHandler = new MessageHandlerFactory(app.inspectorProvider, (byte) 12);
    // The only setting handler that is a constant instance rather than a factory.
    ConstantProvider privacyConsentHandler = InstanceProviders.of(ConsentHandlers.DEFAULT);
    AdapterFactory topicsHandler = new AdapterFactory(consentContext, (byte) 2);
    SettingHandlerFactory inflightLimitHandler = new SettingHandlerFactory(app.consentProvider, (byte) 3);
    SettingHandlerFactory queueCapacityHandler = new SettingHandlerFactory(app.consentProvider, (byte) 2);
    // Size 11 matches the eleven keys put below.
    MapProviderBuilder settingHandlerBuilder = new MapProviderBuilder(11);
    settingHandlerBuilder.put("setCookie", cookieHandler);
    settingHandlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
    settingHandlerBuilder.put("contentUrlOptedOutSetting", urlOptOutHandler);
    settingHandlerBuilder.put("contentVerticalOptedOutSetting", verticalOptOutHandler);
    settingHandlerBuilder.put("setAppMeasurementConsentConfig", measurementConsentHandler);
    settingHandlerBuilder.put("setInspectorGesture", inspectorGestureHandler);
    settingHandlerBuilder.put("setTestMode", testModeHandler);
    settingHandlerBuilder.put("setPrivacyPreservingApiConsent", privacyConsentHandler);
    settingHandlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
    settingHandlerBuilder.put("setZenithTotalInflightAdLimit", inflightLimitHandler);
    settingHandlerBuilder.put("setZenithDefaultQueueCapacity", queueCapacityHandler);
    MapProvider settingHandlers = settingHandlerBuilder.build();
    // Merges both handler maps; none of the 3 keys of the first map repeats among the 11 of the
    // second, so 14 distinct keys reach the binding.
    BinaryFactory messageHandlers = new BinaryFactory(basicHandlers, settingHandlers, (byte) 1);
    TrioFactory customTabsInfo = new TrioFactory(app.customTabsProvider, app.activityProvider, app.adSizeProvider, (byte) 1);
    // Assigned before loaderModuleState, which takes it at the next line.
    this.requestParamsProvider = ScopedProvider.create(new BinaryFactory(requestModule, this.requestConfigProvider, (byte) 9));
    // Scoped loader module state reused by the renderer controller, the recursive renderer, the
    // renderer selector and the ad manager.
    ScopedProvider loaderModuleState = ScopedProvider.create(new CompositeFactory(loaderModule, app.preferencesProvider, customTabsInfo, this.requestParamsProvider, app.eventLoggerProvider, (byte) 11));
    RequestModuleFactory requestModuleState = new RequestModuleFactory(requestModule, (byte) 2);
    ScopedProvider resources = ScopedProvider.create(ResourcesHolder.INSTANCE);
    this.rendererControllerProvider = ScopedProvider.create(new ControllerFactory(loaderModuleState, app.requestContextProvider, cacheSource, app.threadPoolProvider, app.contextProvider, requestModuleState, resources, app.preferencesProvider, app.adConfigProvider));
    // Wraps this component while its constructor is still running; the rtb, third-party,
    // first-party, custom and custom tabs renderers each receive it.
    InstanceProvider componentInstance = InstanceProvider.of(this);
    LinkingFactory rtbRenderer = new LinkingFactory(this.adRequestProvider, componentInstance, (byte) 6);
    ChainFactory webViewChain = new ChainFactory(webViewState, app.webViewProvider, (byte) 22);
    // The rtb interstitial, third-party and custom renderers are QuadFactory nodes sharing
    // signalSources and the renderer executor, each with its own binding.
    QuadFactory rtbInterstitialRenderer = new QuadFactory(signalSources, app.rendererExecutorProvider, rtbRenderer, webViewChain, (byte) 6);
    ThirdPartyRendererFactory thirdPartyBinding = new ThirdPartyRendererFactory(this.adRequestProvider, app.requestContextProvider, componentInstance);
    QuadFactory thirdPartyRenderer = new QuadFactory(signalSources, app.rendererExecutorProvider, app.mediationProvider, thirdPartyBinding, (byte) 13);
    this.loaderStateProvider = ScopedProvider.create(new TripleFactory(app.contextProvider, app.executorProvider, this.appInfoStateProvider, (byte) 0));
    AdapterFactory webViewAdapter = new AdapterFactory(app.webViewFactory, (byte) 12);
    // Scoped first-party loader over the ad request, loader state, request builder and web view
    // adapter; only the first-party renderer uses it.
    ScopedProvider firstPartyLoader = ScopedProvider.create(new AdLoaderFactory(this.adRequestProvider, app.adConfigProvider, this.loaderStateProvider, app.requestContextProvider, app.clientFactory, requestBuilder, webViewAdapter, app.overlayProvider, app.activityTrackerProvider, app.adSizeProvider, app.orientationProvider, (byte) 5));
    FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(this.adRequestProvider, app.requestContextProvider, this.requestInfoProvider, app.packageProvider, componentInstance, firstPartyLoader, app.overlayProvider, loader, app.adSizeProvider, (byte) 1);
    CustomRendererModuleFactory customRendererSource = new CustomRendererModuleFactory(customRendererModule, (byte) 0);
    InstanceBoundFactory componentBound = new InstanceBoundFactory(componentInstance, (byte) 2);
    QuadFactory customRenderer = new QuadFactory(signalSources, app.rendererExecutorProvider, customRendererSource, componentBound, (byte) 14);
    CustomTabsRendererFactory customTabsRenderer = new CustomTabsRendererFactory(this.adRequestProvider, app.packageProvider, componentInstance, app.browserSettingsProvider, app.adSizeProvider);
    RequestModuleFactory recursiveRequestInfo = new RequestModuleFactory(requestModule, (byte) 4);
    CustomRendererModuleFactory recursiveRendererSource = new CustomRendererModuleFactory(customRendererModule, (byte) 1);
    EventModuleFactory recursiveEventSource = new EventModuleFactory(eventModule, (byte) 14);
    AssemblyFactory recursiveRenderer = new AssemblyFactory(app.applicationInstance, recursiveRequestInfo, recursiveRendererSource, recursiveEventSource, loaderModuleState, this.requestParamsProvider, (byte) 7);
    // Six renderer names, matching the six putProvider calls; the built map is wrapped once and
    // shared by the selector and the ad manager.
    MapProviderBuilder rendererBuilder = MapProvider.builder(6);
    rendererBuilder.putProvider("RtbRendererInterstitial", rtbInterstitialRenderer);
    rendererBuilder.putProvider("ThirdPartyRenderer", thirdPartyRenderer);
    rendererBuilder.putProvider("FirstPartyRenderer", firstPartyRenderer);
    rendererBuilder.putProvider("CustomRenderer", customRenderer);
    rendererBuilder.putProvider("CustomTabsRenderer", customTabsRenderer);
    rendererBuilder.putProvider("RecursiveRenderer", recursiveRenderer);
    MapProvider renderers = rendererBuilder.build();
    ScopedProvider rendererMap = ScopedProvider.create(new AdapterFactory(renderers, (byte) 11));
    AssemblyFactory rendererSelector = new AssemblyFactory(app.contextProvider, this.appInfoStateProvider, app.executorProvider, rendererMap, loaderModuleState, this.rendererControllerProvider);
    // Ad manager joining signal sources, listeners, renderer controller, renderer map, selector
    // and loader; it is an input to the final ad loader.
    AdManagerFactory adManager = new AdManagerFactory(app.contextProvider, signalSources, loaderModuleState, this.eventListenersProvider, this.rendererControllerProvider, app.eventLoggerProvider, rendererMap, app.executorProvider, this.requestParamsProvider, this.appInfoStateProvider, rendererSelector, loader);
    MessageHandlerFactory cacheMessageHandler = new MessageHandlerFactory(cacheChain, (byte) 28);
    ScopedProvider signalsHandler = ScopedProvider.create(new DerivedFactory(signalsLink, (byte) 24));
    // Two-entry handler set from cacheChain and signalsLink, consumed through one scoped
    // SetConsumerFactory.
    SetProviderBuilder handlerSetBuilder = SetProvider.builder(2, 0);
    handlerSetBuilder.add(cacheMessageHandler);
    handlerSetBuilder.add(signalsHandler);
    SetProvider handlerSet = handlerSetBuilder.build();
    ScopedProvider handlerSetConsumer = ScopedProvider.create(new SetConsumerFactory(handlerSet, (byte) 15));
    // Built from a null reference and passed as the seventh argument of the final ad loader.
    InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
    ContextFactory networkContext = new ContextFactory(app.contextProvider, (byte) 15);
    AdapterFactory networkAdapter = new AdapterFactory(app.networkFactory, (byte) 23);
    // Network client assembled from HTTP client, network adapter, user agent, app info and
    // connectivity; used by both the network binding and the request network binding.
    AssemblyFactory networkClient = new AssemblyFactory(app.contextProvider, app.httpClientFactory, networkAdapter, app.userAgentSourceProvider, app.appInfoProvider, app.connectivityProvider, (byte) 4);
    BinaryFactory networkBinding = new BinaryFactory(networkContext, networkClient, (byte) 23);
    SingleFactory adRequestListener = new SingleFactory(this.adRequestProvider, (byte) 19);
    BinaryFactory requestNetworkBinding = new BinaryFactory(adRequestListener, networkClient, (byte) 21);
    AssemblyFactory networkRequest = new AssemblyFactory(app.contextProvider, this.requestInfoProvider, requestNetworkBinding, app.executorProvider, settings, this.appInfoStateProvider, (byte) 3);
    // A single "Network" entry maps to the network request assembly; its responses are then bound
    // to the shared responseListeners.
    LinkedHashMap networkMap = CollectionUtils.newLinkedHashMap(1);
    networkMap.put("Network", networkRequest);
    ProviderMapProvider networkProviders = new ProviderMapProvider(networkMap);
    BinaryFactory networkResponses = new BinaryFactory(networkProviders, responseListeners, (byte) 22);
    // Joins the response factory, message handlers, ad manager, handler set, network bindings and
    // adLoader into the top node.
    this.adLoaderProvider = ScopedProvider.create(new AdLoaderFactory(responseFactory, this.requestInfoProvider, signalSources, messageHandlers, adManager, handlerSetConsumer, emptyInstance, networkBinding, adLoader, networkResponses, this.requestParamsProvider));
    // From here to the end the per-event factory fields are created; they only read nodes built
    // above, so their relative order carries no dependency.
    this.clickListeners = new SingleFactory(networkState, (byte) 6);
    this.clickEventFactory = new StatelessFactory((byte) 20);
    this.clickHandlerFactory = new MessageHandlerFactory(cacheChain, (byte) 24);
    this.impressionListeners = new SingleFactory(networkState, (byte) 4);
    this.impressionEventFactory = new EventModuleFactory(eventModule, (byte) 5);
    // Scoped executor instance used only for the impression executor factory.
    ScopedProvider executorState = ScopedProvider.create(ExecutorHolder.INSTANCE);
    this.impressionExecutorFactory = new DerivedFactory(executorState, (byte) 10);
    this.requestIdFactory = new RequestModuleFactory(requestModule, (byte) 1);
    this.openEventFactory = new EventModuleFactory(eventModule, (byte) 10);
    this.openHandlerFactory = new MessageHandlerFactory(cacheChain, (byte) 25);
    this.openListenersProvider = ScopedProvider.create(new DerivedFactory(signalsLink, (byte) 23));
    this.openListeners = new SingleFactory(networkState, (byte) 11);
    closeEventFactory = new EventModuleFactory(eventModule, (byte) 4);
    closeStateFactory = new StatelessFactory((byte) 22);
    closeHandlerFactory = new MessageHandlerFactory(cacheChain, (byte) 23);
    closeListenersProvider = ScopedProvider.create(new DerivedFactory(signalsLink, (byte) 21));
    closeListeners = new SingleFactory(networkState, (byte) 10);
    leftApplicationEventFactory = new EventModuleFactory(eventModule, (byte) 1);
    leftApplicationStateFactory = new StatelessFactory((byte) 24);
    rewardStateFactory = new StatelessFactory((byte) 26);
    rewardEventFactory = new EventModuleFactory(eventModule, (byte) 13);
    rewardHandlerProvider = ScopedProvider.create(new MessageHandlerFactory(cacheChain, (byte) 26));
    videoHandlerProvider = ScopedProvider.create(new MessageHandlerFactory(cacheConfig, (byte) 29));
    videoListenersProvider = ScopedProvider.create(new DerivedFactory(signalsLink, (byte) 25));
    appEventListenersProvider = ScopedProvider.create(new DerivedFactory(loaderState, (byte) 29));
    nativeListeners = new SingleFactory(nativeAdModule, networkState);
    nativeEventFactory = new EventModuleFactory(eventModule, (byte) 6);
    eventModuleStateFactory = new StatelessFactory(eventModule);
    adSizeListenersProvider = ScopedProvider.create(new SingleFactory(this.adSizeStateProvider, (byte) 16));
    loadListenersProvider = ScopedProvider.create(new SingleFactory(loadRequestState, (byte) 21));
    // Network and event listeners are both added through addAll, matching builder(0, 2).
    SingleFactory failureNetworkListener = new SingleFactory(networkState, (byte) 9);
    EventModuleFactory failureEventListener = new EventModuleFactory(eventModule, (byte) 12);
    SetProviderBuilder failureSetBuilder = SetProvider.builder(0, 2);
    failureSetBuilder.addAll(failureNetworkListener);
    failureSetBuilder.addAll(failureEventListener);
    SetProvider failureSet = failureSetBuilder.build();
    failureListenersProvider = ScopedProvider.create(new SetConsumerFactory(failureSet, (byte) 14));
    loadEventFactory = new EventModuleFactory(eventModule, (byte) 0);
    loadStateFactory = new StatelessFactory((byte) 27);
    failureEventFactory = new EventModuleFactory(eventModule, (byte) 3);
    // The ad metadata set has one addAll contribution, matching builder(0, 1).
    EventModuleFactory adMetadataEventListener = new EventModuleFactory(eventModule, (byte) 8);
    SetProviderBuilder adMetadataSetBuilder = SetProvider.builder(0, 1);
    adMetadataSetBuilder.addAll(adMetadataEventListener);
    SetProvider adMetadataSet = adMetadataSetBuilder.build();
    adMetadataListenersProvider = ScopedProvider.create(new SetConsumerFactory(adMetadataSet, (byte) 7));
    adMetadataStateFactory = new StatelessFactory((byte) 25);
    // Last assignment; Java requires every public final field to be assigned once before the
    // constructor returns.
    physicalClickStateFactory = new StatelessFactory((byte) 23);
  }
}
