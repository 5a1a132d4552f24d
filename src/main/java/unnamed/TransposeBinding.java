/*
 * Holds the transpose dialog's views in mutable fields with no constructor, so every field stays
 * null until someone assigns it.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of dialog_content_transpose. */
public final class TransposeBinding {
    public LinearLayout layout;
    public ImageButton octaveDown;
    public ImageButton semitoneDown;
    public ImageButton semitoneUp;
    public TextView octaveText;
    public TextView semitoneText;
    public TextView totalText;
}
