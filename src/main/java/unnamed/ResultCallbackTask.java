/*
 * Turns each CrashReporter outcome into one ResultCallback.onResult call and then completes a new
 * ReviewTask with true. A duration with no error passes a null exception and message. A message
 * outcome passes -1 as the duration. An exception outcome passes the count, the duration and the
 * exception.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ResultCallbackTask extends CrashReporter {
    public final ResultCallback callback;

    @Override
    public final void log(int count, long duration) {
        this.callback.onResult(count, duration, (Exception)null, (String)null);
        (new ReviewTask()).setResult((Object)true);
    }

    @Override
    public final void logMessage(int count, String message) {
        // -1L stands in the duration slot because this path has a message but no timing.
        this.callback.onResult(count, -1L, (Exception)null, message);
        (new ReviewTask()).setResult((Object)true);
    }

    @Override
    public final void logException(int count, long duration, Exception exception) {
        this.callback.onResult(count, duration, exception, (String)null);
        (new ReviewTask()).setResult((Object)true);
    }

    public ResultCallbackTask(Context context, ExecutorService executor, ResultCallback callback) {
        super(context, executor, new ReviewTask(), false);
        this.callback = callback;
    }
}
