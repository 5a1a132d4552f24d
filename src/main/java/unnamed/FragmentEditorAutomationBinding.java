/*
 * Holds the three views of the automation editor layout in final fields set by its one
 * constructor: the root frame, the parameter editor and the progress overlay. It has no logic of
 * its own.
 */
package unnamed;

import android.widget.FrameLayout;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorParams;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewProgressOverlay;

/** The views of layout fragment_editor_automation (AutomationEditorFragment). */
public final class FragmentEditorAutomationBinding {
    public final FrameLayout root;
    public final ViewEditorParams editorParamsView;
    public final ViewProgressOverlay progressRangeView;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public FragmentEditorAutomationBinding(FrameLayout root, ViewEditorParams editorParamsView, ViewProgressOverlay progressRangeView) {
        this.root = root;
        this.editorParamsView = editorParamsView;
        this.progressRangeView = progressRangeView;
    }
}
