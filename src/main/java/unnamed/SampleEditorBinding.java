package unnamed;

import android.view.View;

/**
 * SampleEditorFragment's views (layout fragment_sample_v4): the start and end knobs, the waveform,
 * record, the sample button, the pitch chevron and undo.
 */
public final class SampleEditorBinding {
    public final View root;
    public final Object knobStart;
    public final Object knobEnd;
    public final Object waveform;
    public final Object recordButton;
    public final Object sampleSelectorButton;
    public final Object chevronButton;
    public final Object undoRecordButton;

    public SampleEditorBinding(View root, Object knobStart, Object knobEnd, Object waveform, Object recordButton,
                               Object sampleSelectorButton, Object chevronButton, Object undoRecordButton) {
        this.root = root;
        this.knobStart = knobStart;
        this.knobEnd = knobEnd;
        this.waveform = waveform;
        this.recordButton = recordButton;
        this.sampleSelectorButton = sampleSelectorButton;
        this.chevronButton = chevronButton;
        this.undoRecordButton = undoRecordButton;
    }
}
