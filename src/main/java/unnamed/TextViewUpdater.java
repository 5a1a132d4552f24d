package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Writes each text a settings page's view model publishes into its TextView (kind 0 the MIDI app
 * page, kind 1 the project's MIDI mappings page).
 */
public final class TextViewUpdater implements Observer<Object> {
    public final TextView textView;
    public final byte kind;

    public TextViewUpdater(TextView textView, byte kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object text) {
        this.textView.setText((CharSequence) text);
    }
}
