/*
 * One relay is created per signal kind and bound to a MixerStripMidiLearnBase. invoke casts the
 * value according to the kind and updates the strip's knobs or its fx chain control. Every call
 * returns Unit without doing anything while the strip's views are null, so signals that arrive
 * before the view exists or after it is gone are dropped.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.sellavo.seqvence.editors.feature_super_editors.fx_panels.ViewFxChainControl2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A mixer strip's view model signals: kind 0 the parameters' values into the knobs, 1 a CC learnt
 * (ends MIDI learn), 2 a refresh (the CC badges of a waiting MIDI learn), 3 the chain's effects
 * into the fx chain preview.
 */
public final class SignalRelay implements Function1 {
    public final MixerStripMidiLearnBase strip;
    public final byte kind;

    public SignalRelay(MixerStripMidiLearnBase strip, byte kind) {
        this.strip = strip;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (strip.views == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                for (Object item : (List) value) {
                    AbstractKnobView knob = strip.knobs[((TrackedItem) item).kind.index];
                    // Slots without a knob are skipped. So is a knob the user is currently moving,
                    // so the incoming value does not fight the drag.
                    if (knob != null && !knob.moving) {
                        knob.setValue(((TrackedItem) item).progress);
                    }
                }
                break;
            case 1:
                ParamKey learnt = (ParamKey) ((Event) value).getContent();
                // With null content, MIDI learn is left running and no snackbar is shown.
                if (learnt != null) {
                    Snackbar.make(strip.requireView(), "Learnt CC " + learnt.cc, Snackbar.LENGTH_SHORT).show();
                    strip.clearMidiLearn();
                }
                break;
            case 2:
                // Badges are rewritten only in MIDI learn with no pending request. A value of -1
                // means the parameter has no CC yet and shows SELECT.
                if (strip.midiMode == MidiMode.MIDI_LEARN && strip.getViewModel().pendingRequest == null) {
                    for (Object item : strip.getViewModel().paramList) {
                        AbstractKnobView knob = strip.knobs[((TrackedItem) item).kind.index];
                        int cc = strip.getViewModel().getParamValue(((TrackedItem) item).kind);
                        if (knob != null) {
                            knob.setBadgeText(cc != -1 ? HashUtils2.concat(cc, "CC ") : "SELECT");
                        }
                    }
                }
                break;
            // Covers kind 3 and any other kind value.
            default:
                ViewFxChainControl2 control = strip.views.getFxChainControl();
                if (control != null) {
                    control.setInfos((List) value);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
