/*
 * Bundles three ValueProvider3 instances with an ExecutorService, all fixed at construction, while
 * instance starts null and is never assigned in this class.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ProviderSet {
    public ProviderState instance = null;
    public final ValueProvider3 firstProvider;
    public final ValueProvider3 secondProvider;
    public final ExecutorService executor;
    public final ValueProvider3 thirdProvider;

    public ProviderSet(ValueProvider3 firstProvider, ValueProvider3 secondProvider, ExecutorService executor, ValueProvider3 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.executor = executor;
        this.thirdProvider = thirdProvider;
    }
}
