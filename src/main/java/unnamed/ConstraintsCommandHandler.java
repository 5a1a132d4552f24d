/*
 * Builds a constraints tracker from the context and the dispatcher's task executor, passing null
 * as the third argument, and keeps it with the job id.
 */
package unnamed;

import android.content.Context;

/** Holds the constraints tracker used when handling constraint commands. */
public final class ConstraintsCommandHandler {

  public static final String TAG = ChordLogger.truncateTag("ConstraintsCmdHandler");

  public final ConstraintsTracker constraintsTracker;
  public final int jobId;

  public ConstraintsCommandHandler(Context context, int jobId, CommandDispatcher spec) {
    this.jobId = jobId;
    constraintsTracker = new ConstraintsTracker(context, spec.taskExecutor, null);
  }
}
