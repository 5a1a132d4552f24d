/*
 * Text watcher that forwards an edit field's before-change and after-change callbacks to the state
 * object its EndIconHost returns.
 */
package unnamed;

import android.text.Editable;

public final class EditTextWatcher extends EmptyTextWatcher {

    public final EndIconHost host;

    public EditTextWatcher(EndIconHost host) {
        this.host = host;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The state is fetched again on every call, so a state swapped on the host in between is
        // picked up.
        host.getState().onAfterChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        host.getState().onBeforeChange();
    }
}
