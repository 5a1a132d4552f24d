package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The views of view_undo_record_button (UndoRecordButton) that it keeps. */
public final class UndoRecordButtonBinding {
    public final FrameLayout root;
    public final LinearLayout container;

    public UndoRecordButtonBinding(FrameLayout root, LinearLayout container) {
        this.root = root;
        this.container = container;
    }
}
