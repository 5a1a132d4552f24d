package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * MixerKnobsFragment's learn observers: kind 0 the tap mode, 1 the selected knob (highlighted when
 * it is one of this strip's), 2 and 3 a learnt value or mapping (the strip reads its parameters
 * again).
 */
public final class KnobStateCallback implements Function1 {
    public final MixerKnobsFragment fragment;
    public final byte kind;

    public KnobStateCallback(MixerKnobsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (fragment.views == null) {
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            if (value == MidiMode.NOTHING) {
                fragment.clearMidiLearn();
            } else {
                fragment.setMode((MidiMode) value);
            }
        } else if (kind == 1) {
            TrackInfo2 selected = (TrackInfo2) value;
            for (int i = 0; i < fragment.knobs.length; i++) {
                if (fragment.knobs[i] != null) {
                    fragment.knobs[i].setSelected(selected.trackIndex == fragment.getViewModel().chainHandle && selected.knobIndex == i);
                }
            }
        } else {
            fragment.getViewModel().refresh();
        }
        return Unit.INSTANCE;
    }
}
