/*
 * Carries the suspended state of ProjectManager.getCurrentProjectName: invokeSuspend stores the
 * resumed result, sets the sign bit of label and calls that method again with this continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation2 {
   public Object result;
   public int label;
   public final ProjectManager state;
   public SyncLock owner;

   public SuspendContinuation3(ProjectManager manager, Continuation2 completion) {
      super(completion);
      this.state = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.state.getCurrentProjectName(this);
   }
}
