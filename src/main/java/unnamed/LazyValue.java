package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A value its initializer gives on first use, kept after that (on one thread). */
public final class LazyValue implements Lazy<Object> {
    public Function0<?> initializer;
    public Object value;
    public boolean initialized;

    public LazyValue(Function0<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
            initializer = null;
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
