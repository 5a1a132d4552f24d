package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * What the knobs of a strip's panels learn, shared by the panels of one strip (the parent
 * fragment owns it): the mode of a knob's tap (learnMode, a MidiMode), the knob last selected
 * (learnTarget, a TrackInfo2 of the strip's address and the parameter), and the value and mapping
 * channels the panels follow.
 */
public final class KnobLearnViewModel extends ViewModel {
    public final EventChannel learnMode = new EventChannel(MidiMode.NOTHING);
    public final EventChannel learnTarget = new EventChannel();
    public final EventChannel learnValue = new EventChannel();
    public final EventChannel learnMapping = new EventChannel();

    /** A knob of the strip at address target was touched: its parameter is the selected one. */
    public void onParameterSelected(int target, int paramIndex, int slot, String label, boolean automated) {
        TrackInfo2 current = (TrackInfo2) learnTarget.getValue();
        if (current == null || current.trackIndex != target || current.knobIndex != paramIndex) {
            learnTarget.post(new TrackInfo2(target, paramIndex));
        }
    }
}
