/*
 * Holds the arranger editor screen's root constraint layout and the views inside it that the
 * screen uses: the editor view, a background overlay, a title text, the toolbar and a frame for
 * the transport. Each is a final field, set once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangerEditor;

/** The views of layout fragment_arranger_editor that ArrangerEditorFragment reads. */
public final class FragmentArrangerEditorBinding {
    public final ConstraintLayout root;
    public final ViewArrangerEditor arrangerEditor;
    public final View backgroundOverlay;
    public final TextView titleHolder;
    public final MaterialToolbar toolbar;
    public final FrameLayout transportOverlay;

    /**
     * Does no lookup or check; the caller passes views it has already found.
     */
    public FragmentArrangerEditorBinding(ConstraintLayout root, ViewArrangerEditor arrangerEditor, View backgroundOverlay, TextView titleHolder,
            MaterialToolbar toolbar, FrameLayout transportOverlay) {
        this.root = root;
        this.arrangerEditor = arrangerEditor;
        this.backgroundOverlay = backgroundOverlay;
        this.titleHolder = titleHolder;
        this.toolbar = toolbar;
        this.transportOverlay = transportOverlay;
    }
}
