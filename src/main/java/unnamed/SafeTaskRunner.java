/*
 * Applies the executor's then to the stored request when a pending task reports in, and settles
 * the completion source with the result or the failure.
 */
package unnamed;

public final class SafeTaskRunner implements TaskListener {
  public final FieldEncoder executor;

  public final CompletionSource callback;

  public final SourceTask request;

  public SafeTaskRunner(
      SourceTask request,
      FieldEncoder executor,
      CompletionSource callback) {
    this.request = request;
    this.executor = executor;
    this.callback = callback;
  }

  @Override
  public void run(PendingTask task) {
    Object continuationResult;
    try {
      continuationResult = executor
          .then(request);
    } catch (WrappedExecutionException exception) {
      // The cause is unwrapped when it is an Exception, so the original failure reaches the
      // completion source. Any other cause keeps the wrapper.
      if (exception.getCause() instanceof Exception) {
        callback.setException((Exception) exception.getCause());
      } else {
        callback.setException(exception);
      }
      return;
    } catch (Exception e) {
      callback.setException(e);
      return;
    }
    // The result is set only if the completion's task has not already completed, so a second
    // outcome is never reported.
    if (!callback.task.isComplete()) {
      callback.setResult(continuationResult);
    }
  }
}
