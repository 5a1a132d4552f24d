/*
 * Holds the notes editor layout's views in final fields set by the only constructor: the root
 * frame, one image button, the notes editor view and a progress overlay. No logic runs here.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorNotes;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewProgressOverlay;

/** The views of layout fragment_editor_notes (NotesEditorFragment). */
public final class FragmentEditorNotesBinding {
    public final FrameLayout root;
    public final ImageButton button;
    public final ViewEditorNotes viewEditorNotes;
    public final ViewProgressOverlay viewProgressOverlay;

    /**
     * The four arguments are kept exactly as passed, in field order.
     */
    public FragmentEditorNotesBinding(FrameLayout root, ImageButton button, ViewEditorNotes viewEditorNotes, ViewProgressOverlay viewProgressOverlay) {
        this.root = root;
        this.button = button;
        this.viewEditorNotes = viewEditorNotes;
        this.viewProgressOverlay = viewProgressOverlay;
    }
}
