/*
 * A Disposable whose get builds a new ScopedStore on every call. Each store is built from the
 * ContextSource's context and the storeName in the SessionStore's settings. Both are read when get
 * runs, not at construction, so each call uses the values current at that moment.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory3 implements Disposable {
    public final byte kind;
    public final ContextSource contextProvider2;
    public final SessionStore settingsProvider;

    public ServiceFactory3(ContextSource contextProvider, SessionStore settingsProvider, byte kind) {
        this.kind = kind;
        this.contextProvider2 = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        SessionStore settingsProvider = this.settingsProvider;
        ContextSource contextProvider = this.contextProvider2;
        // kind selects the branch, but 0, 1 and any other value run the same steps. Every kind
        // therefore yields a ScopedStore built from the same two inputs.
        switch (kind) {
            case 0: {
                Context context = contextProvider.getContext();
                String storeName = settingsProvider.getSettings().storeName;
                return new ScopedStore(context, storeName);
            }
            case 1: {
                Context context2 = contextProvider.getContext();
                String storeName2 = settingsProvider.getSettings().storeName;
                return new ScopedStore(context2, storeName2);
            }
            default: {
                Context context3 = contextProvider.getContext();
                String storeName3 = settingsProvider.getSettings().storeName;
                return new ScopedStore(context3, storeName3);
            }
        }
    }
}
