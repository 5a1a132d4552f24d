/*
 * Wraps a BundleKeyCallback along with a StateStore and a CallbackOwner; accept forwards every
 * bundle and string unchanged to the delegate, and the store and owner are only kept, never read
 * here.
 */
package unnamed;

import android.os.Bundle;

public final class BundleCallbackWrapper implements BundleKeyCallback {
    public final BundleKeyCallback delegate;
    public final StateStore store;
    public final CallbackOwner owner;

    public BundleCallbackWrapper(StateStore store, BundleKeyCallback delegate, CallbackOwner owner) {
        this.store = store;
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final void accept(Bundle bundle, String str) {
        this.delegate.accept(bundle, str);
    }
}
