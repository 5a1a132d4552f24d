/*
 * Supplies one shared ProvidedConfig through ValueSupplier. The single INSTANCE builds the config
 * once in its constructor, and get returns the held value.
 */
package unnamed;

public final class SingletonProvider implements ValueSupplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final ValueHolder lazyValue;

    public SingletonProvider() {
        ProvidedConfig config = new ProvidedConfig();
        lazyValue = new ValueHolder(config);
    }

    @Override
    public final Object get() {
        return (ProvidedConfig) lazyValue.value;
    }
}
