package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

/** Dialog helpers of the main screen. */
public final class DialogUtils {

    /**
     * A dialog with a message and, when editable, a text field holding input: the positive button
     * closes it, the negative one runs cancelAction and the neutral one hands the field's text to
     * confirmAction.
     */
    public static AlertDialog showInputDialog(Activity activity, String title, String message, String input, boolean editable,
                                              String positive, String negative, String neutral,
                                              DialogInterface.OnClickListener cancelAction, Function1 confirmAction) {
        final EditText field = new EditText(activity);
        field.setText(input);
        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(message);
        if (editable) {
            builder.setView(field);
        }
        builder.setPositiveButton(positive, null);
        builder.setNegativeButton(negative, cancelAction);
        builder.setNeutralButton(neutral, (dialog, which) -> confirmAction.invoke(field.getText().toString()));
        return builder.show();
    }
}
