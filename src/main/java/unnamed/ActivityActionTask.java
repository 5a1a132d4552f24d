/*
 * Turns the user's answer to a notification opt-in prompt into calls on the activity's view model.
 * Mode 0 reports acceptance of the payload, mode 1 a decline, and any other mode a dismissal. Each
 * branch then restarts the model's observer, and only mode 0 also starts a further startup task.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.sellavo.seqvence.editors.activities.ActivityMain;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityActionTask implements Function0 {

  public final ActivityMain activity;
  public final String payload;
  public final byte mode;

  public ActivityActionTask(ActivityMain activity, String payload, byte mode) {
    this.mode = mode;
    this.activity = activity;
    this.payload = payload;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 0 -> {
        NotificationOptInViewModel model = activity.getViewModel();
        model.getPermissionService().onAccepted(payload);
        model.launchObserver();
        // The lifecycle scope ties this coroutine to the activity, so it is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainStartupTask(activity, 1));
        return Unit.INSTANCE;
      }
      case 1 -> {
        NotificationOptInViewModel model = activity.getViewModel();
        model.getPermissionService().onDeclined(payload);
        model.launchObserver();
        return Unit.INSTANCE;
      }
      default -> {
        NotificationOptInViewModel model = activity.getViewModel();
        model.getPermissionService().onDismissed(payload);
        model.launchObserver();
        return Unit.INSTANCE;
      }
    }
  }
}
