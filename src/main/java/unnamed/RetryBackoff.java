/*
 * Retry step that passes any status other than a retriable failure through at once; for a
 * retriable failure it schedules the next attempt through scheduleRetry.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;

public final class RetryBackoff implements RenderTaskSource {
    public final ViewModelLazy delegate;
    public final int attempt;
    public final long multiplier;
    public final String tag;

    public RetryBackoff(ViewModelLazy lazyViewModel, int i, long j, String str) {
        this.delegate = lazyViewModel;
        this.attempt = i;
        this.multiplier = j;
        this.tag = str;
    }

    @Override
    public final RenderResult apply(final Object obj) {
        RetryStatus resolution = (RetryStatus) obj;
        if (resolution != RetryStatus.RETRIABLE_FAILURE) {
            return ExceptionTransparency.immediate(resolution);
        }
        ViewModelLazy lazyViewModel = delegate;
        RetryConfig retryConfig = (RetryConfig) lazyViewModel.delegate;
        // The first attempt uses the configured initial delay, and later ones use backoffFactor
        // times multiplier, cut to a long; for example 1.5 and 1000 give 1500.
        long j = this.attempt != 1 ? (long) (retryConfig.backoffFactor * (double) this.multiplier) : retryConfig.initialDelay;
        // The attempt number grows by one, and the tag is passed on unchanged.
        int i = this.attempt + 1;
        String str = this.tag;
        return lazyViewModel.scheduleRetry(i, j, str);
    }
}
