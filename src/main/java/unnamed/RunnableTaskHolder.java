/*
 * Task base that carries one ExecutionTask and runs it on that task's own executor. If the
 * executor refuses it, the rejection is stored on the task's future, so waiters see a failure
 * instead of waiting forever. stopCurrent interrupts the task, and reset always drops the futures
 * but drops the task only for reason 1.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class RunnableTaskHolder extends TaskBase {
   public ExecutionTask executionTask;

   @Override
   public final void stopCurrent() {
      InterruptibleWork exec = executionTask;
      if (exec != null) {
         exec.interrupt();
      }

   }

   @Override
   public final void reset(int reason) {
      futures = null;
      if (reason == 1) {
         executionTask = null;
      }

   }

   @Override
   public final void dispatch() {
      ExecutionTask exec = executionTask;
      if (exec != null) {
         try {
            exec.executor.execute(exec);
            return;
         } catch (RejectedExecutionException e) {
            exec.future.setException(e);
            return;
         }
      }

   }

   public RunnableTaskHolder(InputFutures inputs, boolean allMustSucceed, boolean collectsValues) {
      super(inputs, allMustSucceed, collectsValues);
   }
}
