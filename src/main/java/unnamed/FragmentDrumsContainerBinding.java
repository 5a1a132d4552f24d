package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The views of fragment_drums_container (FragmentDrumsContainer): the root and the drum selection frame. */
public final class FragmentDrumsContainerBinding {
    public final LinearLayout root;
    public final FrameLayout drumsSelectContainer;

    public FragmentDrumsContainerBinding(LinearLayout root, FrameLayout drumsSelectContainer) {
        this.root = root;
        this.drumsSelectContainer = drumsSelectContainer;
    }
}
