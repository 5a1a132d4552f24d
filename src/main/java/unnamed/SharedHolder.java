/*
 * Singleton whose get returns the value held by its provider, cast to SharedValue.
 */
package unnamed;

public final class SharedHolder implements ValueSupplier {
    public static final SharedHolder INSTANCE = new SharedHolder();
    public final InstanceSupplier provider = new InstanceSupplier(new SharedValue());

    public Object get() {
        return (SharedValue)provider.instance;
    }
}
