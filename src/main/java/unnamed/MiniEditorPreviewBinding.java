/*
 * Holds the four views of the mini editor's preview layout: a linear root, a plain button, a
 * pattern button and a pattern preview. Each one is handed to the constructor once and kept in a
 * final field for the fragment.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewPatternPreview;

/** The views of fragment_mini_editor_preview (FragmentMiniEditorPreview). */
public final class MiniEditorPreviewBinding {
    public final LinearLayout root;
    public final Button patternKnob;
    public final ViewPatternButton patternTitle;
    public final ViewPatternPreview patternPreview;

    public MiniEditorPreviewBinding(LinearLayout root, Button patternKnob, ViewPatternButton patternTitle, ViewPatternPreview patternPreview) {
        this.root = root;
        this.patternKnob = patternKnob;
        this.patternTitle = patternTitle;
        this.patternPreview = patternPreview;
    }
}
