/*
 * Chains a continuation onto a finished task. It applies the stored function to the source task,
 * then completes errorHandler's task from the task that function returns, or from the exception it
 * throws.
 */
package unnamed;

public final class TaskCompletionAdapter implements ResultCallback{

    public final SourceTask task;
    public final FieldEncoder executor;
    public final CompletionSource errorHandler;
    public final CancellationSink resultSink;

    public TaskCompletionAdapter(SourceTask task, FieldEncoder executor, CompletionSource errorHandler,
            CancellationSink resultSink) {
        this.task = task;
        this.executor = executor;
        this.errorHandler = errorHandler;
        this.resultSink = resultSink;
    }

    @Override
    public void onResult(TaskHandle task) {
        SourceTask taskRef = this.task;
        FieldEncoder fn = this.executor;
        CompletionSource errTask = this.errorHandler;
        try {
            // fn.apply receives the stored source task, not the handle passed in, and its result
            // replaces that parameter.
            task = (TaskHandle) fn.apply(taskRef);
        } catch(TaskException taskFailure) {
            // A TaskException is unwrapped to its cause when the cause is an Exception; otherwise
            // the TaskException itself is reported.
            if (taskFailure.getCause() instanceof Exception) {
                errTask.setException((Exception) taskFailure.getCause());
            } else {
                errTask.setException(taskFailure);
            }
            return;
        } catch(Exception err) {
            errTask.setException(err);
            return;
        }
        // If the completion task has already finished, the returned task is not listened to.
        if (!errTask.task.isComplete()) {
            if (task != null) {
                TaskHandle task2 = task;
                // Success and failure of the returned task complete errTask; cancellation goes to
                // resultSink.
                SuccessHandler s = new SuccessHandler(errTask, (byte) 4);
                task2.addOnSuccessListener(s);
                task2.addOnFailureListener(new FailureHandler(errTask, (byte) 5));
                task2.addOnCanceledListener(new CancelHandler(this.resultSink));
            } else {
                // A null continuation result fails the completion with a NullPointerException
                // instead of leaving it pending.
                errTask.setException(new NullPointerException("Continuation returned null"));
            }
        }
    }
}
