package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.sellavo.seqvence.app.ActivityMain;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

public final class ActionHandler implements OnTaskCompleteListener {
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
        byte kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ReviewFlow manager = (ReviewFlow) target;
                Activity activity = (ActivityMain) payload;
                int requestCode = ActivityMain.INITIAL_FLAG;
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    ReviewTask completeTask;
                    if (((ReviewInfoImpl) reviewInfo).skipReview) {
                        completeTask = Tasks.forResult(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((ReviewInfoImpl) reviewInfo).confirmationIntent);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());

                        CompletionSource taskCompletionSource = new CompletionSource();
                        Handler handler = (Handler) manager.handler;
                        intent.putExtra("result_receiver", new ResultReceiverWrapper(handler, taskCompletionSource));

                        activity.startActivity(intent);
                        completeTask = taskCompletionSource.task;
                    }
                    completeTask.addCompletionCallback(new ReviewCompletionListener());
                } else {
                    // The review flow could not start: count the attempt.
                    SharedPreferences prefs = AppContainer.instance().config.preferences;
                    int num = prefs.getInt("RATE_US_COUNT_NUMBER", 0);
                    SharedPreferences.Editor editPrefs = prefs.edit();
                    editPrefs.putInt("RATE_US_COUNT_NUMBER", num + 1);
                    editPrefs.apply();
                }
                break;
            }
            default: {
                FirebaseMessagingService service = (FirebaseMessagingService) target;
                Intent intent = (Intent) payload;
                service.a(intent);
                break;
            }
        }
    }
}
