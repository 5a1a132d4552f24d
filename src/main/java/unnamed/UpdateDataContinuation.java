/*
 * Saved state for DataStoreInitializer.updateData: stored locals, a flow and a collector, a label
 * and the resumed result.
 */
package unnamed;

public final class UpdateDataContinuation extends Continuation2 {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public int label;
   public Object result;
   public final DataStoreInitializer this$0;
   public ResultHolder2 savedFlow;
   public SuspendBlock savedCollector;

   public UpdateDataContinuation(DataStoreInitializer owner, Continuation2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The label gets its top bit set before control goes back to updateData with this same
      // continuation, passing the stored result.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateData(null, this);
   }
}
