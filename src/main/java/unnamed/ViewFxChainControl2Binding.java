/*
 * Keeps the views of the fx chain control layout that its view reads, set once in final fields by
 * the constructor.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.fx_panels.ViewFxChainPreview;

/** The views of view_fx_chain_control2 (ViewFxChainControl2) that it reads. */
public final class ViewFxChainControl2Binding {
    public final FrameLayout root;
    public final TextView title;
    /**
     * Typed as ViewFxChainPreview, so callers reach its own methods without a cast.
     */
    public final ViewFxChainPreview preview;

    public ViewFxChainControl2Binding(FrameLayout root, TextView title, ViewFxChainPreview preview) {
        this.root = root;
        this.title = title;
        this.preview = preview;
    }
}
