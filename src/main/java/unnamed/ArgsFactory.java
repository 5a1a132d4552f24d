/*
 * Supplies a view-model factory on demand: each call reads the owner from the lazy and uses that
 * owner's default factory if it has one, otherwise the fragment's.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;

/** The factory producer of a view-model lazy: its owner's default factory, else the fragment's. */
public class ArgsFactory implements ActionCallback {
    public final Fragment fragment;
    public final Lazy owner;
    public final byte kind;

    public ArgsFactory(Fragment fragment, Lazy owner, byte kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Reading the lazy creates the owner on the first call only, and later calls get the same
        // owner. An owner that is not a HasDefaultViewModelProviderFactory falls back to the
        // fragment's factory.
        Object storeOwner = owner.getValue();
        return storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                : fragment.getDefaultViewModelProviderFactory();
    }
}
