/*
 * Builds one of two factory types on each get call, chosen by which constructor was used. The
 * module-then-provider constructor sets kind 0, and the provider-then-module constructor sets kind
 * 1. Both kinds read the dependency from module.holder.value and pass it through a null check
 * before building.
 */
package unnamed;

public final class SwitchingProvider implements ValueProvider {

    public final byte kind;
    public final ModuleHolder module;
    public final Provider3 provider;

    @Override
    public final Object get() {
        byte kind;
        kind = this.kind;
        // Kind 1 wraps the provider's DependencyHolder with the dependency. Kind 0 pairs the
        // dependency with a Clock from the provider. Each call builds a new object.
        if (kind != 0) {
            DependencyHolder holder = (DependencyHolder) provider.get();
            Dependency dep = (Dependency) module.holder.value;
            ExceptionTransparency.checkNotNull(dep);
            return new DependencyFactory(holder, dep);
        }
        Dependency dependency = (Dependency) module.holder.value;
        ExceptionTransparency.checkNotNull(dependency);
        Clock clock = (Clock) provider.get();
        return new ClockBoundFactory(dependency, clock);
    }

    public SwitchingProvider(ModuleHolder module, Provider3 factoryProvider) {
        kind = 0;
        this.module = module;
        this.provider = factoryProvider;
    }

    public SwitchingProvider(Provider3 factoryProvider, ModuleHolder module) {
        kind = 1;
        this.provider = factoryProvider;
        this.module = module;
    }
}
