package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder; {@link #kind} selects which role the generic slots play.
 */
public final class DependencyHolder implements KeyDescriptor, CanvasRenderer, DependencyContainer {
    /**
     * Selects which role the six generic slots play. Seen values: 0 key (createKey), 2 chart
     * composite renderer, 3 range highlight renderer, 7 restricted dependency view, 9 and 13 and
     * the suffix list loader (byte constructor), 10 plain name, 11 native ad loader, 12 task
     * stage, 14 package label.
     */
    public final byte kind;
    public Object second;
    public Object third;
    public Object first;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    /**
     * Stores the slots as given. createKey uses it with kind 0 and the order typeUrl, encoded type
     * URL, material, material type, prefix kind, id requirement.
     */
    public DependencyHolder(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte b) {
        kind = b;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public DependencyHolder(String first) {
        kind = 10;
        this.first = first;
    }

    /**
     * Kind 14. The label is "package-version", e.g. "pkg-1.2". It falls back to "pkg-missing" when
     * the package lookup fails. third is a sorted map.
     */
    public DependencyHolder(Context context, String first) {
        this.kind = 14;
        second = context.getApplicationContext();
        this.first = first;
        third = new TreeMap<>();
        String packageName = context.getPackageName();
        String label;
        try {
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            String versionName = PackageInfoSource.of(context).getPackageInfo(0, context.getPackageName()).versionName;
            // Exact capacity, e.g. 3 + 1 + 3 = 7 for "pkg-1.2", so the builder never grows.
            // String.valueOf turns a null version into "null".
            int i = String.valueOf(packageName).length() + 1 + String.valueOf(versionName).length();
            label = new StringBuilder(i).append(packageName).append("-").append(versionName).toString();
        } catch (PackageManager.NameNotFoundException e) {
            int level = AdLogger.minLevel;
            AdLogger.warnWithCause("Unable to get package version name for reporting", e);
            label = String.valueOf(packageName).concat("-missing");
        }
        sixth = label;
    }

    /**
     * Kind 11. The component snapshot is taken once, here. The builder's listener is overwritten
     * with the config's event listener, so any earlier listener on the builder is lost.
     */
    public DependencyHolder(AdComponent component, Context context, AdLoaderConfig config, AdRequestConfigBuilder builder) {
        kind = 11;
        this.second = component;
        this.third = context;
        this.fourth = config;
        this.first = builder;
        fifth = component.snapshot();
        builder.listener = (AdEventListener) config.eventListener;
    }

    /**
     * Kind 12 task stage. thenApply and withTimeout derive new stages that share graph, key, name,
     * input and stages and differ only in the current task (fifth).
     */
    public DependencyHolder(TaskGraph graph, Object key, String name, ListenableTask input, List stages, ListenableTask current) {
        kind = 12;
        Objects.requireNonNull(graph);
        this.sixth = graph;
        this.second = key;
        this.first = name;
        this.third = input;
        this.fourth = stages;
        this.fifth = current;
    }

    /**
     * Kind 2. fourth is a kind-3 holder for the selected range, built from the same viewport,
     * scale and context. The call on viewport fails fast when it is null.
     */
    public DependencyHolder(ChartViewport viewport, int i, int i1, float f, int i2, int[] is, float f1, float f2, ChartStyle style, ChartFormatter formatter, Context context) {
        kind = 2;
        viewport.getClass();
        first = new GridRenderer(viewport, formatter, f, context);
        second = new LabelRenderer(viewport, formatter, f, i2, context);
        third = new BorderRenderer(viewport, f, context, true);
        fourth = new DependencyHolder(viewport, f, context);
        fifth = new SeriesRenderer(viewport, i, i1, f, i2, is, f1, f2, style);
        sixth = new HighlightRenderer(viewport, f, true, i2, is);
    }

    /**
     * Kind 3. Rects, the point array and both paints are allocated once here, so draw allocates
     * nothing per frame. The stroke width is f * 3, e.g. f = 2.5 gives 7.5.
     */
    public DependencyHolder(ChartViewport first, float f, Context context) {
        kind = 3;
        first.getClass();
        this.first = first;
        second = new RectF();
        third = new RectF();
        fourth = new float[4];
        Paint paint = new Paint();
        fifth = paint;
        Paint paint1 = new Paint();
        sixth = paint1;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(2131099709));
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(context.getColor(2131099718));
        paint1.setStrokeWidth(f * 3.0F);
    }

    /**
     * Kind 9 creates a lazy initializer bound to this and uses third as a lock. Kind 13 leaves
     * every slot null. Any other value prepares suffix list loading: first is the asset name,
     * second a flag, and third a latch that loadSuffixList releases.
     */
    public DependencyHolder(byte b) {
        kind = b;
        switch (b) {
            case 9:
                first = null;
                second = new LazyInitializer(this, (byte) 18);
                third = new Object();
                return;
            case 13:
                return;
            default:
                second = new AtomicBoolean(false);
                third = new CountDownLatch(1);
                first = "PublicSuffixDatabase.list";
                return;
        }
    }

    public DependencyHolder(ViewGroup group, View view, View view1, View view2, Object o, View view3, View view4, byte b) {
        kind = b;
        first = view;
        second = view1;
        third = view2;
        fourth = o;
        fifth = view3;
        sixth = view4;
    }

    /**
     * Kind 7. Sorts each declared dependency into one bucket. Injection 0 goes to direct, or to
     * set when cardinality is 2. Injection 2 goes to deferred. Anything else goes to provider, or
     * to set provider when cardinality is 2. Any published event makes EventPublisher a direct
     * dependency. Only these declared types are ever forwarded to the delegate in sixth.
     */
    public DependencyHolder(ComponentSpec spec, DependencyContainer delegate) {
        kind = 7;
        HashSet directTypes = new HashSet<>();
        HashSet providerTypes = new HashSet<>();
        HashSet deferredTypes = new HashSet<>();
        HashSet setTypes = new HashSet<>();
        HashSet setProviderTypes = new HashSet<>();
        Set dependencies = spec.dependencies;
        Set publishedEvents = spec.publishedEvents;
        for (DependencySpec dependency : (Set<DependencySpec>) dependencies) {
            byte injection = dependency.injection;
            byte cardinality = dependency.cardinality;
            int direct = injection == 0 ? 1 : 0;
            QualifiedType type = dependency.type;
            if (direct != 0) {
                if (cardinality == 2) {
                    setTypes.add(type);
                    continue;
                }
                directTypes.add(type);
                continue;
            }
            if (injection == 2) {
                deferredTypes.add(type);
                continue;
            }
            if (cardinality == 2) {
                setProviderTypes.add(type);
                continue;
            }
            providerTypes.add(type);
        }
        if (!publishedEvents.isEmpty()) {
            directTypes.add(QualifiedType.of(EventPublisher.class));
        }
        first = Collections.unmodifiableSet(directTypes);
        second = Collections.unmodifiableSet(providerTypes);
        third = Collections.unmodifiableSet(deferredTypes);
        fourth = Collections.unmodifiableSet(setTypes);
        fifth = Collections.unmodifiableSet(setProviderTypes);
        this.sixth = delegate;
    }

    /**
     * RAW prefix keys must have no id requirement, and every other prefix kind must have one. On a
     * mismatch it reports through ErrorUtil.raise and returns null.
     */
    public static DependencyHolder createKey(String typeUrl, KeyMaterial material, KeyMaterialType materialType, PrefixKind prefixKind, Integer idRequirement) {
        if (prefixKind != PrefixKind.RAW) {
            if (idRequirement == null) {
                ErrorUtil.raise("Keys with output prefix type different from raw should have an id requirement.");
                return null;
            }
        } else if (idRequirement != null) {
            ErrorUtil.raise("Keys with output prefix type raw should not have an id requirement.");
            return null;
        }
        ByteSequence encodedTypeUrl = KeyUtil.encodeTypeUrl(typeUrl);
        return new DependencyHolder(typeUrl, encodedTypeUrl, material, materialType, prefixKind, idRequirement, (byte) 0);
    }

    @Override
    public final Object get(Class type) {
        // A request for EventPublisher does not hand out the delegate's instance; a new
        // GuardedPublisher is returned instead. Undeclared types are reported through
        // Checks.failWithSubject and yield null.
        if (((Set) first).contains(QualifiedType.of(type))) {
            Object o = ((DependencyContainer) sixth).get(type);
            if (!type.equals(EventPublisher.class)) {
                return o;
            }
            EventPublisher publisher = (EventPublisher) o;
            return new GuardedPublisher();
        }
        Checks.failWithSubject(type, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    @Override
    public final Set getQualifiedSet(QualifiedType type) {
        if (((Set) fourth).contains(type)) {
            return ((DependencyContainer) sixth).getQualifiedSet(type);
        }
        Checks.failWithSubject(type, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    /**
     * Goes through the qualified form, so the declared-set check applies here too.
     */
    @Override
    public final ValueProvider getProvider(Class type) {
        return getQualifiedProvider(QualifiedType.of(type));
    }

    @Override
    public final ValueProvider getQualifiedSetProvider(QualifiedType type) {
        if (((Set) fifth).contains(type)) {
            return ((DependencyContainer) sixth).getQualifiedSetProvider(type);
        }
        Checks.failWithSubject(type, ">>.", "Attempting to request an undeclared dependency Provider<Set<");
        return null;
    }

    @Override
    public final DeferredValue getQualifiedDeferred(QualifiedType type) {
        if (((Set) third).contains(type)) {
            return ((DependencyContainer) sixth).getQualifiedDeferred(type);
        }
        Checks.failWithSubject(type, ">.", "Attempting to request an undeclared dependency Deferred<");
        return null;
    }

    @Override
    public final ValueProvider getQualifiedProvider(QualifiedType type) {
        if (((Set) second).contains(type)) {
            return ((DependencyContainer) sixth).getQualifiedProvider(type);
        }
        Checks.failWithSubject(type, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    @Override
    public final Object getQualified(QualifiedType type) {
        if (((Set) first).contains(type)) {
            return ((DependencyContainer) sixth).getQualified(type);
        }
        Checks.failWithSubject(type, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    @Override
    public final void draw(Canvas canvas, RenderItem item) {
        // Kind 2 ignores anything but ChartFrame. Paint order matters because later layers cover
        // earlier ones: range fill, grid, labels, series, highlight, border.
        switch (kind) {
            case 2:
                if (item instanceof ChartFrame) {
                    DependencyHolder rangeRenderer = (DependencyHolder) this.fourth;
                    ChartFrame frame = (ChartFrame) item;
                    SeriesData series = frame.series;
                    SelectionState selection = frame.selection;
                    rangeRenderer.draw(canvas, selection);
                    ((GridRenderer) this.first).draw(canvas, selection);
                    if (frame.showLabels) {
                        ((LabelRenderer) this.second).draw(canvas, frame.labels);
                    }
                    ((SeriesRenderer) fifth).draw(canvas, series);
                    if (frame.showHighlight) {
                        ((HighlightRenderer) this.sixth).draw(canvas, series);
                    }
                    ((BorderRenderer) this.third).draw(canvas, selection);
                }
                return;
            // Kind 3 draws only a SelectionState with exactly two items. Any other item or size
            // draws nothing.
            default:
                {
                    Paint strokePaint = (Paint) this.sixth;
                    RectF clipRect = (RectF) this.second;
                    ChartViewport viewport = (ChartViewport) this.first;
                    RectF bounds = (RectF) this.third;
                    float[] points = (float[]) this.fourth;
                    item.getClass();
                    if (item instanceof SelectionState) {
                        ArrayList items = ((SelectionState) item).items;
                        if (items.size() == 2) {
                            // Only x positions are mapped; y is a zero placeholder. intValue
                            // truncates, e.g. 3.7 becomes 3.
                            points[0] = ((Number) items.get(0)).intValue();
                            points[1] = 0.0F;
                            points[2] = ((Number) items.get(1)).intValue();
                            points[3] = 0.0F;
                            // Four floats, that is two points, are mapped in place.
                            viewport.mapPointsToChart(points, 4);
                            float left = points[0];
                            float right = points[2];
                            viewport.computeHeaderRect(bounds);
                            viewport.computeHeaderRect(clipRect);
                            // The clip is undone in finally, so a throwing draw call cannot leave
                            // the canvas clipped for later renderers.
                            int save = canvas.save();
                            canvas.clipRect(clipRect);
                            try {
                                canvas.drawRect(left, bounds.top, right, bounds.bottom, (Paint) fifth);
                                canvas.drawLine(left, bounds.top, left, bounds.bottom, strokePaint);
                                canvas.drawLine(right, bounds.top, right, bounds.bottom, strokePaint);
                            } finally {
                                canvas.restoreToCount(save);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final DeferredValue getDeferred(Class type) {
        return getQualifiedDeferred(QualifiedType.of(type));
    }

    /**
     * Any null along the registry, context and assets chain ends in Checks.fail. A null
     * Build.FINGERPRINT picks the message for a plain unit-test environment. A non-null registry
     * is cast to ContextPlatform unconditionally.
     */
    public final InputStreamSource openAssetStream() throws IOException {
        PlatformRegistry current = PlatformRegistry.current;
        PlatformRegistry registry = PlatformRegistry.current;
        ContextPlatform platform;
        if (registry != null) {
            platform = (ContextPlatform) registry;
        } else {
            platform = null;
        }
        Context context;
        if (platform != null) {
            context = platform.applicationContext();
        } else {
            context = null;
        }
        AssetManager assets;
        if (context != null) {
            assets = context.getAssets();
        } else {
            assets = null;
        }
        if (assets == null) {
            if (Build.FINGERPRINT == null) {
                Checks.fail("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test");
                return null;
            }
            Checks.fail("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.");
            return null;
        }
        InputStream stream = assets.open((String) first);
        stream.getClass();
        return new InputStreamSource(stream, new IoTimeout());
    }

    /**
     * Reads two length-prefixed blobs in order: rules, then exception rules. Every path, including
     * failures, counts down the latch in third, so threads waiting on it are never blocked
     * forever.
     */
    public final void loadSuffixList() throws IOException {
        try {
            ByteReader reader;
            Throwable error;
            try {
                InputStreamSource source = openAssetStream();
                reader = new ByteReader(source);
            } catch (Throwable e1) {
                error = e1;
                ((CountDownLatch) third).countDown();
                throw error;
            }
            ByteBlob rules;
            ByteBlob exceptionRules;
            try {
                rules = reader.readBlob(reader.readInt());
                exceptionRules = reader.readBlob(reader.readInt());
            } catch (Throwable e1) {
                try {
                    throw e1;
                } catch (Throwable e2) {
                    try {
                        // Closes the reader with the read failure attached, then the failure is
                        // rethrown.
                        CloseUtil.closeFinally(reader, e1);
                        throw e2;
                    } catch (Throwable e3) {
                        error = e3;
                        ((CountDownLatch) third).countDown();
                        throw error;
                    }
                }
            }
            try {
                reader.close();
                // Both blobs are published together under this lock, so readers synchronizing on
                // this never see only one of them.
                synchronized (this) {
                    rules.getClass();
                    fourth = rules;
                    exceptionRules.getClass();
                    fifth = exceptionRules;
                }
            } catch (Throwable e1) {
                error = e1;
                ((CountDownLatch) third).countDown();
                throw error;
            }
            ((CountDownLatch) third).countDown();
        } catch (Throwable undeclared) {
            // Rethrows checked throwables unchanged, without wrapping them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds callback("h5adsEvent",json);. putOpt skips null values, so absent fields are omitted.
     */
    public final String buildEventScript() {
        FlagKey callbackKey = AdFlags.H5_EVENT_CALLBACK;
        String callback = (String) ConfigRegistry.INSTANCE.store.read(callbackKey);
        JSONObject object = new JSONObject();
        try {
            object.putOpt("objectId", (Long) second);
            object.put("eventCategory", (String) first);
            object.putOpt("event", (String) third);
            object.putOpt("errorCode", (Integer) sixth);
            object.putOpt("rewardType", (String) fourth);
            object.putOpt("rewardAmount", (Integer) fifth);
        } catch (JSONException e) {
            int level = AdLogger.minLevel;
            AdLogger.warn("Could not convert parameters to JSON.");
        }
        String json = object.toString();
        int length = String.valueOf(callback).length();
        // Exact capacity: 14 is the length of ("h5adsEvent", and 2 covers );. For example,
        // callback "cb" with json "{}" gives 2 + 14 + 2 + 2 = 20. A null callback counts as
        // "null".
        int i = String.valueOf(json).length() + (length + 14);
        return TextUtil.appendAll(new StringBuilder(i + 2), callback, "(\"h5adsEvent\",", json, ");");
    }

    /**
     * A null context is ignored. Only the first call stores the application context; later calls
     * do nothing. If neither flag is set, no connection is made until connect is called.
     */
    public final void initialize(Context context) {
        if (context == null) {
            return;
        }
        synchronized (third) {
            if ((Context) fifth == null) {
                fifth = context.getApplicationContext();
                FlagKey eagerKey = AdFlags.CACHE_CONNECT_EAGER;
                ConfigRegistry registry = ConfigRegistry.INSTANCE;
                if ((Boolean) registry.store.read(eagerKey)) {
                    connect();
                } else {
                    FlagKey deferredKey = AdFlags.CACHE_CONNECT_DEFERRED;
                    if ((Boolean) registry.store.read(deferredKey)) {
                        CacheConnectTask task = new CacheConnectTask(this);
                        Services.INSTANCE.backgroundTasks.post(task);
                    }
                }
                return;
            }
        }
    }

    public final boolean loadAd(AdRequestParcel request, String adUnitId, AdConfiguration configuration, AdLoadCallback callback) {
        AdLoaderConfig config = (AdLoaderConfig) this.fourth;
        AdEventListener listener = (AdEventListener) config.eventListener;
        AdComponent component = (AdComponent) this.second;
        FlagKey warmUpKey = AdFlags.WARM_UP_BEFORE_LOAD;
        ConfigRegistry registry = ConfigRegistry.INSTANCE;
        if ((Boolean) registry.store.read(warmUpKey)) {
            EarlyInit.run();
        }
        DeviceUtils deviceUtils = Services.INSTANCE.deviceUtils;
        Context context = (Context) this.third;
        // The app ID check runs before the ad unit check. Both failures are reported later on the
        // callback executor, while the method returns false right away.
        if (DeviceUtils.requiresAppId(context) && request.appId == null) {
            int level = AdLogger.minLevel;
            AdLogger.error("Failed to load the ad because app ID is missing.");
            component.callbackExecutor().execute(new LoadFailureNotifier(this, (byte) 1));
            return false;
        }
        if (adUnitId == null) {
            int level = AdLogger.minLevel;
            AdLogger.error("Ad unit ID should not be null for NativeAdLoader.");
            component.callbackExecutor().execute(new LoadFailureNotifier(this, (byte) 0));
            return false;
        }
        boolean debugEnabled = request.debugEnabled;
        DebugSettings.apply(context, debugEnabled);
        FlagKey debugStateKey = AdFlags.DEBUG_LOADING_STATE;
        if ((Boolean) registry.store.read(debugStateKey) && debugEnabled) {
            ((LoadingState) component.loadingStateProvider.get()).setDebug(true);
        }
        // The configuration must be a NativeAdConfiguration, and the callback below must be a
        // NativeAdCallback.
        int requestType = ((NativeAdConfiguration) configuration).requestType;
        Pair[] pairs = new Pair[2];
        // Both timing entries share one timestamp.
        Long now = System.currentTimeMillis();
        pairs[0] = new Pair<>("api-call", now);
        pairs[1] = new Pair<>("dynamite-enter", now);
        Bundle bundle = BundleUtil.bundleOf(pairs);
        // The builder is shared across calls and mutated in place for each request.
        AdRequestConfigBuilder builder = (AdRequestConfigBuilder) this.first;
        builder.request = request;
        builder.timings = bundle;
        builder.requestType = requestType;
        AdRequestConfig requestConfig = builder.build();
        LoadTrace trace = LoadTrace.create(context, RequestUtil.describe(requestConfig), 8, request);
        AdOverride override = requestConfig.override;
        if (override != null) {
            listener.applyOverride(override);
        }
        AdComponent parent = component.parent;
        ContextModule contextBuilder = new ContextModule();
        contextBuilder.context = context;
        contextBuilder.requestConfig = requestConfig;
        ContextModule contextModule = new ContextModule(contextBuilder);
        ListenerModuleBuilder listenerBuilder = new ListenerModuleBuilder();
        listenerBuilder.addListener(listener, component.callbackExecutor());
        ListenerModule listenerModule = new ListenerModule(listenerBuilder);
        SignalSource signalSource = (SignalSource) config.signalSource;
        CallbackHub hub = listener.getCallbackHub();
        ApplicationContext appContext = new ApplicationContext(signalSource, hub, (byte) 0);
        AuxModule auxModule = new AuxModule(null, (byte) 7);
        ConfigModule configModule = new ConfigModule((byte) 16);
        SignalModule signalModule = new SignalModule((byte) 9);
        NativeAdComponent adComponent = new NativeAdComponent(parent, auxModule, appContext, configModule, listenerModule, contextModule, signalModule, null, null);
        // tracker stays null unless tracking is enabled, and the result handler receives that
        // null.
        AdTracker tracker;
        if ((Boolean) TrackingFlags.ENABLED.isEnabled()) {
            tracker = (AdTracker) adComponent.trackerProvider.get();
            tracker.setFormat(8);
            tracker.setRequestId(request.requestId);
            tracker.setOrigin(request.requestOrigin);
        } else {
            tracker = null;
        }
        ((RequestCounter) component.requestCounterProvider.get()).increment(1);
        AdExecutor directExecutor = AdExecutors.DIRECT;
        FutureUtil.requireExecutor(directExecutor);
        ScheduledExecutorService scheduler = (ScheduledExecutorService) component.schedulerProvider.get();
        SignalLoader loader = (SignalLoader) adComponent.signalLoaderProvider.get();
        TrackedFuture signals = loader.load(loader.defaultSignals());
        // sixth always holds the most recent load task.
        AdLoadTask task = (AdLoadTask) (sixth = new AdLoadTask(directExecutor, scheduler, signals));
        NativeAdCallback nativeCallback = (NativeAdCallback) callback;
        LoadResultHandler handler = new LoadResultHandler(this, nativeCallback, tracker, trace, adComponent, (byte) 22, false);
        FutureCallbackAdapter adapter = new FutureCallbackAdapter(task, handler, (byte) 18);
        // The direct executor runs the result handling on whichever thread completes the signals
        // future.
        signals.addListener(new CallbackRunner(signals, adapter, (byte) 0), directExecutor);
        return true;
    }

    public final DependencyHolder thenRun(TaskFunction function) {
        return thenApply(new FunctionAdapter(function, (byte) 13));
    }

    public final CacheEntry fetchFromCache(CacheRequest request) {
        CacheEntry entry;
        // Holds the same lock as connect and disconnect, so the proxy cannot be cleared mid-call.
        // Without a proxy, or after a remote failure, an empty CacheEntry is returned.
        synchronized (this.third) {
            if ((CacheServiceProxy) this.sixth != null) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    boolean extended = ((CacheServiceClient) fourth).supportsExtendedCache();
                    BaseBinderProxy proxy = (CacheServiceProxy) this.sixth;
                    // Transaction code 1 is the plain lookup, 2 the extended one.
                    if (!extended) {
                        Parcel data = proxy.obtainData();
                        ParcelUtil.writeParcelable(data, request);
                        Parcel reply = proxy.transact(data, 1);
                        CacheEntry result = (CacheEntry) ParcelUtil.readParcelable(reply, CacheEntry.CREATOR);
                        reply.recycle();
                        return result;
                    }
                    Parcel data = proxy.obtainData();
                    ParcelUtil.writeParcelable(data, request);
                    Parcel reply = proxy.transact(data, 2);
                    CacheEntry result = (CacheEntry) ParcelUtil.readParcelable(reply, CacheEntry.CREATOR);
                    reply.recycle();
                    return result;
                } catch (RemoteException e) {
                    int level = AdLogger.minLevel;
                    AdLogger.warnWithCause("Unable to call into cache service.", e);
                    return new CacheEntry();
                }
            }
            entry = new CacheEntry();
        }
        return entry;
    }

    /**
     * Returns a new stage and leaves this one unchanged. The transform runs on the graph's
     * executor.
     */
    public final DependencyHolder thenApply(AsyncTransform transform) {
        TaskGraph graph = (TaskGraph) this.sixth;
        AdExecutor executor = graph.executor;
        ListenableTask current = (ListenableTask) this.fifth;
        return new DependencyHolder(graph, second, (String) first, (ListenableTask) third, (List) fourth, FutureUtil.transform(current, transform, executor));
    }

    /**
     * Clears the client and proxy even when the client is neither connected nor connecting. With
     * no client it does nothing.
     */
    public final void disconnect() {
        synchronized (third) {
            BaseServiceClient client = (CacheServiceClient) this.fourth;
            if (client != null) {
                if (client.isConnected() || ((CacheServiceClient) this.fourth).isConnecting()) {
                    ((CacheServiceClient) this.fourth).disconnect();
                }
                this.fourth = null;
                sixth = null;
                Binder.flushPendingCommands();
                return;
            }
        }
    }

    public final DependencyHolder withTimeout(long seconds) {
        TaskGraph graph = (TaskGraph) this.sixth;
        ScheduledExecutorService scheduler = graph.scheduler;
        ListenableTask current = (ListenableTask) this.fifth;
        return new DependencyHolder(graph, second, (String) first, (ListenableTask) third, (List) fourth, FutureUtil.withTimeout(current, seconds, TimeUnit.SECONDS, scheduler));
    }

    /**
     * Without an explicit name, the key must be a TaskKey, and its name is used. The started
     * notice is queued before any completion listener is attached.
     */
    public final TrackedFuture start() {
        TaskGraph graph = (TaskGraph) this.sixth;
        Object key = this.second;
        String name = (String) this.first;
        if (name == null) {
            graph.getClass();
            name = ((TaskKey) key).name;
        }
        ListenableTask current = (ListenableTask) this.fifth;
        TrackedFuture future = new TrackedFuture(current, key, name);
        graph.listenerBus.enqueue(new TaskStartedNotifier(future, (byte) 16));
        ListenableTask input = (ListenableTask) this.third;
        TaskCompletion completion = new TaskCompletion(this, future, (byte) 5);
        AdExecutor background = AdExecutors.BACKGROUND;
        input.addListener(completion, background);
        RenderFactory finisher = new RenderFactory(this, future, (byte) 27, false);
        future.addListener(new CallbackRunner(future, finisher, (byte) 0), background);
        return future;
    }

    /**
     * Does nothing before initialize or while a client exists. The client is stored before
     * connect() so repeat calls return early.
     */
    public final void connect() {
        synchronized (third) {
            if ((Context) fifth == null || (CacheServiceClient) fourth != null) {
                return;
            }
            ConnectionCallback onConnected = new ConnectionCallback(this, (byte) 1);
            ConnectionFailedCallback onFailed = new ConnectionFailedCallback(this, (byte) 3);
            BaseServiceClient client;
            synchronized (this) {
                client = new CacheServiceClient((Context) fifth, Services.INSTANCE.looperSource.getLooper(), onConnected, onFailed, (byte) 0);
            }
            fourth = client;
            client.connect();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
