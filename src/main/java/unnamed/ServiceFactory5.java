/*
 * Builds a new SessionComponent on each create() call from injected sources. Each Provider3 is
 * queried with get() and the result is cast to its expected store type, so a source that yields
 * the wrong type fails with ClassCastException during create(). Two dependencies are built rather
 * than fetched: a ScheduleRunner around the identity source's holder value, and an
 * ExecutorService2 derived from the context inside clockSource. The arguments reach
 * SessionComponent in the same positional order as this class's constructor parameters.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory5 implements Disposable {
    public final ContextSource configSource;
    public final ContextSource contextSource;
    public final Provider3 primarySource;
    public final Provider3 secondarySource;
    public final Provider3 tertiarySource;
    public final Provider3 quaternarySource;
    public final Provider3 quinarySource;
    public final Provider3 senarySource;
    public final Provider3 septenarySource;
    public final Provider3 sessionSource;
    public final ServiceFactory2 clockSource;
    public final Provider3 listenerSource;
    public final Provider3 cacheSource;
    public final Provider3 storeSource;
    public final ContextSource identitySource;

    /**
     * The parameter order matches the argument order passed to SessionComponent. contextSource
     * comes before configSource here, even though the fields are declared the other way round.
     */
    public ServiceFactory5(ContextSource contextSource, ContextSource configSource, Provider3 primarySource, Provider3 secondarySource, Provider3 tertiarySource, Provider3 quaternarySource, Provider3 quinarySource, Provider3 senarySource, Provider3 septenarySource, ContextSource identitySource, Provider3 sessionSource, ServiceFactory2 clockSource, Provider3 listenerSource, Provider3 cacheSource, Provider3 storeSource) {
        this.contextSource = contextSource;
        this.configSource = configSource;
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.tertiarySource = tertiarySource;
        this.quaternarySource = quaternarySource;
        this.quinarySource = quinarySource;
        this.senarySource = senarySource;
        this.septenarySource = septenarySource;
        this.identitySource = identitySource;
        this.sessionSource = sessionSource;
        this.clockSource = clockSource;
        this.listenerSource = listenerSource;
        this.cacheSource = cacheSource;
        this.storeSource = storeSource;
    }

    @Override
    public final Object create() {
        // Context and config come from ContextSource accessors rather than get(), so no cast is
        // needed for them.
        Context context = this.contextSource.getContext();
        ConfigProvider configProvider = this.configSource.getConfigProvider();
        UserStore userStore = (UserStore) this.primarySource.get();
        PlayerStore playerStore = (PlayerStore) this.secondarySource.get();
        QueueStore queueStore = (QueueStore) this.tertiarySource.get();
        LibraryStore libraryStore = (LibraryStore) this.quaternarySource.get();
        DeviceStore deviceStore = (DeviceStore) this.quinarySource.get();
        SearchStore searchStore = (SearchStore) this.senarySource.get();
        SettingsStore settingsStore = (SettingsStore) this.septenarySource.get();
        // identitySource is read through its holder field rather than a getter, and the current
        // value is wrapped in a new ScheduleRunner with variant 0.
        ProviderHolder providerHolder = this.identitySource.holder;
        ScheduleRunner scheduleRunner = new ScheduleRunner(providerHolder.value, (byte) 0);
        AccountStore accountStore = (AccountStore) this.sessionSource.get();
        // The executor is derived from the context held by clockSource's own contextSource, not
        // from this factory's contextSource.
        ExecutorService2 executorService = ExecutorService2.from(this.clockSource.contextSource.getContext());
        DownloadStore downloadStore = (DownloadStore) this.listenerSource.get();
        NotificationStore notificationStore = (NotificationStore) this.cacheSource.get();
        AnalyticsStore analyticsStore = (AnalyticsStore) this.storeSource.get();
        // Nothing is cached: every create() queries every source again and returns a distinct
        // component.
        SessionComponent component = new SessionComponent(context, configProvider, userStore, playerStore, queueStore, libraryStore, deviceStore, searchStore, settingsStore, scheduleRunner, accountStore, executorService, downloadStore, notificationStore, analyticsStore);

        return component;
    }
}
