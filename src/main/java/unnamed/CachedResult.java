/*
 * Pairs a success flag with an optional exception and offers two shared instances, success and
 * failure, both without an exception. When FutureSettings.noSharedInstances is set both shared
 * fields stay null, so callers must build their own.
 */
package unnamed;

public final class CachedResult {
   public static CachedResult ERROR_RESULT;
   public final boolean success;
   public static CachedResult NO_ERROR;
   public final RuntimeException error;

   public CachedResult(boolean success, RuntimeException error) {
      this.success = success;
      this.error = error;
   }

   static {
      if (FutureSettings.noSharedInstances) {
         NO_ERROR = null;
         ERROR_RESULT = null;
      } else {
         NO_ERROR = new CachedResult(true, null);
         ERROR_RESULT = new CachedResult(false, null);
      }
   }
}
