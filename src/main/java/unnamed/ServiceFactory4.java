/*
 * Builds one new service object on each create() call; mode picks the type and how the two held
 * dependencies are cast. source is read through get() on every call, while argument supplies its
 * value field directly. Both constructors fill the same three fields and differ only in parameter
 * order.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory4 implements ComponentFactory {
    public final ContextHolder argument;
    public final Provider3 source;
    /**
     * Modes 0 to 7 have their own branch; any other value goes to SdkUtils.create.
     */
    public final byte mode;

    public ServiceFactory4(Provider3 provider3, ContextHolder contextHolder, byte mode) {
        this.mode = mode;
        source = provider3;
        argument = contextHolder;
    }

    public ServiceFactory4(ContextHolder contextHolder, Provider3 provider3, byte mode) {
        this.mode = mode;
        argument = contextHolder;
        source = provider3;
    }

    @Override
    public final Object create() {
        byte type = mode;
        Provider3 source = this.source;
        ContextHolder holder = this.argument;
        switch (type) {
            case 0:
                return new ReviewFlow((Clock) holder.value, (ReviewSource) source.get(), (byte) 17);
            case 1: {
                ConfigProvider configProvider = (ConfigProvider) source.get();
                AdIdentifier adIdentifier = (AdIdentifier) holder.value;
                return new AdIdentifierService(configProvider, adIdentifier);
            }
            case 2: {
                SessionInfo sessionInfo = (SessionInfo) source.get();
                AppConfig appConfig = (AppConfig) holder.value;
                return new SessionInfoService(sessionInfo, appConfig);
            }
            case 3: {
                Context context = (Context) source.get();
                AdRendererModule module = (AdRendererModule) holder.value;
                Executor2 dispatcher = ExecutorHolder.executor;
                // Mode 3 reads the static ExecutorHolder.executor at creation time and hands it to
                // ExceptionTransparency.checkNotNull before building the renderer.
                ExceptionTransparency.checkNotNull(dispatcher);
                return new RendererService(context, module, dispatcher, (byte) 0);
            }
            case 4: {
                Context context = (Context) source.get();
                AdRendererModule module = (AdRendererModule) holder.value;
                // Modes 4, 6 and 7 all build ContextService, told apart by the byte 0, 1 or 2 and
                // the type cast from the holder value.
                return new ContextService(context, module, (byte) 0);
            }
            case 5: {
                Context context = (Context) source.get();
                ComponentGraph containerHost = (ComponentGraph) holder.value;
                return new ContainerService(context, containerHost);
            }
            case 6: {
                Context context = (Context) source.get();
                AdComponent component = (AdComponent) holder.value;
                return new ContextService(context, component, (byte) 1);
            }
            case 7: {
                Context context = (Context) source.get();
                AdServiceComponent service = (AdServiceComponent) holder.value;
                return new ContextService(context, service, (byte) 2);
            }
            default: {
                // Here the roles swap: the holder supplies the Context and source supplies the
                // CrashReporter.
                return SdkUtils.create((Context) holder.value, (CrashReporter) source.get());
            }
        }
    }
}
