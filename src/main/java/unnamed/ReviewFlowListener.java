package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Kind 0: when the review flow request succeeds, the review dialog is launched over the activity
 * that asked; a failed request shows nothing.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final InAppReviewManager manager;
    public final Context context;
    public final byte kind;

    public ReviewFlowListener(InAppReviewManager manager, Context context, byte kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            this.manager.launchReviewFlow((Activity) this.context, (ReviewInfo) task.getResult());
        } else {
            Logger.warn();
        }
    }
}
