package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The view-model owner producers of the mixer strip panels: kind 26 gives the fragment itself, 29
 * its parent fragment, 27 and 28 the owner their producer gives.
 */
public final class Initializer implements ActionCallback {
    public final Object source;
    public final byte kind;

    public Initializer(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 26) {
            return (Fragment) source;
        }
        if (kind == 29) {
            return ((Fragment) source).requireParentFragment();
        }
        return ((Function0) source).invoke();
    }
}
