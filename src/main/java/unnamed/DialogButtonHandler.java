package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.sellavo.seqvence.editors.activities.ActivityMain;

/**
 * The buttons of ActivityMain's notification opt-in prompt (ActivityCallback kind 5): 0 agree
 * (records the answer and asks the system for the permission), 1 exit (declined), 2 cancel
 * (dismissed: asked again later).
 */
public final class DialogButtonHandler implements DialogInterface.OnClickListener {
    public final ActivityMain activity;
    public final byte kind;

    public DialogButtonHandler(ActivityMain activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String permission = this.activity.getViewModel().getPermissionService().getPermission();
        new ActivityActionTask(this.activity, permission, this.kind).invoke();
        // Below Android 13 notifications need no runtime permission.
        if (this.kind == 0 && !permission.isEmpty()) {
            ActivityCompat.requestPermissions(this.activity, new String[]{permission}, 124);
        }
    }
}
