package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** Clears the text input dialog's error (set by TextInputShowListener) as soon as the text changes. */
public final class TextInputWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;

    public TextInputWatcher(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.inputLayout.setError(null);
    }
}
