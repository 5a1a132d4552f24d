/*
 * Turns a finished PendingTask into a result in one of two ways, chosen by kind, which is fixed by
 * the constructor that ran. Kind 0 checks that the task's string result ends with expectedSuffix
 * and returns that suffix, failing otherwise. Kind 1 wraps the outcome in a CompletedTask and, on
 * success, pairs the result with expectedSuffix.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import android.text.TextUtils;
import android.util.Pair;

import java.util.concurrent.ExecutionException;

public final class FidMatchTask implements FieldEncoder {
   public final byte kind;
   public final String expectedSuffix;

   public FidMatchTask(String expectedSuffix) {
      this.kind = 0;
      this.expectedSuffix = expectedSuffix;
   }

   public FidMatchTask(ViewModelLazy owner, String expectedSuffix) {
      this.kind = 1;
      this.expectedSuffix = expectedSuffix;
   }

   @Override
   public final Object getResult(PendingTask task) {
      try {
         switch(this.kind) {
         case 0:
            if (!task.isSuccessful()) {
               throw new ExecutionException(task.getException());
            }

            String fid = (String)task.getResult();
            // A null or empty result, or one without the suffix, fails as an ExecutionException
            // wrapping an IllegalArgumentException.
            if (TextUtils.isEmpty(fid) || !fid.endsWith(this.expectedSuffix)) {
               throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
            }

            return this.expectedSuffix;
         default:
            CompletedTask result;
            if (!task.isSuccessful()) {
               result = TaskFactory.failed(ViewModelLazy.toException(task));
            } else {
               String value = (String)task.getResult();
               result = TaskFactory.succeeded(new Pair<>(value, this.expectedSuffix));
            }

            return result;
         }
      } catch (Throwable thrown) {
         // Anything thrown above, including the checked ExecutionException, reaches the caller
         // unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
