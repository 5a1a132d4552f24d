/*
 * Builds one of three handler objects on each get() call, chosen by a variant byte fixed at
 * construction. Each handler receives the callback from the shared AdCallbackSource, plus whatever
 * the Provider3 yields, cast to the type that handler needs.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ProviderFactory implements ValueProvider {
    public final byte variant;
    public final AdCallbackSource callbackSource;
    public final Provider3 provider;

    public ProviderFactory(Provider3 provider3, AdCallbackSource callbackSource, byte b) {
        this.variant = b;
        this.provider = provider3;
        this.callbackSource = callbackSource;
    }

    public ProviderFactory(AdCallbackSource callbackSource, Provider3 provider3) {
        this.variant = 0;
        this.callbackSource = callbackSource;
        this.provider = provider3;
    }

    @Override
    public final Object get() {
        byte b = this.variant;
        AdCallbackSource source = this.callbackSource;
        Provider3 provider3 = this.provider;
        // Variant 0, which the two-argument constructor sets, gives an EventHandler. Variant 1
        // gives a ContextHandler with a fresh empty HashSet, and any other value gives a
        // ConfiguredHandler. A provider returning the wrong type fails with ClassCastException.
        switch (b) {
            case 0:
                return new EventHandler(source.callback(), (EventScheduler) provider3.get());
            case 1:
                return new ContextHandler((Context) provider3.get(), new HashSet(), source.callback());
            default:
                return new ConfiguredHandler((HandlerConfig) provider3.get(), source.callback());
        }
    }
}
