package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The views of a strip's panel pair (layout automation_fragment): the knobs toggle, the fx chain's
 * and the knobs' containers, the learn mode row and the toggle's icon.
 */
public final class AutomationBinding {
    public final LinearLayout root;
    public final View toggleButton;
    public final View fxChainContainer;
    public final View knobsContainer;
    public final View actionRow;
    public final View toggleIcon;
    public final View lineView;

    public AutomationBinding(LinearLayout root, View toggleButton, View fxChainContainer, View knobsContainer,
            View actionRow, View toggleIcon, View lineView) {
        this.root = root;
        this.toggleButton = toggleButton;
        this.fxChainContainer = fxChainContainer;
        this.knobsContainer = knobsContainer;
        this.actionRow = actionRow;
        this.toggleIcon = toggleIcon;
        this.lineView = lineView;
    }
}
