/*
 * Responds to lifecycle events for one of three targets chosen by kind. Kind 0 cancels pending
 * input events on a MenuActivity's decor view at stop, kind 1 clears a MenuActivity's state at
 * destroy, and any other kind keeps a ResumeTracker's flag in step with start and stop. Each
 * branch casts the target, so it must be of the class its kind expects.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleObserver implements LifecycleEventListener {
    public final byte kind;
    public final Object target;

    public LifecycleObserver(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(Owner owner, LifecycleEvent event) {
        switch (kind) {
            case 0:
                Activity e = (MenuActivity) this.target;
                // peekDecorView does not create a decor view, so a window that never built one is
                // skipped.
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = e.getWindow();
                    if (window != null) {
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MenuActivity settingsActivity = (MenuActivity) this.target;
                if (event == LifecycleEvent.ON_DESTROY) {
                    settingsActivity.config.value = null;
                    // The helper's contents survive a configuration change and are cleared only on
                    // a final destroy.
                    if (!settingsActivity.isChangingConfigurations()) {
                        settingsActivity.getHelper().clear();
                    }
                    DecorHelper decorHelper = settingsActivity.helper;
                    final Activity activity = decorHelper.activity;
                    // Both the posted callback and the draw listener are removed, so the decor
                    // view keeps no reference to the helper after destroy.
                    activity.getWindow().getDecorView().removeCallbacks(decorHelper);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(decorHelper);
                    return;
                }
                return;
            default:
                ResumeTracker resumeTracker = (ResumeTracker) this.target;
                // The flag is set at ON_START and cleared at ON_STOP; any other event leaves it
                // unchanged.
                if (event == LifecycleEvent.ON_START) {
                    resumeTracker.resumed = true;
                    return;
                } else if (event == LifecycleEvent.ON_STOP) {
                    resumeTracker.resumed = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
