package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * A view model owner's supplier: over another supplier it supplies what that one supplies; over a
 * fragment, kinds 1 and 19 supply its activity (view models the editor's panels share), the others
 * the fragment itself (kind 5, the sample picker's own).
 */
public class ValueSupplier implements Function0<Object> {
    public final Object target;
    public final byte kind;

    public ValueSupplier(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (target instanceof Function0) {
            return ((Function0<?>) target).invoke();
        }
        if (kind == 1 || kind == 19) {
            return ((Fragment) target).requireActivity();
        }
        return target;
    }
}
