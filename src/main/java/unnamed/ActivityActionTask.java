package unnamed;

import com.sellavo.seqvence.app.ActivityMain;

public final class ActivityActionTask implements ActionCallback {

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
        int initialFlag = ActivityMain.INITIAL_FLAG;
        NotificationOptInViewModel model = activity.getViewModel();
        model.getPermissionService().onAccepted(payload);
        model.launchObserver();
        Coroutines.launch(FipsMode.scopeOf(activity), null, new MainStartupTask(activity, null, (byte)1), 3);
        return UnitValue.INSTANCE;
      }
      case 1 -> {
        int initialFlag = ActivityMain.INITIAL_FLAG;
        NotificationOptInViewModel model = activity.getViewModel();
        model.getPermissionService().onDeclined(payload);
        model.launchObserver();
        return UnitValue.INSTANCE;
      }
      default -> {
        int initialFlag = ActivityMain.INITIAL_FLAG;
        NotificationOptInViewModel model = activity.getViewModel();
        model.getPermissionService().onDismissed(payload);
        model.launchObserver();
        return UnitValue.INSTANCE;
      }
    }
  }
}
