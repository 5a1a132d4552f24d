/*
 * Holds a kind number and the views of the sample panel. Only root is typed as a View; the
 * controls are stored as Object, so callers must cast them. Every field except kind is mutable and
 * starts out null.
 */
package unnamed;

import android.view.View;

/** The views of the drum pad's sample panel (SampleRecorderFragment, layout fragment_sample_recorder). */
public final class RecordingViews {
    public final int kind;
    public View root;
    public Object chevronButton;
    public Object endKnob;
    public Object toneKnob;
    public Object pitchKnob;
    public Object panKnob;
    public Object startKnob;
    public Object waveform;
    public Object recordButton;
    public Object sampleButton;
    public Object selectedPadButton;
    public Object undoButton;

    public RecordingViews(int kind) {
        this.kind = kind;
    }
}
