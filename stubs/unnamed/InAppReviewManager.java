// Stand-in for Google Play in-app review (com.google.android.play.core.review.ReviewManager), which
// cannot be had here. It answers as the library does on a device without the Play Store: the
// review flow request fails with error -1, so no review dialog is ever shown.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class InAppReviewManager {
    public final Context context;

    public InAppReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new IllegalStateException("Review Error(-1): Play Store app is either not installed or not the official version"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
