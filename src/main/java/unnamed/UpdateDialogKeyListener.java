package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The forced-update dialog (MainStartupTask type 2) keeps the back key: the dialog stays. */
public final class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
