package unnamed;

import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;
import com.sellavo.seqvence.editors.fragment_pad.ButtonPad;

/**
 * Kind 26: the waveform's pad: a press hands the waveform to its listener's onRecordToggle (play
 * the sample, or stop a recording), a release to onRecordStop.
 */
public final class Editor implements ButtonPad.TouchListener {
    public final ViewGroupWaveform waveform;
    public final byte kind;

    public Editor(ViewGroupWaveform waveform, byte kind) {
        this.waveform = waveform;
        this.kind = kind;
    }

    @Override
    public void onPress() {
        WaveformListener listener = waveform.getListener();
        if (listener != null) {
            listener.onRecordToggle(waveform);
        }
    }

    @Override
    public void onRelease() {
        WaveformListener listener = waveform.getListener();
        if (listener != null) {
            listener.onRecordStop(waveform);
        }
    }
}
