/*
 * Connects a TextView to an ObjectWrapper and forwards enabling and input-filter calls to the
 * wrapper's delegate, cast to ScriptUtils. loadFromAttributes reads a boolean styled attribute at
 * index 14 and passes it to setEnabledState; the value defaults to true when the attribute is
 * absent.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewEmojiHelper {
    public final ObjectWrapper helper;

    public final TextView textView;

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = textView.getContext().obtainStyledAttributes(attrs, EmojiStyleables.styleables, defStyleAttr, 0);
        boolean z = true;
        try {
            if (a.hasValue(14)) {
                z = a.getBoolean(14, true);
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading the
            // attribute throws.
            a.recycle();
        }
        setEnabledState(z);
    }

    public final void setEnabled(boolean enabled) {
        ((ScriptUtils) this.helper.delegate).setEnabled(enabled);
    }

    public final void setEnabledState(boolean enabled) {
        ((ScriptUtils) this.helper.delegate).setEnabledState(enabled);
    }

    public final InputFilter[] applyFilters(InputFilter[] filters) {
        return ((ScriptUtils) this.helper.delegate).filterInputs(filters);
    }

    public TextViewEmojiHelper(TextView textView) {
        this.textView = textView;
        this.helper = new ObjectWrapper(textView);
    }
}
