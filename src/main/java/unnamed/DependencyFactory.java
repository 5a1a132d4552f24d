/*
 * Builds ad, signal and background-work objects for a dependency graph, choosing what to build by
 * the kind byte given at construction. Each instance holds three InstanceProviders whose concrete
 * types depend on kind. create casts them to those types and pulls their values, so a provider of
 * the wrong type fails with ClassCastException. Many branches also take the shared primary
 * executor from ExecutorPool and check it is non-null. Kinds 19 to 27 wrap a signal in a
 * TimeoutSignalSource, and kinds 10, 16, 17, 18 and 28 delegate to the helper methods.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class DependencyFactory implements ComponentFactory {
    /**
     * The three inputs for create. Each branch casts them to the types it needs, so one instance
     * serves only the kind it was built with.
     */
    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;
    public final InstanceProvider thirdProvider;
    /**
     * Selects the branch in create. Any value not matched by a case, including a negative byte,
     * builds the package-info CompositeSignal in the default branch.
     */
    public final byte kind;

    public DependencyFactory(InstanceProvider firstProvider, InstanceProvider secondProvider, InstanceProvider thirdProvider, byte kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Kind 16: combines a scheduled executor from the first provider, the primary and secondary
     * pool executors, a ContextTaskRunner over the second provider's context, and a binder from
     * the third provider into a ViewModelLazy tagged 20.
     */
    public final ViewModelLazy createBackgroundWork() {
        ScheduledExecutorService executor = (ScheduledExecutorService) ((Provider3) this.firstProvider).create();
        Executor2 executor2 = ExecutorPool.primary;
        NullChecks.checkNotNull(executor2);
        Executor2 secondaryExecutor = ExecutorPool.secondary;
        NullChecks.checkNotNull(secondaryExecutor);
        Context context = ((ServiceFactory2) this.secondProvider).contextSource.getContext();
        NullChecks.checkNotNull(executor2);
        ContextTaskRunner runner = new ContextTaskRunner(context, executor2, (byte) 1);
        LazyValue lazyBinder = Provider3.lazyOf((ComponentBinder) this.thirdProvider);
        return new ViewModelLazy(executor, executor2, secondaryExecutor, runner, lazyBinder, (byte) 20);
    }

    /**
     * Kind 10: builds a FormatBuilder from the primary executor, an AdCore from the first
     * provider, a CacheHolder assembled from the second provider's own source and provider, and a
     * TaskMonitor from the third provider.
     */
    public final FormatBuilder createSessionWork() {
        Executor2 executor = ExecutorPool.primary;
        NullChecks.checkNotNull(executor);
        AdCore core = ((AdCoreFactory) this.firstProvider).build();
        ServiceFactory6 secondSource = (ServiceFactory6) this.secondProvider;
        NullChecks.checkNotNull(executor);
        return new FormatBuilder(executor, core,
                new CacheHolder(executor,
                        ((AdCoreFactory) secondSource.source).build(),
                        (TaskMonitor) ((Provider3) secondSource.provider).create(),
                        (byte) 25),
                (TaskMonitor) ((Provider3) this.thirdProvider).create(),
                (byte) 20, false);
    }

    /**
     * Kind 17: a banner CompositeSignal from the first provider's context, the session config, and
     * the content of the third provider's command, which must be a FrameLayout.
     */
    public final CompositeSignal createBannerView() {
        Executor2 executor = ExecutorPool.primary;
        NullChecks.checkNotNull(executor);
        return new CompositeSignal(executor,
                ((ContextSource) this.firstProvider).getContext(),
                ((SessionStore) this.secondProvider).getConfig(),
                (FrameLayout) ((ItemCommand) ((ComponentFactory2) this.thirdProvider).command).content,
                (byte) 0);
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0: {
                // Kind 0: all three instances are read, and the holder is built from the shared
                // state.
                Clock clock = (Clock) ((ContextHolder) this.firstProvider).instance;
                SharedState state = (SharedState) ((ContextHolder) this.secondProvider).instance;
                ListenerRegistry registry = (ListenerRegistry) ((ContextHolder) this.thirdProvider).instance;
                return new SharedStateHolder(state);
            }
            case 1: {
                // Kind 1: the format "native" marks the request as native. Any other value,
                // including null, leaves it false, because the constant's equals returns false for
                // null.
                boolean isNative = false;
                AdSize adSize = ((ContextSource) this.firstProvider).getAdSize();
                JSONObject options = (JSONObject) ((Provider3) this.secondProvider).create();
                String format = (String) this.thirdProvider.create();
                if ("native".equals(format)) {
                    isNative = true;
                }
                UserPresenceTracker userPresenceTracker = AppContext.instance.presenceTracker;
                // Each request gets a fresh random UUID as its id.
                String requestId = UUID.randomUUID().toString();
                return new AdRequestInfo(requestId, adSize, format, options, isNative);
            }
            case 2: {
                VideoListener listener = (VideoListener) ((ProviderSwitch) this.firstProvider).holder.listener;
                NotificationStore store = (NotificationStore) ((Provider3) this.secondProvider).create();
                return new VideoNotificationTask(listener, store, ((CallbackSource) this.thirdProvider).getCallback());
            }
            case 3: {
                // Kind 3: takes the next value of the tracker's BigInteger counter under the
                // task's lock, so concurrent requests get distinct ids. E.g. a counter of 5 yields
                // "5", moves the counter to 6 and records "5" as lastValue.
                Clock clock = (Clock) ((Provider3) this.firstProvider).create();
                SessionTracker tracker = ((CountHolder) this.secondProvider).getTracker();
                String requestId = ((SessionStore) this.thirdProvider).getConfig().requestId;
                AdTask adTask = tracker.adTask;
                String current;
                synchronized (adTask) {
                    current = ((BigInteger) adTask.counter).toString();
                    adTask.counter = ((BigInteger) adTask.counter).add(BigInteger.ONE);
                    adTask.lastValue = current;
                }
                return new SessionRequest(clock, tracker, current, requestId);
            }
            case 4: {
                // Kind 4: a request built from the context, ad size and session config.
                Context context = (Context) ((Provider3) this.firstProvider).create();
                AdSize adSize = ((ContextSource) this.secondProvider).getAdSize();
                RequestConfig config = ((SessionStore) this.thirdProvider).getConfig();
                return new ContextRequest(context, adSize, config, (byte) 0);
            }
            case 5: {
                // Kind 5: returns null when the callback carries no consent request. Otherwise the
                // slot label is passed, or null when there is no slot info.
                Context context = (Context) ((Provider3) this.firstProvider).create();
                AdSize adSize = ((ContextSource) this.secondProvider).getAdSize();
                AdCallback callback = ((CallbackSource) this.thirdProvider).getCallback();
                ConsentRequest consent = callback.consentRequest;
                if (consent == null) {
                    return null;
                }
                SlotInfo slotInfo = callback.slotInfo;
                return new ConsentTask(context, adSize, consent, slotInfo == null ? null : slotInfo.label);
            }
            case 6: {
                // Kind 6: wraps the first provider's delegate value in a listener set, and
                // schedules through the third provider's service.
                RequestListenerSet listeners = new RequestListenerSet(((ListProvider) this.firstProvider).delegate.create());
                Set set = ((SetProvider) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                ScheduledExecutorService service = (ScheduledExecutorService) ((Provider3) this.thirdProvider).create();
                return new ScheduledRequestController(listeners, set, executor, service);
            }
            // Kinds 7 and 8 build dispatchers over a listener set and the ad callback, with the
            // callback details or a context as the extra input.
            case 7:
                return new CallbackDispatcher(
                    ((SetProvider) this.firstProvider).create(),
                    ((CallbackSource) this.secondProvider).getCallback(),
                    ((CallbackSource) this.thirdProvider).getDetails());
            case 8:
                return new ContextCallbackDispatcher(
                    (Context) ((Provider3) this.firstProvider).create(),
                    ((SetProvider) this.secondProvider).create(),
                    ((CallbackSource) this.thirdProvider).getCallback());
            case 9: {
                // Kind 9: the config is checked non-null before the loader gets the third
                // provider's executor and the primary pool executor.
                AdComponent component = ((ComponentFactory2) this.firstProvider).createComponent();
                ComponentConfig config = (ComponentConfig) ((DelegatingProvider) this.secondProvider).delegate.create();
                NullChecks.checkNotNull(config);
                Executor executor = (Executor) ((Provider3) this.thirdProvider).create();
                Executor2 executor2 = ExecutorPool.primary;
                NullChecks.checkNotNull(executor2);
                return new ComponentLoader(component, config, executor, executor2);
            }
            case 10:
                return createSessionWork();
            case 11: {
                // Format codes start at 1: code 1 selects the first provider, any other the second
                int code = ((SessionStore) this.thirdProvider).getConfig().format.code;
                // `throw null` raises a NullPointerException, so a code of 0 cannot select a
                // provider.
                if (code == 0) {
                    throw null;
                }
                // E.g. code 1 decrements to 0 and provides from the first provider, while code 2
                // decrements to 1 and provides from the second.
                return --code != 0 ? ((VariantProvider) this.secondProvider).provide() : ((VariantProvider) this.firstProvider).provide();
            }
            case 12: {
                // Kind 12: the ad unit id must be set on the render flags before anything is
                // built.
                String adUnitId = ((RenderFlags) ((RenderHost) this.firstProvider).parent.flags).adUnitId;
                NullChecks.checkNotNull(adUnitId);
                Context context = ((ContextSource) this.secondProvider).getContext();
                Executor2 executor2 = ExecutorPool.primary;
                NullChecks.checkNotNull(executor2);
                Map map = ((ServiceMap) this.thirdProvider).create();
                Set g;
                FlagKey flagKey = AdFlags.clearcutLoggingEnabled;
                // When the clearcut logging flag is on, this creates a logger, writes the ad unit
                // id into its event under the logger's lock, and returns a one-element set holding
                // its listener on the primary executor. Otherwise it returns an empty set.
                if (((Boolean) FlagStore.instance.reader.read(flagKey)).booleanValue()) {
                    ClearcutLogger logger = new ClearcutLogger(new ClearcutClient(context, (byte) 8));
                    synchronized (logger) {
                        if (logger.enabled) {
                            try {
                                GeneratedBuilder builder = logger.builder;
                                // copyOnWrite runs before the setter so the builder modifies its
                                // own copy of the message.
                                builder.copyOnWrite();
                                ((ClearcutLogEvent) builder.instance).setAdUnitId(adUnitId);
                            } catch (NullPointerException e) {
                                AppContext.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
                            }
                        }
                    }
                    g = Collections.singleton(new ListenerEntry(new ClearcutLogListener(logger, map), executor2));
                } else {
                    g = Collections.emptySet();
                }
                NullChecks.checkNotNull(g);
                return g;
            }
            case 13: {
                // Kind 13: a monitor task from a TaskMonitor, a listener set and a clock.
                TaskMonitor monitor = (TaskMonitor) ((Provider3) this.firstProvider).create();
                Set listeners = ((SetProvider) this.secondProvider).create();
                Clock clock = (Clock) ((Provider3) this.thirdProvider).create();
                return new MonitorTask(monitor, listeners, clock);
            }
            case 14: {
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                // Kind 14: render options start from their defaults, the environment comes from
                // the first provider and the context from the third.
                EnvironmentInfo environment = (EnvironmentInfo) this.firstProvider.create();
                RenderContext renderContext = ((ProviderCombiner) this.secondProvider).combine();
                RenderOptions options = new RenderOptions();
                return new RenderTask(executor, environment, renderContext, options, ((ContextSource) this.thirdProvider).getContext());
            }
            case 15: {
                Context context = ((ContextSource) this.firstProvider).getContext();
                // Kind 15: the host's weak context reference itself must be non-null, though the
                // context it points to may already have been cleared.
                WeakReference contextRef = ((ContextSource) this.secondProvider).host.contextReference;
                NullChecks.checkNotNull(contextRef);
                OverlayManager manager = (OverlayManager) ((Provider3) this.thirdProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                return new OverlayTask(context, contextRef, manager, executor);
            }
            case 16:
                return createBackgroundWork();
            case 17:
                return createBannerView();
            case 18:
                return createPackageInfoHolder();
            case 19: {
                ServiceFactory2 factory = (ServiceFactory2) this.firstProvider;
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                Context context = factory.contextSource.getContext();
                // Kind 19: a context signal tagged 2, bounded by the context timeout from
                // SignalTimeouts.
                ContextSignal signal = new ContextSignal(executor, context, (byte) 2);
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                long timeout = (Long) SignalTimeouts.contextTimeout.get();
                return new TimeoutSignalSource(signal, timeout, clock, executor, store);
            }
            case 20: {
                Context context = ((ServiceFactory2) this.firstProvider).contextSource.getContext();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                ContextSignal signal = new ContextSignal(context, executor, (byte) 6);
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                // Kind 20: uses Integer.MAX_VALUE, widened to long, in place of a configured
                // timeout.
                return new TimeoutSignalSource(signal, Integer.MAX_VALUE, clock, executor, store);
            }
            // Kinds 21 to 27 differ only in signal source and timeout: 21 cache, 22 asset, 23
            // Integer.MAX_VALUE, 24 helper, 25 state, 26 factory, 27 fallback helper.
            case 21: {
                CompositeSignal signal = ((CacheFactory) this.firstProvider).createSignal();
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                long timeout = (Long) SignalTimeouts.cacheTimeout.get();
                return new TimeoutSignalSource(signal, timeout, clock, executor, store);
            }
            case 22: {
                AssetSignal signal = ((AssetLoader) this.firstProvider).load();
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                long timeout = (Long) SignalTimeouts.assetTimeout.get();
                return new TimeoutSignalSource(signal, timeout, clock, executor, store);
            }
            case 23: {
                AssetSignal signal = ((AssetSignalFactory) this.firstProvider).createSignal();
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                return new TimeoutSignalSource(signal, Integer.MAX_VALUE, clock, executor, store);
            }
            case 24: {
                ContextSignal signal = ((ServiceFactory2) this.firstProvider).createHelper();
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                long timeout = (Long) SignalTimeouts.helperTimeout.get();
                return new TimeoutSignalSource(signal, timeout, clock, executor, store);
            }
            case 25: {
                AssetSignal signal = ((StateSource) this.firstProvider).createSignal();
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                long timeout = (Long) SignalTimeouts.stateTimeout.get();
                return new TimeoutSignalSource(signal, timeout, clock, executor, store);
            }
            case 26: {
                CompositeSignal signal = ((SignalFactory) this.firstProvider).createSignal();
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                long timeout = (Long) SignalTimeouts.factoryTimeout.get();
                return new TimeoutSignalSource(signal, timeout, clock, executor, store);
            }
            case 27: {
                ContextSignal signal = ((ServiceFactory2) this.firstProvider).createFallbackHelper();
                Clock clock = (Clock) ((Provider3) this.secondProvider).create();
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                NotificationStore store = (NotificationStore) ((Provider3) this.thirdProvider).create();
                long timeout = (Long) SignalTimeouts.fallbackTimeout.get();
                return new TimeoutSignalSource(signal, timeout, clock, executor, store);
            }
            case 28:
                return createFrameOverlay();
            default: {
                // Default: a CompositeSignal tagged 5 from the session config, package info and
                // the third provider's shared state.
                Executor2 executor = ExecutorPool.primary;
                NullChecks.checkNotNull(executor);
                return new CompositeSignal(executor, ((SessionStore) this.firstProvider).getConfig(),
                        (PackageInfo) ((Provider3) this.secondProvider).create(),
                        ((CountHolder) this.thirdProvider).getSharedState(),
                        (byte) 5);
            }
        }
    }

    /**
     * Kind 18: a CompositeSignal tagged 3 from layout info, the session config and a string from
     * the third provider.
     */
    public final CompositeSignal createPackageInfoHolder() {
        Executor2 executor2 = ExecutorPool.primary;
        NullChecks.checkNotNull(executor2);
        return new CompositeSignal(executor2,
                ((LayoutInfo) ((Provider3) this.firstProvider).create()),
                ((SessionStore) this.secondProvider).getConfig(),
                (String) this.thirdProvider.create(),
                (byte) 3);
    }

    /**
     * Kind 28: a frame overlay from the command's FrameLayout content, a context and a listener
     * set, using the constructor without a tag byte.
     */
    public final CompositeSignal createFrameOverlay() {
        Executor2 executor = ExecutorPool.primary;
        NullChecks.checkNotNull(executor);
        return new CompositeSignal(executor,
                (FrameLayout) ((ItemCommand) ((ComponentFactory2) this.firstProvider).command).content,
                (Context) ((Provider3) this.secondProvider).create(),
                ((SetProvider) this.thirdProvider).create());
    }
}
