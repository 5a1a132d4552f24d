package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A view model owner's supplier: kind 5 supplies its target (the fragment itself), kind 6 what the
 * supplier it wraps supplies.
 */
public final class ValueSupplier implements Function0<Object> {
    public final Object target;
    public final byte kind;

    public ValueSupplier(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 6) {
            return ((Function0<?>) target).invoke();
        }
        return target;
    }
}
