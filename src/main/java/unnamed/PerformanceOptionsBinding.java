/*
 * Holds the options popup's root layout and its four text entries in final fields, set once by the
 * constructor from the views it is given, without any lookup or checks.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_performance_options (the performance screen's options popup). */
public final class PerformanceOptionsBinding {
    public final LinearLayout root;
    public final TextView btnLoadMix;
    public final TextView btnLauncher;
    public final TextView btnSlider;
    public final TextView pickMixerButton;

    /**
     * All four entries are TextViews, so swapped arguments compile without error and bind the
     * wrong entry.
     */
    public PerformanceOptionsBinding(LinearLayout root, TextView btnLoadMix, TextView btnLauncher, TextView btnSlider, TextView pickMixerButton) {
        this.root = root;
        this.btnLoadMix = btnLoadMix;
        this.btnLauncher = btnLauncher;
        this.btnSlider = btnSlider;
        this.pickMixerButton = pickMixerButton;
    }
}
