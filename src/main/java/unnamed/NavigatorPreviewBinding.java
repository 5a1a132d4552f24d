/*
 * Holds the root layout, navigator group and pattern button of the navigator preview as final
 * fields, each set once by the constructor and never reassigned.
 */
package unnamed;

import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup;

/** The views of fragment_navigator_preview (FragmentNavigatorPreview). */
public final class NavigatorPreviewBinding {
    public final LinearLayout root;
    public final ViewNavigatorGroup navigatorGroup;
    public final ViewPatternButton patternButton;

    /**
     * Stores each argument as given, with no null checks.
     */
    public NavigatorPreviewBinding(LinearLayout root, ViewNavigatorGroup navigatorGroup, ViewPatternButton patternButton) {
        this.root = root;
        this.navigatorGroup = navigatorGroup;
        this.patternButton = patternButton;
    }
}
