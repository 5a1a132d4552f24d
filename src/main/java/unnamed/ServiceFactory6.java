/*
 * One factory class serves many unrelated objects. caseId, fixed at construction, picks what get()
 * builds, and source and provider are untyped inputs that each branch casts to the types it needs.
 * A caseId paired with the wrong inputs therefore fails with ClassCastException only when get()
 * runs. Many branches combine the two inputs with shared ExecutorPool executors or FlagRegistry
 * timeouts into a new object, while cases 9 and 11 can return an instance held by the source.
 * Cases 24, 26 and 27 go through buildClient, the last two on other ServiceFactory6 instances.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class ServiceFactory6 implements Disposable {

    /**
     * Selects the branch in get(): values 0 through 28 have their own cases, and any other byte
     * value, negative ones included, takes the default branch.
     */
    public final byte caseId;

    /**
     * First input; its required type depends on caseId, and in case 26 it is itself a
     * ServiceFactory6.
     */
    public final Object source;
    /**
     * Second input, also cast per case; buildClient needs it to be a Provider3 that yields an
     * Executor2.
     */
    public final InstanceProvider provider;

    /**
     * Stores the inputs without checking them, so a mismatch with caseId surfaces only later as a
     * ClassCastException in get() or buildClient.
     */
    public ServiceFactory6(Object source, InstanceProvider provider, byte caseId) {
        this.provider = provider;
        this.source = source;
        this.caseId = caseId;
    }

    /**
     * Needs source to be a ServiceFactory2 whose contextSource gives the Context wrapped in
     * ClientConfig; each call builds a new AdTask with the fixed arguments 25 and false.
     */
    public final AdTask buildClient() {
        ServiceFactory2 module = (ServiceFactory2) this.source;
        Context context = module.contextSource.context();
        ClientConfig config = new ClientConfig(context);
        Executor2 executor = (Executor2) ((Provider3) this.provider).get();
        byte caseId = 25;
        return new AdTask(config, executor, caseId, false);
    }

    // Builds the object selected by caseId from the two wrapped sources.
    @Override
    public final Object get() {
        switch (this.caseId) {
            // Builds a ReviewFlow of kind 17 from the clock and the intent source, then pairs it
            // with the held Context in a SharedPreferencesRegistry.
            case 0: {
                byte __caseId = 17;
                ContextHolder contextHolder = (ContextHolder) this.source;
                Context context = (Context) contextHolder.instance;
                ServiceFactory4 factory = (ServiceFactory4) this.provider;
                Clock clock = (Clock) factory.argument.instance;
                Object intentSource = factory.source.get();
                ReviewFlow flow = new ReviewFlow(clock, (IntentProvider) intentSource, __caseId);
                return new SharedPreferencesRegistry(context, flow);
            }
            // Both inputs are ServiceMaps; their maps go into a ReviewFlow of kind 19, with the
            // source's map first.
            case 1: {
                byte __caseId2 = 19;
                ServiceMap map = (ServiceMap) this.source;
                Map map2 = map.get();
                ServiceMap map3 = (ServiceMap) this.provider;
                Map map4 = map3.get();
                return new ReviewFlow(map2, map4, __caseId2);
            }
            // Pairs the source's AdCallback with the provider's SessionTracker in a new
            // PlaybackEventListener.
            case 2: {
                CallbackModule value = (CallbackModule) this.source;
                AdCallback callback = value.callback();
                CountHolder holder = (CountHolder) this.provider;
                SessionTracker tracker = holder.tracker();
                return new PlaybackEventListener(callback, tracker);
            }
            // Fetches the provider's set before casting the source, then lets the source's fromSet
            // build the result from that set.
            case 3: {
                SetProvider list = (SetProvider) this.provider;
                Set set = list.get();
                DialogPickerBinding binding = (DialogPickerBinding) this.source;
                return binding.fromSet(set);
            }
            // Wraps a new banner view in a TimeoutSource. The flag must hold a non-null Integer,
            // since unboxing null throws; the value is widened to long, so 3000 becomes 3000L.
            case 4: {
                DependencyFactory dependencyFactory = (DependencyFactory) this.source;
                AdSource adView = dependencyFactory.createBannerView();
                Provider3 scheduleEx = (Provider3) this.provider;
                ScheduledExecutorService scheduledService = (ScheduledExecutorService) scheduleEx.get();
                FlagKey __key = Flags.bannerTimeout;
                long delay = ((Integer) FlagRegistry.instance.flags.get(__key)).intValue();
                return new TimeoutSource(adView, delay, scheduledService);
            }
            // Same timeout pattern as case 4, but it wraps a StoreAdSource of kind 2 over the
            // store opened from the source's loader and uses the storeTimeout flag.
            case 5: {
                StoreModule storeModule = (StoreModule) this.source;
                OperationStore store = storeModule.loader.open();
                byte __caseId3 = 2;
                StoreAdSource decorator = new StoreAdSource(store, __caseId3);
                Provider3 scheduleEx2 = (Provider3) this.provider;
                ScheduledExecutorService scheduledService2 = (ScheduledExecutorService) scheduleEx2.get();
                FlagKey __key2 = Flags.storeTimeout;
                long delay2 = ((Integer) FlagRegistry.instance.flags.get(__key2)).intValue();
                return new TimeoutSource(decorator, delay2, scheduledService2);
            }
            // Same as case 4 for the secondary view, timed by the secondaryTimeout flag.
            case 6: {
                DependencyFactory dependencyFactory2 = (DependencyFactory) this.source;
                AdSource adView2 = dependencyFactory2.createSecondaryView();
                Provider3 scheduleEx3 = (Provider3) this.provider;
                ScheduledExecutorService scheduledService3 = (ScheduledExecutorService) scheduleEx3.get();
                FlagKey __key3 = Flags.secondaryTimeout;
                long delay3 = ((Integer) FlagRegistry.instance.flags.get(__key3)).intValue();
                return new TimeoutSource(adView2, delay3, scheduledService3);
            }
            // Both candidates are created before the choice is made. With decoratorDisabled true
            // the wrapped object is returned; with false, true != false holds and the loaded
            // decorator is returned instead. A null flag throws on unboxing.
            case 7: {
                FlagKey key = Flags.decoratorDisabled;
                boolean disabled = (Boolean) FlagRegistry.instance.flags.get(key);
                ModuleWiring wiring = (ModuleWiring) this.source;
                Object wrapped = wiring.create();
                LazyLoader holder2 = (LazyLoader) this.provider;
                AdDecorator decorator2 = holder2.load();
                Object decorator3 = wrapped;
                if (true != disabled) {
                    decorator3 = decorator2;
                }
                return decorator3;
            }
            // Takes the listener from the source's holder and dispatches to it on the Executor the
            // provider yields.
            case 8: {
                ProviderSwitch providerSwitch = (ProviderSwitch) this.source;
                AdListener listener = (AdListener) providerSwitch.holder.listener;
                Provider3 executorEx = (Provider3) this.provider;
                Executor executor = (Executor) executorEx.get();
                return new ListenerDispatcher(listener, executor);
            }
            // Returns the source's IssueTracker when one is set. Otherwise it builds a new one
            // from the provider's version name and does not store it back, so each such call
            // builds another. The version name is fetched even when it goes unused.
            case 9: {
                String versionName = (String) ((Provider3) this.provider).get();
                ExecutorSource executorSource = (ExecutorSource) this.source;
                IssueTracker issueTracker = executorSource.issueTracker;
                return issueTracker == null ? new IssueTracker(versionName) : issueTracker;
            }
            // Calls provide() only for its effect and discards the result, then null-checks the
            // source's Context and returns that same object.
            case 10: {
                ContextSource contextSource = (ContextSource) this.provider;
                contextSource.provide();
                ExecutorSource source0 = (ExecutorSource) this.source;
                Context appContext = source0.context;
                ExceptionTransparency.checkNotNull(appContext);
                return appContext;
            }
            // Fetches the provider's set on every call, but builds a SetHandler from it only once;
            // the handler is cached in handlerModule.handler and reused from then on.
            case 11: {
                Set call = ((SetProvider) this.provider).get();
                HandlerModule handlerModule = (HandlerModule) this.source;
                SetHandler caller = handlerModule.handler;
                if (caller == null) {
                    caller = new SetHandler(call);
                    handlerModule.handler = caller;
                }
                return caller;
            }
            // Pairs the session from the source provider with extras taken from the provider's
            // extrasSource.
            case 12: {
                SessionState session = (SessionState) ((Provider3) this.source).get();
                CallbackModule callbackModule = (CallbackModule) this.provider;
                AdExtras extras = callbackModule.extrasSource.extras();
                return new PlaybackSession(session, extras);
            }
            // The JSON config must be non-null, or checkNotNull rejects it before any
            // ConfigCallback is built.
            case 13: {
                CallbackModule value2 = (CallbackModule) this.source;
                AdCallback callback2 = value2.callback();
                ConfigModule value4 = (ConfigModule) this.provider;
                JSONObject config2 = (JSONObject) value4.holder.config;
                ExceptionTransparency.checkNotNull(config2);
                return new ConfigCallback(callback2, config2);
            }
            // Creates the controllers through AdModule, bridges them, and runs the bridge on the
            // provider's Executor.
            case 14:
                return new AdRunner(new AdBridge(((AdModule) this.source).controllers.create()), (Executor) ((Provider3) this.provider).get());
            // The executor here comes from the shared ExecutorPool default rather than from either
            // input, and it is null-checked before use.
            case 15: {
                RequestQueue queue = (RequestQueue) ((InstanceProvider) this.source).get();
                Clock provider0 = (Clock) ((Provider3) this.provider).get();
                Executor2 executorConstant = ExecutorPool.defaultExecutor;
                ExceptionTransparency.checkNotNull(executorConstant);
                return new RequestHandler(queue, provider0, executorConstant);
            }
            // CacheHolder receives the default executor, a fresh AdCore from the cache provider,
            // the provider's ConsentMap and the fixed kind 25.
            case 16: {
                Executor2 executor2 = ExecutorPool.defaultExecutor;
                ExceptionTransparency.checkNotNull(executor2);
                CacheProvider cacheProvider = (CacheProvider) this.source;
                AdCore adCore = cacheProvider.create();
                Provider3 consent = (Provider3) this.provider;
                ConsentMap consentMap = (ConsentMap) consent.get();
                return new CacheHolder(executor2, adCore, consentMap, (byte) 25);
            }
            // Builds an instream stub named by its interface descriptor, then fills it from the
            // AdController and the source's callback.
            case 17: {
                InstreamCallback callback3 = (InstreamCallback) ((CallbackProvider) this.source).get();
                AdController ad = ((AdControllerModule) this.provider).create();
                InstreamAdStub stub = new InstreamAdStub("com.google.android.gms.ads.internal.instream.client.IInstreamAd");
                View adView;
                // Reads the view while holding ad's monitor, so the read is ordered with any
                // update made under the same lock.
                synchronized (ad) {
                    adView = ad.view;
                }
                stub.view = adView;
                stub.content = ad.content();
                stub.callback = callback3;
                // A new stub starts neither released nor attached; only after that is the ad's
                // listener, if present, told about it.
                stub.released = false;
                stub.attached = false;
                if (ad.listener() != null) {
                    ad.listener().onStubCreated(stub);
                }
                return stub;
            }
            // Pairs a UserRepository built from the source's Context with the provider's
            // UserSettings in a UserStore.
            case 18: {
                Context context3 = ((ServiceFactory2) this.source).contextSource.context();
                UserRepository repository = UserRepository.create(context3);
                Provider3 eventStore = (Provider3) this.provider;
                UserSettings settings = (UserSettings) eventStore.get();
                return new UserStore(repository, settings);
            }
            // Routes requests over the source's RemoteConnection using the provider's service map.
            case 19: {
                Provider3 connectionProvider = (Provider3) this.source;
                RemoteConnection connection = (RemoteConnection) connectionProvider.get();
                ServiceMap executorMap = (ServiceMap) this.provider;
                Map services = executorMap.get();
                return new RequestRouter(connection, services);
            }
            // Wraps the provider's SdkLogger in a LoggerAdapter of kind 10 and passes it, together
            // with the held AppConfig, to ConfigLoader.
            case 20: {
                AppConfig conf = (AppConfig) ((ContextHolder) this.source).instance;
                LoggerModule loggerModule = (LoggerModule) this.provider;
                SdkLogger sdkLogger = (SdkLogger) loggerModule.loggerFactory.instance;
                byte __caseId4 = 10;
                LoggerAdapter logger = new LoggerAdapter(sdkLogger, __caseId4);
                return new ConfigLoader(conf, logger);
            }
            // Uses both pool executors: the background one first, and the default one for
            // ConfigStore and again as the second argument. The provider is wrapped by
            // Provider3.lazy rather than read here.
            case 21: {
                Executor2 executorIO = ExecutorPool.backgroundExecutor;
                ExceptionTransparency.checkNotNull(executorIO);
                Executor2 executorComputation = ExecutorPool.defaultExecutor;
                ExceptionTransparency.checkNotNull(executorComputation);
                AssetLoader assetLoader = (AssetLoader) this.source;
                Context context2 = (Context) assetLoader.contextProvider.get();
                ConfigStore configStore = new ConfigStore(context2, executorComputation, (byte) 0);
                DeferredValue scheduleExInternal = Provider3.lazy((SourceProvider) this.provider);
                return new FormatBuilder(executorIO, executorComputation, configStore, scheduleExInternal, (byte) 21, false);
            }
            // Wraps the provider's filter set in a FilterSet and combines it with the source's map
            // and the default executor.
            case 22: {
                Map services = ((MapHolder) this.source).map;
                Executor2 executorComputation = ExecutorPool.defaultExecutor;
                ExceptionTransparency.checkNotNull(executorComputation);
                FilterModule filterModule = (FilterModule) this.provider;
                Set set = filterModule.filters.get();
                FilterSet filterSet = new FilterSet(set);
                return new FilteredRegistry(services, executorComputation, filterSet);
            }
            // As in case 21, the provider is wrapped lazily; the binding also receives the default
            // executor, the source's PreferenceStore and kind 26.
            case 23: {
                Executor2 executorComputation2 = ExecutorPool.defaultExecutor;
                ExceptionTransparency.checkNotNull(executorComputation2);
                ServiceFactory2 backgroundFactory = (ServiceFactory2) this.source;
                PreferenceStore preferenceStore = backgroundFactory.preferenceStore();
                DeferredValue scheduleExInternal2 = Provider3.lazy((SourceProvider) this.provider);
                return new FragmentModulePagerBinding(executorComputation2, preferenceStore, scheduleExInternal2, (byte) 26, false);
            }
            // Delegates to buildClient on this same instance.
            case 24:
                return buildClient();
            // Reports the source's LocaleSet through the provider's AppLogger.
            case 25: {
                ProviderCombiner module2 = (ProviderCombiner) this.source;
                LocaleSet locales = module2.locales();
                CountHolder countHolder = (CountHolder) this.provider;
                AppLogger appLogger = countHolder.logger();
                return new LocaleReporter(locales, appLogger);
            }
            // The source is another ServiceFactory6 whose own inputs must suit buildClient; its
            // new AdTask is reported through the provider's logger.
            case 26: {
                ServiceFactory6 module3 = (ServiceFactory6) this.source;
                AdTask adTask = module3.buildClient();
                CountHolder factory3 = (CountHolder) this.provider;
                AppLogger appLogger2 = factory3.logger();
                return new TaskReporter(adTask, appLogger2);
            }
            // Repeats case 26 inline on the provider. The provider must be a ServiceFactory6 whose
            // source is yet another ServiceFactory6 and whose provider is a CountHolder, and the
            // resulting TaskReporter is routed with the source's ContextService.
            case 27: {
                ContextService contextService = (ContextService) ((Provider3) this.source).get();
                ServiceFactory6 factory5 = (ServiceFactory6) this.provider;
                AdTask nativeTask = ((ServiceFactory6) factory5.source).buildClient();
                AppLogger adTracker = ((CountHolder) factory5.provider).logger();
                TaskReporter adTrack = new TaskReporter(nativeTask, adTracker);
                return new RequestRouter(contextService, adTrack);
            }
            // Runs operations from a newly created store on the default executor, tracked by the
            // provider's SessionTracker.
            case 28: {
                Executor2 executor3 = ExecutorPool.defaultExecutor;
                ExceptionTransparency.checkNotNull(executor3);
                OperationStore store3 = ((StoreFactory) this.source).create();
                CountHolder countHolder2 = (CountHolder) this.provider;
                SessionTracker tracker2 = countHolder2.tracker();
                return new OperationRunner(executor3, store3, tracker2);
            }
            // Reached for every caseId without a case of its own. It wraps an ExecutorWrapper of
            // kind 0 over the opened store in a TimeoutSource timed by wrapperTimeout, as case 4
            // does.
            default: {
                WrapperModule ad2 = (WrapperModule) this.source;
                Executor2 executor4 = ExecutorPool.defaultExecutor;
                ExceptionTransparency.checkNotNull(executor4);
                OperationStore operationStore = ad2.storeSource.open();
                SessionData sessionData = (SessionData) ad2.sessionSource.get();
                byte __caseId5 = 0;
                ExecutorWrapper executorWrapper = new ExecutorWrapper(executor4, operationStore, __caseId5);
                Provider3 scheduleEx7 = (Provider3) this.provider;
                ScheduledExecutorService scheduledService4 = (ScheduledExecutorService) scheduleEx7.get();
                FlagKey __key4 = Flags.wrapperTimeout;
                long delay4 = ((Integer) FlagRegistry.instance.flags.get(__key4)).intValue();
                return new TimeoutSource(executorWrapper, delay4, scheduledService4);
            }
        }
    }
}
