package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Kind 0: the answer to the in-app review request. On success the review flow is launched over
 * the activity; when the flow cannot start, the attempt is counted (RATE_US_COUNT_NUMBER). The
 * library kind merged into this class is in lib/ActionHandler.txt.
 */
public final class ActionHandler implements OnCompleteListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public ActionHandler(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        Object payload = this.payload;
        Object target = this.target;
        InAppReviewManager manager = (InAppReviewManager) target;
        Activity activity = (Activity) payload;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            manager.launchReviewFlow(activity, reviewInfo);
        } else {
            // The review flow could not start: count the attempt.
            SharedPreferences prefs = GrooveboxController.get().preferences.preferences;
            int num = prefs.getInt("RATE_US_COUNT_NUMBER", 0);
            SharedPreferences.Editor editPrefs = prefs.edit();
            editPrefs.putInt("RATE_US_COUNT_NUMBER", num + 1);
            editPrefs.apply();
        }
    }
}
