/*
 * Completion listener that removes a completion source from its owner once a task finishes: either
 * a render factory's registration map or a review service's pending set.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class CleanupCallback implements CompletionListener {
    public final byte type;
    public final CompletionSource key;
    public final Object target;

    public CleanupCallback(RenderFactory renderFactory, CompletionSource completionSource) {
        this.type = (byte) 0;
        this.key = completionSource;
        Objects.requireNonNull(renderFactory);
        this.target = renderFactory;
    }

    public CleanupCallback(ReviewService reviewService, CompletionSource completionSource) {
        this.type = (byte) 1;
        this.target = reviewService;
        this.key = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        // Type 0 comes only from the render-factory constructor; any other value, here only 1,
        // casts the target to a review service.
        switch (this.type) {
            case 0:
                RenderFactory renderFactory = (RenderFactory) this.target;
                ((Map) renderFactory.registrations).remove(this.key);
                return;
            default:
                ReviewService reviewService = (ReviewService) this.target;
                CompletionSource completionSource = this.key;
                // The removal runs under the service's lock, which guards the pending set.
                synchronized (reviewService.lock) {
                    reviewService.pendingSources.remove(completionSource);
                }
                return;
        }
    }
}
