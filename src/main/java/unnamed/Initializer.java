package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A view model owner's supplier (ValueSupplier's kinds); for the mixer strip panels kind 26 gives
 * the fragment itself, 29 its parent fragment, 27 and 28 the owner their producer gives.
 */
public final class Initializer extends ValueSupplier {
    public Initializer(Object target, byte kind) {
        super(target, kind);
    }

    @Override
    public Object invoke() {
        return kind == 29 ? ((Fragment) target).requireParentFragment() : super.invoke();
    }
}
