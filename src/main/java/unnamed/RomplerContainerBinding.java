package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The views of the sampler and rompler containers (FragmentSamplerContainer,
 * FragmentRomplerContainer): the root and the pager's frame.
 */
public final class RomplerContainerBinding {
    public final LinearLayout root;
    public final FrameLayout pagerFrame;

    public RomplerContainerBinding(LinearLayout root, FrameLayout pagerFrame) {
        this.root = root;
        this.pagerFrame = pagerFrame;
    }
}
