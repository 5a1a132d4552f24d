/*
 * Records the resumed result, sets the top bit of label, and passes itself back into the session's
 * delayThenEmit with a zero delay.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
   public final ChatSession session;
   public Object result;
   public int label;

   public ResumeContinuation(ChatSession session, Continuation2 continuation2) {
      super(continuation2);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return session.delayThenEmit(0L, this);
   }
}
