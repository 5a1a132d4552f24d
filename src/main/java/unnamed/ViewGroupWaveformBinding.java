/*
 * Keeps references to the waveform group's views, set once through the constructor in final
 * fields; it does no work of its own.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ButtonPad;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewEnvelopes;
import com.sellavo.seqvence.editors.view.ViewWaveform;

/** The views of ViewGroupWaveform (layout view_group_waveform). */
public final class ViewGroupWaveformBinding {
    /**
     * A plain View, so the type of the layout's top container is not fixed here.
     */
    public final View root;
    /**
     * The pad, envelopes and waveform fields keep their own view types, so callers need no cast.
     */
    public final ButtonPad pad;
    public final ViewEnvelopes envelopes;
    public final TextView overlayText;
    public final ViewWaveform waveform;

    public ViewGroupWaveformBinding(View root, ButtonPad pad, ViewEnvelopes envelopes, TextView overlayText, ViewWaveform waveform) {
        this.root = root;
        this.pad = pad;
        this.envelopes = envelopes;
        this.overlayText = overlayText;
        this.waveform = waveform;
    }
}
