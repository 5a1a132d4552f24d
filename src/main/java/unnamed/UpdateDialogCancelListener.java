package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The forced-update dialog (MainStartupTask type 2): the app cannot be used past it, so closing
 * the dialog closes the activity.
 */
public final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public UpdateDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
