package unnamed;

import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;

/** The waveform view's record button callbacks. */
public interface WaveformListener {
    void onRecordStop(ViewGroupWaveform view);

    void onRecordToggle(ViewGroupWaveform view);
}
