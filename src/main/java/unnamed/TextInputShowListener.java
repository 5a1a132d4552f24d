package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

/**
 * The text input dialog's OK button (Preconditions2.showTextInputDialog): the entered text goes to
 * the result callback and the dialog closes when the validator accepts it; otherwise the field shows
 * the error text and the dialog stays open.
 */
public final class TextInputShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final Function1 validator;
    public final String errorText;
    public final Function1 onResult;
    public final Context context;

    public TextInputShowListener(AlertDialog dialog, TextInputEditText editText, TextInputLayout inputLayout, Function1 validator, String errorText, Function1 onResult, Context context) {
        this.dialog = dialog;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.validator = validator;
        this.errorText = errorText;
        this.onResult = onResult;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface shown) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            Editable editable = this.editText.getText();
            String text = editable != null ? editable.toString() : "";
            if (Boolean.TRUE.equals(this.validator.invoke(text))) {
                this.onResult.invoke(text);
                this.dialog.dismiss();
            } else {
                this.inputLayout.setError(this.errorText);
            }
        });
    }
}
