/*
 * Process-wide Provider that creates one ExperimentFlags at construction, keeps it in a
 * LazyHolder, and returns the holder's value from every get() call.
 */
package unnamed;

public final class ProviderSingleton implements Provider {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();
    public final LazyHolder holder;

    public ProviderSingleton() {
        final ExperimentFlags obj = new ExperimentFlags();
        this.holder = new LazyHolder(obj);
    }

    @Override
    public final Object get() {
        return (ExperimentFlags) this.holder.value;
    }
}
