package unnamed;

import android.widget.TextView;

/** A layout whose root is one TextView (the fx chain's header). */
public final class TextViewBinding {
    public final TextView textView;

    public TextViewBinding(TextView textView) {
        this.textView = textView;
    }
}
