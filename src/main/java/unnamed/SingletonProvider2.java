/*
 * Creates one Middleware, hands it to a ValueHolder, and makes get() return that holder's value
 * field cast to Middleware.
 */
package unnamed;

public final class SingletonProvider2 implements ValueSupplier {
    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();
    public final ValueHolder holder;

    public SingletonProvider2() {
        Middleware middleware = new Middleware();
        this.holder = new ValueHolder(middleware);
    }

    @Override
    public final Object get() {
        Object value = this.holder.value;
        return (Middleware) value;
    }
}
