/*
 * Builds one kind of object per factory instance, chosen by the type byte fixed at construction.
 * create switches over cases 0 to 28, and any other value falls back to createFallbackHelper. Each
 * call fetches a fresh Context from contextSource instead of keeping one, and many cases wrap that
 * context in a helper or pair it with the shared background executor. Cases 3, 15 and 22 delegate
 * to methods of this class, and cases 2 and 13 return plain values taken from the context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.RemoteException;

public final class ServiceFactory2 implements InstanceFactory {
    /**
     * Selects the branch in create; any value outside 0 to 28, negative ones included, yields the
     * fallback helper.
     */
    public final byte type;
    public final ContextSource contextSource;

    public ServiceFactory2(ContextSource contextSource, byte b) {
        this.type = b;
        this.contextSource = contextSource;
    }

    /**
     * Returns null when the context has no client, when the remote call throws RemoteException, or
     * when the client reports no version; otherwise the version string.
     */
    public final String getLiteSdkVersion() {
        // The client is looked up per context on every call, so nothing is cached in this factory.
        ClientInterface clientInterface = (ClientInterface) ExecutorService2.forContext(this.contextSource.getContext()).delegate;
        SdkVersion sdkVersion;
        if (clientInterface != null) {
            try {
                // Keeps the catch clause legal even if the call declares no RemoteException.
                if (false) {
                    throw (RemoteException) null;
                }
                sdkVersion = clientInterface.getLiteSdkVersion();
            } catch (RemoteException e) {
                sdkVersion = null;
            }
        } else {
            sdkVersion = null;
        }
        if (sdkVersion != null) {
            return sdkVersion.version;
        }
        return null;
    }

    public final ClientConfig createRequestConfig() {
        Context context = this.contextSource.getContext();
        ClientConfig clientConfig = new ClientConfig();
        clientConfig.mode = 1;
        // The looper comes from the shared AdRuntime instance, which must be set up before this
        // case runs.
        Looper looper = AdRuntime.instance.looperProvider.getLooper();
        // The config is passed in two argument positions of the client it then stores, with mode
        // already set to 1.
        clientConfig.client = new ServiceClient(context, looper, clientConfig, clientConfig, (byte) 2);
        return clientConfig;
    }

    /**
     * Backs case 22: background executor first, context second, tag 1.
     */
    public final ServiceHelper createHelper() {
        Executor2 executor2 = AdExecutors.backgroundExecutor;
        // The shared executor passes through Checks.requireNonNull before any object receives it;
        // each executor-based case repeats this step.
        Checks.requireNonNull(executor2);
        Context context = this.contextSource.getContext();
        return new ServiceHelper(executor2, context, (byte) 1);
    }

    @Override
    public final Object create() {
        byte type = this.type;
        ContextSource contextSource = this.contextSource;
        switch (type) {
            case 0: {
                Context context = contextSource.getContext();
                return new ContextReader(context);
            }
            case 1: {
                Context context = contextSource.getContext();
                return new ContextProbe(context);
            }
            case 2: {
                // The ApplicationInfo passes through Checks.requireNonNull before it is returned;
                // case 13 does the same with the package name.
                ApplicationInfo applicationInfo = contextSource.getContext().getApplicationInfo();
                Checks.requireNonNull(applicationInfo);
                return applicationInfo;
            }
            case 3:
                return getLiteSdkVersion();
            case 4: {
                Context context = contextSource.getContext();
                FeatureFlag flag = FeatureFlags.contextSnapshotEnabled;
                // Captures the context only when the snapshot flag is on, otherwise returns null;
                // the flag's entry must be a non-null Boolean, as the cast or the unboxing fails
                // otherwise.
                return ((Boolean) FlagStore.instance.values.get(flag)).booleanValue() ? ContextSnapshot.capture(context) : null;
            }
            case 5: {
                // Fetches the component registered for this context and pairs it with the shared
                // DefaultsHolder instance under tag 17.
                AdComponent component = (AdComponent) ((ComponentProvider) ComponentRegistry.forContext(contextSource.getContext()).provider).get();
                DefaultsHolder defaults = DefaultsHolder.INSTANCE;
                return new TaggedPair(defaults, component, (byte) 17);
            }
            case 6: {
                Context context = contextSource.getContext();
                Looper looper = AdRuntime.instance.looperProvider.getLooper();
                return new LooperClient(context, looper);
            }
            case 7: {
                Context context = contextSource.getContext();
                return new ContextSampler(context);
            }
            case 8:
                // Returns the per-context object itself, the same lookup getLiteSdkVersion reads
                // its client from.
                return ExecutorService2.forContext(contextSource.getContext());
            case 9: {
                Context context = contextSource.getContext();
                return new ContextInspector(context);
            }
            case 10: {
                Context context = contextSource.getContext();
                return new ContextQuery(context);
            }
            case 11: {
                Context context = contextSource.getContext();
                return new ContextLookup(context);
            }
            case 12: {
                Context context = contextSource.getContext();
                return new ContextScanner(context);
            }
            case 13: {
                String packageName = contextSource.getContext().getPackageName();
                Checks.requireNonNull(packageName);
                return packageName;
            }
            case 14: {
                Context context = contextSource.getContext();
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                return new ContextTask(context, executor2, (byte) 1);
            }
            case 15:
                return createRequestConfig();
            case 16: {
                Context context = contextSource.getContext();
                return new ContextMonitor(context);
            }
            case 17: {
                Context context = contextSource.getContext();
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                return new ContextJob(context, executor2);
            }
            case 18: {
                Context context = contextSource.getContext();
                return new ContextTracker(context);
            }
            case 19: {
                Context context = contextSource.getContext();
                return new ContextWatcher(context);
            }
            case 20: {
                Context context = contextSource.getContext();
                return new ContextCollector(context, (byte) 0);
            }
            case 21: {
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                Context context = contextSource.getContext();
                return new ServiceHelper(executor2, context, (byte) 0);
            }
            case 22:
                return createHelper();
            case 23: {
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                Context context = contextSource.getContext();
                return new ServiceHelper(executor2, context, (byte) 2);
            }
            case 24: {
                Context context = contextSource.getContext();
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                // Context comes before executor here, an order shared only with case 28; every
                // other ServiceHelper construction passes the executor first.
                return new ServiceHelper(context, executor2, (byte) 3);
            }
            case 25: {
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                Context context = contextSource.getContext();
                return new ServiceHelper(executor2, context, (byte) 4);
            }
            case 26: {
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                Context context = contextSource.getContext();
                return new ContextWorker(context, executor2);
            }
            case 27: {
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                Context context = contextSource.getContext();
                return new ServiceHelper(executor2, context, (byte) 5);
            }
            case 28: {
                Context context = contextSource.getContext();
                Executor2 executor2 = AdExecutors.backgroundExecutor;
                Checks.requireNonNull(executor2);
                return new ServiceHelper(context, executor2, (byte) 6);
            }
            default:
                return createFallbackHelper();
        }
    }

    /**
     * Used for every type byte without a case; tag 7 is the only ServiceHelper tag not reachable
     * through a numbered case.
     */
    public final ServiceHelper createFallbackHelper() {
        Executor2 executor2 = AdExecutors.backgroundExecutor;
        Checks.requireNonNull(executor2);
        Context context = this.contextSource.getContext();
        return new ServiceHelper(executor2, context, (byte) 7);
    }
}
