/*
 * Holds the sliders mixer layout's root, style label and MixerView as final references, each set
 * once by the constructor and never reassigned.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.MixerView;

/** The views of fragment_sliders_mixer. */
public final class SlidersMixerBinding {
    public final LinearLayout root;
    public final TextView styleLabel;
    public final MixerView mixerView;

    public SlidersMixerBinding(LinearLayout root, TextView styleLabel, MixerView mixerView) {
        this.root = root;
        this.styleLabel = styleLabel;
        this.mixerView = mixerView;
    }
}
