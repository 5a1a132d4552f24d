/*
 * Holds no-op TextWatcher callbacks; onTextChanged is final, so subclasses may override
 * beforeTextChanged and must implement afterTextChanged.
 */
package unnamed;

import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
