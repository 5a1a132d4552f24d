/*
 * Handles clicks for four places in ActivityMain, with kind picking the action in onClick.
 * Renaming first puts the current title into the view model's selection, then shows a dialog with
 * a single-line field prefilled with that title. OK passes the entered text to ActivityCallback
 * kind 7, and Cancel uses DismissDialogListener kind 2.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.activities.ActivityMain;

/**
 * ActivityMain's click listeners, kind selecting which: 0 the drawer header's button and 2 the
 * header itself open the paywall, 1 the toolbar title renames the open project, 3 the toolbar's
 * navigation button opens the drawer.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final ActivityMain activity;
    public final byte kind;

    public ActivityClickListener(ActivityMain activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 2:
                this.activity.openPaywall();
                break;
            case 1: {
                // String.valueOf turns a null title text into the string "null" rather than
                // throwing.
                String name = String.valueOf(this.activity.toolbarTitle.getText());
                this.activity.getViewModel().getSelection().setValue(name);
                EditText input = new EditText(this.activity);
                input.setSingleLine(true);
                input.setText(name);
                // Created before the dialog so that the OK button's lambda can capture it.
                ActivityCallback rename = new ActivityCallback(this.activity, (byte) 7);
                new MaterialAlertDialogBuilder(this.activity)
                        .setTitle(R.string.rename_project_title)
                        .setView(input)
                        .setPositiveButton(R.string.ok, (dialog, which) -> rename.invoke(input.getText().toString()))
                        .setNegativeButton(R.string.cancel, new DismissDialogListener((byte) 2))
                        .show();
                break;
            }
            default:
                // Covers kind 3 and any kind other than 0, 1 and 2.
                this.activity.drawerLayout.openDrawer(GravityCompat.START);
                break;
        }
    }
}
