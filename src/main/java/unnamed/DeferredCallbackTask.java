/*
 * Runnable that reaches the player service through the target's config and posts a callback
 * carrying this task to its session.
 */
package unnamed;

import java.util.Objects;

public final class DeferredCallbackTask implements Runnable {
    public final RenderConfig target;
    public final long startMillis;
    public final long endMillis;

    public DeferredCallbackTask(RenderConfig target, long startMillis, long endMillis) {
        this.target = Objects.requireNonNull(target);
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void run() {
        PlayerService service = (PlayerService) ((ServiceHolder) target.config).service;
        PlayerSession session = service.session;
        // Validates the session before posting; the callback gets this task, and through it the
        // two stored times.
        PlayerService.requireSession(session);
        session.postTask(new ConsumerCallback(this, (byte)7));
    }
}
